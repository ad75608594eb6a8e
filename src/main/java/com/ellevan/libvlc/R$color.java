package com.ellevan.libvlc;

/**
 * Each field is a compile-time constant, so Java inlines it into the classes that use it; those
 * classes must be recompiled when a value changes.
 */
public final class R$color {
        public static final int background_common=0x7f080003;
        public static final int background_menu=0x7f080005;
        public static final int background_menu_divider=0x7f080004;
        public static final int black=0x7f08000b;
        public static final int blue=0x7f08000e;
        public static final int darkgray=0x7f08000d;
        public static final int darkorange=0x7f08000a;
        public static final int font_default=0x7f080006;
        public static final int font_light=0x7f080007;
        public static final int gray=0x7f08000c;
        public static final int holo_blue_bright=0x7f080014;
        public static final int holo_blue_light=0x7f080012;
        public static final int holo_green_light=0x7f080013;
        public static final int item_common_pressed=0x7f080001;
        public static final int item_common_selected=0x7f080002;
        /**
         * item_divider also exists in R$drawable, but the type byte differs (0x08 versus 0x02), so
         * the two ints never collide.
         */
        public static final int item_divider=0x7f080000;
        public static final int lightblue=0x7f08000f;
        public static final int list_menu=0x7f08003b;
        public static final int list_subtitle=0x7f08003c;
        public static final int list_title=0x7f08003d;
        public static final int list_title_last=0x7f08003e;
        public static final int orange=0x7f080008;
        public static final int transparent=0x7f080011;
        public static final int transparent_gray=0x7f080010;
        public static final int white=0x7f080009;
    }
