package com.ellevan.libvlc;

/**
 * Plurals use type byte 0x0b, and entries 0 to 6 are contiguous and listed in numeric order.
 */
public final class R$plurals {
        public static final int search_found_results_quantity=0x7f0b0000;
        public static final int songs_quantity=0x7f0b0001;
        public static final int albums_quantity=0x7f0b0002;
        public static final int subfolders_quantity=0x7f0b0003;
        public static final int mediafiles_quantity=0x7f0b0004;
        public static final int videos_quantity=0x7f0b0005;
        public static final int track_channels_info_quantity=0x7f0b0006;
    }
