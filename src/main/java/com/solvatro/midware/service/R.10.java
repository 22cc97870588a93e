package com.solvatro.midware.service;

public final class R {
    public static final class string {
        public static final int WEIWANG_M50F_OUDI = 2131362029;
        public static final int activity_not_found = 2131362030;
        public static final int android_auto = 2131362031;
        public static final int app = 2131362032;
        public static final int app_id = 2131362033;
        public static final int app_name = 2131362034;
        public static final int app_title = 2131362035;
        public static final int apps_title = 2131362036;
        public static final int atv = 2131362037;
        public static final int atv_title = 2131362038;
        public static final int aux_title = 2131362039;
        public static final int aux_title_2 = 2131362040;
        public static final int auxiliary_follow_up_steering = 2131362041;
        public static final int auxin = 2131362042;
        public static final int back_360_cam = 2131362043;
        public static final int bluetooth_not_connect_msg = 2131362044;
        public static final int bluetooth_title = 2131362045;
        public static final int bluetooth_title_2 = 2131362046;
        public static final int browser_title = 2131362047;
        public static final int bt_dial_number_msg = 2131362048;
        public static final int bt_music_title = 2131362049;
        public static final int btn1 = 2131362050;
        public static final int btn2 = 2131362051;
        public static final int cam_slipt_off = 2131362052;
        public static final int cam_slipt_on = 2131362053;
        public static final int cam_zoom_off = 2131362054;
        public static final int cam_zoom_on = 2131362055;
        public static final int car_info_title = 2131362056;
        public static final int car_info_title2 = 2131362057;
        public static final int car_logo_title = 2131362058;
        public static final int car_navi = 2131362059;
        public static final int carplay = 2131362060;
        public static final int carplay_title = 2131362061;
        public static final int carplay_title2 = 2131362062;
        public static final int carplay_title3 = 2131362063;
        public static final int click_to_cancle = 2131362064;
        public static final int close_panoramic = 2131362065;
        public static final int color_led = 2131362066;
        public static final int colorled_title = 2131362067;
        public static final int current_call_noty_title = 2131362068;
        public static final int disc = 2131362069;
        public static final int dtv = 2131362070;
        public static final int dtv_title = 2131362071;
        public static final int dvd_title = 2131362072;
        public static final int dvr = 2131362073;
        public static final int dvr_title = 2131362074;
        public static final int dynamic_trace = 2131362075;
        public static final int easyconnect_title = 2131362076;
        public static final int eq = 2131362077;
        public static final int eq_title = 2131362078;
        public static final int eq_title_2 = 2131362079;
        public static final int factory_config_export_fault = 2131362080;
        public static final int factory_config_export_ing = 2131362081;
        public static final int factory_config_export_ok = 2131362082;
        public static final int factory_ui_select = 2131362083;
        public static final int faq = 2131362084;
        public static final int fcarema_title = 2131362085;
        public static final int fisheye_correction = 2131362086;
        public static final int forbidstart = 2131362087;
        public static final int front_360_cam = 2131362088;
        public static final int hello = 2131362089;
        public static final int horizontal_parking_panoramic = 2131362090;
        public static final int left_360_cam = 2131362091;
        public static final int left_view_panoramic = 2131362092;
        public static final int link = 2131362093;
        public static final int link_title = 2131362094;
        public static final int local_bt_name = 2131362095;
        public static final int local_default_pin_code = 2131362096;
        public static final int media = 2131362097;
        public static final int midware_version = 2131362098;
        public static final int music = 2131362099;
        public static final int music_title = 2131362100;
        public static final int narrow = 2131362101;
        public static final int navi_bar_src_media = 2131362102;
        public static final int navi_title = 2131362103;
        public static final int navigation = 2131362104;
        public static final int new_select_can_type = 2131362105;
        public static final int new_select_ui = 2131362106;
        public static final int no_apk = 2131362107;
        public static final int no_bind_navi = 2131362108;
        public static final int no_bind_ttm = 2131362109;
        public static final int no_singal = 2131362110;
        public static final int no_support_atv = 2131362111;
        public static final int no_support_disc = 2131362112;
        public static final int no_support_tv = 2131362113;
        public static final int nodevice = 2131362114;
        public static final int notification_mute = 2131362115;
        public static final int palette_title = 2131362116;
        public static final int panoramic_none = 2131362117;
        public static final int panoramic_off = 2131362118;
        public static final int panoramic_on = 2131362119;
        public static final int parking_warning_content = 2131362120;
        public static final int parking_warning_title = 2131362121;
        public static final int phone = 2131362122;
        public static final int phone_link_title = 2131362123;
        public static final int picture_title = 2131362124;
        public static final int prospect_panoramic = 2131362125;
        public static final int prospect_right_view = 2131362126;
        public static final int psa_raise_180_view = 2131362127;
        public static final int psa_raise_automatic_view = 2131362128;
        public static final int psa_raise_enlarged_view = 2131362129;
        public static final int psa_raise_standard_view = 2131362130;
        public static final int r_gear_position_exits_five_second_delay = 2131362131;
        public static final int radio = 2131362132;
        public static final int radio_title = 2131362133;
        public static final int rear_360_cam = 2131362134;
        public static final int rear_view_panoramic = 2131362135;
        public static final int right_360_cam = 2131362136;
        public static final int right_view_panoramic = 2131362137;
        public static final int screen_zoom_summary_custom = 2131362138;
        public static final int screen_zoom_summary_default = 2131362139;
        public static final int screen_zoom_summary_extremely_large = 2131362140;
        public static final int screen_zoom_summary_large = 2131362141;
        public static final int screen_zoom_summary_small = 2131362142;
        public static final int screen_zoom_summary_very_large = 2131362143;
        public static final int settings = 2131362144;
        public static final int settings_title = 2131362145;
        public static final int single_reversing_image = 2131362146;
        public static final int speak_Clear = 2131362147;
        public static final int speak_Search = 2131362148;
        public static final int speak_Tap_to_speak = 2131362149;
        public static final int spotify = 2131362150;
        public static final int src_list_bt_music = 2131362151;
        public static final int static_trace = 2131362152;
        public static final int str_mcu_no_find = 2131362153;
        public static final int str_os_file_copy_failed = 2131362154;
        public static final int str_pnl_file_no_find = 2131362155;
        public static final int str_power_off = 2131362156;
        public static final int swc = 2131362157;
        public static final int swc_title = 2131362158;
        public static final int tpms_title = 2131362159;
        public static final int track_haval = 2131362160;
        public static final int track_haval_off = 2131362161;
        public static final int tv_title = 2131362162;
        public static final int upgradeAsk = 2131362163;
        public static final int vertical_parking_panoramic = 2131362164;
        public static final int video = 2131362165;
        public static final int video_title = 2131362166;
        public static final int voice_begin = 2131362167;
        public static final int voice_point = 2131362168;
        public static final int voice_point_1 = 2131362169;
        public static final int voice_point_2 = 2131362170;
        public static final int voice_point_3 = 2131362171;
        public static final int voice_point_4 = 2131362172;
        public static final int voice_question_point = 2131362173;
        public static final int voice_recognizing = 2131362174;
        public static final int voice_title = 2131362175;
        public static final int volume_title = 2131362176;
        public static final int youtube = 2131362177;

