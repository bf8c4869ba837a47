/*
 * Maps names to fixed int resource ids so other code can name each id by a field instead of a raw
 * number. All fields are static, so they are read directly with no state, methods or call order
 * involved. Most values form one run from 0x7f080000 to 0x7f080225 that rises by one per field in
 * the listed name order. Fourteen values, 0x7f080226 to 0x7f080233, sit above that run. Seven
 * more, 0x7f0701f0 to 0x7f0701f6, carry a different high half. So a field's place in the list
 * alone does not always predict its number.
 */
package com.drarimex.sjkj;

/**
 * Each field is public static final int with a literal initialiser, which makes it a constant
 * variable in Java. Any class naming it uses the literal value directly, so a changed number
 * reaches those classes only when they are rebuilt. Because the fields are constants, they can
 * also serve as case labels in a switch. The 571 fields hold 571 distinct values: 550 in the main
 * run, 14 above it and 7 in the 0x7f07 range.
 */
public final class R$id {
    /**
     * The six capitalised names take 0x7f080000 through 0x7f080005 because the run follows ASCII
     * name order, where upper-case letters sort before lower case. about_iv therefore follows at
     * 0x7f080006, six steps after ALT.
     */
    public static final int ALT = 0x7f080000;
    public static final int CTRL = 0x7f080001;
    public static final int FUNCTION = 0x7f080002;
    public static final int META = 0x7f080003;
    public static final int SHIFT = 0x7f080004;
    public static final int SYM = 0x7f080005;
    public static final int about_iv = 0x7f080006;
    public static final int about_update_tv = 0x7f080007;
    public static final int account_name_et = 0x7f080008;
    /**
     * action0 is 0x7f080009 and action_bar is 0x7f08000a because '0' sorts before '_' in ASCII.
     * action_bar's own longer variants then follow it, from action_bar_activity_content at
     * 0x7f08000b to action_bar_title at 0x7f080010.
     */
    public static final int action0 = 0x7f080009;
    public static final int action_bar = 0x7f08000a;
    public static final int action_bar_activity_content = 0x7f08000b;
    public static final int action_bar_container = 0x7f08000c;
    public static final int action_bar_root = 0x7f08000d;
    public static final int action_bar_spinner = 0x7f08000e;
    public static final int action_bar_subtitle = 0x7f08000f;
    public static final int action_bar_title = 0x7f080010;
    public static final int action_container = 0x7f080011;
    public static final int action_context_bar = 0x7f080012;
    public static final int action_divider = 0x7f080013;
    public static final int action_image = 0x7f080014;
    public static final int action_menu_divider = 0x7f080015;
    public static final int action_menu_presenter = 0x7f080016;
    public static final int action_mode_bar = 0x7f080017;
    public static final int action_mode_bar_stub = 0x7f080018;
    public static final int action_mode_close_button = 0x7f080019;
    public static final int action_settings = 0x7f08001a;
    public static final int action_text = 0x7f08001b;
    public static final int actions = 0x7f08001c;
    public static final int activity_chooser_view_content = 0x7f08001d;
    public static final int add = 0x7f08001e;
    /**
     * alertTitle, at 0x7f08001f, comes before alert_cache_clear_tv, at 0x7f080020, because the
     * capital 'T' sorts before '_'. Mixed-case names are placed by character code, not by letters
     * alone.
     */
    public static final int alertTitle = 0x7f08001f;
    public static final int alert_cache_clear_tv = 0x7f080020;
    public static final int all = 0x7f080021;
    public static final int all_cache_clear_tv = 0x7f080022;
    public static final int always = 0x7f080023;
    public static final int app_icon = 0x7f080024;
    public static final int app_title = 0x7f080025;
    public static final int async = 0x7f080026;
    /**
     * The six b_details_ names run contiguously from choose at 0x7f080027 to replay at 0x7f08002c.
     * The names are kept exactly as spelled, since any reference must match them character for
     * character.
     */
    public static final int b_details_choose = 0x7f080027;
    public static final int b_details_colection = 0x7f080028;
    public static final int b_details_favicon = 0x7f080029;
    public static final int b_details_introduce = 0x7f08002a;
    public static final int b_details_play = 0x7f08002b;
    public static final int b_details_replay = 0x7f08002c;
    public static final int back_video_blck = 0x7f08002d;
    public static final int beginning = 0x7f08002e;
    public static final int bind_code_et = 0x7f08002f;
    public static final int bind_name_et = 0x7f080030;
    public static final int bind_phone_et = 0x7f080031;
    public static final int blocking = 0x7f080032;
    public static final int blue_border = 0x7f080033;
    public static final int bottom = 0x7f080034;
    public static final int buttonPanel = 0x7f080035;
    public static final int cancel_action = 0x7f080036;
    public static final int center = 0x7f080037;
    public static final int center_horizontal = 0x7f080038;
    public static final int center_image = 0x7f080039;
    public static final int center_progress = 0x7f08003a;
    public static final int center_vertical = 0x7f08003b;
    public static final int checkbox = 0x7f08003c;
    public static final int chronometer = 0x7f08003d;
    public static final int clear_cache_clear_tv = 0x7f08003e;
    public static final int clear_setting_content = 0x7f08003f;
    public static final int clear_setting_content_decode = 0x7f080040;
    public static final int clear_setting_content_definition = 0x7f080041;
    public static final int clear_setting_content_jump = 0x7f080042;
    public static final int clear_setting_content_playratio = 0x7f080043;
    public static final int clear_setting_other = 0x7f080044;
    public static final int clear_setting_top = 0x7f080045;
    public static final int clip_horizontal = 0x7f080046;
    public static final int clip_vertical = 0x7f080047;
    public static final int collapseActionView = 0x7f080048;
    public static final int collection_clear_tv = 0x7f080049;
    public static final int content = 0x7f08004a;
    public static final int contentPanel = 0x7f08004b;
    public static final int curren_tv_title = 0x7f08004c;
    public static final int custom = 0x7f08004d;
    public static final int customPanel = 0x7f08004e;
    public static final int decor_content_parent = 0x7f08004f;
    public static final int default_activity_button = 0x7f080050;
    /**
     * details_key_arts, details_key_grid and details_key_list are 0x7f080051, 0x7f080052 and
     * 0x7f080053, three consecutive values in name order.
     */
    public static final int details_key_arts = 0x7f080051;
    public static final int details_key_grid = 0x7f080052;
    public static final int details_key_list = 0x7f080053;
    public static final int details_recommend = 0x7f080054;
    public static final int details_recommend_name = 0x7f080055;
    public static final int details_recommend_poster = 0x7f080056;
    public static final int details_video_introduce = 0x7f080057;
    public static final int disableHome = 0x7f080058;
    public static final int diy_cache_clear_tv = 0x7f080059;
    public static final int downview = 0x7f08005a;
    public static final int edit_query = 0x7f08005b;
    public static final int empower = 0x7f08005c;
    public static final int empower_btn_sendCode = 0x7f08005d;
    public static final int empower_code = 0x7f08005e;
    public static final int empower_codestr = 0x7f08005f;
    public static final int empower_iv_pay_ecode = 0x7f080060;
    public static final int empower_rl_actived = 0x7f080061;
    public static final int empower_search = 0x7f080062;
    public static final int empower_search_keybord_input = 0x7f080063;
    public static final int empower_state = 0x7f080064;
    public static final int empower_time = 0x7f080065;
    public static final int end = 0x7f080066;
    public static final int end_padder = 0x7f080067;
    /**
     * epg1 and epg2 are adjacent at 0x7f080068 and 0x7f080069. epg_layout follows at 0x7f08006a
     * because digits sort before '_'.
     */
    public static final int epg1 = 0x7f080068;
    public static final int epg2 = 0x7f080069;
    public static final int epg_layout = 0x7f08006a;
    public static final int exit_cancel_bt = 0x7f08006b;
    public static final int exit_ok_bt = 0x7f08006c;
    public static final int expand_activities_button = 0x7f08006d;
    public static final int expanded_menu = 0x7f08006e;
    public static final int fill = 0x7f08006f;
    public static final int fill_horizontal = 0x7f080070;
    public static final int fill_vertical = 0x7f080071;
    public static final int filter_area = 0x7f080072;
    public static final int filter_container = 0x7f080073;
    public static final int filter_content = 0x7f080074;
    public static final int filter_gou = 0x7f080075;
    public static final int filter_list_area = 0x7f080076;
    public static final int filter_list_seach = 0x7f080077;
    public static final int filter_list_type = 0x7f080078;
    public static final int filter_list_year = 0x7f080079;
    public static final int filter_name = 0x7f08007a;
    public static final int filter_rank = 0x7f08007b;
    public static final int filter_type = 0x7f08007c;
    public static final int filter_year = 0x7f08007d;
    public static final int fingerth_view_holder_id = 0x7f08007e;
    public static final int fl_item = 0x7f08007f;
    public static final int fl_main = 0x7f080080;
    /**
     * fl_re_0 through fl_re_8 are contiguous from 0x7f080081 to 0x7f080089. Adding n to fl_re_0
     * gives fl_re_n only for n from 0 to 8. For example, 0x7f080081 + 9 = 0x7f08008a, which is
     * forever, not fl_re_9.
     */
    public static final int fl_re_0 = 0x7f080081;
    public static final int fl_re_1 = 0x7f080082;
    /**
     * fl_re_10 is 0x7f08022c, above the main run. It does not sit next to fl_re_9 (0x7f08022a),
     * because 0x7f08022b is iv_smtv_toast.
     */
    public static final int fl_re_10 = 0x7f08022c;
    public static final int fl_re_2 = 0x7f080083;
    public static final int fl_re_3 = 0x7f080084;
    public static final int fl_re_4 = 0x7f080085;
    public static final int fl_re_5 = 0x7f080086;
    public static final int fl_re_6 = 0x7f080087;
    public static final int fl_re_7 = 0x7f080088;
    public static final int fl_re_8 = 0x7f080089;
    /**
     * fl_re_9 is 0x7f08022a, also above the main run. fl_re_8 (0x7f080089) and fl_re_9 therefore
     * differ by 0x1a1, not by one.
     */
    public static final int fl_re_9 = 0x7f08022a;
    public static final int forever = 0x7f08008a;
    public static final int forever_img = 0x7f08008b;
    public static final int forget_dialog_bt1 = 0x7f08008c;
    public static final int forget_dialog_bt2 = 0x7f08008d;
    public static final int forget_dialog_btns_ll = 0x7f08008e;
    public static final int forget_dialog_content = 0x7f08008f;
    public static final int fourlink = 0x7f080090;
    /**
     * gonggao (0x7f080226) and gonggao_root (0x7f080227) are the first two values above
     * wrap_content's 0x7f080225. They are listed between fourlink and goods_qr_img by name, but
     * their numbers do not fall between those two fields' numbers.
     */
    public static final int gonggao = 0x7f080226;
    public static final int gonggao_root = 0x7f080227;
    public static final int goods_qr_img = 0x7f080091;
    public static final int gv_text = 0x7f080092;
    public static final int home = 0x7f080093;
    public static final int homeAsUp = 0x7f080094;
    /**
     * The five home_foot_icon_ fields and the two home_top_icon_ fields are the only ones whose
     * high half is 0x7f07 rather than 0x7f08. Their low halves, 0x01f0 to 0x01f6, match those of
     * tvstation_gv (0x7f0801f0) through type_details_type (0x7f0801f6). Comparing only the low 16
     * bits would therefore confuse, say, home_foot_icon_01 with tvstation_gv, even though the full
     * ints differ.
     */
    public static final int home_foot_icon_01 = 0x7f0701f0;
    public static final int home_foot_icon_02 = 0x7f0701f1;
    public static final int home_foot_icon_03 = 0x7f0701f2;
    public static final int home_foot_icon_04 = 0x7f0701f3;
    public static final int home_foot_icon_05 = 0x7f0701f4;
    /**
     * home_logo is 0x7f08022f. It sits above the main run, between play_logo (0x7f08022e) and
     * play_logo_url (0x7f080230).
     */
    public static final int home_logo = 0x7f08022f;
    public static final int home_top_icon_record = 0x7f0701f5;
    public static final int home_top_icon_search = 0x7f0701f6;
    /**
     * home_top_record (0x7f080228) and home_top_search (0x7f080229) differ from
     * home_top_icon_record (0x7f0701f5) and home_top_icon_search (0x7f0701f6) in the high half as
     * well as in name. Picking the wrong one of a pair yields an unrelated id.
     */
    public static final int home_top_record = 0x7f080228;
    public static final int home_top_search = 0x7f080229;
    public static final int hubview = 0x7f080095;
    public static final int i_video_view = 0x7f080096;
    public static final int ib_playStatus = 0x7f080097;
    public static final int icon = 0x7f080098;
    public static final int icon_group = 0x7f080099;
    public static final int ifRoom = 0x7f08009a;
    public static final int image = 0x7f08009b;
    public static final int image_cache_clear_tv = 0x7f08009c;
    public static final int info = 0x7f08009d;
    public static final int info_container = 0x7f08009e;
    public static final int italic = 0x7f08009f;
    /**
     * itemLayout1 to itemLayout4 are 0x7f0800a0 to 0x7f0800a3. itemLinear follows at 0x7f0800a4
     * because "La" sorts before "Li", and item_popup_text comes at 0x7f0800a5 because 'L' sorts
     * before '_'.
     */
    public static final int itemLayout1 = 0x7f0800a0;
    public static final int itemLayout2 = 0x7f0800a1;
    public static final int itemLayout3 = 0x7f0800a2;
    public static final int itemLayout4 = 0x7f0800a3;
    public static final int itemLinear = 0x7f0800a4;
    public static final int item_popup_text = 0x7f0800a5;
    public static final int item_text = 0x7f0800a6;
    public static final int item_touch_helper_previous_elevation = 0x7f0800a7;
    public static final int itv_exit_msg = 0x7f0800a8;
    public static final int iv_copy = 0x7f0800a9;
    public static final int iv_details_poster = 0x7f0800aa;
    public static final int iv_details_poster_shadow = 0x7f0800ab;
    public static final int iv_line760 = 0x7f0800ac;
    public static final int iv_local_app = 0x7f0800ad;
    public static final int iv_main_line = 0x7f0800ae;
    public static final int iv_member = 0x7f0800af;
    public static final int iv_net_state = 0x7f0800b0;
    public static final int iv_notice = 0x7f0800b1;
    /**
     * iv_re_0 through iv_re_10 fill 0x7f0800b2 to 0x7f0800bc without a gap, so iv_re_0 + n gives
     * iv_re_n for every n from 0 to 10. For example, 0x7f0800b2 + 10 = 0x7f0800bc is iv_re_10,
     * even though that field is listed third. The fl_re_ series does not share this property.
     */
    public static final int iv_re_0 = 0x7f0800b2;
    public static final int iv_re_1 = 0x7f0800b3;
    public static final int iv_re_10 = 0x7f0800bc;
    public static final int iv_re_2 = 0x7f0800b4;
    public static final int iv_re_3 = 0x7f0800b5;
    public static final int iv_re_4 = 0x7f0800b6;
    public static final int iv_re_5 = 0x7f0800b7;
    public static final int iv_re_6 = 0x7f0800b8;
    public static final int iv_re_7 = 0x7f0800b9;
    public static final int iv_re_8 = 0x7f0800ba;
    public static final int iv_re_9 = 0x7f0800bb;
    /**
     * iv_smtv_toast is 0x7f08022b, above the main run, while tv_smtv_toast is 0x7f0801e6, inside
     * it. The two names share a suffix but not a numeric neighbourhood.
     */
    public static final int iv_smtv_toast = 0x7f08022b;
    /**
     * iv_titile is 0x7f08022d, above the main run, between fl_re_10 (0x7f08022c) and play_logo
     * (0x7f08022e).
     */
    public static final int iv_titile = 0x7f08022d;
    public static final int iv_top_bottom = 0x7f0800bd;
    public static final int iv_top_line = 0x7f0800be;
    public static final int iv_topic_poster = 0x7f0800bf;
    public static final int iv_tv_loading = 0x7f0800c0;
    public static final int iv_user = 0x7f0800c1;
    public static final int iv_user_alert = 0x7f0800c2;
    public static final int iv_user_app = 0x7f0800c3;
    public static final int iv_user_collect = 0x7f0800c4;
    public static final int iv_user_history = 0x7f0800c5;
    public static final int left = 0x7f0800c6;
    public static final int left_layout = 0x7f0800c7;
    public static final int left_panel = 0x7f0800c8;
    public static final int leftview = 0x7f0800c9;
    /**
     * line1 (0x7f0800ca) and line3 (0x7f0800cb) are adjacent even though no line2 field exists.
     * line1 + 2 is 0x7f0800cc, which is listMode, so the digit suffix does not act as an offset.
     */
    public static final int line1 = 0x7f0800ca;
    public static final int line3 = 0x7f0800cb;
    public static final int listMode = 0x7f0800cc;
    public static final int list_item = 0x7f0800cd;
    public static final int live_loading_img = 0x7f0800ce;
    public static final int live_loading_tv = 0x7f0800cf;
    public static final int ll_copy = 0x7f0800d0;
    public static final int ll_member = 0x7f0800d1;
    public static final int ll_notice = 0x7f0800d2;
    public static final int ll_rb = 0x7f0800d3;
    public static final int ll_topic = 0x7f0800d4;
    public static final int ll_type_details = 0x7f0800d5;
    public static final int loading_img = 0x7f0800d6;
    public static final int loading_tv = 0x7f0800d7;
    /**
     * login_dialog_bt1 to login_dialog_bt3 are 0x7f0800d8 to 0x7f0800da. login_dialog_btns_ll
     * (0x7f0800db) and login_dialog_content (0x7f0800dc) follow because the digits sort before
     * '_'.
     */
    public static final int login_dialog_bt1 = 0x7f0800d8;
    public static final int login_dialog_bt2 = 0x7f0800d9;
    public static final int login_dialog_bt3 = 0x7f0800da;
    public static final int login_dialog_btns_ll = 0x7f0800db;
    public static final int login_dialog_content = 0x7f0800dc;
    public static final int lv_exit_cancle = 0x7f0800dd;
    public static final int lv_exit_ok = 0x7f0800de;
    /**
     * lv_text is 0x7f0800df and lv_text1 to lv_text4 are 0x7f0800e0 to 0x7f0800e3. lv_text + n
     * therefore equals lv_textn for n from 1 to 4; for example, 0x7f0800df + 3 = 0x7f0800e2, which
     * is lv_text3.
     */
    public static final int lv_text = 0x7f0800df;
    public static final int lv_text1 = 0x7f0800e0;
    public static final int lv_text2 = 0x7f0800e1;
    public static final int lv_text3 = 0x7f0800e2;
    public static final int lv_text4 = 0x7f0800e3;
    public static final int main = 0x7f0800e4;
    public static final int main_rl = 0x7f0800e5;
    public static final int media_actions = 0x7f0800e6;
    public static final int media_controler_menu = 0x7f0800e7;
    public static final int member = 0x7f0800e8;
    public static final int message = 0x7f0800e9;
    public static final int middle = 0x7f0800ea;
    public static final int multiply = 0x7f0800eb;
    public static final int my_app_layout = 0x7f0800ec;
    public static final int my_app_manage_gv = 0x7f0800ed;
    public static final int myapp_gridview_item_flag_tv = 0x7f0800ee;
    public static final int myapp_gridview_item_iv = 0x7f0800ef;
    public static final int myapp_gridview_item_love_iv = 0x7f0800f0;
    public static final int myapp_gridview_item_tv = 0x7f0800f1;
    public static final int myapp_rl = 0x7f0800f2;
    public static final int name = 0x7f0800f3;
    public static final int never = 0x7f0800f4;
    public static final int none = 0x7f0800f5;
    public static final int normal = 0x7f0800f6;
    public static final int noticeTipTv = 0x7f0800f7;
    public static final int notification_background = 0x7f0800f8;
    public static final int notification_main_column = 0x7f0800f9;
    public static final int notification_main_column_container = 0x7f0800fa;
    /**
     * Each other_setting_ group of four (base, left_arrows, right_arrows, text) takes consecutive
     * values, but the stride between groups is not constant. decode starts at 0x7f080100 and
     * definition at 0x7f080104, four apart. Adding four to definition, however, gives 0x7f080108,
     * which is other_setting_top, while tvlive starts at 0x7f080109.
     */
    public static final int other_setting_bgblur_rl = 0x7f0800fb;
    public static final int other_setting_bgblur_rl_left_arrows = 0x7f0800fc;
    public static final int other_setting_bgblur_rl_right_arrows = 0x7f0800fd;
    public static final int other_setting_bgblur_rl_text = 0x7f0800fe;
    /**
     * other_setting_content, at 0x7f0800ff, lies between the bgblur group (ending 0x7f0800fe) and
     * the decode group (starting 0x7f080100). Being the shorter prefix, it sorts before its own
     * _decode variants.
     */
    public static final int other_setting_content = 0x7f0800ff;
    public static final int other_setting_content_decode = 0x7f080100;
    public static final int other_setting_content_decode_left_arrows = 0x7f080101;
    public static final int other_setting_content_decode_right_arrows = 0x7f080102;
    public static final int other_setting_content_decode_text = 0x7f080103;
    public static final int other_setting_content_definition = 0x7f080104;
    public static final int other_setting_content_definition_left_arrows = 0x7f080105;
    public static final int other_setting_content_definition_right_arrows = 0x7f080106;
    public static final int other_setting_content_definition_text = 0x7f080107;
    public static final int other_setting_top = 0x7f080108;
    /**
     * The tvlive group holds 0x7f080109 to 0x7f08010c, with its base first and text last, matching
     * the order of the other other_setting_ groups.
     */
    public static final int other_setting_tvlive_rl = 0x7f080109;
    public static final int other_setting_tvlive_rl_left_arrows = 0x7f08010a;
    public static final int other_setting_tvlive_rl_right_arrows = 0x7f08010b;
    public static final int other_setting_tvlive_rl_text = 0x7f08010c;
    public static final int packflag = 0x7f08010d;
    public static final int pager = 0x7f08010e;
    public static final int parentPanel = 0x7f08010f;
    public static final int payModeTip = 0x7f080110;
    public static final int play_center = 0x7f080111;
    /**
     * play_logo (0x7f08022e) and play_logo_url (0x7f080230) are not adjacent, because home_logo
     * holds 0x7f08022f between them.
     */
    public static final int play_logo = 0x7f08022e;
    public static final int play_logo_url = 0x7f080230;
    /**
     * play_setting_content is 0x7f080112, and its four groups of four follow with no gap: decode
     * at 0x7f080113, definition at 0x7f080117, jump at 0x7f08011b and playratio at 0x7f08011f.
     * play_setting_top closes them at 0x7f080123. Here a stride of four does hold throughout, for
     * example decode + 12 = 0x7f08011f, the playratio base.
     */
    public static final int play_setting_content = 0x7f080112;
    public static final int play_setting_content_decode = 0x7f080113;
    public static final int play_setting_content_decode_left_arrows = 0x7f080114;
    public static final int play_setting_content_decode_right_arrows = 0x7f080115;
    public static final int play_setting_content_decode_text = 0x7f080116;
    public static final int play_setting_content_definition = 0x7f080117;
    public static final int play_setting_content_definition_left_arrows = 0x7f080118;
    public static final int play_setting_content_definition_right_arrows = 0x7f080119;
    public static final int play_setting_content_definition_text = 0x7f08011a;
    public static final int play_setting_content_jump = 0x7f08011b;
    public static final int play_setting_content_jump_left_arrows = 0x7f08011c;
    public static final int play_setting_content_jump_right_arrows = 0x7f08011d;
    public static final int play_setting_content_jump_text = 0x7f08011e;
    public static final int play_setting_content_playratio = 0x7f08011f;
    public static final int play_setting_content_playratio_left_arrows = 0x7f080120;
    public static final int play_setting_content_playratio_right_arrows = 0x7f080121;
    public static final int play_setting_content_playratio_text = 0x7f080122;
    public static final int play_setting_top = 0x7f080123;
    public static final int popupRecyclerView = 0x7f080124;
    /**
     * priceText is 0x7f080125 and priceText1 to priceText4 are 0x7f080126 to 0x7f080129. priceTip
     * follows at 0x7f08012a, since "Te" sorts before "Ti".
     */
    public static final int priceText = 0x7f080125;
    public static final int priceText1 = 0x7f080126;
    public static final int priceText2 = 0x7f080127;
    public static final int priceText3 = 0x7f080128;
    public static final int priceText4 = 0x7f080129;
    public static final int priceTip = 0x7f08012a;
    public static final int program_news = 0x7f08012b;
    public static final int program_num = 0x7f08012c;
    public static final int programlist = 0x7f08012d;
    public static final int programtitle = 0x7f08012e;
    public static final int progressBar = 0x7f08012f;
    public static final int progress_circular = 0x7f080130;
    public static final int progress_horizontal = 0x7f080131;
    public static final int radio = 0x7f080132;
    /**
     * The eight rb_bm_ fields run from 0x7f080133 to 0x7f08013a in name order. Next come
     * rb_recommend at 0x7f08013b and rb_settings at 0x7f08013c, then the rb_tv_back_ and rb_user
     * series.
     */
    public static final int rb_bm_4k = 0x7f080133;
    public static final int rb_bm_comic = 0x7f080134;
    public static final int rb_bm_korean_tv = 0x7f080135;
    public static final int rb_bm_live = 0x7f080136;
    public static final int rb_bm_movice = 0x7f080137;
    public static final int rb_bm_tv_show = 0x7f080138;
    public static final int rb_bm_tvplay = 0x7f080139;
    public static final int rb_bm_us_tv = 0x7f08013a;
    public static final int rb_recommend = 0x7f08013b;
    public static final int rb_settings = 0x7f08013c;
    /**
     * rb_tv_back_rd_1 to rb_tv_back_rd_7 are 0x7f08013d to 0x7f080143, so rd_1 + (n - 1) gives
     * rd_n. For example, 0x7f08013d + 6 = 0x7f080143, which is rd_7.
     */
    public static final int rb_tv_back_rd_1 = 0x7f08013d;
    public static final int rb_tv_back_rd_2 = 0x7f08013e;
    public static final int rb_tv_back_rd_3 = 0x7f08013f;
    public static final int rb_tv_back_rd_4 = 0x7f080140;
    public static final int rb_tv_back_rd_5 = 0x7f080141;
    public static final int rb_tv_back_rd_6 = 0x7f080142;
    public static final int rb_tv_back_rd_7 = 0x7f080143;
    /**
     * rb_user (0x7f080144) precedes its five longer variants, 0x7f080145 to 0x7f080149, because a
     * shorter prefix sorts first.
     */
    public static final int rb_user = 0x7f080144;
    public static final int rb_user_alert = 0x7f080145;
    public static final int rb_user_app = 0x7f080146;
    public static final int rb_user_collect = 0x7f080147;
    public static final int rb_user_history = 0x7f080148;
    public static final int rb_user_setting = 0x7f080149;
    /**
     * re_bg_0 to re_bg_8 are contiguous from 0x7f08014a to 0x7f080152, so re_bg_0 + n gives
     * re_bg_n for n from 0 to 8. For example, re_bg_0 + 5 = 0x7f08014f, which is re_bg_5.
     */
    public static final int re_bg_0 = 0x7f08014a;
    public static final int re_bg_1 = 0x7f08014b;
    public static final int re_bg_2 = 0x7f08014c;
    public static final int re_bg_3 = 0x7f08014d;
    public static final int re_bg_4 = 0x7f08014e;
    public static final int re_bg_5 = 0x7f08014f;
    public static final int re_bg_6 = 0x7f080150;
    public static final int re_bg_7 = 0x7f080151;
    public static final int re_bg_8 = 0x7f080152;
    public static final int recommend_grid = 0x7f080153;
    public static final int remote_installation_content_transmission_icon = 0x7f080154;
    public static final int remote_installation_content_url_tv = 0x7f080155;
    public static final int remote_tips_tv = 0x7f080156;
    public static final int render_view = 0x7f080157;
    public static final int rg_member = 0x7f080158;
    public static final int rg_tv_back_weekdays = 0x7f080159;
    public static final int rg_video_details_resources = 0x7f08015a;
    public static final int rg_video_type_bottom = 0x7f08015b;
    public static final int right = 0x7f08015c;
    public static final int right_icon = 0x7f08015d;
    public static final int right_panel = 0x7f08015e;
    public static final int right_side = 0x7f08015f;
    public static final int rightview = 0x7f080160;
    public static final int rl_active = 0x7f080161;
    public static final int rl_bg = 0x7f080162;
    public static final int rl_progressBar = 0x7f080163;
    public static final int rl_splash = 0x7f080164;
    public static final int screen = 0x7f080165;
    public static final int scrollIndicatorDown = 0x7f080166;
    public static final int scrollIndicatorUp = 0x7f080167;
    public static final int scrollView = 0x7f080168;
    public static final int search_badge = 0x7f080169;
    public static final int search_bar = 0x7f08016a;
    public static final int search_button = 0x7f08016b;
    public static final int search_close_btn = 0x7f08016c;
    public static final int search_edit_frame = 0x7f08016d;
    public static final int search_empty_text = 0x7f08016e;
    public static final int search_go_btn = 0x7f08016f;
    public static final int search_keybord_full_clear = 0x7f080170;
    public static final int search_keybord_full_del = 0x7f080171;
    public static final int search_keybord_full_layout = 0x7f080172;
    public static final int search_keybord_hint = 0x7f080173;
    public static final int search_keybord_input = 0x7f080174;
    public static final int search_keybord_sj = 0x7f080175;
    public static final int search_keybord_sp = 0x7f080176;
    public static final int search_mag_icon = 0x7f080177;
    public static final int search_plate = 0x7f080178;
    public static final int search_result = 0x7f080179;
    public static final int search_src_text = 0x7f08017a;
    public static final int search_top_tables = 0x7f08017b;
    public static final int search_voice_btn = 0x7f08017c;
    public static final int seekbar = 0x7f08017d;
    public static final int select_dialog_listview = 0x7f08017e;
    public static final int send_code_bt = 0x7f08017f;
    public static final int setting_about = 0x7f080180;
    /**
     * The setting_bg_ suffixes 1, 2, 4 and 6 take the consecutive values 0x7f080181 to 0x7f080184.
     * setting_bg_1 + 2 is therefore setting_bg_4, not a _3, and no _3 field exists.
     */
    public static final int setting_bg_1 = 0x7f080181;
    public static final int setting_bg_2 = 0x7f080182;
    public static final int setting_bg_4 = 0x7f080183;
    public static final int setting_bg_6 = 0x7f080184;
    public static final int setting_clear = 0x7f080185;
    /**
     * The setting_fl_re_ fields 1, 2, 4 and 6 hold 0x7f080186 to 0x7f080189, just after
     * setting_clear at 0x7f080185. As with setting_bg_, the numeric suffix is not the offset:
     * setting_fl_re_1 + 3 = 0x7f080189, which is setting_fl_re_6.
     */
    public static final int setting_fl_re_1 = 0x7f080186;
    public static final int setting_fl_re_2 = 0x7f080187;
    public static final int setting_fl_re_4 = 0x7f080188;
    public static final int setting_fl_re_6 = 0x7f080189;
    public static final int setting_iv_about = 0x7f08018a;
    public static final int setting_iv_clean = 0x7f08018b;
    public static final int setting_iv_other = 0x7f08018c;
    public static final int setting_iv_play = 0x7f08018d;
    public static final int setting_other = 0x7f08018e;
    public static final int setting_play = 0x7f08018f;
    public static final int setting_remote = 0x7f080190;
    public static final int setting_wifi = 0x7f080191;
    public static final int shortcut = 0x7f080192;
    public static final int showCustom = 0x7f080193;
    public static final int showHome = 0x7f080194;
    public static final int showTitle = 0x7f080195;
    public static final int spacer = 0x7f080196;
    public static final int splash_ad = 0x7f080197;
    public static final int split_action_bar = 0x7f080198;
    public static final int src_atop = 0x7f080199;
    public static final int src_in = 0x7f08019a;
    public static final int src_over = 0x7f08019b;
    public static final int start = 0x7f08019c;
    public static final int status_bar_latest_event_content = 0x7f08019d;
    public static final int submenuarrow = 0x7f08019e;
    public static final int submit_area = 0x7f08019f;
    public static final int swich_line = 0x7f0801a0;
    public static final int tabMode = 0x7f0801a1;
    public static final int table = 0x7f0801a2;
    public static final int tag_transition_group = 0x7f0801a3;
    public static final int tag_unhandled_key_event_manager = 0x7f0801a4;
    public static final int tag_unhandled_key_listeners = 0x7f0801a5;
    public static final int text = 0x7f0801a6;
    public static final int text2 = 0x7f0801a7;
    public static final int textSpacerNoButtons = 0x7f0801a8;
    public static final int textSpacerNoTitle = 0x7f0801a9;
    public static final int text_view_spinner = 0x7f0801aa;
    public static final int time = 0x7f0801ab;
    public static final int time_colon = 0x7f0801ac;
    public static final int title = 0x7f0801ad;
    public static final int titleDividerNoCustom = 0x7f0801ae;
    public static final int title_group = 0x7f0801af;
    public static final int title_template = 0x7f0801b0;
    public static final int toast_layout_root = 0x7f0801b1;
    public static final int top = 0x7f0801b2;
    public static final int topPanel = 0x7f0801b3;
    public static final int topic_bg = 0x7f0801b4;
    public static final int topic_detail_gl = 0x7f0801b5;
    public static final int topic_detail_msg_tv = 0x7f0801b6;
    public static final int topic_item_image = 0x7f0801b7;
    public static final int tv_back_channel_item_text = 0x7f0801b8;
    public static final int tv_back_channles = 0x7f0801b9;
    public static final int tv_back_current_channel = 0x7f0801ba;
    public static final int tv_back_current_tv = 0x7f0801bb;
    public static final int tv_back_log = 0x7f0801bc;
    public static final int tv_back_media_controler_menu = 0x7f0801bd;
    public static final int tv_back_name = 0x7f0801be;
    public static final int tv_back_next_tv = 0x7f0801bf;
    public static final int tv_back_time = 0x7f0801c0;
    public static final int tv_back_type_details_type = 0x7f0801c1;
    public static final int tv_back_videos = 0x7f0801c2;
    public static final int tv_back_weekdays = 0x7f0801c3;
    public static final int tv_currentTime = 0x7f0801c4;
    public static final int tv_details_actors = 0x7f0801c5;
    public static final int tv_details_area = 0x7f0801c6;
    public static final int tv_details_director = 0x7f0801c7;
    public static final int tv_details_name = 0x7f0801c8;
    public static final int tv_details_playTimes = 0x7f0801c9;
    public static final int tv_details_rate = 0x7f0801ca;
    public static final int tv_details_type = 0x7f0801cb;
    public static final int tv_details_video_introduce = 0x7f0801cc;
    public static final int tv_details_year = 0x7f0801cd;
    public static final int tv_dividing_line = 0x7f0801ce;
    public static final int tv_exit_cancle = 0x7f0801cf;
    public static final int tv_exit_confirm = 0x7f0801d0;
    public static final int tv_exit_msg = 0x7f0801d1;
    public static final int tv_exit_msg_titile = 0x7f0801d2;
    public static final int tv_filter_year = 0x7f0801d3;
    /**
     * tv_jump, tv_jump_id and tv_jump_time take 0x7f080231 to 0x7f080233. tv_jump_time is the
     * highest value in the class, and all three sit above the main run.
     */
    public static final int tv_jump = 0x7f080231;
    public static final int tv_jump_id = 0x7f080232;
    public static final int tv_jump_time = 0x7f080233;
    public static final int tv_line = 0x7f0801d4;
    public static final int tv_live_toast = 0x7f0801d5;
    public static final int tv_logout_msg = 0x7f0801d6;
    public static final int tv_main_date = 0x7f0801d7;
    public static final int tv_main_time = 0x7f0801d8;
    public static final int tv_menu = 0x7f0801d9;
    public static final int tv_menu_item = 0x7f0801da;
    public static final int tv_mv_name = 0x7f0801db;
    public static final int tv_mv_speed = 0x7f0801dc;
    public static final int tv_name = 0x7f0801dd;
    public static final int tv_no_data = 0x7f0801de;
    public static final int tv_progress_time = 0x7f0801df;
    /**
     * tv_re_3 to tv_re_8 are 0x7f0801e0 to 0x7f0801e5, so tv_re_n equals 0x7f0801dd + n for n from
     * 3 to 8; for example, tv_re_5 is 0x7f0801e2. The same formula with n = 0 gives tv_name and
     * with n = 2 gives tv_progress_time, since no lower tv_re_ fields exist.
     */
    public static final int tv_re_3 = 0x7f0801e0;
    public static final int tv_re_4 = 0x7f0801e1;
    public static final int tv_re_5 = 0x7f0801e2;
    public static final int tv_re_6 = 0x7f0801e3;
    public static final int tv_re_7 = 0x7f0801e4;
    public static final int tv_re_8 = 0x7f0801e5;
    public static final int tv_smtv_toast = 0x7f0801e6;
    public static final int tv_speed = 0x7f0801e7;
    public static final int tv_splash_version = 0x7f0801e8;
    public static final int tv_time = 0x7f0801e9;
    public static final int tv_topic_name = 0x7f0801ea;
    public static final int tv_totalTime = 0x7f0801eb;
    public static final int tv_tv_loading = 0x7f0801ec;
    public static final int tv_update_msg = 0x7f0801ed;
    public static final int tv_user_name = 0x7f0801ee;
    public static final int tvs_item_img_iv = 0x7f0801ef;
    public static final int tvstation_gv = 0x7f0801f0;
    public static final int type_details = 0x7f0801f1;
    public static final int type_details_fliter = 0x7f0801f2;
    public static final int type_details_grid = 0x7f0801f3;
    public static final int type_details_menulayout = 0x7f0801f4;
    public static final int type_details_sum = 0x7f0801f5;
    public static final int type_details_type = 0x7f0801f6;
    public static final int uniform = 0x7f0801f7;
    public static final int up = 0x7f0801f8;
    public static final int useLogo = 0x7f0801f9;
    public static final int user_code_et = 0x7f0801fa;
    public static final int user_name_et = 0x7f0801fb;
    public static final int user_new_pass_et = 0x7f0801fc;
    public static final int user_pass_again_et = 0x7f0801fd;
    public static final int user_pass_et = 0x7f0801fe;
    public static final int user_phone_et = 0x7f0801ff;
    public static final int user_type_details = 0x7f080200;
    public static final int user_type_details_grid = 0x7f080201;
    public static final int user_video_checked = 0x7f080202;
    public static final int user_video_name = 0x7f080203;
    public static final int user_video_poster = 0x7f080204;
    public static final int user_video_state = 0x7f080205;
    public static final int value = 0x7f080206;
    public static final int video_name = 0x7f080207;
    public static final int video_poster = 0x7f080208;
    public static final int video_state = 0x7f080209;
    public static final int videoview = 0x7f08020a;
    public static final int vod = 0x7f08020b;
    public static final int vv = 0x7f08020c;
    public static final int wallpaper_gv = 0x7f08020d;
    public static final int wifi_ap_name_et = 0x7f08020e;
    public static final int wifi_ap_pass_et = 0x7f08020f;
    /**
     * Unlike the play_setting_ groups, where the base name comes first, the wifi_ap_secure_ fields
     * order their container last. decode_text is 0x7f080210, left_arrows 0x7f080211, right_arrows
     * 0x7f080212 and rl 0x7f080213, so base + 1 is not the left arrow here.
     */
    public static final int wifi_ap_secure_decode_text = 0x7f080210;
    public static final int wifi_ap_secure_left_arrows = 0x7f080211;
    public static final int wifi_ap_secure_right_arrows = 0x7f080212;
    public static final int wifi_ap_secure_rl = 0x7f080213;
    public static final int wifi_ap_showpass_cb = 0x7f080214;
    public static final int wifi_ap_tv = 0x7f080215;
    public static final int wifi_conn_ip_tv = 0x7f080216;
    public static final int wifi_conn_ssid_tv = 0x7f080217;
    /**
     * wifi_dialog_bt1, bt2, btns_ll and content take 0x7f080218 to 0x7f08021b. This mirrors
     * forget_dialog_ at 0x7f08008c to 0x7f08008f: each suffix keeps the same offset from its first
     * button.
     */
    public static final int wifi_dialog_bt1 = 0x7f080218;
    public static final int wifi_dialog_bt2 = 0x7f080219;
    public static final int wifi_dialog_btns_ll = 0x7f08021a;
    public static final int wifi_dialog_content = 0x7f08021b;
    public static final int wifi_item_info_tv = 0x7f08021c;
    public static final int wifi_item_signal_iv = 0x7f08021d;
    public static final int wifi_item_ssid_tv = 0x7f08021e;
    public static final int wifi_save_ssid_tv = 0x7f08021f;
    public static final int wifi_setting_list = 0x7f080220;
    public static final int wifi_unconn_pass_et = 0x7f080221;
    public static final int wifi_unconn_showpass_cb = 0x7f080222;
    public static final int wifi_unconn_ssid_tv = 0x7f080223;
    public static final int withText = 0x7f080224;
    /**
     * wrap_content is 0x7f080225, the last value of the main run, so the run holds 0x225 + 1 = 550
     * fields starting at ALT. The fourteen values above it, from gonggao's 0x7f080226 to
     * tv_jump_time's 0x7f080233, are spread through the list by name instead of gathered here.
     */
    public static final int wrap_content = 0x7f080225;

    /**
     * The empty body has nothing to set up, because every field is static and set by its literal.
     * Being private and the only constructor, it stops other classes from calling new on this
     * type.
     */
    private R$id() {
    }
}
