package com.selvarix.mtx;

public final class R {

    public static final class array {
        public static final int crm_search_condition = 2130903040;
        public static final int crm_search_lenvel = 2130903041;
        public static final int crm_search_sex = 2130903042;
        public static final int crm_trace = 2130903043;
        public static final int intention = 2130903044;
        public static final int intention_no_order = 2130903045;
        public static final int progress = 2130903046;

        private array() {
        }
    }

    public static final class attr {
        public static final int backColor = 2130968641;
        public static final int backWidth = 2130968642;
        public static final int maxHeight = 2130969300;
        public static final int pager_scrollable = 2130969394;
        public static final int progColor = 2130969425;
        public static final int progFirstColor = 2130969426;
        public static final int progStartColor = 2130969427;
        public static final int progWidth = 2130969428;
        public static final int progress = 2130969429;
        public static final int wrap_height = 2130969759;

        private attr() {
        }
    }

    public static final class color {
        public static final int bg_main = 2131099681;
        public static final int black = 2131099682;
        public static final int black_50 = 2131099695;
        public static final int blue = 2131099696;
        public static final int cc = 2131099709;
        public static final int ccccc = 2131099710;
        public static final int colorPrimary = 2131099713;
        public static final int color_017bff = 2131099714;
        public static final int color_132f720 = 2131099715;
        public static final int color_13d2b1 = 2131099716;
        public static final int color_142e6e = 2131099717;
        public static final int color_18aa79 = 2131099718;
        public static final int color_20blue = 2131099719;
        public static final int color_33 = 2131099720;
        public static final int color_3d = 2131099721;
        public static final int color_4385f5 = 2131099722;
        public static final int color_50blue = 2131099723;
        public static final int color_58cde8 = 2131099724;
        public static final int color_66 = 2131099725;
        public static final int color_666_alpha25 = 2131099726;
        public static final int color_7788b3 = 2131099727;
        public static final int color_80666 = 2131099728;
        public static final int color_99 = 2131099729;
        public static final int color_F0F0F0 = 2131099730;
        public static final int color_b22222 = 2131099731;
        public static final int color_black_2F2F2F = 2131099732;
        public static final int color_blue = 2131099733;
        public static final int color_deb5f9 = 2131099734;
        public static final int color_ee = 2131099735;
        public static final int color_f3 = 2131099736;
        public static final int color_f4f6fe = 2131099737;
        public static final int color_f5 = 2131099738;
        public static final int color_f5f7fe = 2131099739;
        public static final int color_fa376e = 2131099740;
        public static final int color_fe9e47 = 2131099741;
        public static final int color_ff6464 = 2131099742;
        public static final int color_ff6536 = 2131099743;
        public static final int color_fff5eb = 2131099744;
        public static final int cyan = 2131099745;
        public static final int divider = 2131099794;
        public static final int diy_dark_blue = 2131099795;
        public static final int diy_light_beige = 2131099796;
        public static final int diy_light_gray = 2131099797;
        public static final int diy_light_pink_bg = 2131099798;
        public static final int diy_pink = 2131099799;
        public static final int diy_teal = 2131099800;
        public static final int green = 2131099807;
        public static final int light_blue_200 = 2131099846;
        public static final int point_name = 2131099998;
        public static final int point_status = 2131099999;
        public static final int possible_result_points = 2131100000;
        public static final int primary_dark_material_dark = 2131100001;
        public static final int primary_dark_material_light = 2131100002;
        public static final int primary_material_dark = 2131100003;
        public static final int primary_material_light = 2131100004;
        public static final int primary_text_default_material_dark = 2131100005;
        public static final int primary_text_default_material_light = 2131100006;
        public static final int primary_text_disabled_material_dark = 2131100007;
        public static final int primary_text_disabled_material_light = 2131100008;
        public static final int progress_color_1 = 2131100009;
        public static final int progress_color_2 = 2131100010;
        public static final int purple = 2131100011;
        public static final int purple_200 = 2131100012;
        public static final int purple_500 = 2131100013;
        public static final int purple_700 = 2131100014;
        public static final int radar_golden = 2131100015;
        public static final int radar_golden_fan = 2131100016;
        public static final int radar_gray = 2131100017;
        public static final int red = 2131100019;
        public static final int result_image_border = 2131100020;
        public static final int result_minor_text = 2131100021;
        public static final int result_points = 2131100022;
        public static final int result_text = 2131100023;
        public static final int result_view = 2131100024;
        public static final int ripple_material_dark = 2131100025;
        public static final int ripple_material_light = 2131100026;
        public static final int sbc_header_text = 2131100027;
        public static final int sbc_header_view = 2131100028;
        public static final int sbc_layout_view = 2131100029;
        public static final int sbc_list_item = 2131100030;
        public static final int sbc_page_number_text = 2131100031;
        public static final int sbc_snippet_text = 2131100032;
        public static final int secondary_text_default_material_dark = 2131100033;
        public static final int secondary_text_default_material_light = 2131100034;
        public static final int secondary_text_disabled_material_dark = 2131100035;
        public static final int secondary_text_disabled_material_light = 2131100036;
        public static final int share_text = 2131100037;
        public static final int share_view = 2131100038;
        public static final int status_text = 2131100039;
        public static final int status_view = 2131100040;
        public static final int switch_thumb_disabled_material_dark = 2131100041;
        public static final int switch_thumb_disabled_material_light = 2131100042;
        public static final int switch_thumb_normal_material_dark = 2131100045;
        public static final int switch_thumb_normal_material_light = 2131100046;
        public static final int tab_color2 = 2131100047;
        public static final int tab_color3 = 2131100048;
        public static final int tabsLayoutTextColor = 2131100049;
        public static final int teal_200 = 2131100050;
        public static final int teal_700 = 2131100051;
        public static final int text_color_1 = 2131100054;
        public static final int text_color_2 = 2131100055;
        public static final int text_color_3 = 2131100056;
        public static final int text_color_4 = 2131100057;
        public static final int text_man = 2131100058;
        public static final int text_woman = 2131100059;
        public static final int tooltip_background_dark = 2131100060;
        public static final int tooltip_background_light = 2131100061;
        public static final int transparent = 2131100062;
        public static final int user_info = 2131100137;
        public static final int viewfinder_frame = 2131100138;
        public static final int viewfinder_laser = 2131100139;
        public static final int viewfinder_mask = 2131100140;
        public static final int white = 2131100141;
        public static final int white_20 = 2131100154;
        public static final int white_alpha = 2131100155;
        public static final int yellow = 2131100156;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_05 = 2131165328;
        public static final int dp_1 = 2131165329;
        public static final int dp_10 = 2131165330;
        public static final int dp_100 = 2131165331;
        public static final int dp_104 = 2131165332;
        public static final int dp_11 = 2131165333;
        public static final int dp_12 = 2131165334;
        public static final int dp_120 = 2131165335;
        public static final int dp_124 = 2131165336;
        public static final int dp_125 = 2131165337;
        public static final int dp_13 = 2131165338;
        public static final int dp_14 = 2131165339;
        public static final int dp_15 = 2131165340;
        public static final int dp_150 = 2131165341;
        public static final int dp_16 = 2131165342;
        public static final int dp_17 = 2131165343;
        public static final int dp_18 = 2131165344;
        public static final int dp_2 = 2131165345;
        public static final int dp_20 = 2131165346;
        public static final int dp_200 = 2131165347;
        public static final int dp_210 = 2131165348;
        public static final int dp_22 = 2131165349;
        public static final int dp_224 = 2131165350;
        public static final int dp_23 = 2131165351;
        public static final int dp_24 = 2131165352;
        public static final int dp_25 = 2131165353;
        public static final int dp_251 = 2131165354;
        public static final int dp_26 = 2131165355;
        public static final int dp_27 = 2131165356;
        public static final int dp_3 = 2131165357;
        public static final int dp_30 = 2131165358;
        public static final int dp_300 = 2131165359;
        public static final int dp_32 = 2131165360;
        public static final int dp_350 = 2131165361;
        public static final int dp_37 = 2131165362;
        public static final int dp_4 = 2131165363;
        public static final int dp_40 = 2131165364;
        public static final int dp_44 = 2131165365;
        public static final int dp_45 = 2131165366;
        public static final int dp_46 = 2131165367;
        public static final int dp_48 = 2131165368;
        public static final int dp_49 = 2131165369;
        public static final int dp_5 = 2131165370;
        public static final int dp_50 = 2131165371;
        public static final int dp_54 = 2131165372;
        public static final int dp_55 = 2131165373;
        public static final int dp_56 = 2131165374;
        public static final int dp_6 = 2131165375;
        public static final int dp_60 = 2131165376;
        public static final int dp_62 = 2131165377;
        public static final int dp_63 = 2131165378;
        public static final int dp_64 = 2131165379;
        public static final int dp_68 = 2131165380;
        public static final int dp_7 = 2131165381;
        public static final int dp_70 = 2131165382;
        public static final int dp_75 = 2131165383;
        public static final int dp_77 = 2131165384;
        public static final int dp_8 = 2131165385;
        public static final int dp_80 = 2131165386;
        public static final int dp_85 = 2131165387;
        public static final int dp_9 = 2131165388;
        public static final int dp_90 = 2131165389;
        public static final int sp_10 = 2131165895;
        public static final int sp_12 = 2131165896;
        public static final int sp_13 = 2131165897;
        public static final int sp_14 = 2131165898;
        public static final int sp_15 = 2131165899;
        public static final int sp_16 = 2131165900;
        public static final int sp_17 = 2131165901;
        public static final int sp_18 = 2131165902;
        public static final int sp_19 = 2131165903;
        public static final int sp_20 = 2131165904;
        public static final int sp_24 = 2131165905;
        public static final int sp_25 = 2131165906;
        public static final int sp_9 = 2131165907;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_6_white = 2131230894;
        public static final int bg_banner = 2131230895;
        public static final int bg_btn_select_picture = 2131230896;
        public static final int bg_hint_circle = 2131230898;
        public static final int bg_input_field = 2131230899;
        public static final int bg_option_button = 2131230900;
        public static final int bg_option_button_selected = 2131230901;
        public static final int bg_reader_chapter_normal = 2131230902;
        public static final int bg_rounded_corner_pink = 2131230905;
        public static final int bg_rounded_corner_white = 2131230906;
        public static final int bg_soucang_normal = 2131230907;
        public static final int bg_sticker_selected = 2131230908;
        public static final int bg_tab_normal = 2131230909;
        public static final int btn_bg_blue = 2131230911;
        public static final int btn_bg_red = 2131230912;
        public static final int circle_7d_r7 = 2131230923;
        public static final int circle_white_r7 = 2131230924;
        public static final int ic_action_left = 2131230932;
        public static final int ic_hint_arrow_down = 2131230935;
        public static final int ic_hint_arrow_left = 2131230936;
        public static final int ic_hint_arrow_right = 2131230937;
        public static final int ic_hint_arrow_up = 2131230938;
        public static final int ic_sun = 2131230946;
        public static final int ic_theme_toggle = 2131230947;
        public static final int ic_zoom_in = 2131230948;
        public static final int ic_zoom_out = 2131230949;
        public static final int imported_progress_main = 2131230950;
        public static final int mediation_btn_bg_creative = 2131231375;
        public static final int progressbar_bg = 2131231399;
        public static final int shape_circle_color = 2131231418;
        public static final int shape_r15_top_white = 2131231419;
        public static final int shape_upgrade = 2131231420;
        public static final int switch_thumb = 2131231443;
        public static final int switch_track_checked = 2131231444;
        public static final int switch_track_selector = 2131231445;
        public static final int switch_track_unchecked = 2131231446;
        public static final int tt_ad_cover_btn_begin_bg = 2131231450;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131296314;
        public static final int actionLeft = 2131296318;
        public static final int actionRight = 2131296319;
        public static final int actionTitle = 2131296320;
        public static final int actionbar = 2131296339;
        public static final int ad_contentPanel = 2131296342;
        public static final int ad_title_creative_btn_layout = 2131296343;
        public static final int app_info = 2131296354;
        public static final int app_name = 2131296355;
        public static final int author_name = 2131296359;
        public static final int bannerImage = 2131296364;
        public static final int btnSelectPicture = 2131296389;
        public static final int btn_continue = 2131296391;
        public static final int btn_discover = 2131296392;
        public static final int btn_listitem_creative = 2131296393;
        public static final int btn_listitem_remove = 2131296394;
        public static final int btn_listitem_stop = 2131296395;
        public static final int btn_start_read = 2131296399;
        public static final int cancel = 2131296405;
        public static final int ctLayout = 2131296445;
        public static final int dialogTips = 2131296466;
        public static final int dialogTitle = 2131296467;
        public static final int etTextContent = 2131296498;
        public static final int feed_container = 2131296503;
        public static final int flStickerContainer = 2131296510;
        public static final int fl_content = 2131296511;
        public static final int header = 2131296527;
        public static final int hint_down = 2131296530;
        public static final int hint_left = 2131296531;
        public static final int hint_right = 2131296532;
        public static final int hint_up = 2131296533;
        public static final int icon_source_layout = 2131296541;
        public static final int indicator_1 = 2131296553;
        public static final int indicator_2 = 2131296554;
        public static final int indicator_3 = 2131296555;
        public static final int itemImage = 2131296565;
        public static final int ivBubbleColor1 = 2131296567;
        public static final int ivBubbleColor2 = 2131296568;
        public static final int ivBubbleColor3 = 2131296569;
        public static final int ivHelpCenter = 2131296570;
        public static final int ivSelectedImage = 2131296571;
        public static final int ivSticker1 = 2131296572;
        public static final int ivSticker2 = 2131296573;
        public static final int ivSticker3 = 2131296574;
        public static final int ivSticker4 = 2131296575;
        public static final int ivSticker5 = 2131296576;
        public static final int ivSticker6 = 2131296577;
        public static final int ivSticker7 = 2131296578;
        public static final int ivSticker8 = 2131296579;
        public static final int ivStrokeBlack = 2131296580;
        public static final int ivStrokeWhite = 2131296581;
        public static final int ivTextColor1 = 2131296582;
        public static final int ivTextColor2 = 2131296583;
        public static final int ivTextColor3 = 2131296584;
        public static final int ivUploadPlaceholder = 2131296585;
        public static final int iv_back = 2131296587;
        public static final int iv_book_cover = 2131296588;
        public static final int iv_chapter = 2131296589;
        public static final int iv_close = 2131296590;
        public static final int iv_cover = 2131296591;
        public static final int iv_empty_illustration = 2131296593;
        public static final int iv_fav = 2131296594;
        public static final int iv_listitem_dislike = 2131296595;
        public static final int iv_listitem_dislike_layout = 2131296596;
        public static final int iv_listitem_icon = 2131296597;
        public static final int iv_listitem_image = 2131296598;
        public static final int iv_listitem_image1 = 2131296599;
        public static final int iv_listitem_image2 = 2131296600;
        public static final int iv_listitem_image3 = 2131296601;
        public static final int iv_listitem_video = 2131296602;
        public static final int iv_reader_page = 2131296605;
        public static final int iv_theme_toggle = 2131296607;
        public static final int iv_zoom_in = 2131296608;
        public static final int iv_zoom_out = 2131296609;
        public static final int layout_empty_state = 2131297274;
        public static final int layout_image_group = 2131297275;
        public static final int llDelete = 2131297288;
        public static final int llLayers = 2131297289;
        public static final int llRedo = 2131297290;
        public static final int llUndo = 2131297291;
        public static final int ll_bottom_controls = 2131297292;
        public static final int ll_function = 2131297294;
        public static final int ll_indicator = 2131297295;
        public static final int ll_layout = 2131297296;
        public static final int ll_rating = 2131297297;
        public static final int ll_root = 2131297298;
        public static final int ll_top_bar = 2131297300;
        public static final int loadTxt = 2131297301;
        public static final int ok = 2131297581;
        public static final int package_size = 2131297589;
        public static final int permissions_content = 2131297602;
        public static final int permissions_url = 2131297603;
        public static final int privacy_agreement = 2131297607;
        public static final int progress = 2131297609;
        public static final int progress_bar = 2131297610;
        public static final int rlAbout = 2131297625;
        public static final int rlClean = 2131297626;
        public static final int rlMessage = 2131297627;
        public static final int rlPrivacy = 2131297628;
        public static final int rl_root_layout = 2131297629;
        public static final int rv_chapter_list = 2131297638;
        public static final int rv_chapters = 2131297639;
        public static final int rv_content = 2131297640;
        public static final int rv_follow_list = 2131297641;
        public static final int rv_latest_update_list = 2131297642;
        public static final int rv_rem_book_list = 2131297643;
        public static final int rv_tab_content = 2131297644;
        public static final int seek_bar_page = 2131297666;
        public static final int switchBubble = 2131297786;
        public static final int tabLayout = 2131297787;
        public static final int tt_ad_logo = 2131297840;
        public static final int tvBubbleCornerLarge = 2131297867;
        public static final int tvBubbleCornerMedium = 2131297868;
        public static final int tvBubbleCornerSmall = 2131297869;
        public static final int tvBubbleCornerSquare = 2131297870;
        public static final int tvBubbleSizeLarge = 2131297871;
        public static final int tvBubbleSizeMedium = 2131297872;
        public static final int tvBubbleSizeSmall = 2131297873;
        public static final int tvHelpCenter = 2131297874;
        public static final int tvSave = 2131297875;
        public static final int tvScore = 2131297876;
        public static final int tvStatus = 2131297877;
        public static final int tvStrokeNone = 2131297878;
        public static final int tvTabText = 2131297879;
        public static final int tvTextSizeLarge = 2131297880;
        public static final int tvTextSizeMedium = 2131297881;
        public static final int tvTextSizeSmall = 2131297882;
        public static final int tvTextSpacingLarge = 2131297883;
        public static final int tvTextSpacingMedium = 2131297884;
        public static final int tvTextSpacingSmall = 2131297885;
        public static final int tvTitle = 2131297886;
        public static final int tvUnderline = 2131297887;
        public static final int tv_banner_title = 2131297893;
        public static final int tv_book_name = 2131297894;
        public static final int tv_book_title = 2131297895;
        public static final int tv_chapter = 2131297896;
        public static final int tv_chapter_count = 2131297897;
        public static final int tv_chapter_number = 2131297898;
        public static final int tv_chapter_title = 2131297899;
        public static final int tv_collection_tab = 2131297900;
        public static final int tv_content = 2131297901;
        public static final int tv_date = 2131297902;
        public static final int tv_desc = 2131297903;
        public static final int tv_description = 2131297904;
        public static final int tv_empty_message = 2131297906;
        public static final int tv_history_tab = 2131297908;
        public static final int tv_hot_view_more = 2131297909;
        public static final int tv_last_read_time = 2131297910;
        public static final int tv_latest_update_title = 2131297911;
        public static final int tv_listitem_ad_desc = 2131297912;
        public static final int tv_listitem_ad_source = 2131297913;
        public static final int tv_listitem_ad_title = 2131297914;
        public static final int tv_page_info = 2131297915;
        public static final int tv_progress = 2131297918;
        public static final int tv_reader_title = 2131297919;
        public static final int tv_reading_progress_label = 2131297920;
        public static final int tv_scroll = 2131297921;
        public static final int tv_source_desc_layout = 2131297922;
        public static final int tv_title = 2131297924;
        public static final int tv_update = 2131297925;
        public static final int tv_update_status = 2131297926;
        public static final int tv_version = 2131297927;
        public static final int tv_view_count = 2131297928;
        public static final int tv_view_more = 2131297929;
        public static final int tv_watch_count = 2131297930;
        public static final int versionName = 2131297949;
        public static final int version_name = 2131297950;
        public static final int view_05 = 2131297954;
        public static final int view_indicator = 2131297955;
        public static final int vp2 = 2131297965;
        public static final int vp_banner = 2131297966;
        public static final int vp_content = 2131297967;
        public static final int webView = 2131297968;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about_us = 2131492892;
        public static final int activity_comic_detail = 2131492893;
        public static final int activity_contact = 2131492894;
        public static final int activity_engine_toolbar = 2131492895;
        public static final int activity_main = 2131492896;
        public static final int activity_reader = 2131492897;
        public static final int activity_splash = 2131492898;
        public static final int activity_splash_ad = 2131492899;
        public static final int activity_upgrade = 2131492900;
        public static final int activity_webview = 2131492901;
        public static final int base_dialog_loading_layout = 2131492903;
        public static final int dialog_reader_chapters = 2131492920;
        public static final int dialog_unlock_trial = 2131492921;
        public static final int fragment_class = 2131492922;
        public static final int fragment_diy = 2131492923;
        public static final int fragment_home_all = 2131492924;
        public static final int fragment_homepage = 2131492925;
        public static final int fragment_mine = 2131492926;
        public static final int fragment_tab_content = 2131492927;
        public static final int item_banner = 2131492928;
        public static final int item_chapter = 2131492929;
        public static final int item_chapter_reader = 2131492930;
        public static final int item_collection = 2131492931;
        public static final int item_history = 2131492934;
        public static final int item_latest_update = 2131492935;
        public static final int item_recommendation = 2131492936;
        public static final int layout_empty_collection = 2131493129;
        public static final int layout_engine_toolbar = 2131493130;
        public static final int layout_loading = 2131493131;
        public static final int mediation_listitem_ad_download_btn_layout = 2131493202;
        public static final int mediation_listitem_ad_group_pic = 2131493203;
        public static final int mediation_listitem_ad_icon_source_layout = 2131493204;
        public static final int mediation_listitem_ad_large_pic = 2131493205;
        public static final int mediation_listitem_ad_large_video = 2131493206;
        public static final int mediation_listitem_ad_small_pic = 2131493207;
        public static final int mediation_listitem_ad_title_creative_btn_layout = 2131493208;
        public static final int mediation_listitem_ad_vertical_pic = 2131493209;
        public static final int medium_pop_with_title = 2131493210;
        public static final int permission_dialog_layout = 2131493256;
        public static final int view_tab_text = 2131493304;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_mine = 2131623936;
        public static final int bg_upgrade = 2131623937;
        public static final int dislike_icon = 2131623938;
        public static final int diy1 = 2131623939;
        public static final int diy2 = 2131623940;
        public static final int diy3 = 2131623941;
        public static final int diy5 = 2131623942;
        public static final int diy6 = 2131623943;
        public static final int diy7 = 2131623944;
        public static final int diy8 = 2131623945;
        public static final int diy9 = 2131623946;
        public static final int diy_del = 2131623947;
        public static final int diy_left = 2131623948;
        public static final int diy_pic = 2131623949;
        public static final int diy_right = 2131623950;
        public static final int diy_tuceng = 2131623951;
        public static final int diy_upload = 2131623952;
        public static final int find = 2131623953;
        public static final int home1 = 2131623954;
        public static final int home2 = 2131623955;
        public static final int home3 = 2131623956;
        public static final int home4 = 2131623957;
        public static final int ic_app = 2131623958;
        public static final int ic_app1 = 2131623959;
        public static final int ic_arrow_back_white = 2131623960;
        public static final int ic_arrow_right = 2131623961;
        public static final int ic_back = 2131623962;
        public static final int ic_del = 2131623963;
        public static final int ic_launcher = 2131623964;
        public static final int ic_launcher_round = 2131623965;
        public static final int ic_star_filled = 2131623966;
        public static final int ic_star_outline = 2131623967;
        public static final int ic_zhangjie = 2131623968;
        public static final int icon_about = 2131623972;
        public static final int icon_addpic = 2131623973;
        public static final int icon_agreement = 2131623974;
        public static final int icon_delete = 2131623975;
        public static final int icon_empty = 2131623976;
        public static final int icon_imported_progress = 2131623977;
        public static final int icon_message = 2131623978;
        public static final int icon_note = 2131623979;
        public static final int icon_privacy = 2131623980;
        public static final int like = 2131623986;
        public static final int liked = 2131623987;
        public static final int nosame = 2131623990;
        public static final int search_ima = 2131623991;
        public static final int tab_home = 2131623992;
        public static final int tab_homed = 2131623993;
        public static final int tab_mine = 2131623994;
        public static final int tab_mined = 2131623995;
        public static final int tab_three = 2131623996;
        public static final int tab_threed = 2131623997;
        public static final int tab_two = 2131623998;
        public static final int tab_twoed = 2131623999;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about_version = 2131820571;
        public static final int account = 2131820572;
        public static final int account_set = 2131820573;
        public static final int album = 2131820574;
        public static final int all = 2131820575;
        public static final int and = 2131820576;
        public static final int app_name = 2131820578;
        public static final int app_permission_settings = 2131820579;
        public static final int audio = 2131820581;
        public static final int available = 2131820582;
        public static final int avatar = 2131820583;
        public static final int call_out_duration = 2131820587;
        public static final int cancel = 2131820591;
        public static final int chat_msg = 2131820595;
        public static final int clean = 2131820597;
        public static final int click_again_return_desktop = 2131820599;
        public static final int close = 2131820600;
        public static final int company = 2131820601;
        public static final int company_name = 2131820602;
        public static final int confirm_deletion = 2131820603;
        public static final int customer_service_center = 2131820604;
        public static final int degree_of_optimization = 2131820606;
        public static final int del = 2131820607;
        public static final int delete = 2131820608;
        public static final int delete_file_tips = 2131820609;
        public static final int delete_repeat_file_tips = 2131820610;
        public static final int edit = 2131820628;
        public static final int email = 2131820629;
        public static final int ensure = 2131820630;
        public static final int exit_login = 2131820632;
        public static final int expired_time = 2131820633;
        public static final int follow_the_system = 2131820637;
        public static final int foreground_service = 2131820638;
        public static final int help_center = 2131820639;
        public static final int homepage = 2131820641;
        public static final int image = 2131820643;
        public static final int last_login_time = 2131820685;
        public static final int loading = 2131820688;
        public static final int mail = 2131820695;
        public static final int main_file_management = 2131820696;
        public static final int mine_center = 2131820764;
        public static final int mine_clean = 2131820765;
        public static final int mine_message = 2131820766;
        public static final int missed_calls = 2131820767;
        public static final int name = 2131820803;
        public static final int news_center = 2131820818;
        public static final int nick_name = 2131820819;
        public static final int nickname = 2131820820;
        public static final int nothing = 2131820822;
        public static final int optimize_encrypt = 2131820823;
        public static final int order = 2131820824;
        public static final int permission_context = 2131820830;
        public static final int permission_settings = 2131820831;
        public static final int personal_data = 2131820832;
        public static final int personal_info = 2131820833;
        public static final int please_agree_privacy_protocol = 2131820834;
        public static final int please_input_login_account = 2131820835;
        public static final int please_input_message = 2131820836;
        public static final int price = 2131820837;
        public static final int privacy_policy = 2131820838;
        public static final int privacy_protocol = 2131820839;
        public static final int psw = 2131820840;
        public static final int remember_psw = 2131820841;
        public static final int running = 2131820843;
        public static final int save = 2131820844;
        public static final int send = 2131820846;
        public static final int server_policy = 2131820847;
        public static final int server_protocol = 2131820848;
        public static final int settime = 2131820849;
        public static final int sex = 2131820850;
        public static final int system_config = 2131820863;
        public static final int system_tip = 2131820864;
        public static final int take_photo = 2131820865;
        public static final int un_install_tips = 2131821037;
        public static final int upgrade_downloading = 2131821038;
        public static final int upgrade_now = 2131821039;
        public static final int tv_not_permission = 2131821042;
        public static final int version = 2131821040;
        public static final int video = 2131821041;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131886091;
        public static final int CheckBox = 2131886318;
        public static final int DialogActivityTheme = 2131886320;
        public static final int EditTextNoUnderline = 2131886336;
        public static final int FiftiyBlack = 2131886340;
        public static final int Purple24 = 2131886368;
        public static final int TSEighteen142e6e = 2131886410;
        public static final int TSEighteen33 = 2131886411;
        public static final int TSEighteenBlack = 2131886412;
        public static final int TSEighteenWhite = 2131886413;
        public static final int TSFifteen132f720 = 2131886414;
        public static final int TSFifteen33 = 2131886415;
        public static final int TSFifteen999 = 2131886416;
        public static final int TSFifteenBlack = 2131886417;
        public static final int TSFifteenPurple = 2131886418;
        public static final int TSFifteenRed = 2131886419;
        public static final int TSFifteenWhite = 2131886420;
        public static final int TSFiftiyWhite = 2131886421;
        public static final int TSFourteen999 = 2131886422;
        public static final int TSFourteenBlack = 2131886423;
        public static final int TSFourteenWhite = 2131886424;
        public static final int TSNineWhite = 2131886425;
        public static final int TSNineteenBlack = 2131886426;
        public static final int TSSeventeenWhite = 2131886427;
        public static final int TSSixteenBlack = 2131886428;
        public static final int TSTen132f720 = 2131886429;
        public static final int TSTen33 = 2131886430;
        public static final int TSTen7788b3 = 2131886431;
        public static final int TSTenBlack = 2131886432;
        public static final int TSTenRed = 2131886433;
        public static final int TSTenWhite = 2131886434;
        public static final int TSThirteen132f720 = 2131886435;
        public static final int TSThirteen142e6e = 2131886436;
        public static final int TSThirteen33 = 2131886437;
        public static final int TSThirteen4385f5 = 2131886438;
        public static final int TSThirteen7788b3 = 2131886439;
        public static final int TSThirteen999 = 2131886440;
        public static final int TSThirteenBlack = 2131886441;
        public static final int TSThirteenWhite = 2131886442;
        public static final int TSTwelve132f720 = 2131886443;
        public static final int TSTwelve142e6e = 2131886444;
        public static final int TSTwelve33 = 2131886445;
        public static final int TSTwelve4385f5 = 2131886446;
        public static final int TSTwelve7788b3 = 2131886447;
        public static final int TSTwelve999 = 2131886448;
        public static final int TSTwelveBlack = 2131886449;
        public static final int TSTwelveWhite = 2131886450;
        public static final int TSTwentyBlack = 2131886451;
        public static final int TSTwentyFour132f720 = 2131886452;
        public static final int TSTwentyPurple = 2131886453;
        public static final int TSTwentyWhite = 2131886454;
        public static final int TabTextAppearance = 2131886455;
        public static final int ThirtyWhite = 2131886684;
        public static final int customDialog = 2131886898;
        public static final int dialog_style = 2131886899;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircularProgressView_backColor = 0;
        public static final int CircularProgressView_backWidth = 1;
        public static final int CircularProgressView_progColor = 2;
        public static final int CircularProgressView_progFirstColor = 3;
        public static final int CircularProgressView_progStartColor = 4;
        public static final int CircularProgressView_progWidth = 5;
        public static final int CircularProgressView_progress = 6;
        public static final int FixedViewPager_pager_scrollable = 0;
        public static final int FixedViewPager_wrap_height = 1;
        public static final int MaxHeightRecyclerView_maxHeight = 0;
        public static final int[] CircularProgressView = {attr.backColor, attr.backWidth, attr.progColor, attr.progFirstColor, attr.progStartColor, attr.progWidth, attr.progress};
        public static final int[] FixedViewPager = {attr.pager_scrollable, attr.wrap_height};
        public static final int[] MaxHeightRecyclerView = {attr.maxHeight};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int bd_file_paths = 2132017152;
        public static final int file_provider_paths = 2132017153;
        public static final int gdt_file_path = 2132017154;
        public static final int mb_provider_paths = 2132017156;
        public static final int network_config = 2132017157;
        public static final int pangle_file_paths = 2132017159;
        public static final int provider_paths = 2132017160;
        public static final int sigmob_provider_paths = 2132017161;

        private xml() {
        }
    }

    private R() {
    }
}