        private string() {
        }
    }

    public static final class style {
        public static final int IcButton = 2131427328;
        public static final int IcButtonList = 2131427329;
        public static final int MyDialog = 2131427330;
        public static final int MyRadioButton = 2131427331;
        public static final int anim_textview = 2131427332;
        public static final int config_style = 2131427333;
        public static final int scrollHeaderColor = 2131427334;
        public static final int visibility_gone = 2131427335;
        public static final int visibility_visible = 2131427336;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CommonUI = new int[]{2130837515};
        public static final int CommonUI_sourceType = 0;
        public static final int[] MultiColorButton = new int[]{2130837506, 2130837507, 2130837510};
        public static final int MultiColorButton_is_mc_bt_n = 0;
        public static final int MultiColorButton_is_mc_bt_p = 1;
        public static final int MultiColorButton_mc_bt_color_mode = 2;
        public static final int[] MultiColorImageButton = new int[]{2130837508, 2130837509, 2130837511};
        public static final int MultiColorImageButton_is_mc_ib_n = 0;
        public static final int MultiColorImageButton_is_mc_ib_p = 1;
        public static final int MultiColorImageButton_mc_ib_color_mode = 2;
        public static final int[] MultiColorRelativeLayout = new int[]{2130837512};
        public static final int MultiColorRelativeLayout_mc_rl_color_mode = 0;
        public static final int[] img_attr = new int[]{2130837504, 2130837505, 2130837513, 2130837514};
        public static final int img_attr_click_action = 0;
        public static final int img_attr_is_color_view = 1;
        public static final int img_attr_n = 2;
        public static final int img_attr_p = 3;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int accessibility = 2131558400;
        public static final int network_security_config = 2131558401;

        private xml() {
        }
    }
}
