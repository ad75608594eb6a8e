package com.ellevan.libvlc;

/**
 * Dimension IDs use type byte 0x09, with entries 0 to 3.
 */
public final class R$dimen {
        public static final int activity_horizontal_margin=0x7f090002;
        public static final int activity_vertical_margin=0x7f090003;
        public static final int shadow_width=0x7f090000;
        public static final int widget_margin=0x7f090001;
    }
