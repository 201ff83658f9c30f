package com.example.passportsdklib;

import com.dodola.rocoo.Hack;

public final class R {
    public R() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final class anim {
        public anim() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static final int passport_push_left_in = 2130968584;
        public static final int passport_push_left_out = 2130968585;
        public static final int passport_push_right_in = 2130968586;
        public static final int passport_push_right_out = 2130968587;
    }

    public static final class color {
        public color() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static final int passport_color_activity_regist_page_psw_retrieve_btn_disable = 2131558417;
        public static final int passport_color_activity_regist_page_psw_retrieve_btn_enable = 2131558418;
        
        public static final int passport_color_view_cleantextview_text = 2131558419;
        public static final int passport_color_view_linkedbtn_btn_disable = 2131558420;
        public static final int passport_color_view_linkedbtn_btn_enable = 2131558421;
    }

    public static final class drawable {
        public drawable() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static final int passport_activity_base_loading = 2130837733;
        public static final int passport_activity_login_btn_qq = 2130837734;
        public static final int passport_activity_login_btn_regist = 2130837735;
        public static final int passport_activity_login_btn_sina = 2130837736;
        public static final int passport_activity_login_btn_wx = 2130837737;
        public static final int passport_activity_regist_bg_et = 2130837738;
        public static final int passport_activity_regist_btn_accept_down = 2130837739;
        public static final int passport_activity_regist_btn_accept_normal = 2130837740;
        public static final int passport_activity_regist_btn_enable = 2130837741;
        public static final int passport_activity_regist_btn_retrieve = 2130837742;
        public static final int passport_activity_regist_btn_retrieve_down = 2130837743;
        public static final int passport_activity_regist_btn_retrieve_normal = 2130837744;
        public static final int passport_activity_sso_btn_dynasticuser = 2130837745;
        public static final int passport_activity_sso_btn_sogou = 2130837746;
        public static final int passport_btn_back = 2130837747;
        public static final int passport_btn_back_normal = 2130837748;
        public static final int passport_btn_clear = 2130837749;
        public static final int passport_btn_clear_normal = 2130837750;
        public static final int passport_btn_refresh = 2130837751;
        public static final int passport_btn_refresh_normal = 2130837752;
        public static final int passport_icon_head_bg = 2130837753;
        public static final int passport_icon_head_def = 2130837754;
        public static final int passport_icon_loading = 2130837755;
        public static final int passport_icon_qq = 2130837756;
        public static final int passport_icon_sina = 2130837757;
        public static final int passport_icon_sogou = 2130837758;
        public static final int passport_icon_warning = 2130837759;
        public static final int passport_icon_wechat = 2130837760;
    }

    public static final class id {
        public id() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static final int sogou_game_sdk_dialog = 2131624380;
        public static final int login_webview = 2131624333;

