package com.ellevan.dangcaphd;

/**
 * Each constant is an Android resource ID of type "id", used to look up a view by ID, for example
 * with findViewById. The fields are static final ints, so javac copies their values into every
 * class that reads them. Changing a number here without rebuilding those classes leaves them
 * holding the old one. The numbers are valid only for the resource table they were built with.
 * They are not stable across builds, so never store them in preferences, files or saved state;
 * store the view's name instead.
 */
public final class R$id {
    /**
     * An ID splits into package, type and entry parts. For example, 2131624140 = 0x7F0E00CC:
     * package byte 0x7F (the app's own resources), type byte 0x0E (ids in this table), and entry
     * 0x00CC = 204. This is the highest entry in this class.
     */
    public static final int action_settings = 2131624140;
    public static final int add_subtitle = 2131623966;
    public static final int add_subtitle_divider = 2131623965;
    public static final int adv_function = 2131623970;
    public static final int advanced_layout = 2131623964;
    public static final int album = 2131623976;
    public static final int artist = 2131623975;
    public static final int audio_overlay_seekbar = 2131624130;
    public static final int audio_sound_icon = 2131624131;
    public static final int audio_value_text = 2131624129;
    public static final int backward = 2131623983;
    public static final int both = 2131623939;
    public static final int btn_dialog_player_mxplayer = 2131624032;
    public static final int btn_dialog_player_vlc = 2131624031;
    public static final int btn_edit_user_info = 2131623958;
    public static final int btn_favorite = 2131624102;
    public static final int btn_loadmore = 2131624097;
    public static final int btn_login = 2131624053;
    public static final int btn_login_facebook = 2131624056;
    public static final int btn_login_google = 2131624055;
    public static final int btn_login_regiter = 2131624057;
    public static final int btn_lost_pass = 2131624059;
    public static final int btn_menu_left = 2131624029;
    public static final int btn_menu_right = 2131624030;
    public static final int btn_next_banner = 2131624083;
    public static final int btn_prev_banner = 2131624084;
    public static final int btn_register = 2131624079;
    public static final int btn_resend_pass = 2131624061;
    public static final int btn_screen_movie_detail_play = 2131623987;
    public static final int btn_screen_pay_the = 2131624092;
    public static final int btn_screen_user_info_update = 2131624117;
    public static final int btn_screen_user_info_update_pass = 2131624112;
    public static final int btn_screen_voucher = 2131624096;
    public static final int btn_search = 2131624106;
    public static final int buttons = 2131624067;
    public static final int cancel = 2131624017;
    public static final int chroma_formats_listview = 2131623985;
    public static final int colon = 2131624005;
    public static final int content = 2131624013;
    public static final int cover = 2131623967;
    public static final int customScrollView1 = 2131624085;
    public static final int dialog_message = 2131623999;
    public static final int disabled = 2131623940;
    public static final int dlgLayout = 2131623998;
    public static final int drawer_layout = 2131623954;
    public static final int edt_screen_pay_ma_the = 2131624090;
    public static final int edt_screen_pay_serial = 2131624091;
    public static final int edt_screen_pay_voucher = 2131624095;
    public static final int edt_screen_user_info_name = 2131624115;
    public static final int edt_screen_user_info_new_pass = 2131624110;
    public static final int edt_screen_user_info_new_pass_again = 2131624111;
    public static final int edt_screen_user_info_old_pass = 2131624109;
    public static final int edt_screen_user_info_phone = 2131624116;
    public static final int edt_search = 2131624107;
    public static final int equalizer_band = 2131624002;
    public static final int equalizer_seek = 2131624001;
    public static final int equalizer_value = 2131624003;
    public static final int errormsg = 2131624065;
    public static final int event_radioSegmentGroup = 2131624048;
    public static final int expandableListView1 = 2131623963;
    public static final int film_episore = 2131624026;
    public static final int fl_inner = 2131624068;
    public static final int flip = 2131623946;
    public static final int forward = 2131623984;
    public static final int frame_container = 2131623955;
    public static final int gridViewMovie = 2131624098;
    /**
     * 2131623936 = 0x7F0E0000 is entry 0, the lowest value for the 0x0E type. All other fields in
     * this class fall between this value and 0x7F0E00CC.
     */
    public static final int gridview = 2131623936;
    public static final int hard_codec_listview = 2131624018;
    public static final int header_layout = 2131624009;
    public static final int hlv_movie_detail_eps = 2131623997;
    public static final int hlv_movie_home_phim_bo = 2131624040;
    public static final int hlv_movie_home_phim_chieu_rap = 2131624042;
    public static final int hlv_movie_home_phim_hot = 2131624045;
    public static final int hlv_movie_home_phim_le = 2131624047;
    public static final int hour = 2131624004;
    public static final int icon = 2131624010;
    public static final int image_list_image = 2131624022;
    public static final int img_menu_date_exp = 2131624035;
    public static final int img_menu_profile_pic = 2131623959;
    public static final int img_menu_user_email = 2131624034;
    public static final int img_menu_user_name = 2131624033;
    public static final int img_screen_moviedetail_right_row = 2131624104;
    public static final int img_screen_pay_check1 = 2131624086;
    public static final int img_screen_pay_check2 = 2131624093;
    public static final int img_screen_pay_item_spin = 2131624020;
    public static final int indicator_unselected_background = 2131624082;
    public static final int lb_movie_detail_list = 2131624103;
    public static final int lb_screen_main_phim_bo = 2131624039;
    public static final int lb_screen_main_phim_chieu_rap = 2131624041;
    public static final int lb_screen_main_phim_hot = 2131624044;
    public static final int lb_screen_main_phim_le = 2131624046;
    public static final int lb_screen_movie_detail_movie_name = 2131623988;
    public static final int left_nav_item_text = 2131624036;
    public static final int length = 2131623972;
    public static final int list_item_checked = 2131624038;
    public static final int list_item_textview = 2131624037;
    public static final int ll_facebook_gg = 2131624054;
    public static final int ll_menu_left = 2131623956;
    public static final int ll_menu_left_header = 2131623957;
    public static final int ll_screen_main_phimhot = 2131624043;
    public static final int ll_screen_pay_edit_text = 2131624088;
    public static final int ll_screen_pay_text_view = 2131624087;
    public static final int ll_screen_user_info_edit_text = 2131624114;
    public static final int ll_screen_user_info_text_view = 2131624113;
    public static final int lock_overlay_button = 2131624132;
    public static final int login = 2131624073;
    public static final int login_container = 2131623950;
    public static final int logo = 2131624063;
    public static final int logo_image = 2131623949;
    public static final int manualOnly = 2131623941;
    public static final int message = 2131624064;
    public static final int min = 2131624006;
    public static final int mini_player = 2131623982;
    public static final int more = 2131624012;
    public static final int next = 2131623980;
    public static final int ok = 2131624008;
    public static final int option_overlay = 2131624127;
    public static final int play_pause = 2131623978;
    public static final int player_overlay_backward = 2131624133;
    public static final int player_overlay_battery = 2131624125;
    public static final int player_overlay_forward = 2131624137;
    public static final int player_overlay_header = 2131624123;
    public static final int player_overlay_info = 2131624122;
    public static final int player_overlay_length = 2131624136;
    public static final int player_overlay_play = 2131624121;
    public static final int player_overlay_seekbar = 2131624135;
    public static final int player_overlay_size = 2131624138;
    public static final int player_overlay_systime = 2131624126;
    public static final int player_overlay_time = 2131624134;
    public static final int player_overlay_title = 2131624124;
    public static final int player_surface = 2131624119;
    public static final int player_surface_frame = 2131624118;
    public static final int poster_film = 2131623986;
    public static final int previous = 2131623977;
    public static final int progressBar1 = 2131624099;
    public static final int progressBar_poster_film = 2131624024;
    public static final int progress_overlay = 2131624128;
    public static final int pullDownFromTop = 2131623942;
    public static final int pullFromEnd = 2131623943;
    public static final int pullFromStart = 2131623944;
    public static final int pullUpFromBottom = 2131623945;
    public static final int pull_refresh_gridview = 2131624108;
    public static final int pull_to_refresh_image = 2131624069;
    public static final int pull_to_refresh_progress = 2131624070;
    public static final int pull_to_refresh_sub_text = 2131624072;
    public static final int pull_to_refresh_text = 2131624071;
    public static final int radioButtonMXPlayer = 2131624050;
    public static final int radioButtonVLC = 2131624049;
    public static final int relative_layout = 2131624015;
    public static final int repeat = 2131623969;
    public static final int reset = 2131624016;
    public static final int rl_gridvew_films = 2131624025;
    public static final int rl_screen_main_banner = 2131624080;
    public static final int rl_screen_movie_detail_banner = 2131624101;
    public static final int rl_screen_pay_item_spin = 2131624019;
    public static final int root_node = 2131623981;
    public static final int rotate = 2131623947;
    public static final int screen_oritation_listview = 2131624105;
    public static final int scrollView1 = 2131623948;
    public static final int scrollview = 2131623938;
    public static final int sec = 2131624007;
    public static final int shuffle = 2131623968;
    public static final int songName = 2131624066;
    public static final int sp_screen_pay_spinner = 2131624089;
    public static final int speed_seek_bar = 2131624014;
    public static final int stop = 2131623979;
    public static final int subtitles_surface = 2131624120;
    public static final int tab_container_login = 2131623952;
    public static final int tab_container_lost_pass = 2131623953;
    public static final int tab_container_register = 2131623951;
    public static final int text = 2131624011;
    public static final int textDialog = 2131624000;
    public static final int textView1 = 2131624100;
    public static final int time = 2131623971;
    public static final int timeline = 2131623973;
    public static final int timeline_parent = 2131624139;
    public static final int title = 2131623974;
    public static final int tv_banner_title = 2131624023;
    public static final int tv_grid_movie_info = 2131624027;
    public static final int tv_grid_movie_time = 2131624028;
    public static final int tv_grid_movie_title = 2131624021;
    public static final int tv_login = 2131624062;
    public static final int tv_menu_date_exp = 2131623962;
    public static final int tv_menu_user_email = 2131623961;
    public static final int tv_menu_user_name = 2131623960;
    public static final int tv_screen_movie_detai_daodien = 2131623989;
    public static final int tv_screen_movie_detai_dienvien = 2131623990;
    public static final int tv_screen_movie_detai_imdb = 2131623994;
    public static final int tv_screen_movie_detai_noidung = 2131623996;
    public static final int tv_screen_movie_detai_quocgia = 2131623992;
    public static final int tv_screen_movie_detai_thoiluong = 2131623993;
    public static final int tv_screen_movie_detai_view = 2131623991;
    public static final int tv_screen_movie_detai_year = 2131623995;
    public static final int tv_screen_pay_voucher = 2131624094;
    public static final int user_name_login = 2131624051;
    public static final int user_name_re_email = 2131624060;
    public static final int user_name_reg_email = 2131624076;
    public static final int user_name_reg_name = 2131624074;
    public static final int user_name_reg_phone = 2131624075;
    public static final int user_password_login = 2131624052;
    public static final int user_password_re = 2131624078;
    public static final int user_password_reg = 2131624077;
    public static final int v_linebreak = 2131624058;
    public static final int view_pager_main = 2131624081;
    public static final int webview = 2131623937;

    /**
     * Every member is a static constant, so no instance is ever needed to read them.
     */
    public R$id() {
    }
}
