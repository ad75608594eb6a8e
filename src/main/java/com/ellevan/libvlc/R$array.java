package com.ellevan.libvlc;

/**
 * Array IDs use type byte 0x0c. For example, aouts 0x7f0c000d splits into package 0x7f, type 0x0c
 * and entry 13.
 */
public final class R$array {
        /**
         * Entry numbers do not follow the name order: aouts is 13 but aouts_froyo is 12, so never
         * derive one ID from another.
         */
        public static final int aouts=0x7f0c000d;
        public static final int aouts_froyo=0x7f0c000c;
        public static final int aouts_values=0x7f0c000f;
        public static final int aouts_values_froyo=0x7f0c000e;
        public static final int audio_title_alignment_list=0x7f0c0008;
        public static final int audio_title_alignment_values=0x7f0c0009;
        public static final int chroma_formats=0x7f0c0011;
        public static final int chroma_formats_values=0x7f0c0010;
        public static final int deblocking_list=0x7f0c0004;
        public static final int deblocking_values=0x7f0c0005;
        public static final int dev_hardware_decoder_list=0x7f0c0002;
        public static final int dev_hardware_decoder_values=0x7f0c0003;
        public static final int hardware_acceleration_list=0x7f0c0000;
        public static final int hardware_acceleration_values=0x7f0c0001;
        public static final int screen_orientation_list=0x7f0c0006;
        public static final int screen_orientation_values=0x7f0c0007;
        public static final int subtitles_encoding_list=0x7f0c000a;
        public static final int subtitles_encoding_values=0x7f0c000b;
        public static final int vouts=0x7f0c0014;
        public static final int vouts_froyo=0x7f0c0015;
        public static final int vouts_values=0x7f0c0012;
        public static final int vouts_values_froyo=0x7f0c0013;
    }
