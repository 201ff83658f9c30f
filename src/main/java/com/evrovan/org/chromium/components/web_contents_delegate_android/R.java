package com.evrovan.org.chromium.components.web_contents_delegate_android;

import com.dodola.rocoo.Hack;

public final class R {

    public R() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static final class attr {
        public static final int backColor = 2130771999;
        public static final int buttonColor = 2130771970;
        public static final int buttonRaised = 2130771971;
        public static final int cellheight = 2130771976;
        public static final int cellwidth = 2130771975;
        public static final int colnumadaptive = 2130771974;
        public static final int columnSize = 2130771995;
        public static final int day = 2130771991;
        public static final int fill_color = 2130771985;
        public static final int isFixed = 2130771994;
        public static final int isOpen = 2130772000;
        public static final int layoutManager = 2130771987;
        public static final int leading = 2130771996;
        public static final int lineSpacing = 2130771992;
        public static final int mask_color = 2130771983;
        public static final int min_col_margin = 2130771978;
        public static final int normal_edge_color = 2130771986;
        public static final int portraitColnum = 2130771972;
        public static final int portraitRownum = 2130771973;
        public static final int primaryButtonText = 2130771981;
        public static final int process_pro = 2130771997;
        public static final int reverseLayout = 2130771989;
        public static final int row_margin = 2130771977;
        public static final int secondaryButtonText = 2130771982;
        public static final int select_dialog_multichoice = 2130771968;
        public static final int select_dialog_singlechoice = 2130771969;
        public static final int select_edge_color = 2130771984;
        public static final int select_type = 2130771979;
        public static final int shape = 2130772001;
        public static final int spanCount = 2130771988;
        public static final int stackFromEnd = 2130771990;
        public static final int stackedMargin = 2130771980;
        public static final int tagSpacing = 2130771993;
        public static final int themeColor = 2130771998;
        public static final int titlebar_process_default_style = 2130772002;

        public attr() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class bool {
        public static final int sw_video_use_texture_view = 2131492864;

        public bool() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class color {
        public static final int battery_color = 2131558400;
        public static final int black = 2131558401;
        public static final int catalog_need_pay_color = 2131558402;
        public static final int catalog_paid_color = 2131558403;
        public static final int catalog_read_color = 2131558404;
        public static final int color_picker_background_color = 2131558405;
        public static final int color_picker_border_color = 2131558406;
        public static final int common_divide_line_color = 2131558407;
        public static final int dark_gray = 2131558408;
        public static final int dropdown_dark_divider_color = 2131558409;
        public static final int dropdown_divider_color = 2131558410;
        public static final int light_gray = 2131558411;
        public static final int list_divider_color = 2131558412;
        public static final int main_bg = 2131558413;
        public static final int new_user_gift_button_color = 2131558414;
        public static final int new_user_gift_text_color = 2131558415;
        public static final int novel_result_color = 2131558416;
        public static final int passport_color_activity_regist_page_psw_retrieve_btn_disable = 2131558417;
        public static final int passport_color_activity_regist_page_psw_retrieve_btn_enable = 2131558418;
        public static final int passport_color_view_cleantextview_text = 2131558419;
        public static final int passport_color_view_linkedbtn_btn_disable = 2131558420;
        public static final int passport_color_view_linkedbtn_btn_enable = 2131558421;
        public static final int primary = 2131558422;
        public static final int progressabr_color = 2131558423;
        public static final int progressabr_text_color = 2131558424;
        public static final int reader_bookinfo_divide_color = 2131558425;
        public static final int reader_orange_disable_color = 2131558426;
        public static final int reader_orange_normal_color = 2131558427;
        public static final int reader_orange_pressed_color = 2131558428;
        public static final int reader_pay_color = 2131558429;
        public static final int reader_remainrp_color = 2131558430;
        public static final int reader_strike_color = 2131558431;
        public static final int reader_theme_bg_color1 = 2131558432;
        public static final int reader_theme_bg_color2 = 2131558433;
        public static final int reader_theme_bg_color3 = 2131558434;
        public static final int reader_theme_bg_color4 = 2131558435;
        public static final int reader_theme_bg_color5 = 2131558436;
        public static final int setting_item_bg_color_normal = 2131558437;
        public static final int setting_item_bg_color_pressed = 2131558438;
        public static final int shelf_addbg_color = 2131558439;
        public static final int shelf_book_status_bg = 2131558440;
        public static final int shelf_book_status_text = 2131558441;
        public static final int shelf_read_text_color = 2131558442;
        public static final int shelf_unread_text_color = 2131558443;
        public static final int sw_browser_dialog_button = 2131558467;
        public static final int sw_darker_transparent = 2131558444;
        public static final int sw_dialog_button_color = 2131558445;
        public static final int sw_dialog_button_color_enabled_false = 2131558446;
        public static final int sw_dialog_content_text_color = 2131558447;
        public static final int sw_dialog_title_text_color = 2131558448;
        public static final int sw_nightmode_background = 2131558449;
        public static final int sw_nightmode_btn_focused = 2131558450;
        public static final int sw_nightmode_dialog_text = 2131558451;
        public static final int sw_nightmode_dialog_text_focused = 2131558452;
        public static final int sw_selectmenu_text = 2131558453;
        public static final int sw_video_menu_item_selected = 2131558454;
        public static final int sw_white = 2131558455;
        public static final int titlebar_menu_line = 2131558456;
        public static final int titlebar_text_color = 2131558457;
        public static final int titlebar_text_search_color = 2131558458;
        public static final int toolbar_txt_normal = 2131558459;
        public static final int transparent = 2131558460;
        public static final int update_submit_text_color = 2131558461;
        public static final int white = 2131558462;
        public static final int selector_favorate_female_text = 2131558463;
        public static final int selector_favorate_male_text = 2131558464;
        public static final int selector_favorate_skip_text = 2131558465;
        public static final int selector_search_tag_item_text = 2131558466;

        public color() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230747;
        public static final int activity_vertical_margin = 2131230778;
        public static final int battery_inner_padding = 2131230779;
        public static final int book_loading_divide_margin_top = 2131230780;
        public static final int book_loading_legal_notice_margin_top = 2131230781;
        public static final int book_loading_name_margin_top = 2131230782;
        public static final int book_reader_progress_seekbar_padding = 2131230783;
        public static final int buttontoast_hover = 2131230784;
        public static final int buttontoast_x_padding = 2131230746;
        public static final int cardtoast_margin = 2131230785;
        public static final int catalog_item_height = 2131230760;
        public static final int catalog_text_size = 2131230761;
        public static final int chapter_payment_item_height = 2131230720;
        public static final int chapter_payment_item_width = 2131230721;
        public static final int chapter_payment_text_height = 2131230722;
        public static final int chapter_payment_text_width = 2131230723;
        public static final int color_button_height = 2131230786;
        public static final int color_picker_gradient_margin = 2131230787;
        public static final int config_min_scaling_span = 2131230788;
        public static final int def_height = 2131230789;
        public static final int dp_10 = 2131230790;
        public static final int dp_4 = 2131230791;
        public static final int dp_40 = 2131230792;
        public static final int dp_72 = 2131230793;
        public static final int dropdown_item_divider_height = 2131230794;
        public static final int dropdown_item_height = 2131230795;
        public static final int favoriate_cover_item_height = 2131230796;
        public static final int favoriate_cover_item_width = 2131230797;
        public static final int favoriate_cover_margin_top = 2131230798;
        public static final int favoriate_skip_text_margin_bottom = 2131230799;
        public static final int favoriate_tips_margin_top = 2131230800;
        public static final int favoriate_title_drawable_padding = 2131230801;
        public static final int favoriate_title_margin_top = 2131230802;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230803;
        public static final int keyboard_accessory_chip_height = 2131230804;
        public static final int keyboard_accessory_half_padding = 2131230805;
        public static final int keyboard_accessory_height = 2131230806;
        public static final int keyboard_accessory_padding = 2131230807;
        public static final int keyboard_accessory_text_size = 2131230808;
        public static final int link_preview_overlay_radius = 2131230809;
        public static final int login_item_certify_code_height = 2131230762;
        public static final int login_item_certify_code_width = 2131230763;
        public static final int login_item_height = 2131230764;
        public static final int main_title_search_margin_right_large = 2131230765;
        public static final int main_title_search_margin_right_small = 2131230766;
        public static final int novel_scan_import_height = 2131230810;
        public static final int popuplistview_corner_radius = 2131230811;
        public static final int popuplistview_min_margin = 2131230812;
        public static final int popuplistview_padding_left = 2131230813;
        public static final int popuplistview_padding_top = 2131230814;
        public static final int read_catalog_bookmark_width = 2131230724;
        public static final int read_cover_height = 2131230815;
        public static final int read_cover_top_margin = 2131230816;
        public static final int read_cover_width = 2131230817;
        public static final int read_loading_top_margin = 2131230818;
        public static final int read_toast_bottom_margin = 2131230819;
        public static final int read_toolbar_normal_height = 2131230820;
        public static final int read_toolbar_setting_height = 2131230821;
        public static final int search_no_result_margin_top = 2131230822;
        public static final int search_result_divide_height = 2131230767;
        public static final int setting_month_payment_item_col_margin = 2131230768;
        public static final int setting_month_payment_item_height = 2131230725;
        public static final int setting_month_payment_item_row_margin = 2131230769;
        public static final int setting_month_payment_item_width = 2131230726;
        public static final int setting_month_payment_text_height = 2131230727;
        public static final int setting_month_payment_text_width = 2131230728;
        public static final int setting_month_payment_tip_height = 2131230729;
        public static final int setting_month_payment_tip_width = 2131230730;
        public static final int setting_recharge_item_col_margin = 2131230731;
        public static final int setting_recharge_item_height = 2131230732;
        public static final int setting_recharge_item_row_margin = 2131230733;
        public static final int setting_recharge_item_text_size_bottom = 2131230734;
        public static final int setting_recharge_item_text_size_top = 2131230735;
        public static final int setting_recharge_item_width = 2131230736;
        public static final int setting_recharge_layout_height = 2131230737;
        public static final int setting_recharge_payment_height = 2131230738;
        public static final int setting_recharge_promo_height = 2131230739;
        public static final int setting_recharge_text_width = 2131230740;
        public static final int setting_recharge_tip_height = 2131230741;
        public static final int setting_recharge_tip_margin_top = 2131230742;
        public static final int setting_recharge_tip_width = 2131230743;
        public static final int shelf_grid_cover_height = 2131230770;
        public static final int shelf_grid_cover_width = 2131230771;
        public static final int shelf_grid_margin_left_right = 2131230744;
        public static final int shelf_header_sigin_margin_bottom = 2131230823;
        public static final int shelf_header_sigin_margin_right = 2131230745;
        public static final int shelf_list_cover_height = 2131230772;
        public static final int shelf_list_cover_width = 2131230773;
        public static final int shelf_title_bar_margin = 2131230774;
        public static final int shelf_top_book_height = 2131230775;
        public static final int shelf_top_book_width = 2131230776;
        public static final int sp_12 = 2131230824;
        public static final int sp_14 = 2131230825;
        public static final int sp_16 = 2131230826;
        public static final int sw_dialog_bottom_layout_height = 2131230748;
        public static final int sw_dialog_button_horizontal_padding = 2131230749;
        public static final int sw_dialog_button_size = 2131230750;
        public static final int sw_dialog_content_padding_bottom = 2131230751;
        public static final int sw_dialog_content_padding_top = 2131230752;
        public static final int sw_dialog_horizontal_padding = 2131230753;
        public static final int sw_dialog_item_text_size = 2131230754;
        public static final int sw_dialog_title_size = 2131230755;
        public static final int sw_dialog_width = 2131230756;
        public static final int sw_fastscroll_padding = 2131230827;
        public static final int sw_fastscroll_thumb_length = 2131230828;
        public static final int sw_fastscroll_thumb_size = 2131230829;
        public static final int sw_select_menu_text_horizontal_padding = 2131230757;
        public static final int sw_select_menu_text_size = 2131230758;
        public static final int sw_video_info_text_size = 2131230759;
        public static final int titlebar_action_width = 2131230830;
        public static final int titlebar_height = 2131230831;
        public static final int titlebar_list_action_height = 2131230832;
        public static final int titlebar_list_action_off = 2131230833;
        public static final int toast_hover = 2131230834;
        public static final int toolbar_height = 2131230835;
        public static final int user_level_progress_diff = 2131230777;

        public dimen() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class drawable {
        public static final int alertex_dlg_background = 2130837504;
        public static final int autofill_chip_inset = 2130837505;
        public static final int background_kitkat_black = 2130837506;
        public static final int background_kitkat_blue = 2130837507;
        public static final int background_kitkat_gray = 2130837508;
        public static final int background_kitkat_green = 2130837509;
        public static final int background_kitkat_orange = 2130837510;
        public static final int background_kitkat_purple = 2130837511;
        public static final int background_kitkat_red = 2130837512;
        public static final int background_kitkat_white = 2130837513;
        public static final int background_standard_black = 2130837514;
        public static final int background_standard_blue = 2130837515;
        public static final int background_standard_gray = 2130837516;
        public static final int background_standard_green = 2130837517;
        public static final int background_standard_orange = 2130837518;
        public static final int background_standard_purple = 2130837519;
        public static final int background_standard_red = 2130837520;
        public static final int background_standard_white = 2130837521;
        public static final int bg_chapter_navigation = 2130837522;
        public static final int bg_shelf_head_view = 2130837523;
        public static final int book_info_share_normal = 2130837524;
        public static final int book_info_share_pressed = 2130837525;
        public static final int book_loading_anim_list = 2130837526;
        public static final int bookinfo_share_selector = 2130837527;
        public static final int bubble = 2130837528;
        public static final int bubble_arrow_up = 2130837529;
        public static final int button_borderless_compat = 2130837530;
        public static final int button_compat = 2130837531;
        public static final int button_compat_shape = 2130837532;
        public static final int color_button_background = 2130837533;
        public static final int color_picker_advanced_select_handle = 2130837534;
        public static final int color_picker_border = 2130837535;
        public static final int dialog_close = 2130837536;
        public static final int dialog_close_pressed = 2130837537;
        public static final int dropdown_label_color = 2130837538;
        public static final int dropdown_popup_background = 2130837539;
        public static final int dropdown_popup_background_down = 2130837540;
        public static final int dropdown_popup_background_up = 2130837541;
        public static final int fbreader = 2130837542;
        public static final int gray_loading_anim_list = 2130837543;
        public static final int ic_arrow_back_grey600 = 2130837544;
        public static final int ic_arrow_back_pressed = 2130837545;
        public static final int ic_arrow_back_white = 2130837546;
        public static final int ic_arrow_forward_grey600 = 2130837547;
        public static final int ic_arrow_forward_pressed = 2130837548;
        public static final int ic_arrow_forward_white = 2130837549;
        public static final int ic_avatar_default = 2130837550;
        public static final int ic_avatar_default_login = 2130837551;
        public static final int ic_book_loading1 = 2130837552;
        public static final int ic_book_loading2 = 2130837553;
        public static final int ic_book_loading3 = 2130837554;
        public static final int ic_book_loading4 = 2130837555;
        public static final int ic_book_loading5 = 2130837556;
        public static final int ic_book_update = 2130837557;
        public static final int ic_bookmark_outline_pressed = 2130837558;
        public static final int ic_bookmark_outline_white = 2130837559;
        public static final int ic_checkbox_selected = 2130837560;
        public static final int ic_checkbox_unselected = 2130837561;
        public static final int ic_close_large_pressed = 2130837562;
        public static final int ic_close_large_white = 2130837563;
        public static final int ic_close_pressed = 2130837564;
        public static final int ic_close_white = 2130837565;
        public static final int ic_content_copy_pressed = 2130837566;
        public static final int ic_content_copy_white = 2130837567;
        public static final int ic_cover_select_normal = 2130837568;
        public static final int ic_cover_select_selected = 2130837569;
        public static final int ic_edittext_del_normal = 2130837570;
        public static final int ic_edittext_del_press = 2130837571;
        public static final int ic_favorate_select_bg = 2130837572;
        public static final int ic_favorate_select_pressed_female_bg = 2130837573;
        public static final int ic_favorate_select_pressed_male_bg = 2130837574;
        public static final int ic_favorate_skip_icon = 2130837575;
        public static final int ic_female = 2130837576;
        public static final int ic_gray_loading11 = 2130837577;
        public static final int ic_gray_loading12 = 2130837578;
        public static final int ic_gray_loading13 = 2130837579;
        public static final int ic_gray_loading14 = 2130837580;
        public static final int ic_gray_loading15 = 2130837581;
        public static final int ic_gray_loading16 = 2130837582;
        public static final int ic_gray_loading17 = 2130837583;
        public static final int ic_gray_loading18 = 2130837584;
        public static final int ic_gray_loading19 = 2130837585;
        public static final int ic_login_password_invisible = 2130837586;
        public static final int ic_login_password_visible = 2130837587;
        public static final int ic_male = 2130837588;
        public static final int ic_menu_share_holo_light = 2130837589;
        public static final int ic_menu_shelf_cover_mode = 2130837590;
        public static final int ic_menu_shelf_edit = 2130837591;
        public static final int ic_menu_shelf_go_store = 2130837592;
        public static final int ic_menu_shelf_import_local = 2130837593;
        public static final int ic_menu_shelf_list_mode = 2130837594;
        public static final int ic_normal_loading11 = 2130837595;
        public static final int ic_normal_loading12 = 2130837596;
        public static final int ic_normal_loading13 = 2130837597;
        public static final int ic_normal_loading14 = 2130837598;
        public static final int ic_normal_loading15 = 2130837599;
        public static final int ic_normal_loading16 = 2130837600;
        public static final int ic_normal_loading17 = 2130837601;
        public static final int ic_normal_loading18 = 2130837602;
        public static final int ic_normal_loading19 = 2130837603;
        public static final int ic_notice = 2130837604;
        public static final int ic_pay_gate_select_normal = 2130837605;
        public static final int ic_pay_gate_select_selected = 2130837606;
        public static final int ic_pirate_tag = 2130837607;
        public static final int ic_quick_top = 2130837608;
        public static final int ic_read_battery_outline = 2130837609;
        public static final int ic_reader_back_normal = 2130837610;
        public static final int ic_reader_back_pressed = 2130837611;
        public static final int ic_reader_bookinfo_detail = 2130837612;
        public static final int ic_reader_bookinfo_share = 2130837613;
        public static final int ic_reader_chapter_lock = 2130837614;
        public static final int ic_reader_guide = 2130837615;
        public static final int ic_reader_launcher = 2130837616;
        public static final int ic_reader_load_failed = 2130837617;
        public static final int ic_reader_titlebar_bookmark_normal = 2130837618;
        public static final int ic_reader_titlebar_bookmark_pressed = 2130837619;
        public static final int ic_reader_titlebar_bookmark_select = 2130837620;
        public static final int ic_reader_titlebar_more_normal = 2130837621;
        public static final int ic_reader_titlebar_more_pressed = 2130837622;
        public static final int ic_reader_tool_bookmark_del_normal = 2130837623;
        public static final int ic_reader_tool_bookmark_del_pressed = 2130837624;
        public static final int ic_reader_tool_catalog_normal = 2130837625;
        public static final int ic_reader_tool_catalog_pressed = 2130837626;
        public static final int ic_reader_tool_day_mode_normal = 2130837627;
        public static final int ic_reader_tool_day_mode_pressed = 2130837628;
        public static final int ic_reader_tool_font_down_normal = 2130837629;
        public static final int ic_reader_tool_font_down_pressed = 2130837630;
        public static final int ic_reader_tool_font_up_normal = 2130837631;
        public static final int ic_reader_tool_font_up_pressed = 2130837632;
        public static final int ic_reader_tool_night_mode_normal = 2130837633;
        public static final int ic_reader_tool_night_mode_pressed = 2130837634;
        public static final int ic_reader_tool_padding_down_normal = 2130837635;
        public static final int ic_reader_tool_padding_down_pressed = 2130837636;
        public static final int ic_reader_tool_padding_up_normal = 2130837637;
        public static final int ic_reader_tool_padding_up_pressed = 2130837638;
        public static final int ic_reader_tool_setting_normal = 2130837639;
        public static final int ic_reader_tool_setting_pressed = 2130837640;
        public static final int ic_scan_book_type_epub = 2130837641;
        public static final int ic_scan_book_type_pdf = 2130837642;
        public static final int ic_scan_book_type_txt = 2130837643;
        public static final int ic_search = 2130837644;
        public static final int ic_search_history_clear_normal = 2130837645;
        public static final int ic_search_history_clear_pressed = 2130837646;

        public static final int ic_setting_about_me = 2130837647;
        public static final int ic_setting_account = 2130837648;
        public static final int ic_setting_back_normal = 2130837649;
        public static final int ic_setting_back_pressed = 2130837650;
        public static final int ic_setting_bug = 2130837651;
        public static final int ic_setting_feedback = 2130837652;
        public static final int ic_setting_go = 2130837653;
        public static final int ic_setting_message_notification = 2130837654;
        public static final int ic_setting_monthly_payment = 2130837655;

        public static final int ic_setting_myshelf = 2130837656;
        public static final int ic_setting_payment_alipay = 2130837657;
        public static final int ic_setting_payment_wechat = 2130837658;
        public static final int ic_setting_read_history = 2130837659;
        public static final int ic_setting_receive = 2130837660;
        public static final int ic_setting_recharge = 2130837661;
        public static final int ic_setting_setting = 2130837662;
        public static final int ic_setting_yuedou_bg = 2130837663;
        public static final int ic_share_pressed = 2130837664;
        public static final int ic_share_white = 2130837665;
        public static final int ic_shelf_add = 2130837666;
        public static final int ic_shelf_book_no_data = 2130837667;
        public static final int ic_shelf_novel_cover_epub = 2130837668;
        public static final int ic_shelf_novel_cover_pdf = 2130837669;
        public static final int ic_shelf_novel_cover_txt = 2130837670;
        public static final int ic_splash_icon = 2130837671;
        public static final int ic_tags_index = 2130837672;
        public static final int ic_third_party_qq_normal = 2130837673;
        public static final int ic_third_party_qq_pressed = 2130837674;
        public static final int ic_third_party_qq_zone_normal = 2130837675;
        public static final int ic_third_party_qq_zone_pressed = 2130837676;
        public static final int ic_third_party_wechat_circle_normal = 2130837677;
        public static final int ic_third_party_wechat_circle_pressed = 2130837678;
        public static final int ic_third_party_wechat_normal = 2130837679;
        public static final int ic_third_party_wechat_pressed = 2130837680;
        public static final int ic_third_party_weibo_normal = 2130837681;
        public static final int ic_third_party_weibo_pressed = 2130837682;
        public static final int ic_titlebar_edit_normal = 2130837683;
        public static final int ic_titlebar_search_normal = 2130837684;
        public static final int ic_titlebar_search_press = 2130837685;
        public static final int ic_titlebar_user_avatar_sign_in = 2130837686;
        public static final int ic_titlebar_user_avatar_unsign_in = 2130837687;
        public static final int ic_toolbar_category_normal = 2130837688;
        public static final int ic_toolbar_category_pressed = 2130837689;
        public static final int ic_toolbar_mystory_normal = 2130837690;
        public static final int ic_toolbar_mystory_pressed = 2130837691;
        public static final int ic_toolbar_shelf_normal = 2130837692;
        public static final int ic_toolbar_shelf_pressed = 2130837693;
        public static final int ic_toolbar_store_normal = 2130837694;
        public static final int ic_toolbar_store_pressed = 2130837695;
        public static final int ic_translate_pressed = 2130837696;
        public static final int ic_translate_white = 2130837697;
        public static final int ic_verify_code_default = 2130837698;
        public static final int ic_warning = 2130837699;
        public static final int icon_dark_edit = 2130837700;
        public static final int icon_dark_exit = 2130837701;
        public static final int icon_dark_info = 2130837702;
        public static final int icon_dark_redo = 2130837703;
        public static final int icon_dark_refresh = 2130837704;
        public static final int icon_dark_save = 2130837705;
        public static final int icon_dark_share = 2130837706;
        public static final int icon_dark_undo = 2130837707;
        public static final int icon_light_edit = 2130837708;
        public static final int icon_light_exit = 2130837709;
        public static final int icon_light_info = 2130837710;
        public static final int icon_light_redo = 2130837711;
        public static final int icon_light_refresh = 2130837712;
        public static final int icon_light_save = 2130837713;
        public static final int icon_light_share = 2130837714;
        public static final int icon_light_undo = 2130837715;
        public static final int listitem_selector = 2130837716;
        public static final int net_reader_original_top_bar_close = 2130837717;
        public static final int new_user_gift = 2130837718;
        public static final int no_net_icon = 2130837719;
        public static final int normal_loading_anim_list = 2130837720;
        public static final int novel_cover_default = 2130837721;
        public static final int novel_entrance_on_home_page_in_browser = 2130837722;
        public static final int novel_scan_loading1 = 2130837723;
        public static final int novel_scan_loading2 = 2130837724;
        public static final int novel_scan_loading3 = 2130837725;
        public static final int novel_scan_loading4 = 2130837726;
        public static final int novel_scan_loading5 = 2130837727;
        public static final int novel_scan_loading6 = 2130837728;
        public static final int novel_scan_loading7 = 2130837729;
        public static final int novelscan_loading_anim_list = 2130837730;
        public static final int ondemand_overlay = 2130837731;
        public static final int panel = 2130837732;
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
        public static final int pay_gate_select_selector = 2130837761;
        public static final int pop_background = 2130837762;

        public static final int pop_list_bg = 2130837763;
        public static final int popup_back = 2130837764;
        public static final int popup_bookmark = 2130837765;
        public static final int popup_close = 2130837766;
        public static final int popup_close_large = 2130837767;
        public static final int popup_copy = 2130837768;
        public static final int popup_forward = 2130837769;
        public static final int popup_share = 2130837770;
        public static final int popup_translate = 2130837771;
        public static final int reader_bookinfo_menu_shape = 2130837772;

        public static final int reader_seekbar_bg = 2130837773;
        public static final int sample_footer_loading = 2130837774;
        public static final int sample_footer_loading_progress = 2130837775;
        public static final int scan_popup_bg = 2130837776;
        public static final int selected_darken = 2130838016;
        public static final int selector_add_shelf_cancel_bg = 2130837777;
        public static final int selector_add_shelf_submit_bg = 2130837778;
        public static final int selector_add_shelf_text_cancel = 2130837779;
        public static final int selector_book_info_btn_buy = 2130837780;
        public static final int selector_book_info_btn_buy_color = 2130837781;
        public static final int selector_book_info_btn_try_read = 2130837782;
        public static final int selector_catalog_item_bg = 2130837783;
        public static final int selector_checkbox = 2130837784;
        public static final int selector_close_dialog = 2130837785;
        public static final int selector_commit_dialog_btn_bg = 2130837786;
        public static final int selector_commit_dialog_cancel_btn_bg = 2130837787;
        public static final int selector_commit_dialog_submit_btn_bg = 2130837788;
        public static final int selector_favorate_female_bg = 2130837789;
        public static final int selector_favorate_male_bg = 2130837790;
        public static final int selector_kitkat_square_undobutton = 2130837791;
        public static final int selector_kitkat_undobutton = 2130837792;
        public static final int selector_login_item_bg = 2130837793;
        public static final int selector_login_password_visible = 2130837794;
        public static final int selector_mystory_setting_item_bg = 2130837795;
        public static final int selector_net_reader_back_to_reader = 2130837796;
        public static final int selector_net_reader_back_to_reader_text_color = 2130837797;
        public static final int selector_new_gift_get_button_bg = 2130837798;
        public static final int selector_no_net_refresh = 2130837799;
        public static final int selector_poplist_bottom_item_bg = 2130837800;
        public static final int selector_poplist_bottom_item_text_bg = 2130837801;
        public static final int selector_poplist_mid_item_bg = 2130837802;
        public static final int selector_poplist_mid_item_text_bg = 2130837803;
        public static final int selector_poplist_top_item_bg = 2130837804;
        public static final int selector_poplist_top_item_text_bg = 2130837805;
        public static final int selector_reader_catalog_bookmark_select = 2130837806;
        public static final int selector_reader_catalog_bookmark_text = 2130837807;
        public static final int selector_reader_catalog_text = 2130837808;
        public static final int selector_reader_content_btn = 2130837809;
        public static final int selector_reader_error_btn = 2130837810;
        public static final int selector_reader_error_text = 2130837811;
        public static final int selector_reader_poplist_bottom_item_bg = 2130837812;
        public static final int selector_reader_poplist_bottom_item_text_bg = 2130837813;
        public static final int selector_reader_poplist_mid_item_bg = 2130837814;
        public static final int selector_reader_poplist_mid_item_text_bg = 2130837815;
        public static final int selector_reader_poplist_one_item_bg = 2130837816;
        public static final int selector_reader_poplist_one_item_text_bg = 2130837817;
        public static final int selector_reader_poplist_top_item_bg = 2130837818;
        public static final int selector_reader_poplist_top_item_text_bg = 2130837819;
        public static final int selector_reader_seekbar_thumb = 2130837820;
        public static final int selector_reader_title_back = 2130837821;
        public static final int selector_reader_title_bookmark = 2130837822;
        public static final int selector_reader_title_buy = 2130837823;
        public static final int selector_reader_title_more = 2130837824;
        public static final int selector_reader_title_text = 2130837825;
        public static final int selector_reader_tool_bookmark_del = 2130837826;
        public static final int selector_reader_tool_bookmark_item_bg = 2130837827;
        public static final int selector_reader_tool_setting_btn_bg = 2130837828;
        public static final int selector_reader_tool_setting_btn_text = 2130837829;
        public static final int selector_reader_tool_setting_font_down = 2130837830;
        public static final int selector_reader_tool_setting_font_up = 2130837831;
        public static final int selector_reader_tool_setting_linepadding_down = 2130837832;
        public static final int selector_reader_tool_setting_linepadding_up = 2130837833;
        public static final int selector_reader_tool_setting_pagemode_bg = 2130837834;
        public static final int selector_reader_toolbar_catalog = 2130837835;
        public static final int selector_reader_toolbar_day_mode = 2130837836;
        public static final int selector_reader_toolbar_night_mode = 2130837837;
        public static final int selector_reader_toolbar_setting = 2130837838;
        public static final int selector_reader_toolbar_text = 2130837839;
        public static final int selector_sdk_poplist_mid_item_bg = 2130837840;
        public static final int selector_sdk_title_text = 2130837841;
        public static final int selector_sdk_toolbar_back = 2130837842;
        public static final int selector_search_history_clear_icon = 2130837843;
        public static final int selector_setting_btn_bg = 2130837844;
        public static final int selector_setting_btn_text = 2130837845;
        public static final int selector_setting_month_payment_bg = 2130837846;
        public static final int selector_setting_month_payment_text = 2130837847;
        public static final int selector_setting_monthly_payment_tip_bg = 2130837848;
        public static final int selector_setting_payment_item_bg = 2130837849;
        public static final int selector_setting_recharge_cash_bg = 2130837850;
        public static final int selector_setting_recharge_cash_text = 2130837851;
        public static final int selector_setting_title_back = 2130837852;
        public static final int selector_shelf_edit_del = 2130837853;
        public static final int selector_shelf_edit_select = 2130837854;
        public static final int selector_shelf_edit_text_del = 2130837855;
        public static final int selector_shelf_edit_text_select = 2130837856;
        public static final int selector_shelf_signin = 2130837857;
        public static final int selector_tag_item_bg = 2130837858;
        public static final int selector_tag_text = 2130837859;
        public static final int selector_third_party_qq = 2130837860;
        public static final int selector_third_party_qq_zone = 2130837861;
        public static final int selector_third_party_wechat = 2130837862;
        public static final int selector_third_party_wechat_circle = 2130837863;
        public static final int selector_third_party_weibo = 2130837864;
        public static final int selector_toolbar_category = 2130837865;
        public static final int selector_toolbar_mystory = 2130837866;
        public static final int selector_toolbar_shelf = 2130837867;
        public static final int selector_toolbar_store = 2130837868;
        public static final int selector_toolbar_text = 2130837869;
        public static final int selector_undobutton = 2130837870;
        public static final int shape_book_info_btn_buy_normal = 2130837871;
        public static final int shape_book_info_btn_buy_pressed = 2130837872;
        public static final int shape_book_info_btn_try_read_normal = 2130837873;
        public static final int shape_book_info_btn_try_read_pressed = 2130837874;
        public static final int shape_book_info_btn_try_read_unable = 2130837875;
        public static final int shape_commit_dialog_bg = 2130837876;
        public static final int shape_corner_4px_white = 2130837877;
        public static final int shape_download_btn = 2130837878;
        public static final int shape_favorate_line = 2130837879;
        public static final int shape_kitkat_square_undobarfocused = 2130837880;
        public static final int shape_kitkat_square_undobarselected = 2130837881;
        public static final int shape_kitkat_undobarfocused = 2130837882;
        public static final int shape_kitkat_undobarselected = 2130837883;
        public static final int shape_login_line = 2130837884;
        public static final int shape_message_count_bg = 2130837885;
        public static final int shape_net_reader_back_to_read_diabled = 2130837886;
        public static final int shape_net_reader_back_to_read_normal = 2130837887;
        public static final int shape_net_reader_back_to_read_pressed = 2130837888;
        public static final int shape_net_reader_top_url_bg = 2130837889;
        public static final int shape_new_gift_get_button_bg_clicked = 2130837890;
        public static final int shape_new_gift_get_button_bg_normal = 2130837891;
        public static final int shape_no_net_refresh_normal = 2130837892;
        public static final int shape_no_net_refresh_pressed = 2130837893;
        public static final int shape_reader_catalog_bookmark_btnbg = 2130837894;
        public static final int shape_reader_catalog_bookmark_devide = 2130837895;
        public static final int shape_reader_seekbar_thumb_normal = 2130837896;
        public static final int shape_reader_seekbar_thumb_pressed = 2130837897;
        public static final int shape_reader_title_buy_diable = 2130837898;
        public static final int shape_reader_title_buy_normal = 2130837899;
        public static final int shape_reader_title_buy_pressed = 2130837900;
        public static final int shape_reader_toast_normal = 2130837901;
        public static final int shape_reader_tool_setting_normal = 2130837902;
        public static final int shape_reader_tool_setting_pagemode_bg = 2130837903;
        public static final int shape_reader_tool_setting_pressed = 2130837904;
        public static final int shape_register_popview_bg = 2130837905;
        public static final int shape_search_suggest_divider = 2130837906;
        public static final int shape_setting_btn_bg_select = 2130837907;
        public static final int shape_setting_btn_bg_unselect = 2130837908;
        public static final int shape_setting_month_payment_tip_bg = 2130837909;
        public static final int shape_setting_monthly_payment_tip_bg_select = 2130837910;
        public static final int shape_setting_monthly_payment_tip_bg_unselect = 2130837911;
        public static final int shape_setting_payment_select = 2130837912;
        public static final int shape_setting_payment_unselect = 2130837913;
        public static final int shape_shelf_edit_del = 2130837914;
        public static final int shape_shelf_edit_disable = 2130837915;
        public static final int shape_shelf_edit_select = 2130837916;
        public static final int shape_shelf_edit_unable = 2130837917;
        public static final int shape_shelf_signin_disable = 2130837918;
        public static final int shape_shelf_signin_pressed = 2130837919;
        public static final int shape_undobarfocused = 2130837920;
        public static final int shape_undobarselected = 2130837921;
        public static final int shape_user_level_progress = 2130837922;
        public static final int shape_user_level_progress_bg = 2130837923;
        public static final int shelf_cover_select_selector = 2130837924;
        public static final int signin_checked = 2130837925;
        public static final int signin_uncheck = 2130837926;
        public static final int sw_dialog_background = 2130837927;
        public static final int sw_dialog_button_bg_selector = 2130837928;
        public static final int sw_fastscrollbar_thumb = 2130837929;
        public static final int sw_fastscrollbar_thumb_night = 2130837930;
        public static final int sw_ic_find_next_holo_dark = 2130837931;
        public static final int sw_ic_find_previous_holo_dark = 2130837932;
        public static final int sw_ic_media_pause = 2130837933;
        public static final int sw_ic_media_pause_pressed = 2130837934;
        public static final int sw_ic_media_play = 2130837935;
        public static final int sw_ic_media_play_pressed = 2130837936;
        public static final int sw_listitem_selector = 2130837937;
        public static final int sw_save_password_dialog_button_nightmode = 2130837938;
        public static final int sw_save_password_dialog_selected_darken = 2130838017;
        public static final int sw_select_divider = 2130837939;
        public static final int sw_selected_darken = 2130838018;
        public static final int sw_selectmenu = 2130837940;
        public static final int sw_selectmenu_bg_downward = 2130837941;
        public static final int sw_selectmenu_bg_upward = 2130837942;
        public static final int sw_shadeshadow_core = 2130837943;
        public static final int sw_text_select_handle_left = 2130837944;
        public static final int sw_text_select_handle_middle = 2130837945;
        public static final int sw_text_select_handle_right = 2130837946;
        public static final int sw_transparent = 2130838019;
        public static final int sw_video_back = 2130837947;
        public static final int sw_video_back_pressed = 2130837948;
        public static final int sw_video_battery_1 = 2130837949;
        public static final int sw_video_battery_2 = 2130837950;
        public static final int sw_video_battery_3 = 2130837951;

        public static final int sw_video_battery_4 = 2130837952;
        public static final int sw_video_battery_5 = 2130837953;
        public static final int sw_video_battery_6 = 2130837954;
        public static final int sw_video_battery_recharge = 2130837955;
        public static final int sw_video_battery_recharge_bg = 2130837956;
        public static final int sw_video_battery_recharge_fg = 2130837957;
        public static final int sw_video_brightness_decrease = 2130837958;
        public static final int sw_video_brightness_increase = 2130837959;
        public static final int sw_video_download = 2130837960;
        public static final int sw_video_download_pressed = 2130837961;
        public static final int sw_video_download_unable = 2130837962;
        public static final int sw_video_exit_fullscreen = 2130837963;
        public static final int sw_video_exit_fullscreen_pressed = 2130837964;
        public static final int sw_video_fullscreen = 2130837965;
        public static final int sw_video_fullscreen_pressed = 2130837966;
        public static final int sw_video_item_back = 2130837967;
        public static final int sw_video_item_download = 2130837968;
        public static final int sw_video_item_exit_fullscreen = 2130837969;
        public static final int sw_video_item_fullscreen = 2130837970;
        public static final int sw_video_item_menu = 2130837971;
        public static final int sw_video_item_pause = 2130837972;
        public static final int sw_video_item_pause_center = 2130837973;
        public static final int sw_video_item_play = 2130837974;
        public static final int sw_video_item_play_center = 2130837975;
        public static final int sw_video_loading_anim = 2130837976;
        public static final int sw_video_loading_circl_00001 = 2130837977;
        public static final int sw_video_loading_circl_00002 = 2130837978;
        public static final int sw_video_loading_circl_00003 = 2130837979;
        public static final int sw_video_loading_progress_layout_00001 = 2130837980;
        public static final int sw_video_loading_progress_layout_00002 = 2130837981;
        public static final int sw_video_loading_progress_layout_00003 = 2130837982;
        public static final int sw_video_loading_progress_layout_00004 = 2130837983;
        public static final int sw_video_loading_progress_layout_00005 = 2130837984;
        public static final int sw_video_loading_progress_layout_00006 = 2130837985;
        public static final int sw_video_loading_progress_layout_00007 = 2130837986;
        public static final int sw_video_lock = 2130837987;
        public static final int sw_video_menu = 2130837988;
        public static final int sw_video_menu_background = 2130837989;
        public static final int sw_video_menu_devider = 2130837990;
        public static final int sw_video_menu_pressed = 2130837991;
        public static final int sw_video_menu_selected = 2130837992;
        public static final int sw_video_pause = 2130837993;
        public static final int sw_video_pause_pressed = 2130837994;
        public static final int sw_video_play = 2130837995;
        public static final int sw_video_play_pressed = 2130837996;
        public static final int sw_video_rewind = 2130837997;
        public static final int sw_video_scrubber_knob = 2130837998;
        public static final int sw_video_scrubber_knob_pressed = 2130837999;
        public static final int sw_video_speed = 2130838000;
        public static final int sw_video_unlock = 2130838001;
        public static final int sw_video_user_education = 2130838002;
        public static final int sw_video_volume = 2130838003;
        public static final int sw_video_volume_none = 2130838004;
        public static final int title_main_logo = 2130838005;
        public static final int title_menu_shape = 2130838006;
        public static final int titlebar_search_selector = 2130838007;
        public static final int toolbar_back_do = 2130838008;
        public static final int toolbar_back_narmal = 2130838009;
        public static final int toolbar_home_do = 2130838010;
        public static final int toolbar_home_normal = 2130838011;
        public static final int toolbar_home_selector = 2130838012;
        public static final int verify_checkmark = 2130838013;
        public static final int video_item_exit_fullscreen = 2130838014;
        public static final int video_item_fullscreen = 2130838015;
        public static final int transparent = 2130838020;

        public drawable() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class id {
        public static final int BaseQuickAdapter_databinding_support = 2131623936;
        public static final int BaseQuickAdapter_dragging_support = 2131623937;
        public static final int BaseQuickAdapter_swiping_support = 2131623938;
        public static final int BaseQuickAdapter_viewholder_support = 2131623939;
        public static final int about_me = 2131624092;
        public static final int account_info_layout = 2131624121;
        public static final int account_rp = 2131624191;
        public static final int activity_sreader_main = 2131623953;
        public static final int activity_webview_layout = 2131623946;
        public static final int add_ic = 2131624098;
        public static final int add_text = 2131624041;
        public static final int add_time = 2131624040;
        public static final int add_tip = 2131624031;
        public static final int agree_checkbox = 2131624127;
        public static final int agree_protocal = 2131624212;
        public static final int agree_tv = 2131624128;
        public static final int alipay_checkbox = 2131624126;
        public static final int ampm = 2131624245;
        public static final int animation_speed_slider = 2131623960;
        public static final int arrow_image = 2131624446;

        public static final int auto_buy_setting = 2131624221;
        public static final int autofill_keyboard_accessory_item_label = 2131623961;
        public static final int autofill_keyboard_accessory_item_sublabel = 2131623962;
        public static final int background_chooser_item_title = 2131623963;
        public static final int background_predefined_item_preview = 2131623964;
        public static final int background_predefined_item_title = 2131623965;
        public static final int background_preference_summary = 2131623968;
        public static final int background_preference_title = 2131623967;
        public static final int background_preference_widget = 2131623966;
        public static final int bigbang = 2131624411;
        public static final int book_author = 2131624036;
        public static final int book_info_bottom_bar = 2131624028;
        public static final int book_legal_notice = 2131624037;
        public static final int book_name = 2131624035;

        public static final int bookmark_item_booktitle = 2131623973;
        public static final int bookmark_item_color = 2131623971;
        public static final int bookmark_item_color_container = 2131623970;
        public static final int bookmark_item_icon = 2131623969;
        public static final int bookmark_item_layout = 2131624038;
        public static final int bookmark_item_text = 2131623972;
        public static final int bookmarks_all_books = 2131623976;

        public static final int bookmarks_search = 2131623977;
        public static final int bookmarks_search_results = 2131623978;
        public static final int bookmarks_tabhost = 2131623974;
        public static final int bookmarks_this_book = 2131623975;

        public static final int browser_integral = 2131624075;
        public static final int browser_integral_rl = 2131624363;
        public static final int browser_integral_tv = 2131624076;
        public static final int btn_add_to_bookshelf = 2131624029;
        public static final int btn_bookmark = 2131624047;
        public static final int btn_cancel = 2131624205;
        public static final int btn_catalog = 2131624046;
        public static final int btn_ok = 2131624002;


        public static final int btn_pay = 2131624082;
        public static final int btn_recharge = 2131624086;

        public static final int btn_refresh = 2131624268;
        public static final int btn_try_read = 2131624030;
        public static final int btn_verifychange = 2131624204;
        public static final int button = 2131624390;
        public static final int button_layout = 2131624397;


        public static final int buy_history = 2131624078;
        public static final int cancel = 2131624032;
        public static final int cancel_btn = 2131624060;


        public static final int cancel_button = 2131624270;
        public static final int cancel_item_summary = 2131623983;

        public static final int cancel_item_title = 2131623982;
        public static final int cancel_report = 2131623981;
        public static final int card_container = 2131624012;
        public static final int cash_selector = 2131624122;
        public static final int catalog_bookmark_layout = 2131624238;
        public static final int catalog_item_layout = 2131624056;
        public static final int certify_code_input = 2131624115;
        public static final int certify_code_layout = 2131624114;
        public static final int chapter_buy = 2131624151;
        public static final int chapter_error = 2131624256;
        public static final int chapter_introduce = 2131624252;
        public static final int chapter_loading = 2131624254;
        public static final int chapter_lock = 2131624057;
        public static final int chapter_name = 2131624039;
        public static final int chapter_percent = 2131624058;
        public static final int chapter_price = 2131624150;
        public static final int chapter_title = 2131624251;
        public static final int checkbox_auto_buy = 2131624158;
        public static final int checkbox_layout = 2131624157;

        public static final int circle = 2131623944;
        public static final int clear_download_history = 2131624225;
        public static final int clear_history_btn = 2131624138;
        public static final int clear_read_bookmark = 2131624224;
        public static final int clear_read_history = 2131624222;
        public static final int clear_read_progress = 2131624223;
        public static final int code_img = 2131624116;
        public static final int code_refresh = 2131624117;
        public static final int color_button_swatch = 2131624449;
        public static final int color_picker_advanced = 2131623988;
        public static final int color_picker_simple = 2131623989;
        public static final int color_preference_title = 2131623996;
        public static final int color_preference_widget = 2131623995;
        public static final int color_theme_1 = 2131624180;
        public static final int color_theme_2 = 2131624181;
        public static final int color_theme_3 = 2131624182;
        public static final int color_theme_4 = 2131624183;
        public static final int color_theme_5 = 2131624184;
        public static final int commit_title = 2131624059;
        public static final int content_layout = 2131624107;
        public static final int copy = 2131624402;
        public static final int cover_bg = 2131624049;
        public static final int cover_layout = 2131624194;
        public static final int current_font_size = 2131624176;
        public static final int custom_toast_left = 2131623958;
        public static final int custom_toast_right = 2131623959;
        public static final int cut = 2131624407;
        public static final int date_picker = 2131623997;
        public static final int date_time_suggestion = 2131623999;
        public static final int date_time_suggestion_label = 2131624001;
        public static final int date_time_suggestion_value = 2131624000;
        public static final int del_btn = 2131624438;
        public static final int del_icon = 2131624042;
        public static final int dial = 2131624405;
        public static final int dialog_close_button = 2131624264;
        public static final int divide_line = 2131624027;
        public static final int divider = 2131624389;
        public static final int download_chapter = 2131624054;
        public static final int dropdown_icon = 2131624011;
        public static final int dropdown_label = 2131624009;
        public static final int dropdown_label_wrapper = 2131624008;

        public static final int dropdown_popup_window = 2131623940;
        public static final int dropdown_sublabel = 2131624010;

        public static final int edit = 2131624412;
        public static final int edit_authors_input_field = 2131624016;
        public static final int edit_bookmark_content_delete = 2131624022;
        public static final int edit_bookmark_content_style = 2131624021;
        public static final int edit_bookmark_content_text = 2131624018;
        public static final int edit_bookmark_delete_button = 2131624023;
        public static final int edit_bookmark_save_text_button = 2131624020;

        public static final int edit_bookmark_tabhost = 2131624017;
        public static final int edit_bookmark_text = 2131624019;
        public static final int edit_dialog_button_cancel = 2131624015;
        public static final int edit_dialog_button_ok = 2131624014;
        public static final int edit_dialog_buttons = 2131624013;
        public static final int edit_item_remove = 2131624024;
        public static final int edit_item_title = 2131624025;
        public static final int edit_layout = 2131624436;
        public static final int edit_tags_input_field = 2131624026;
        public static final int emptyview = 2131624052;
        public static final int error_layout = 2131624255;
        public static final int exchange_readbean = 2131624077;
        public static final int explain = 2131624152;
        public static final int feed_back = 2131624093;
        public static final int female_image = 2131624199;
        public static final int female_select_bg = 2131624200;
        public static final int female_text = 2131624201;
        public static final int fetch_password = 2131624120;
        public static final int find_next = 2131624458;
        public static final int find_prev = 2131624457;
        public static final int fl_refreshable_webview_layout = 2131623957;

        public static final int font_down = 2131624175;
        public static final int font_up = 2131624177;
        public static final int fragment = 2131624220;
        public static final int fragment_container = 2131623954;
        public static final int get_certify_code = 2131624206;
        public static final int goto_open_month = 2131624253;
        public static final int gotowebsite = 2131624404;
        public static final int gradient = 2131623986;
        public static final int gradient_border = 2131623985;
        public static final int head_tips = 2131624361;
        public static final int head_top_rl = 2131624358;
        public static final int history_layout = 2131624139;

        public static final int history_list = 2131624102;
        public static final int history_title = 2131624136;
        public static final int hour = 2131624239;
        public static final int ic_male = 2131624197;
        public static final int icon_view = 2131624444;
        public static final int img_verify = 2131624203;
        public static final int import_btn = 2131623952;
        public static final int import_layout = 2131623951;
        public static final int index_img = 2131624217;
        public static final int index_txt = 2131624216;
        public static final int integal_info = 2131624073;
        public static final int is_month_pay = 2131624068;
        public static final int item_layout = 2131624095;
        public static final int item_touch_helper_previous_elevation = 2131623941;
        public static final int iv_no_net_icon = 2131624266;
        public static final int iv_title_bar_title = 2131624421;
        public static final int iv_title_search = 2131624231;
        public static final int iv_title_share = 2131624230;
        public static final int layout_scan_result = 2131623949;
        public static final int level_hint = 2131624442;
        public static final int level_line = 2131624069;
        public static final int line_padding_down = 2131624178;
        public static final int line_padding_up = 2131624179;
        public static final int list_bookmark = 2131624051;
        public static final int list_catalog = 2131624053;
        public static final int load_more_load_end_view = 2131624342;
        public static final int load_more_load_fail_view = 2131624340;
        public static final int load_more_loading_view = 2131624337;

        public static final int loading = 2131624154;
        public static final int loading_img = 2131624034;
        public static final int loading_layout = 2131624153;
        public static final int loading_progress = 2131624338;
        public static final int loading_text = 2131624339;
        public static final int login_btn = 2131624118;
        public static final int login_layout = 2131624106;
        public static final int login_qq = 2131624005;
        public static final int login_qq_zone = 2131624007;
        public static final int login_tip = 2131624094;
        public static final int login_webview = 2131624333;
        public static final int login_wechat = 2131624003;
        public static final int login_wechat_circle = 2131624004;
        public static final int login_weibo = 2131624006;
        public static final int logou_btn = 2131624227;
        public static final int main_text = 2131624447;
        public static final int main_view = 2131624235;
        public static final int male_image = 2131624195;
        public static final int male_select_bg = 2131624196;
        public static final int male_text = 2131624198;
        public static final int matches = 2131624413;
        public static final int menu = 2131624401;
        public static final int menu_item_icon = 2131624160;
        public static final int menu_item_title = 2131624161;
        public static final int message = 2131624392;
        public static final int message_info = 2131624089;
        public static final int message_info_unread_count = 2131624090;
        public static final int message_textview = 2131624382;
        public static final int milli = 2131624244;
        public static final int minute = 2131624240;
        public static final int monthly_payment = 2131624083;
        public static final int monthly_payment_lastdays = 2131624085;
        public static final int monthly_payment_text = 2131624084;
        public static final int more_colors_button = 2131623991;
        public static final int more_colors_button_border = 2131623990;
        public static final int multi = 2131623942;
        public static final int my_account = 2131624081;
        public static final int my_shelf = 2131624087;
        public static final int name_line = 2131624066;
        public static final int navigation_cancel = 2131624250;
        public static final int navigation_ok = 2131624249;
        public static final int navigation_panel = 2131624246;
        public static final int navigation_slider = 2131624248;
        public static final int navigation_text = 2131624247;
        public static final int negativebtn = 2131624399;
        public static final int neverbtn = 2131624398;
        public static final int new_user_gift_count_textview = 2131624262;
        public static final int new_user_gift_get_textview = 2131624263;
        public static final int new_user_gift_textview = 2131624261;
        public static final int no_net_layout = 2131624265;
        public static final int no_result_tip = 2131624143;
        public static final int novel_checkbox = 2131624101;
        public static final int novel_group = 2131624103;
        public static final int novel_introduce = 2131624214;
        public static final int novel_process = 2131624105;
        public static final int novel_read_progress = 2131624100;
        public static final int novel_tag = 2131624104;
        public static final int novel_title = 2131624099;

        public static final int ok_button = 2131624269;
        public static final int page_mode_override = 2131624189;
        public static final int page_mode_slide = 2131624190;
        public static final int page_mode_updown = 2131624188;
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
        public static final int passport_code_img = 2131624210;
        public static final int passport_code_input = 2131624209;
        public static final int passport_code_layout = 2131624208;
        public static final int passport_code_refresh = 2131624211;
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
        public static final int passport_layout = 2131624207;
        public static final int passport_view_cleantextview_et = 2131624325;
        public static final int passport_view_cleantextview_iv = 2131624326;
        public static final int passport_view_loading = 2131624327;
        public static final int passport_view_logined_user_icon = 2131624328;
        public static final int passport_view_logined_user_icon_from = 2131624330;
        public static final int passport_view_logined_user_icon_front = 2131624331;
        public static final int passport_view_logined_user_icon_icon = 2131624329;
        public static final int passport_view_logined_user_name = 2131624332;

        public static final int password_input = 2131624111;
        public static final int password_layout = 2131624110;
        public static final int password_visible = 2131624112;
        public static final int paste = 2131624408;
        public static final int pay_choice_layout = 2131624147;
        public static final int pay_num = 2131624148;
        public static final int pay_submmit_layout = 2131624159;
        public static final int payment = 2131624044;


        public static final int payment_alipay = 2131624125;
        public static final int payment_layout = 2131624043;
        public static final int payment_original_money = 2131624129;

        public static final int payment_promo_money = 2131624192;
        public static final int payment_tip = 2131624045;
        public static final int payment_weichat = 2131624123;
        public static final int pickers = 2131624439;
        public static final int pirate_tip = 2131624096;
        public static final int plugin_item_icon = 2131624334;
        public static final int plugin_item_summary = 2131624336;
        public static final int plugin_item_title = 2131624335;
        public static final int pop_item = 2131624213;
        public static final int position_in_year = 2131624440;
        public static final int positivebtn = 2131624400;
        public static final int process_text = 2131624360;
        public static final int progressBar = 2131624055;
        public static final int progress_bar = 2131624391;
        public static final int quick_top = 2131624145;
        public static final int radio = 2131623943;
        public static final int read_history = 2131624088;

        public static final int reader_money_count = 2131624376;
        public static final int reader_money_text = 2131624377;
        public static final int reader_title_back = 2131624163;
        public static final int reader_title_bookmark = 2131624165;
        public static final int reader_title_buy = 2131624164;
        public static final int reader_title_layout = 2131624162;
        public static final int reader_title_more = 2131624166;
        public static final int reader_tool_catalog = 2131624171;
        public static final int reader_tool_mode = 2131624172;
        public static final int reader_tool_nextchapter = 2131624170;
        public static final int reader_tool_normal_layout = 2131624167;
        public static final int reader_tool_prechapter = 2131624168;
        public static final int reader_tool_seekbar = 2131624169;
        public static final int reader_tool_setting = 2131624173;
        public static final int reader_tool_setting_layout = 2131624174;

        public static final int receive_history = 2131624080;
        public static final int recharge_history = 2131624079;
        public static final int recommend_bg = 2131624359;
        public static final int rect = 2131623945;
        public static final int refresh_btn = 2131624257;
        public static final int register_btn = 2131624119;
        public static final int relativeLayout = 2131624259;
        public static final int report_text = 2131623979;
        public static final int result_count = 2131623948;
        public static final int result_count_layout = 2131623947;
        public static final int root_layout = 2131624381;
        public static final int root_view = 2131624234;
        public static final int scan_novel_checkbox = 2131624346;
        public static final int scan_novel_size = 2131624345;
        public static final int scan_novel_type_img = 2131624344;
        public static final int scan_result_list = 2131623950;
        public static final int scan_result_title = 2131624347;
        public static final int score_layout = 2131624226;
        public static final int search_content = 2131624132;

        public static final int search_empty_view = 2131624134;
        public static final int search_history_text = 2131624137;
        public static final int search_panel = 2131624348;
        public static final int search_panel_close = 2131624350;
        public static final int search_panel_next = 2131624351;
        public static final int search_panel_previous = 2131624349;
        public static final int search_result_layout = 2131624141;
        public static final int search_result_list = 2131624144;
        public static final int search_start = 2131624133;
        public static final int search_suggest_list = 2131624140;
        public static final int search_tags = 2131624142;
        public static final int search_title_layout = 2131624130;
        public static final int second = 2131624242;
        public static final int second_colon = 2131624241;
        public static final int second_dot = 2131624243;
        public static final int seek_bar = 2131623987;
        public static final int sel_btn = 2131624437;
        public static final int select_action_menu_copy = 2131624451;
        public static final int select_action_menu_cut = 2131624450;
        public static final int select_action_menu_paste = 2131624452;
        public static final int select_action_menu_select_all = 2131624454;
        public static final int select_action_menu_share = 2131624453;
        public static final int select_action_menu_text_processing_menus = 2131624455;
        public static final int select_action_menu_web_search = 2131624456;
        public static final int selectall = 2131624409;

        public static final int selected_color_view = 2131623994;
        public static final int selected_color_view_border = 2131623993;
        public static final int selection_panel = 2131624352;
        public static final int selection_panel_bookmark = 2131624353;
        public static final int selection_panel_close = 2131624357;
        public static final int selection_panel_copy = 2131624356;
        public static final int selection_panel_share = 2131624355;
        public static final int selection_panel_translate = 2131624354;
        public static final int send_report = 2131623980;
        public static final int setting_keep_light = 2131624187;
        public static final int setting_light_system = 2131624186;
        public static final int setting_lingt_seekbar = 2131624185;
        public static final int setting_setting = 2131624091;
        public static final int share = 2131624406;
        public static final int shelf_line = 2131624423;
        public static final int shelf_list = 2131624063;
        public static final int signin_btn = 2131624362;
        public static final int signin_date = 2131624375;
        public static final int signin_gift_textview = 2131624365;
        public static final int signin_item_day1 = 2131624367;
        public static final int signin_item_day2 = 2131624368;
        public static final int signin_item_day3 = 2131624369;
        public static final int signin_item_day4 = 2131624370;
        public static final int signin_item_day5 = 2131624372;
        public static final int signin_item_day6 = 2131624373;
        public static final int signin_item_day7 = 2131624374;

        public static final int signin_items_row1 = 2131624366;
        public static final int signin_items_row2 = 2131624371;
        public static final int signin_success_textview = 2131624364;
        public static final int signin_tip = 2131624074;
        public static final int simple_dialog_buttons = 2131624379;
        public static final int simple_dialog_text = 2131624378;
        public static final int skip_text = 2131624202;
        public static final int sogou_game_sdk_dialog = 2131624380;
        public static final int store_line = 2131624425;


        public static final int store_webview = 2131624343;
        public static final int string_preference_editor = 2131624383;
        public static final int string_preference_hint = 2131624384;
        public static final int style_item_checkbox = 2131624385;
        public static final int style_item_color = 2131624386;
        public static final int style_item_edit_button = 2131624388;
        public static final int style_item_title = 2131624387;
        public static final int sub_text = 2131624448;
        public static final int submit = 2131624033;
        public static final int submit_back = 2131624149;
        public static final int submit_btn = 2131624061;
        public static final int sw_alert_top_layout = 2131624394;
        public static final int sw_save_password_content_txt_view = 2131624396;
        public static final int sw_save_password_title_view = 2131624395;
        public static final int swipe_layout = 2131624062;
        public static final int swipe_refresh_layout = 2131624050;
        public static final int tag_btn = 2131624232;
        public static final int tag_layout = 2131624135;
        public static final int tag_name = 2131624218;
        public static final int tags_container = 2131624219;
        public static final int telphone_input = 2131624109;
        public static final int telphone_layout = 2131624108;
        public static final int text = 2131623984;
        public static final int textView = 2131624233;
        public static final int text_wrapper = 2131624445;
        public static final int time_picker = 2131623998;
        public static final int tip_content = 2131624156;
        public static final int tip_title = 2131624155;

        public static final int tips = 2131624193;
        public static final int title = 2131623992;
        public static final int title_back = 2131624131;
        public static final int title_bar_finish = 2131624417;
        public static final int title_bar_layout = 2131624414;
        public static final int title_bar_menu = 2131624416;
        public static final int title_bar_search = 2131624418;
        public static final int title_bar_setting = 2131624419;
        public static final int title_bar_shelf = 2131624422;
        public static final int title_bar_store = 2131624424;
        public static final int title_bar_title = 2131624420;

        public static final int title_bar_title1 = 2131624415;
        public static final int title_bar_user = 2131624426;
        public static final int title_name = 2131624228;
        public static final int title_subhead = 2131624229;
        public static final int titlebar = 2131623956;
        public static final int toast_content = 2131624146;
        public static final int toobar_shelf_edit = 2131624428;
        public static final int tool = 2131624236;
        public static final int tool_setting = 2131624237;
        public static final int toolbar = 2131623955;

        public static final int toolbar_back = 2131624434;
        public static final int toolbar_category = 2131624432;
        public static final int toolbar_home = 2131624435;
        public static final int toolbar_layout = 2131624427;
        public static final int toolbar_layout_tabhost = 2131624429;

        public static final int toolbar_mystory = 2131624433;
        public static final int toolbar_shelf = 2131624430;
        public static final int toolbar_store = 2131624431;

        public static final int top_view = 2131624443;
        public static final int translate = 2131624410;
        public static final int tv_no_net_msg = 2131624267;
        public static final int tv_prompt = 2131624341;
        public static final int update_tip_layout = 2131624097;
        public static final int user_avatar = 2131624065;
        public static final int user_gift_imageview = 2131624260;

        public static final int user_info_layout = 2131624064;
        public static final int user_level = 2131624070;
        public static final int user_level_bar = 2131624072;
        public static final int user_level_hint = 2131624071;
        public static final int user_name = 2131624067;
        public static final int value = 2131624393;
        public static final int verify_code_layout = 2131624113;
        public static final int view_page = 2131624048;
        public static final int web_content = 2131624302;


        public static final int webview = 2131624258;
        public static final int word_text = 2131624215;
        public static final int wxpay_checkbox = 2131624124;
        public static final int year = 2131624441;
        public static final int websearch = 2131624403;

        public id() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class integer {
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

        public static final int sw_fastscroll_delay_before_fade = 2131689482;

        public static final int sw_fastscroll_fade_duration = 2131689483;
        public static final int sw_fastscroll_min_touch = 2131689484;

        public integer() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class layout {
        public static final int activity_scan_novel = 2130903040;

        public static final int activity_sreader_main = 2130903041;
        public static final int activity_sreader_main_sdk = 2130903042;
        public static final int activity_webview = 2130903043;
        public static final int add_book_toast_layout = 2130903044;
        public static final int animation_speed_dialog = 2130903045;
        public static final int autofill_keyboard_accessory_icon = 2130903046;
        public static final int autofill_keyboard_accessory_item = 2130903047;
        public static final int background_chooser_item = 2130903048;
        public static final int background_predefined_item = 2130903049;
        public static final int background_preference = 2130903050;
        public static final int bookmark_item = 2130903051;
        public static final int bookmarks = 2130903052;
        public static final int bug_report_view = 2130903053;
        public static final int cancel_item = 2130903054;
        public static final int color_picker_advanced_component = 2130903055;
        public static final int color_picker_dialog_content = 2130903056;
        public static final int color_picker_dialog_title = 2130903057;
        public static final int color_preference = 2130903058;
        public static final int date_time_picker_dialog = 2130903059;
        public static final int date_time_suggestion = 2130903060;
        public static final int dialog_novel_on_first_page_of_browser = 2130903061;
        public static final int dialog_share = 2130903062;

        public static final int dropdown_item = 2130903063;
        public static final int dummy_layout = 2130903064;
        public static final int edit_authors_dialog = 2130903065;
        public static final int edit_bookmark = 2130903066;
        public static final int edit_list_dialog_item = 2130903067;
        public static final int edit_tags_dialog = 2130903068;
        public static final int h5_book_info_layout = 2130903069;
        public static final int h5_sreader_pirated_book_info_layout = 2130903070;
        public static final int layout_add_shelf_popup = 2130903071;
        public static final int layout_book_loading = 2130903072;
        public static final int layout_bookmark_item = 2130903073;
        public static final int layout_buy_chapter_item = 2130903074;

        public static final int layout_catalog_bookmark = 2130903075;
        public static final int layout_catalog_bookmarkview = 2130903076;
        public static final int layout_catalog_catalogview = 2130903077;
        public static final int layout_catalog_item = 2130903078;
        public static final int layout_chapter_toast = 2130903079;
        public static final int layout_commit_dialog_layout = 2130903080;
        public static final int layout_fragment_bookshelf = 2130903081;
        public static final int layout_fragment_bookshelf_sdk = 2130903082;
        public static final int layout_fragment_mystory = 2130903083;
        public static final int layout_fragment_store = 2130903084;
        public static final int layout_fragment_store_sdk = 2130903085;
        public static final int layout_grid_novel = 2130903086;
        public static final int layout_history_activity = 2130903087;
        public static final int layout_list_novel = 2130903088;
        public static final int layout_login_activity = 2130903089;
        public static final int layout_month_pay_activity = 2130903090;
        public static final int layout_month_payment_item = 2130903091;
        public static final int layout_netsearch_view = 2130903092;
        public static final int layout_normal_loading = 2130903093;
        public static final int layout_normal_toast = 2130903094;
        public static final int layout_novelscan_dialog_layout = 2130903095;
        public static final int layout_pay_submmit = 2130903096;
        public static final int layout_pop_pay = 2130903097;
        public static final int layout_reader_bookinfo_item = 2130903098;
        public static final int layout_reader_title_bar = 2130903099;
        public static final int layout_reader_tool_bar = 2130903100;
        public static final int layout_reader_tool_setting_bar = 2130903101;
        public static final int layout_recharge_center_activity = 2130903102;
        public static final int layout_recharge_item = 2130903103;
        public static final int layout_regist_favorite = 2130903104;
        public static final int layout_registcode_popview = 2130903105;
        public static final int layout_register_activity = 2130903106;
        public static final int layout_sdk_shelf_pop_item = 2130903107;
        public static final int layout_search_divide = 2130903108;
        public static final int layout_search_result_item = 2130903109;
        public static final int layout_search_suggest_item = 2130903110;
        public static final int layout_search_tag_index = 2130903111;
        public static final int layout_search_tag_item = 2130903112;
        public static final int layout_setting2_activity = 2130903113;
        public static final int layout_setting_activity = 2130903114;
        public static final int layout_setting_common_title = 2130903115;
        public static final int layout_splash_view = 2130903116;
        public static final int layout_tag_item = 2130903117;
        public static final int layout_title_menu = 2130903118;
        public static final int layout_wechat_pay_result = 2130903119;
        public static final int main = 2130903120;
        public static final int multi_field_time_picker_dialog = 2130903121;
        public static final int navigation_panel = 2130903122;
        public static final int need_pay_layout = 2130903123;
        public static final int net_reader_activity_layout = 2130903124;
        public static final int new_user_bonus_dialog = 2130903125;
        public static final int no_net_layout = 2130903126;
        public static final int ok_cancel_buttons = 2130903127;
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
        public static final int plugin_item = 2130903139;
        public static final int quick_view_load_more = 2130903140;
        public static final int refreshable_webview_layout = 2130903141;
        public static final int scan_result_item = 2130903142;
        public static final int search_panel = 2130903143;
        public static final int selection_panel = 2130903144;
        public static final int shelf_head_view = 2130903145;
        public static final int sign_in_dialog = 2130903146;
        public static final int signin_item = 2130903147;
        public static final int simple_dialog = 2130903148;
        public static final int sogou_game_sdk_dialog = 2130903149;
        public static final int sreader_supertoast = 2130903150;

        public static final int string_preference_dialog = 2130903151;
        public static final int style_item = 2130903152;
        public static final int superactivitytoast_button = 2130903153;
        public static final int superactivitytoast_progresscircle = 2130903154;
        public static final int superactivitytoast_progresshorizontal = 2130903155;
        public static final int supercardtoast = 2130903156;
        public static final int supercardtoast_button = 2130903157;
        public static final int supercardtoast_progresscircle = 2130903158;
        public static final int supercardtoast_progresshorizontal = 2130903159;
        public static final int supertoast = 2130903160;
        public static final int sw_js_prompt = 2130903161;
        public static final int sw_paste_menu = 2130903162;
        public static final int sw_save_password_dlg = 2130903163;
        public static final int sw_save_password_dlg_buttons = 2130903164;
        public static final int sw_select_menu = 2130903165;
        public static final int sw_select_menu_awp = 2130903166;
        public static final int sw_update_password_dlg_buttons = 2130903167;
        public static final int sw_webview_find = 2130903168;
        public static final int title_bar = 2130903169;
        public static final int title_bar_sdk = 2130903170;
        public static final int toolbar = 2130903171;
        public static final int toolbar_sdk = 2130903172;
        public static final int toolbar_shelf_edit_layout = 2130903173;
        public static final int two_field_date_picker = 2130903174;
        public static final int user_level_bar = 2130903175;
        public static final int validation_message_bubble = 2130903176;

        public layout() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class menu {
        public static final int select_action_menu = 2131755008;
        public static final int sw_webview_find = 2131755009;

        public menu() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class plurals {
        public static final int sw_last_num_days = 2131361792;
        public static final int sw_matches_found = 2131361793;

        public plurals() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class raw {
        public static final int default_error_page = 2131099648;
        public static final int empty = 2131099649;

        public raw() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class string {
        public static final int accept_languages = 2131165187;
        public static final int accessibility_date_picker_month = 2131165188;
        public static final int accessibility_date_picker_week = 2131165189;
        public static final int accessibility_date_picker_year = 2131165190;
        public static final int accessibility_datetime_picker_date = 2131165191;
        public static final int accessibility_datetime_picker_time = 2131165192;
        public static final int accessibility_time_picker_ampm = 2131165193;
        public static final int accessibility_time_picker_hour = 2131165194;
        public static final int accessibility_time_picker_milli = 2131165195;
        public static final int accessibility_time_picker_minute = 2131165196;
        public static final int accessibility_time_picker_second = 2131165197;
        public static final int actionbar_share = 2131165198;
        public static final int actionbar_textselection_title = 2131165199;
        public static final int actionbar_web_search = 2131165200;
        public static final int add_net_novel_left_text = 2131165319;

        public static final int add_net_novel_right_text = 2131165320;
        public static final int app_name = 2131165321;

        public static final int app_or_sdk = 2131165322;
        public static final int autofill_card_unmask_expiration_date_separator = 2131165201;
        public static final int autofill_card_unmask_new_card_link = 2131165202;
        public static final int autofill_card_unmask_prompt_storage_checkbox = 2131165203;
        public static final int autofill_card_unmask_prompt_storage_tooltip = 2131165204;
        public static final int autofill_card_unmask_verification_in_progress = 2131165205;
        public static final int autofill_card_unmask_verification_success = 2131165206;
        public static final int autofill_cc_amex = 2131165207;
        public static final int autofill_cc_diners = 2131165208;
        public static final int autofill_cc_discover = 2131165209;
        public static final int autofill_cc_jcb = 2131165210;
        public static final int autofill_cc_mastercard = 2131165211;
        public static final int autofill_cc_union_pay = 2131165212;
        public static final int autofill_cc_visa = 2131165213;
        public static final int autofill_clear_local_copy_button = 2131165214;
        public static final int autofill_keyboard_accessory_content_description = 2131165215;
        public static final int autofill_popup_content_description = 2131165216;
        public static final int autofill_scan_credit_card = 2131165217;

        public static final int back_exit_app_toast_mst = 2131165323;

        public static final int browser_integral = 2131165324;

        public static final int build_number = 2131165325;

        public static final int channel_number = 2131165326;

        public static final int chapter_pay_confirm = 2131165327;

        public static final int chapter_pay_confirm_price = 2131165328;

        public static final int color_picker_button_black = 2131165218;
        public static final int color_picker_button_blue = 2131165219;
        public static final int color_picker_button_cancel = 2131165220;
        public static final int color_picker_button_cyan = 2131165221;
        public static final int color_picker_button_green = 2131165222;
        public static final int color_picker_button_magenta = 2131165223;
        public static final int color_picker_button_more = 2131165224;
        public static final int color_picker_button_red = 2131165225;
        public static final int color_picker_button_set = 2131165226;
        public static final int color_picker_button_white = 2131165227;
        public static final int color_picker_button_yellow = 2131165228;
        public static final int color_picker_dialog_title = 2131165229;
        public static final int color_picker_hue = 2131165230;
        public static final int color_picker_saturation = 2131165231;
        public static final int color_picker_value = 2131165232;
        public static final int commit_del_book_cancel = 2131165329;

        public static final int commit_del_book_confirm = 2131165330;

        public static final int commit_del_book_title = 2131165331;

        public static final int commit_del_bookmark_cancel = 2131165332;

        public static final int commit_del_bookmark_confirm = 2131165333;

        public static final int commit_del_bookmark_title = 2131165334;

        public static final int commit_del_cache_cancel = 2131165335;

        public static final int commit_del_cache_confirm = 2131165336;

        public static final int commit_del_cache_title = 2131165337;

        public static final int commit_downapk_title = 2131165338;

        public static final int commit_download_cancel = 2131165339;

        public static final int commit_download_confirm = 2131165340;

        public static final int commit_download_title = 2131165341;
        public static final int config_webSettingsDefaultTextEncoding = 2131165342;
        public static final int copy_to_clipboard_failure_message = 2131165233;
        public static final int date_picker_dialog_clear = 2131165234;
        public static final int date_picker_dialog_other_button_label = 2131165235;
        public static final int date_picker_dialog_set = 2131165236;
        public static final int date_picker_dialog_title = 2131165237;
        public static final int date_time_picker_dialog_title = 2131165238;
        public static final int default_description = 2131165343;
        public static final int empty_string = 2131165344;
        public static final int exchange_readbean = 2131165345;
        public static final int h5_about_us_title = 2131165346;

        public static final int h5_auto_buy_title = 2131165347;
        public static final int h5_book_info_btn_add_to_bookshelf = 2131165348;

        public static final int h5_book_info_btn_add_to_bookshelf_added = 2131165349;
        public static final int h5_book_info_btn_add_to_bookshelf_failed = 2131165350;
        public static final int h5_book_info_btn_add_to_bookshelf_success = 2131165351;

        public static final int h5_book_info_btn_continue_read = 2131165352;

        public static final int h5_book_info_btn_remove_from_book_shelf_succes_msg = 2131165353;

        public static final int h5_book_info_btn_try_read = 2131165354;
        public static final int h5_book_info_title = 2131165355;
        public static final int h5_buy_list_title = 2131165356;
        public static final int h5_delete_all_sub_title = 2131165357;
        public static final int h5_feedback_title = 2131165358;
        public static final int h5_free_title = 2131165359;
        public static final int h5_level_introduction_title = 2131165360;
        public static final int h5_month_pay_title = 2131165361;
        public static final int h5_net_book_info_btn_try_read = 2131165362;
        public static final int h5_pay_paynote_title = 2131165363;
        public static final int h5_pay_result_title = 2131165364;

        public static final int h5_pay_subhead_to_my_story = 2131165365;

        public static final int h5_read_history_title = 2131165366;
        public static final int h5_recharge_history_title = 2131165367;
        public static final int h5_recharge_title = 2131165368;

        public static final int h5_version_log_title = 2131165369;
        public static final int http_post_warning = 2131165239;
        public static final int http_post_warning_resend = 2131165240;
        public static final int license_activity_title = 2131165241;
        public static final int load_end = 2131165184;
        public static final int load_failed = 2131165185;
        public static final int loading = 2131165186;
        public static final int login_certify_code_hint = 2131165370;
        public static final int login_dialog_ok_button_label = 2131165242;
        public static final int login_dialog_password_field = 2131165243;
        public static final int login_dialog_title = 2131165244;
        public static final int login_dialog_username_field = 2131165245;
        public static final int login_fetch_password = 2131165371;
        public static final int login_login = 2131165372;
        public static final int login_other_channel = 2131165373;
        public static final int login_other_channel_qq = 2131165374;
        public static final int login_other_channel_wechat = 2131165375;
        public static final int login_other_channel_weibo = 2131165376;
        public static final int login_passport_code_hint = 2131165377;
        public static final int login_password_hint = 2131165378;
        public static final int login_please = 2131165379;
        public static final int login_quick_register = 2131165380;
        public static final int login_sogou_passport_tip = 2131165381;
        public static final int login_tel_mail_hint = 2131165382;
        public static final int low_memory_error = 2131165246;

        public static final int market_chooser = 2131165383;
        public static final int market_not_find = 2131165384;
        public static final int media_player_error_button = 2131165247;
        public static final int media_player_error_text_invalid_progressive_playback = 2131165248;
        public static final int media_player_error_text_unknown = 2131165249;
        public static final int media_player_error_title = 2131165250;
        public static final int media_player_loading_video = 2131165251;
        public static final int month_picker_dialog_title = 2131165252;
        public static final int mystory_login_regist = 2131165385;
        public static final int net_reader_msg_general_error = 2131165386;
        public static final int net_reader_msg_loading = 2131165387;
        public static final int net_reader_msg_no_next_chapter = 2131165388;
        public static final int net_reader_msg_no_prev_chapter = 2131165389;
        public static final int net_reader_msg_please_close_and_come_back = 2131165390;
        public static final int net_reader_parse_fail_dialog_msg = 2131165391;
        public static final int net_reader_parse_fail_dialog_ok = 2131165392;
        public static final int net_reader_parse_fail_dialog_show_original_page = 2131165393;
        public static final int net_reader_read_3_chapters_added_to_shelf_note = 2131165394;
        public static final int net_reader_refresh_dialog_cancel = 2131165395;
        public static final int net_reader_refresh_dialog_msg = 2131165396;
        public static final int net_reader_refresh_dialog_refresh = 2131165397;
        public static final int new_user_gift = 2131165398;
        public static final int new_user_gift_count = 2131165399;
        public static final int new_user_gift_get = 2131165400;
        public static final int new_user_gift_take_fail = 2131165401;
        public static final int new_user_gift_take_got = 2131165402;
        public static final int new_user_gift_take_success = 2131165403;
        public static final int no_net_message = 2131165404;
        public static final int no_net_refresh = 2131165405;
        public static final int novel_add_import_now = 2131165406;
        public static final int novel_add_import_now_format = 2131165407;
        public static final int novel_add_importing = 2131165408;
        public static final int novel_chapter_pattern = 2131165409;
        public static final int novel_no_selected = 2131165410;
        public static final int novel_scan_finish = 2131165411;
        public static final int novel_scan_ing = 2131165412;
        public static final int novel_scan_result_format = 2131165413;
        public static final int novel_transfer_success = 2131165414;
        public static final int ntp_status_card_title_no_suggestions = 2131165253;
        public static final int opening_file_error = 2131165254;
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
        public static final int password_generation_popup_content_description = 2131165255;
        public static final int private_browsing_warning = 2131165256;
        public static final int profiler_error_toast = 2131165257;
        public static final int profiler_no_storage_toast = 2131165258;
        public static final int profiler_started_toast = 2131165259;
        public static final int profiler_stopped_toast = 2131165260;
        public static final int read_need_login = 2131165428;
        public static final int reader_chapter_auto_pay_protocol = 2131165429;
        public static final int reader_chapter_buy_no_cash = 2131165430;
        public static final int reader_chapter_buy_submit = 2131165431;
        public static final int reader_chapter_pay_monthly = 2131165432;
        public static final int reader_legal_introduce = 2131165433;
        public static final int reader_legal_tips = 2131165434;
        public static final int reader_money = 2131165435;
        public static final int reader_price_info_format = 2131165436;

        public static final int reader_price_info_format_no_discount = 2131165437;
        public static final int sad_tab_message = 2131165261;
        public static final int sad_tab_oom_message = 2131165262;
        public static final int sad_tab_reload_label = 2131165263;
        public static final int sad_tab_title = 2131165264;
        public static final int sdk_setting_activity_title = 2131165438;
        public static final int sdk_shelf_pop_item1 = 2131165439;
        public static final int sdk_shelf_pop_item2 = 2131165440;
        public static final int sdk_shelf_pop_item3 = 2131165441;
        public static final int search_edit_btn = 2131165442;

        public static final int search_edit_hint = 2131165443;
        public static final int search_history = 2131165444;
        public static final int setting_about_me = 2131165445;
        public static final int setting_account_charge = 2131165446;
        public static final int setting_auto_buy_setting = 2131165447;
        public static final int setting_buy_history = 2131165448;
        public static final int setting_clear_bookmark = 2131165449;
        public static final int setting_clear_download_history = 2131165450;
        public static final int setting_clear_read_history = 2131165451;
        public static final int setting_clear_read_progress = 2131165452;
        public static final int setting_feedback = 2131165453;
        public static final int setting_goto_score = 2131165454;
        public static final int setting_login = 2131165455;
        public static final int setting_login_password_hint = 2131165456;
        public static final int setting_login_protocal = 2131165457;

        public static final int setting_login_quick = 2131165458;
        public static final int setting_login_telphone_certify_code = 2131165459;
        public static final int setting_login_telphone_certify_code_hint = 2131165460;
        public static final int setting_login_telphone_hint = 2131165461;
        public static final int setting_logout = 2131165462;
        public static final int setting_message = 2131165463;
        public static final int setting_month_pay = 2131165464;
        public static final int setting_month_pay_agree = 2131165465;
        public static final int setting_month_pay_agreement = 2131165466;
        public static final int setting_month_pay_rules = 2131165467;
        public static final int setting_month_pay_rules_title = 2131165468;
        public static final int setting_month_pay_string_format = 2131165469;
        public static final int setting_month_payment = 2131165470;
        public static final int setting_my_account = 2131165471;
        public static final int setting_my_shelf = 2131165472;
        public static final int setting_pay_submit = 2131165473;
        public static final int setting_payment_alipay = 2131165474;
        public static final int setting_payment_wechat = 2131165475;
        public static final int setting_read_history = 2131165476;
        public static final int setting_read_history_clear = 2131165477;
        public static final int setting_receive_history = 2131165478;
        public static final int setting_recharge_account_rp_format = 2131165479;
        public static final int setting_recharge_agree = 2131165480;
        public static final int setting_recharge_agreement = 2131165481;
        public static final int setting_recharge_cash_format = 2131165482;
        public static final int setting_recharge_center = 2131165483;
        public static final int setting_recharge_history = 2131165484;
        public static final int setting_recharge_num_format = 2131165485;
        public static final int setting_recharge_payment = 2131165486;
        public static final int setting_recharge_select_tip = 2131165487;
        public static final int setting_register = 2131165488;
        public static final int setting_setting = 2131165489;
        public static final int setting_signin_tip = 2131165490;
        public static final int setting_to_open_monthpay = 2131165491;
        public static final int setting_to_recharge_monthpay = 2131165492;
        public static final int share_cancel = 2131165493;
        public static final int share_channel_wechat_circle = 2131165494;
        public static final int share_fail = 2131165495;
        public static final int share_other_channel_qzone = 2131165496;
        public static final int share_success = 2131165497;
        public static final int shelf_head_signin_days = 2131165498;
        public static final int shelf_head_tips = 2131165499;
        public static final int shelf_signin = 2131165500;
        public static final int signature_check_button = 2131165501;
        public static final int signature_check_msg = 2131165502;
        public static final int signed_today = 2131165503;
        public static final int signin_day = 2131165504;
        public static final int signin_fail = 2131165505;
        public static final int signin_gift = 2131165506;
        public static final int signin_success = 2131165507;
        public static final int snippets_disabled_generic_prompt = 2131165265;
        public static final int snippets_disabled_signed_out_instructions = 2131165266;
        public static final int sw_bigbang = 2131165267;
        public static final int sw_cancel = 2131165268;
        public static final int sw_copy = 2131165269;
        public static final int sw_cut = 2131165270;
        public static final int sw_details_hms = 2131165271;
        public static final int sw_details_ms = 2131165272;
        public static final int sw_dial = 2131165273;

        public static final int sw_find = 2131165274;
        public static final int sw_find_next = 2131165275;
        public static final int sw_find_on_page = 2131165276;
        public static final int sw_find_prev = 2131165277;
        public static final int sw_forward = 2131165278;
        public static final int sw_gotowebsite = 2131165279;
        public static final int sw_hour = 2131165280;
        public static final int sw_js_dialog_before_unload = 2131165281;
        public static final int sw_js_dialog_before_unload_negative_button = 2131165282;
        public static final int sw_js_dialog_before_unload_positive_button = 2131165283;
        public static final int sw_js_dialog_before_unload_title = 2131165284;
        public static final int sw_js_dialog_title = 2131165285;
        public static final int sw_js_dialog_title_default = 2131165286;
        public static final int sw_last_month = 2131165287;
        public static final int sw_minute = 2131165288;
        public static final int sw_no_matches = 2131165289;

        public static final int sw_ok = 2131165290;
        public static final int sw_older = 2131165291;

        public static final int sw_paste = 2131165292;
        public static final int sw_rewind = 2131165293;
        public static final int sw_save_password_message = 2131165294;
        public static final int sw_save_password_never = 2131165295;
        public static final int sw_save_password_notnow = 2131165296;
        public static final int sw_save_password_remember = 2131165297;
        public static final int sw_save_password_title = 2131165298;
        public static final int sw_second = 2131165299;
        public static final int sw_select_divider_descript = 2131165300;
        public static final int sw_selectall = 2131165301;
        public static final int sw_share = 2131165302;
        public static final int sw_translate = 2131165303;
        public static final int sw_update_password_message = 2131165304;
        public static final int sw_update_password_title = 2131165305;
        public static final int sw_video_error_text_unknown = 2131165306;
        public static final int sw_video_surfacemode_fitscreen = 2131165307;
        public static final int sw_video_surfacemode_fullscreen = 2131165308;
        public static final int sw_video_type_live = 2131165309;

        public static final int sw_websearch = 2131165310;
        public static final int tag_key = 2131165508;

        public static final int tag_value = 2131165509;

        public static final int time_picker_dialog_am = 2131165311;
        public static final int time_picker_dialog_hour_minute_separator = 2131165312;
        public static final int time_picker_dialog_minute_second_separator = 2131165313;
        public static final int time_picker_dialog_pm = 2131165314;
        public static final int time_picker_dialog_second_subsecond_separator = 2131165315;
        public static final int time_picker_dialog_title = 2131165316;

        public static final int title_import_local = 2131165510;

        public static final int title_import_local_select_all = 2131165511;

        public static final int title_import_local_unselect_all = 2131165512;
        public static final int titlebar_finish = 2131165513;

        public static final int toolbar_category = 2131165514;

        public static final int toolbar_mystory = 2131165515;

        public static final int toolbar_shelf = 2131165516;

        public static final int toolbar_store = 2131165517;

        public static final int transfer_compensation_msg = 2131165518;

        public static final int transfer_compensation_ok = 2131165519;

        public static final int transfer_money_failed_msg = 2131165520;

        public static final int transfer_money_failed_ok = 2131165521;

        public static final int updating_chrome = 2131165317;

        public static final int user_level = 2131165522;

        public static final int user_level_hint = 2131165523;

        public static final int version_detection_dialog_text = 2131165524;

        public static final int version_detection_newest_text = 2131165525;

        public static final int version_new = 2131165526;

        public static final int version_new_cancel = 2131165527;

        public static final int version_new_update_now = 2131165528;
        public static final int webviewchromium_private_browsing_warning = 2131165529;
        public static final int week_picker_dialog_title = 2131165318;

        public string() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class style {
        public static final int ButtonCompat = 2131296256;
        public static final int ButtonCompatBase = 2131296257;
        public static final int ButtonCompatBorderless = 2131296258;
        public static final int ButtonCompatBorderlessOverlay = 2131296259;
        public static final int ButtonCompatOverlay = 2131296260;
        public static final int DefaultRootLayout = 2131296265;
        public static final int DefaultText = 2131296266;
        public static final int DropdownPopupWindow = 2131296261;
        public static final int FBReader_Activity = 2131296277;
        public static final int FBReader_Activity_NoActionBar = 2131296278;
        public static final int FBReader_Dialog = 2131296279;

        public static final int FBReader_Transparent = 2131296280;
        public static final int SAppTheme = 2131296281;
        public static final int SReaderTheme = 2131296282;
        public static final int SelectActionMenuShare = 2131296262;
        public static final int SelectActionMenuWebSearch = 2131296263;
        public static final int SelectPopupDialog = 2131296264;
        public static final int SuperActivityToast_Button_Button = 2131296267;
        public static final int SuperActivityToast_Button_Divider = 2131296268;

        public static final int SuperActivityToast_Button_RootLayout = 2131296269;
        public static final int SuperActivityToast_Button_TextView = 2131296270;
        public static final int SuperActivityToast_ProgressHorizontal_ProgressBar = 2131296271;
        public static final int SuperActivityToast_ProgressHorizontal_RootLayout = 2131296272;
        public static final int SuperActivityToast_ProgressHorizontal_TextView = 2131296273;

        public static final int SuperActivityToast_Progress_ProgressBar = 2131296274;
        public static final int SuperActivityToast_Progress_TextView = 2131296275;
        public static final int SuperCardToast_Button_RootLayout = 2131296276;
        public static final int TitleBarRelayoutLayout = 2131296283;
        public static final int TitleBarTextView = 2131296284;
        public static final int login_activity_item = 2131296285;
        public static final int pay_submit_btn = 2131296286;
        public static final int setting_gray_big_separator = 2131296287;
        public static final int setting_gray_separator = 2131296288;
        public static final int setting_singleline = 2131296289;
        public static final int setting_singleline_relative = 2131296290;
        public static final int setting_singleline_relative_payment = 2131296291;
        public static final int setting_singleline_text = 2131296292;
        public static final int setting_singleline_text_unclick = 2131296293;
        public static final int shareDialogAnim = 2131296294;
        public static final int share_dialog_item = 2131296295;
        public static final int sign_in_item_style = 2131296296;

        public style() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class xml {
        public static final int searchable = 2131034112;

        public xml() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class styleable {
        public static final int ButtonCompat_buttonColor = 0;
        public static final int ButtonCompat_buttonRaised = 1;
        public static final int[] ButtonCompat = {2130771970, 2130771971};

        public static final int CommonGridLayout_cellheight = 6;
        public static final int CommonGridLayout_cellwidth = 5;
        public static final int CommonGridLayout_colnumadaptive = 4;
        public static final int CommonGridLayout_min_col_margin = 8;
        public static final int CommonGridLayout_portraitColnum = 2;
        public static final int CommonGridLayout_portraitRownum = 3;
        public static final int CommonGridLayout_row_margin = 7;
        public static final int CommonGridLayout_select_type = 9;
        public static final int CommonGridLayout_android_layout_height = 1;
        public static final int CommonGridLayout_android_layout_width = 0;
        public static final int[] CommonGridLayout = {16842996, 16842997, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};

        public static final int DualControlLayout_primaryButtonText = 1;
        public static final int DualControlLayout_secondaryButtonText = 2;
        public static final int DualControlLayout_stackedMargin = 0;
        public static final int[] DualControlLayout = {2130771980, 2130771981, 2130771982};

        public static final int MaskView_mask_color = 0;
        public static final int[] MaskView = {2130771983};

        public static final int ReaderThemeColorView_fill_color = 1;
        public static final int ReaderThemeColorView_normal_edge_color = 2;
        public static final int ReaderThemeColorView_select_edge_color = 0;
        public static final int[] ReaderThemeColorView = {2130771984, 2130771985, 2130771986};

        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int RecyclerView_android_orientation = 0;
        public static final int[] RecyclerView = {16842948, 2130771987, 2130771988, 2130771989, 2130771990};

        public static final int SignInItemView_day = 0;
        public static final int[] SignInItemView = {2130771991};

        public static final int TagCloudLayout_columnSize = 3;
        public static final int TagCloudLayout_isFixed = 2;
        public static final int TagCloudLayout_lineSpacing = 0;
        public static final int TagCloudLayout_tagSpacing = 1;
        public static final int[] TagCloudLayout = {2130771992, 2130771993, 2130771994, 2130771995};

        public static final int TextViewWithLeading_leading = 0;
        public static final int[] TextViewWithLeading = {2130771996};

        public static final int TitlebarProcessbar_process_pro = 0;
        public static final int[] TitlebarProcessbar = {2130771997};

        public static final int slideswitch_backColor = 3;
        public static final int slideswitch_isOpen = 4;
        public static final int slideswitch_shape = 5;
        public static final int slideswitch_themeColor = 2;
        public static final int slideswitch_android_layout_height = 1;
        public static final int slideswitch_android_layout_width = 0;
        public static final int[] slideswitch = {16842996, 16842997, 2130771998, 2130771999, 2130772000, 2130772001};

        public static final int styleableProcessDefalt_titlebar_process_default_style = 0;
        public static final int[] styleableProcessDefalt = {2130772002};

        public styleable() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class array {
        public static final int config_keySystemUuidMapping = 2131427328;

        public array() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class anim {
        public static final int activity_in_from_left = 2130968576;
        public static final int activity_in_from_right = 2130968577;
        public static final int activity_out_to_left = 2130968578;
        public static final int activity_out_to_right = 2130968579;
        public static final int anim_bottom_in = 2130968580;
        public static final int anim_bottom_out = 2130968581;
        public static final int anim_titlebar_add_close_icon = 2130968582;
        public static final int anim_titlebar_add_open_icon = 2130968583;
        public static final int passport_push_left_in = 2130968584;
        public static final int passport_push_left_out = 2130968585;
        public static final int passport_push_right_in = 2130968586;
        public static final int passport_push_right_out = 2130968587;
        public static final int sw_player_out = 2130968588;
        public static final int web_popupmenu_appear = 2130968589;

        public anim() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
