package com.ellevan.libvlc;

/**
 * Layout IDs use type byte 0x03. activity_main 0x7f030001 is entry 1 and video_player 0x7f030034
 * is entry 52, with sparse entries between them, so never compute a layout ID by offset.
 */
public final class R$layout {
        public static final int activity_main=0x7f030001;
        public static final int advanced_options=0x7f030003;
        public static final int audio_player=0x7f030004;
        public static final int audio_player_mini=0x7f030005;
        public static final int audio_player_qvga=0x7f030006;
        public static final int chroma_formats_settings=0x7f030007;
        public static final int equalizer_bar=0x7f03000b;
        public static final int expandable_jump_to_time=0x7f03000c;
        public static final int expandable_layout=0x7f03000d;
        public static final int expandable_speed_selector=0x7f03000e;
        public static final int expandable_time_sleep=0x7f03000f;
        public static final int hard_codec_speed_settings=0x7f030010;
        public static final int list_item=0x7f03001a;
        public static final int not_compatible=0x7f030023;
        public static final int notification=0x7f030024;
        public static final int notification_expanded=0x7f030025;
        public static final int screen_oritation_settings=0x7f030030;
        public static final int video_player=0x7f030034;
        public static final int vlcwidget=0x7f030035;
    }
