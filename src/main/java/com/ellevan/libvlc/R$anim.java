package com.ellevan.libvlc;

/**
 * Animation IDs share type byte 0x04, and entries 2 to 5 are absent here.
 */
public final class R$anim {
        public static final int activity_enter=0x7f040000;
        public static final int activity_exit=0x7f040001;
        public static final int push_up_in=0x7f040006;
        public static final int push_up_out=0x7f040007;
    }
