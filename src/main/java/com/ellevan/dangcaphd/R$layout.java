package com.ellevan.dangcaphd;

/**
 * Layout IDs carry type byte 0x03: activity_login = 2130903040 = 0x7F030000 (entry 0) through
 * vlcwidget = 0x7F030035 (entry 53). These are passed to setContentView or LayoutInflater.inflate.
 * Like all resource IDs, the values are inlined into callers at compile time and change between
 * builds, so they must never be persisted.
 */
public final class R$layout {
    public static final int activity_login = 2130903040;
    public static final int activity_main = 2130903041;
    public static final int activity_splash = 2130903042;
    public static final int advanced_options = 2130903043;
    public static final int audio_player = 2130903044;
    public static final int audio_player_mini = 2130903045;
    public static final int audio_player_qvga = 2130903046;
    public static final int chroma_formats_settings = 2130903047;
    public static final int copyscreen_movie_detail = 2130903048;
    public static final int dialog_alert_message_repassword = 2130903049;
    public static final int dialog_custom = 2130903050;
    public static final int equalizer_bar = 2130903051;
    public static final int expandable_jump_to_time = 2130903052;
    public static final int expandable_layout = 2130903053;
    public static final int expandable_speed_selector = 2130903054;
    public static final int expandable_time_sleep = 2130903055;
    public static final int hard_codec_speed_settings = 2130903056;
    public static final int item_custom_spinner = 2130903057;
    public static final int item_eps_films = 2130903058;
    public static final int item_image_list = 2130903059;
    public static final int item_layout_gridview_films = 2130903060;
    public static final int layout_custom_actionbar = 2130903061;
    public static final int layout_dialog_player = 2130903062;
    public static final int left_nav_header = 2130903063;
    public static final int left_nav_item = 2130903064;
    public static final int left_nav_item_parent = 2130903065;
    public static final int list_item = 2130903066;
    public static final int ll_screen_main_phim_bo = 2130903067;
    public static final int ll_screen_main_phim_chieu_rap = 2130903068;
    public static final int ll_screen_main_phim_hot = 2130903069;
    public static final int ll_screen_main_phim_le = 2130903070;
    public static final int ll_screen_setting_player = 2130903071;
    public static final int login_fragment = 2130903072;
    public static final int login_fragment_old = 2130903073;
    public static final int lost_pass_fragment = 2130903074;
    public static final int not_compatible = 2130903075;
    public static final int notification = 2130903076;
    public static final int notification_expanded = 2130903077;
    public static final int pull_to_refresh_header_horizontal = 2130903078;
    public static final int pull_to_refresh_header_vertical = 2130903079;
    public static final int register_fragment = 2130903080;
    public static final int rl_screen_main_viewpager = 2130903081;
    public static final int screen_gia_han = 2130903082;
    public static final int screen_list_movie_footer = 2130903083;
    public static final int screen_list_movie_grid = 2130903084;
    public static final int screen_login = 2130903085;
    public static final int screen_main = 2130903086;
    public static final int screen_movie_detail = 2130903087;
    public static final int screen_oritation_settings = 2130903088;
    public static final int screen_search = 2130903089;
    public static final int screen_setting = 2130903090;
    public static final int screen_update_user_info = 2130903091;
    public static final int video_player = 2130903092;
    public static final int vlcwidget = 2130903093;

    /**
     * Every member is a static constant, so no instance is ever needed.
     */
    public R$layout() {
    }
}
