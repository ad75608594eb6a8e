package com.ellevan.libvlc;

/**
 * Drawable IDs use type byte 0x02. The entries are sparse: ao_seekbar is 0, wheel_val is 0x86
 * (134), and many numbers between them are unused, so these values cannot serve as array indices
 * or loop bounds. Every value is nonzero, which matters because Android treats resource ID 0 as no
 * resource.
 */
public final class R$drawable {
        public static final int ao_seekbar=0x7f020000;
        public static final int audio_mini_background=0x7f020001;
        public static final int background_item=0x7f020003;
        public static final int bg_with_shadow=0x7f020009;
        public static final int cone=0x7f02000e;
        public static final int dot_press=0x7f020013;
        public static final int dots=0x7f020014;
        public static final int dots_1=0x7f020015;
        public static final int ic_backward=0x7f02001d;
        public static final int ic_checked=0x7f02001f;
        public static final int ic_down=0x7f020020;
        public static final int ic_forward=0x7f020022;
        /**
         * ic_launcher 0x7f020023 is entry 35 of the drawable type.
         */
        public static final int ic_launcher=0x7f020023;
        public static final int ic_lock=0x7f020024;
        public static final int ic_lock_normal=0x7f020025;
        public static final int ic_lock_press=0x7f020026;
        public static final int ic_menu_goto_wb=0x7f020027;
        public static final int ic_pause=0x7f020028;
        public static final int ic_pause01=0x7f020029;
        public static final int ic_pause02=0x7f02002a;
        public static final int ic_play=0x7f02002b;
        public static final int ic_play_01=0x7f02002c;
        public static final int ic_play_02=0x7f02002d;
        public static final int ic_repeat=0x7f02002e;
        public static final int ic_repeat_glow=0x7f02002f;
        public static final int ic_repeat_one=0x7f020030;
        public static final int ic_seekbar_thumb=0x7f020031;
        public static final int ic_shuffle=0x7f020032;
        public static final int ic_shuffle_glow=0x7f020033;
        public static final int ic_size=0x7f020034;
        public static final int ic_size_glow=0x7f020035;
        public static final int ic_size_normal=0x7f020036;
        public static final int ic_stat_vlc=0x7f020037;
        public static final int ic_stop=0x7f020038;
        public static final int ic_stop_normal=0x7f020039;
        public static final int ic_stop_press=0x7f02003a;
        public static final int ic_up=0x7f02003b;
        /**
         * Numbering jumps from 0x3b to 0x49 here, and the gap carries no meaning for callers.
         */
        public static final int ignore_frame=0x7f020049;
        public static final int item_divider=0x7f02004d;
        public static final int list_bottom_round=0x7f020051;
        public static final int list_bottom_round_press=0x7f020052;
        public static final int list_bottom_selector_holo_light=0x7f020053;
        public static final int list_center_round=0x7f020054;
        public static final int list_center_round_press=0x7f020055;
        public static final int list_center_selector_holo_light=0x7f020056;
        public static final int list_round=0x7f020057;
        public static final int list_round_press=0x7f020058;
        public static final int list_round_selector_holo_light=0x7f020059;
        public static final int list_top_round=0x7f02005a;
        public static final int list_top_round_press=0x7f02005b;
        public static final int list_top_selector_holo_light=0x7f02005c;
        public static final int player_controller_next_01=0x7f020069;
        public static final int player_controller_next_02=0x7f02006a;
        public static final int player_controller_pre_01=0x7f02006b;
        public static final int player_controller_pre_02=0x7f02006c;
        public static final int po_seekbar=0x7f02006d;
        public static final int seekbar_thumb=0x7f020071;
        public static final int seekbar_thumb_press=0x7f020072;
        public static final int sleep=0x7f02007d;
        public static final int sound_one=0x7f02007e;
        public static final int sound_three=0x7f02007f;
        public static final int sound_two=0x7f020080;
        public static final int sound_zero=0x7f020081;
        public static final int video_list_length_bg=0x7f020083;
        public static final int wheel_bg=0x7f020085;
        public static final int wheel_val=0x7f020086;
    }