        public static final int passport_activity_base_content = 2131624279;
        public static final int passport_activity_base_title = 2131624271;
        public static final int passport_activity_base_title_left = 2131624272;
        public static final int passport_activity_base_title_left_iv = 2131624273;
        public static final int passport_activity_base_title_left_tv = 2131624274;
        public static final int passport_activity_base_title_right = 2131624276;
        public static final int passport_activity_base_title_right_iv = 2131624277;
        public static final int passport_activity_base_title_right_tv = 2131624278;
        public static final int passport_activity_base_title_tv = 2131624275;
        public static final int passport_activity_base_toast = 2131624280;
        public static final int passport_activity_base_toast_tv = 2131624281;
        public static final int passport_activity_findpsw_page_webview_wv = 2131624282;
        public static final int passport_activity_login_account_et = 2131624283;
        public static final int passport_activity_login_forget_btn = 2131624286;
        public static final int passport_activity_login_login_btn = 2131624285;
        public static final int passport_activity_login_psw_et = 2131624284;
        public static final int passport_activity_login_qq_btn = 2131624288;
        public static final int passport_activity_login_wechat_btn = 2131624289;
        public static final int passport_activity_login_weibo_btn = 2131624287;
        public static final int passport_activity_regist_page_account = 2131624290;
        public static final int passport_activity_regist_page_account_btn = 2131624292;
        public static final int passport_activity_regist_page_account_et = 2131624291;
        public static final int passport_activity_regist_page_protocol = 2131624300;
        public static final int passport_activity_regist_page_protocol_wv = 2131624301;
        public static final int passport_activity_regist_page_psw = 2131624293;
        public static final int passport_activity_regist_page_psw_accept_btn = 2131624298;
        public static final int passport_activity_regist_page_psw_btngroup = 2131624296;
        public static final int passport_activity_regist_page_psw_psw_et = 2131624295;
        public static final int passport_activity_regist_page_psw_read_btn = 2131624299;
        public static final int passport_activity_regist_page_psw_retrieve_btn = 2131624297;
        public static final int passport_activity_regist_page_psw_verifycode_et = 2131624294;
        public static final int passport_activity_sso_bottom = 2131624313;
        public static final int passport_activity_sso_check_info_tip = 2131624303;
        public static final int passport_activity_sso_dynastic = 2131624304;
        public static final int passport_activity_sso_dynastic_user = 2131624305;
        public static final int passport_activity_sso_login_ll1 = 2131624307;
        public static final int passport_activity_sso_login_ll1_qq = 2131624310;
        public static final int passport_activity_sso_login_ll1_sogou = 2131624308;
        public static final int passport_activity_sso_login_ll1_wx = 2131624309;
        public static final int passport_activity_sso_login_ll2 = 2131624311;
        public static final int passport_activity_sso_login_ll2_sina = 2131624312;
        public static final int passport_activity_sso_other_login_tip = 2131624306;
        public static final int passport_activity_sso_regist = 2131624314;
        public static final int passport_dialog_checkcode_cancel = 2131624323;
        public static final int passport_dialog_checkcode_change_tv = 2131624322;
        public static final int passport_dialog_checkcode_commit = 2131624324;
        public static final int passport_dialog_checkcode_content_ll = 2131624320;
        public static final int passport_dialog_checkcode_et = 2131624319;
        public static final int passport_dialog_checkcode_iv = 2131624321;
        public static final int passport_dialog_checkcode_ll = 2131624315;
        public static final int passport_dialog_checkcode_title = 2131624316;
        public static final int passport_dialog_checkcode_toast = 2131624317;
        public static final int passport_dialog_checkcode_toast_tv = 2131624318;
        public static final int passport_view_cleantextview_et = 2131624325;
        public static final int passport_view_cleantextview_iv = 2131624326;
        public static final int passport_view_loading = 2131624327;
        public static final int passport_view_logined_user_icon = 2131624328;
        public static final int passport_view_logined_user_icon_from = 2131624330;
        public static final int passport_view_logined_user_icon_front = 2131624331;
        public static final int passport_view_logined_user_icon_icon = 2131624329;
        public static final int passport_view_logined_user_name = 2131624332;
        public static final int web_content = 2131624302;
    }

    public static final class integer {
        public integer() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static final int passport_dimen_cleantextview_clean_padding_bottom = 2131689472;
        public static final int passport_dimen_cleantextview_clean_padding_left = 2131689473;
        public static final int passport_dimen_cleantextview_clean_padding_right = 2131689474;
        public static final int passport_dimen_cleantextview_clean_padding_top = 2131689475;
        public static final int passport_dimen_cleantextview_text_padding_bottom = 2131689476;
        public static final int passport_dimen_cleantextview_text_padding_left = 2131689477;
        public static final int passport_dimen_cleantextview_text_padding_right = 2131689478;
        public static final int passport_dimen_cleantextview_text_padding_top = 2131689479;
        public static final int passport_dimen_cleantextview_text_textsize = 2131689480;
        public static final int passport_dimen_sso_dynasticuser_padding_left = 2131689481;
    }

    public static final class layout {
        public layout() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static final int sogou_game_sdk_dialog = 2130903149;
        public static final int passport_activity_base = 2130903128;
        public static final int passport_activity_findpsw = 2130903129;
        public static final int passport_activity_login = 2130903130;
        public static final int passport_activity_regist = 2130903131;
        public static final int passport_activity_sg_web = 2130903132;
        public static final int passport_activity_sso = 2130903133;
        public static final int passport_dialog_checkcode = 2130903134;
        public static final int passport_view_cleantextview = 2130903135;
        public static final int passport_view_loading = 2130903136;
        public static final int passport_view_logined_user = 2130903137;
        public static final int passport_web_view = 2130903138;
    }

    public static final class string {
        public string() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public static final int passport_string_content_net_no_conn = 2131165415;
        public static final int passport_string_content_regist_retrieve_verifycode_btn = 2131165416;
        public static final int passport_string_content_sso_bottom_regist = 2131165417;
        public static final int passport_string_content_sso_bottom_tip = 2131165418;
        public static final int passport_string_content_sso_check_info = 2131165419;
        public static final int passport_string_content_sso_other_login = 2131165420;
        public static final int passport_string_title_findpassword = 2131165421;
        public static final int passport_string_title_login = 2131165422;
        public static final int passport_string_title_regist_page1 = 2131165423;
        public static final int passport_string_title_regist_page2 = 2131165424;
        public static final int passport_string_title_regist_page3 = 2131165425;
        public static final int passport_string_title_sso = 2131165426;
        public static final int passport_string_titleright_login = 2131165427;
    }
}
