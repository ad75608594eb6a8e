package com.ellevan.libvlc;

/**
 * View and menu item IDs share type byte 0x0e. The lowest value here, drawer_layout, is entry 0x12
 * (18), and the highest, action_settings at 0x7f0e00cc, is entry 204. Values must stay unique
 * within this class because views are looked up by these ints.
 */
public final class R$id {
        /**
         * action_settings is declared first yet carries the largest number, since fields are
         * ordered by name and not by value.
         */
        public static final int action_settings=0x7f0e00cc;
        public static final int add_subtitle=0x7f0e001e;
        public static final int add_subtitle_divider=0x7f0e001d;
        public static final int adv_function=0x7f0e0022;
        public static final int advanced_layout=0x7f0e001c;
        public static final int album=0x7f0e0028;
        public static final int artist=0x7f0e0027;
        public static final int audio_overlay_seekbar=0x7f0e00c2;
        public static final int audio_sound_icon=0x7f0e00c3;
        public static final int audio_value_text=0x7f0e00c1;
        public static final int backward=0x7f0e002f;
        public static final int buttons=0x7f0e0083;
        public static final int cancel=0x7f0e0051;
        public static final int chroma_formats_listview=0x7f0e0031;
        public static final int colon=0x7f0e0045;
        public static final int content=0x7f0e004d;
        public static final int cover=0x7f0e001f;
        public static final int drawer_layout=0x7f0e0012;
        public static final int equalizer_band=0x7f0e0042;
        public static final int equalizer_seek=0x7f0e0041;
        public static final int equalizer_value=0x7f0e0043;
        public static final int errormsg=0x7f0e0081;
        public static final int forward=0x7f0e0030;
        public static final int frame_container=0x7f0e0013;
        public static final int hard_codec_listview=0x7f0e0052;
        public static final int header_layout=0x7f0e0049;
        public static final int hour=0x7f0e0044;
        public static final int icon=0x7f0e004a;
        public static final int length=0x7f0e0024;
        public static final int list_item_checked=0x7f0e0066;
        public static final int list_item_textview=0x7f0e0065;
        public static final int lock_overlay_button=0x7f0e00c4;
        public static final int logo=0x7f0e007f;
        public static final int message=0x7f0e0080;
        public static final int min=0x7f0e0046;
        public static final int mini_player=0x7f0e002e;
        public static final int more=0x7f0e004c;
        public static final int next=0x7f0e002c;
        public static final int ok=0x7f0e0048;
        public static final int option_overlay=0x7f0e00bf;
        public static final int play_pause=0x7f0e002a;
        public static final int player_overlay_backward=0x7f0e00c5;
        public static final int player_overlay_battery=0x7f0e00bd;
        public static final int player_overlay_forward=0x7f0e00c9;
        public static final int player_overlay_header=0x7f0e00bb;
        public static final int player_overlay_info=0x7f0e00ba;
        public static final int player_overlay_length=0x7f0e00c8;
        /**
         * The player_overlay_* IDs lie between 0xb9 and 0xca, interleaved with option_overlay,
         * progress_overlay and the audio and lock IDs, so no range check can single them out.
         */
        public static final int player_overlay_play=0x7f0e00b9;
        public static final int player_overlay_seekbar=0x7f0e00c7;
        public static final int player_overlay_size=0x7f0e00ca;
        public static final int player_overlay_systime=0x7f0e00be;
        public static final int player_overlay_time=0x7f0e00c6;
        public static final int player_overlay_title=0x7f0e00bc;
        public static final int player_surface=0x7f0e00b7;
        public static final int player_surface_frame=0x7f0e00b6;
        public static final int previous=0x7f0e0029;
        public static final int progress_overlay=0x7f0e00c0;
        public static final int relative_layout=0x7f0e004f;
        public static final int repeat=0x7f0e0021;
        public static final int reset=0x7f0e0050;
        public static final int root_node=0x7f0e002d;
        /**
         * Callers compile against this exact field name, so it must be referenced with the
         * spelling shown.
         */
        public static final int screen_oritation_listview=0x7f0e00a9;
        public static final int sec=0x7f0e0047;
        public static final int shuffle=0x7f0e0020;
        public static final int songName=0x7f0e0082;
        public static final int speed_seek_bar=0x7f0e004e;
        public static final int stop=0x7f0e002b;
        public static final int subtitles_surface=0x7f0e00b8;
        public static final int text=0x7f0e004b;
        public static final int time=0x7f0e0023;
        public static final int timeline=0x7f0e0025;
        public static final int timeline_parent=0x7f0e00cb;
        public static final int title=0x7f0e0026;
    }
