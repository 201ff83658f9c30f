/*
 * Holds the app's resource identifiers as int constants in two nested holders with no logic and no
 * instances needed. Drawable2 gives each name a distinct value in the 0x7f02xxxx range. Styleable
 * pairs int[] attribute sets with index constants that pick a position inside the matching set.
 * Callers read every member statically, for example ResourceIds.Drawable2.panel. The one order the
 * code depends on is in Styleable: each <Set>_<attr> index must equal the slot that attribute
 * occupies in the <Set> array.
 */
package sogou.mobile.sreader;

import com.dodola.rocoo.Hack;

/**
 * Outer holder with no fields of its own; every value lives in a nested class and is reached
 * through a qualified name, so no instance of ResourceIds is ever needed to read one.
 */
public final class ResourceIds {
    /**
     * Public no-argument constructor that sets no state. Boolean.FALSE is a Boolean object, not a
     * constant expression, so the condition is kept and evaluated at run time, unboxes to false
     * every time, and the print is skipped.
     */
    public ResourceIds() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) System.out.println(Hack.class);
    }

    /**
     * Every field is a static final int initialised with a literal, which makes it a Java constant
     * variable. Any other class that names one gets the number copied in at compile time, so a
     * changed value reaches those classes only once they are recompiled, and the fields can serve
     * as switch case labels. All values share the 0x7f02 high half and no two are equal. In
     * listing order they climb from 0x7f020000, except for five fields placed above 0x7f0201ff.
     */
    public static final class Drawable2 {
        /**
         * Same run-time guard as the outer constructor; a Drawable2 instance carries nothing, so
         * creating one gains no access the static fields do not already give.
         */
        public Drawable2() {
            // Never runs; only keeps a reference to Hack.
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        /**
         * The lowest value in the class. Fields are listed by name in ASCII order, and each later
         * in-order entry is one higher: autofill_chip_inset is 0x7f020001 and
         * background_kitkat_black is 0x7f020002.
         */
        public static final int alertex_dlg_background = 0x7f020000;
        public static final int autofill_chip_inset = 0x7f020001;
        /**
         * The eight background_kitkat_* fields (0x7f020002 to 0x7f020009) and the eight
         * background_standard_* fields (0x7f02000a to 0x7f020011) use the same colour suffixes in
         * the same order. A kitkat value therefore sits exactly 8 below its standard partner, for
         * example black at 0x7f020002 against 0x7f02000a. The pairing exists only in the names;
         * read each value through its field.
         */
        public static final int background_kitkat_black = 0x7f020002;
        public static final int background_kitkat_blue = 0x7f020003;
        public static final int background_kitkat_gray = 0x7f020004;
        public static final int background_kitkat_green = 0x7f020005;
        public static final int background_kitkat_orange = 0x7f020006;
        public static final int background_kitkat_purple = 0x7f020007;
        public static final int background_kitkat_red = 0x7f020008;
        public static final int background_kitkat_white = 0x7f020009;
        public static final int background_standard_black = 0x7f02000a;
        public static final int background_standard_blue = 0x7f02000b;
        public static final int background_standard_gray = 0x7f02000c;
        public static final int background_standard_green = 0x7f02000d;
        public static final int background_standard_orange = 0x7f02000e;
        public static final int background_standard_purple = 0x7f02000f;
        public static final int background_standard_red = 0x7f020010;
        public static final int background_standard_white = 0x7f020011;
        public static final int bg_chapter_navigation = 0x7f020012;
        public static final int bg_shelf_head_view = 0x7f020013;
        /**
         * book_info_share_normal (0x7f020014) and book_info_share_pressed (0x7f020015) come before
         * bookinfo_share_selector (0x7f020017). In ASCII '_' (0x5F) sorts below 'i', so every
         * "book_" name, including book_loading_anim_list at 0x7f020016, lands between the two
         * share groups.
         */
        public static final int book_info_share_normal = 0x7f020014;
        public static final int book_info_share_pressed = 0x7f020015;
        public static final int book_loading_anim_list = 0x7f020016;
        public static final int bookinfo_share_selector = 0x7f020017;
        public static final int bubble = 0x7f020018;
        public static final int bubble_arrow_up = 0x7f020019;
        public static final int button_borderless_compat = 0x7f02001a;
        public static final int button_compat = 0x7f02001b;
        public static final int button_compat_shape = 0x7f02001c;
        public static final int color_button_background = 0x7f02001d;
        public static final int color_picker_advanced_select_handle = 0x7f02001e;
        public static final int color_picker_border = 0x7f02001f;
        public static final int dialog_close = 0x7f020020;
        public static final int dialog_close_pressed = 0x7f020021;
        public static final int dropdown_label_color = 0x7f020022;
        public static final int dropdown_popup_background = 0x7f020023;
        public static final int dropdown_popup_background_down = 0x7f020024;
        public static final int dropdown_popup_background_up = 0x7f020025;
        public static final int fbreader = 0x7f020026;
        public static final int gray_loading_anim_list = 0x7f020027;
        public static final int ic_arrow_back_grey600 = 0x7f020028;
        public static final int ic_arrow_back_pressed = 0x7f020029;
        public static final int ic_arrow_back_white = 0x7f02002a;
        public static final int ic_arrow_forward_grey600 = 0x7f02002b;
        public static final int ic_arrow_forward_pressed = 0x7f02002c;
        public static final int ic_arrow_forward_white = 0x7f02002d;
        public static final int ic_avatar_default = 0x7f02002e;
        public static final int ic_avatar_default_login = 0x7f02002f;
        /**
         * The five numbered fields ic_book_loading1 to ic_book_loading5 take consecutive values
         * 0x7f020030 to 0x7f020034. Suffix n therefore maps to 0x7f02002f + n in this listing; n =
         * 3 gives 0x7f020032.
         */
        public static final int ic_book_loading1 = 0x7f020030;
        public static final int ic_book_loading2 = 0x7f020031;
        public static final int ic_book_loading3 = 0x7f020032;
        public static final int ic_book_loading4 = 0x7f020033;
        public static final int ic_book_loading5 = 0x7f020034;
        public static final int ic_book_update = 0x7f020035;
        public static final int ic_bookmark_outline_pressed = 0x7f020036;
        public static final int ic_bookmark_outline_white = 0x7f020037;
        public static final int ic_checkbox_selected = 0x7f020038;
        public static final int ic_checkbox_unselected = 0x7f020039;
        public static final int ic_close_large_pressed = 0x7f02003a;
        public static final int ic_close_large_white = 0x7f02003b;
        public static final int ic_close_pressed = 0x7f02003c;

        /**
         * The blank line above has no effect on numbering; ic_close_white continues at 0x7f02003d,
         * one above ic_close_pressed.
         */
        public static final int ic_close_white = 0x7f02003d;
        public static final int ic_content_copy_pressed = 0x7f02003e;
        public static final int ic_content_copy_white = 0x7f02003f;
        public static final int ic_cover_select_normal = 0x7f020040;
        public static final int ic_cover_select_selected = 0x7f020041;
        public static final int ic_edittext_del_normal = 0x7f020042;
        public static final int ic_edittext_del_press = 0x7f020043;
        public static final int ic_favorate_select_bg = 0x7f020044;
        public static final int ic_favorate_select_pressed_female_bg = 0x7f020045;
        public static final int ic_favorate_select_pressed_male_bg = 0x7f020046;
        public static final int ic_favorate_skip_icon = 0x7f020047;
        public static final int ic_female = 0x7f020048;
        /**
         * ic_gray_loading11 to ic_gray_loading19 are nine consecutive values starting at
         * 0x7f020049. Suffixes begin at 11, so suffix s gives 0x7f020049 + (s − 11); s = 15 gives
         * 0x7f02004d, which is the value on that field.
         */
        public static final int ic_gray_loading11 = 0x7f020049;
        public static final int ic_gray_loading12 = 0x7f02004a;
        public static final int ic_gray_loading13 = 0x7f02004b;
        public static final int ic_gray_loading14 = 0x7f02004c;
        public static final int ic_gray_loading15 = 0x7f02004d;
        public static final int ic_gray_loading16 = 0x7f02004e;
        public static final int ic_gray_loading17 = 0x7f02004f;
        public static final int ic_gray_loading18 = 0x7f020050;
        public static final int ic_gray_loading19 = 0x7f020051;
        public static final int ic_login_password_invisible = 0x7f020052;
        public static final int ic_login_password_visible = 0x7f020053;
        public static final int ic_male = 0x7f020054;
        public static final int ic_menu_share_holo_light = 0x7f020055;
        public static final int ic_menu_shelf_cover_mode = 0x7f020056;
        public static final int ic_menu_shelf_edit = 0x7f020057;
        public static final int ic_menu_shelf_go_store = 0x7f020058;
        public static final int ic_menu_shelf_import_local = 0x7f020059;
        public static final int ic_menu_shelf_list_mode = 0x7f02005a;
        /**
         * The ic_normal_loading set follows the same rule from 0x7f02005b: suffix 19 gives
         * 0x7f02005b + 8 = 0x7f020063. Between the two sets, ic_login_* and ic_male, and the
         * ic_menu_* fields sort in, which puts a gap of 10 between matching gray and normal
         * suffixes.
         */
        public static final int ic_normal_loading11 = 0x7f02005b;
        public static final int ic_normal_loading12 = 0x7f02005c;
        public static final int ic_normal_loading13 = 0x7f02005d;
        public static final int ic_normal_loading14 = 0x7f02005e;
        public static final int ic_normal_loading15 = 0x7f02005f;
        public static final int ic_normal_loading16 = 0x7f020060;
        public static final int ic_normal_loading17 = 0x7f020061;
        public static final int ic_normal_loading18 = 0x7f020062;
        public static final int ic_normal_loading19 = 0x7f020063;
        public static final int ic_notice = 0x7f020064;
        public static final int ic_pay_gate_select_normal = 0x7f020065;
        public static final int ic_pay_gate_select_selected = 0x7f020066;
        public static final int ic_pirate_tag = 0x7f020067;
        public static final int ic_quick_top = 0x7f020068;
        public static final int ic_read_battery_outline = 0x7f020069;
        /**
         * Many fields come in _normal/_pressed pairs that sort next to each other, so the pressed
         * value is one above the normal one, e.g. ic_reader_back_normal 0x7f02006a and
         * ic_reader_back_pressed 0x7f02006b.
         */
        public static final int ic_reader_back_normal = 0x7f02006a;
        public static final int ic_reader_back_pressed = 0x7f02006b;
        public static final int ic_reader_bookinfo_detail = 0x7f02006c;
        public static final int ic_reader_bookinfo_share = 0x7f02006d;
        public static final int ic_reader_chapter_lock = 0x7f02006e;
        public static final int ic_reader_guide = 0x7f02006f;
        public static final int ic_reader_launcher = 0x7f020070;
        public static final int ic_reader_load_failed = 0x7f020071;
        /**
         * A third _select entry sorts after _pressed because 'p' precedes 's'. That gives the
         * titlebar bookmark three consecutive values: 0x7f020072 normal, 0x7f020073 pressed,
         * 0x7f020074 select.
         */
        public static final int ic_reader_titlebar_bookmark_normal = 0x7f020072;
        public static final int ic_reader_titlebar_bookmark_pressed = 0x7f020073;
        public static final int ic_reader_titlebar_bookmark_select = 0x7f020074;
        public static final int ic_reader_titlebar_more_normal = 0x7f020075;
        public static final int ic_reader_titlebar_more_pressed = 0x7f020076;
        public static final int ic_reader_tool_bookmark_del_normal = 0x7f020077;
        public static final int ic_reader_tool_bookmark_del_pressed = 0x7f020078;
        public static final int ic_reader_tool_catalog_normal = 0x7f020079;
        public static final int ic_reader_tool_catalog_pressed = 0x7f02007a;
        public static final int ic_reader_tool_day_mode_normal = 0x7f02007b;
        public static final int ic_reader_tool_day_mode_pressed = 0x7f02007c;
        public static final int ic_reader_tool_font_down_normal = 0x7f02007d;
        public static final int ic_reader_tool_font_down_pressed = 0x7f02007e;
        public static final int ic_reader_tool_font_up_normal = 0x7f02007f;
        public static final int ic_reader_tool_font_up_pressed = 0x7f020080;
        public static final int ic_reader_tool_night_mode_normal = 0x7f020081;
        public static final int ic_reader_tool_night_mode_pressed = 0x7f020082;
        public static final int ic_reader_tool_padding_down_normal = 0x7f020083;
        public static final int ic_reader_tool_padding_down_pressed = 0x7f020084;
        public static final int ic_reader_tool_padding_up_normal = 0x7f020085;
        public static final int ic_reader_tool_padding_up_pressed = 0x7f020086;
        public static final int ic_reader_tool_setting_normal = 0x7f020087;
        public static final int ic_reader_tool_setting_pressed = 0x7f020088;
        /**
         * The scan type fields keep the suffix order epub, pdf, txt (0x7f020089 to 0x7f02008b).
         * The ic_shelf_novel_cover_* fields further down repeat that order at 0x7f0200a4 to
         * 0x7f0200a6, so the two sets differ by a fixed 0x1b per suffix.
         */
        public static final int ic_scan_book_type_epub = 0x7f020089;
        public static final int ic_scan_book_type_pdf = 0x7f02008a;
        public static final int ic_scan_book_type_txt = 0x7f02008b;
        public static final int ic_search = 0x7f02008c;
        public static final int ic_search_history_clear_normal = 0x7f02008d;
        public static final int ic_search_history_clear_pressed = 0x7f02008e;
        public static final int ic_setting_about_me = 0x7f02008f;
        public static final int ic_setting_account = 0x7f020090;
        public static final int ic_setting_back_normal = 0x7f020091;
        public static final int ic_setting_back_pressed = 0x7f020092;
        public static final int ic_setting_bug = 0x7f020093;
        public static final int ic_setting_feedback = 0x7f020094;
        public static final int ic_setting_go = 0x7f020095;
        public static final int ic_setting_message_notification = 0x7f020096;
        public static final int ic_setting_monthly_payment = 0x7f020097;
        public static final int ic_setting_myshelf = 0x7f020098;
        public static final int ic_setting_payment_alipay = 0x7f020099;
        public static final int ic_setting_payment_wechat = 0x7f02009a;
        public static final int ic_setting_read_history = 0x7f02009b;
        public static final int ic_setting_receive = 0x7f02009c;
        public static final int ic_setting_recharge = 0x7f02009d;
        public static final int ic_setting_setting = 0x7f02009e;
        public static final int ic_setting_yuedou_bg = 0x7f02009f;
        public static final int ic_share_pressed = 0x7f0200a0;
        public static final int ic_share_white = 0x7f0200a1;
        public static final int ic_shelf_add = 0x7f0200a2;
        public static final int ic_shelf_book_no_data = 0x7f0200a3;
        public static final int ic_shelf_novel_cover_epub = 0x7f0200a4;
        public static final int ic_shelf_novel_cover_pdf = 0x7f0200a5;
        public static final int ic_shelf_novel_cover_txt = 0x7f0200a6;
        public static final int ic_splash_icon = 0x7f0200a7;
        public static final int ic_tags_index = 0x7f0200a8;
        /**
         * The qq normal and pressed fields come before the qq_zone ones because 'n' and 'p' sort
         * below 'z'. For the same reason wechat_circle_* (0x7f0200ad, 0x7f0200ae) comes before
         * wechat_normal and wechat_pressed (0x7f0200af, 0x7f0200b0), since 'c' sorts below 'n'.
         */
        public static final int ic_third_party_qq_normal = 0x7f0200a9;
        public static final int ic_third_party_qq_pressed = 0x7f0200aa;
        public static final int ic_third_party_qq_zone_normal = 0x7f0200ab;
        public static final int ic_third_party_qq_zone_pressed = 0x7f0200ac;
        public static final int ic_third_party_wechat_circle_normal = 0x7f0200ad;
        public static final int ic_third_party_wechat_circle_pressed = 0x7f0200ae;
        public static final int ic_third_party_wechat_normal = 0x7f0200af;
        public static final int ic_third_party_wechat_pressed = 0x7f0200b0;
        public static final int ic_third_party_weibo_normal = 0x7f0200b1;
        public static final int ic_third_party_weibo_pressed = 0x7f0200b2;
        public static final int ic_titlebar_edit_normal = 0x7f0200b3;
        public static final int ic_titlebar_search_normal = 0x7f0200b4;
        public static final int ic_titlebar_search_press = 0x7f0200b5;
        public static final int ic_titlebar_user_avatar_sign_in = 0x7f0200b6;
        public static final int ic_titlebar_user_avatar_unsign_in = 0x7f0200b7;
        public static final int ic_toolbar_category_normal = 0x7f0200b8;
        public static final int ic_toolbar_category_pressed = 0x7f0200b9;
        public static final int ic_toolbar_mystory_normal = 0x7f0200ba;
        public static final int ic_toolbar_mystory_pressed = 0x7f0200bb;
        public static final int ic_toolbar_shelf_normal = 0x7f0200bc;
        public static final int ic_toolbar_shelf_pressed = 0x7f0200bd;
        public static final int ic_toolbar_store_normal = 0x7f0200be;
        public static final int ic_toolbar_store_pressed = 0x7f0200bf;
        public static final int ic_translate_pressed = 0x7f0200c0;
        public static final int ic_translate_white = 0x7f0200c1;
        public static final int ic_verify_code_default = 0x7f0200c2;
        public static final int ic_warning = 0x7f0200c3;
        /**
         * icon_dark_* (0x7f0200c4 to 0x7f0200cb) and icon_light_* (0x7f0200cc to 0x7f0200d3) list
         * the same eight suffixes in the same order. Each light value is its dark partner plus 8:
         * icon_dark_share 0x7f0200ca against icon_light_share 0x7f0200d2.
         */
        public static final int icon_dark_edit = 0x7f0200c4;
        public static final int icon_dark_exit = 0x7f0200c5;
        public static final int icon_dark_info = 0x7f0200c6;
        public static final int icon_dark_redo = 0x7f0200c7;
        public static final int icon_dark_refresh = 0x7f0200c8;
        public static final int icon_dark_save = 0x7f0200c9;
        public static final int icon_dark_share = 0x7f0200ca;
        public static final int icon_dark_undo = 0x7f0200cb;
        public static final int icon_light_edit = 0x7f0200cc;
        public static final int icon_light_exit = 0x7f0200cd;
        public static final int icon_light_info = 0x7f0200ce;
        public static final int icon_light_redo = 0x7f0200cf;
        public static final int icon_light_refresh = 0x7f0200d0;
        public static final int icon_light_save = 0x7f0200d1;
        public static final int icon_light_share = 0x7f0200d2;
        public static final int icon_light_undo = 0x7f0200d3;
        public static final int listitem_selector = 0x7f0200d4;
        public static final int net_reader_original_top_bar_close = 0x7f0200d5;
        public static final int new_user_gift = 0x7f0200d6;
        public static final int no_net_icon = 0x7f0200d7;
        public static final int normal_loading_anim_list = 0x7f0200d8;
        public static final int novel_cover_default = 0x7f0200d9;
        public static final int novel_entrance_on_home_page_in_browser = 0x7f0200da;
        /**
         * novel_scan_loading1 to novel_scan_loading7 run 0x7f0200db to 0x7f0200e1.
         * novelscan_loading_anim_list follows at 0x7f0200e2 because "novel_" sorts below "novels"
         * ('_' is below 's').
         */
        public static final int novel_scan_loading1 = 0x7f0200db;
        public static final int novel_scan_loading2 = 0x7f0200dc;
        public static final int novel_scan_loading3 = 0x7f0200dd;
        public static final int novel_scan_loading4 = 0x7f0200de;
        public static final int novel_scan_loading5 = 0x7f0200df;
        public static final int novel_scan_loading6 = 0x7f0200e0;
        public static final int novel_scan_loading7 = 0x7f0200e1;
        public static final int novelscan_loading_anim_list = 0x7f0200e2;
        public static final int ondemand_overlay = 0x7f0200e3;
        public static final int panel = 0x7f0200e4;
        public static final int passport_activity_base_loading = 0x7f0200e5;
        public static final int passport_activity_login_btn_qq = 0x7f0200e6;
        public static final int passport_activity_login_btn_regist = 0x7f0200e7;
        public static final int passport_activity_login_btn_sina = 0x7f0200e8;
        public static final int passport_activity_login_btn_wx = 0x7f0200e9;
        public static final int passport_activity_regist_bg_et = 0x7f0200ea;
        public static final int passport_activity_regist_btn_accept_down = 0x7f0200eb;
        public static final int passport_activity_regist_btn_accept_normal = 0x7f0200ec;
        public static final int passport_activity_regist_btn_enable = 0x7f0200ed;
        public static final int passport_activity_regist_btn_retrieve = 0x7f0200ee;
        public static final int passport_activity_regist_btn_retrieve_down = 0x7f0200ef;
        public static final int passport_activity_regist_btn_retrieve_normal = 0x7f0200f0;
        public static final int passport_activity_sso_btn_dynasticuser = 0x7f0200f1;
        public static final int passport_activity_sso_btn_sogou = 0x7f0200f2;
        /**
         * A name that is a prefix of another sorts first, so passport_btn_back (0x7f0200f3)
         * precedes passport_btn_back_normal (0x7f0200f4). The clear and refresh pairs below follow
         * the same rule.
         */
        public static final int passport_btn_back = 0x7f0200f3;
        public static final int passport_btn_back_normal = 0x7f0200f4;
        public static final int passport_btn_clear = 0x7f0200f5;
        public static final int passport_btn_clear_normal = 0x7f0200f6;
        public static final int passport_btn_refresh = 0x7f0200f7;
        public static final int passport_btn_refresh_normal = 0x7f0200f8;
        public static final int passport_icon_head_bg = 0x7f0200f9;
        public static final int passport_icon_head_def = 0x7f0200fa;
        public static final int passport_icon_loading = 0x7f0200fb;
        public static final int passport_icon_qq = 0x7f0200fc;
        public static final int passport_icon_sina = 0x7f0200fd;
        public static final int passport_icon_sogou = 0x7f0200fe;
        public static final int passport_icon_warning = 0x7f0200ff;
        public static final int passport_icon_wechat = 0x7f020100;
        public static final int pay_gate_select_selector = 0x7f020101;
        public static final int pop_background = 0x7f020102;
        public static final int pop_list_bg = 0x7f020103;
        public static final int popup_back = 0x7f020104;
        public static final int popup_bookmark = 0x7f020105;
        public static final int popup_close = 0x7f020106;
        public static final int popup_close_large = 0x7f020107;
        public static final int popup_copy = 0x7f020108;
        public static final int popup_forward = 0x7f020109;
        public static final int popup_share = 0x7f02010a;
        public static final int popup_translate = 0x7f02010b;
        public static final int reader_bookinfo_menu_shape = 0x7f02010c;
        public static final int reader_seekbar_bg = 0x7f02010d;
        public static final int sample_footer_loading = 0x7f02010e;
        public static final int sample_footer_loading_progress = 0x7f02010f;
        public static final int scan_popup_bg = 0x7f020110;
        /**
         * selected_darken breaks the climb. It takes 0x7f020200, above every in-order value, while
         * its neighbours scan_popup_bg (0x7f020110) and selector_add_shelf_cancel_bg (0x7f020111)
         * stay consecutive. A field's position in the listing therefore does not prove its value.
         */
        public static final int selected_darken = 0x7f020200;
        /**
         * The selector_* block resumes the in-order run at 0x7f020111 and continues one per field
         * through selector_undobutton at 0x7f02016e.
         */
        public static final int selector_add_shelf_cancel_bg = 0x7f020111;
        public static final int selector_add_shelf_submit_bg = 0x7f020112;
        public static final int selector_add_shelf_text_cancel = 0x7f020113;
        public static final int selector_book_info_btn_buy = 0x7f020114;
        public static final int selector_book_info_btn_buy_color = 0x7f020115;
        public static final int selector_book_info_btn_try_read = 0x7f020116;
        public static final int selector_catalog_item_bg = 0x7f020117;
        public static final int selector_checkbox = 0x7f020118;
        public static final int selector_close_dialog = 0x7f020119;
        public static final int selector_commit_dialog_btn_bg = 0x7f02011a;
        public static final int selector_commit_dialog_cancel_btn_bg = 0x7f02011b;
        public static final int selector_commit_dialog_submit_btn_bg = 0x7f02011c;
        public static final int selector_favorate_female_bg = 0x7f02011d;
        public static final int selector_favorate_male_bg = 0x7f02011e;
        public static final int selector_kitkat_square_undobutton = 0x7f02011f;
        public static final int selector_kitkat_undobutton = 0x7f020120;
        public static final int selector_login_item_bg = 0x7f020121;
        public static final int selector_login_password_visible = 0x7f020122;
        public static final int selector_mystory_setting_item_bg = 0x7f020123;
        public static final int selector_net_reader_back_to_reader = 0x7f020124;
        public static final int selector_net_reader_back_to_reader_text_color = 0x7f020125;
        public static final int selector_new_gift_get_button_bg = 0x7f020126;
        public static final int selector_no_net_refresh = 0x7f020127;
        public static final int selector_poplist_bottom_item_bg = 0x7f020128;
        public static final int selector_poplist_bottom_item_text_bg = 0x7f020129;
        public static final int selector_poplist_mid_item_bg = 0x7f02012a;
        public static final int selector_poplist_mid_item_text_bg = 0x7f02012b;
        public static final int selector_poplist_top_item_bg = 0x7f02012c;
        public static final int selector_poplist_top_item_text_bg = 0x7f02012d;
        public static final int selector_reader_catalog_bookmark_select = 0x7f02012e;
        public static final int selector_reader_catalog_bookmark_text = 0x7f02012f;
        public static final int selector_reader_catalog_text = 0x7f020130;
        public static final int selector_reader_content_btn = 0x7f020131;
        public static final int selector_reader_error_btn = 0x7f020132;
        public static final int selector_reader_error_text = 0x7f020133;
        public static final int selector_reader_poplist_bottom_item_bg = 0x7f020134;
        public static final int selector_reader_poplist_bottom_item_text_bg = 0x7f020135;
        public static final int selector_reader_poplist_mid_item_bg = 0x7f020136;
        public static final int selector_reader_poplist_mid_item_text_bg = 0x7f020137;
        public static final int selector_reader_poplist_one_item_bg = 0x7f020138;
        public static final int selector_reader_poplist_one_item_text_bg = 0x7f020139;
        public static final int selector_reader_poplist_top_item_bg = 0x7f02013a;
        public static final int selector_reader_poplist_top_item_text_bg = 0x7f02013b;
        public static final int selector_reader_seekbar_thumb = 0x7f02013c;
        public static final int selector_reader_title_back = 0x7f02013d;
        public static final int selector_reader_title_bookmark = 0x7f02013e;
        public static final int selector_reader_title_buy = 0x7f02013f;
        public static final int selector_reader_title_more = 0x7f020140;
        public static final int selector_reader_title_text = 0x7f020141;
        public static final int selector_reader_tool_bookmark_del = 0x7f020142;
        public static final int selector_reader_tool_bookmark_item_bg = 0x7f020143;
        public static final int selector_reader_tool_setting_btn_bg = 0x7f020144;
        public static final int selector_reader_tool_setting_btn_text = 0x7f020145;
        public static final int selector_reader_tool_setting_font_down = 0x7f020146;
        public static final int selector_reader_tool_setting_font_up = 0x7f020147;
        public static final int selector_reader_tool_setting_linepadding_down = 0x7f020148;
        public static final int selector_reader_tool_setting_linepadding_up = 0x7f020149;
        public static final int selector_reader_tool_setting_pagemode_bg = 0x7f02014a;
        public static final int selector_reader_toolbar_catalog = 0x7f02014b;
        public static final int selector_reader_toolbar_day_mode = 0x7f02014c;
        public static final int selector_reader_toolbar_night_mode = 0x7f02014d;
        public static final int selector_reader_toolbar_setting = 0x7f02014e;
        public static final int selector_reader_toolbar_text = 0x7f02014f;
        public static final int selector_sdk_poplist_mid_item_bg = 0x7f020150;
        public static final int selector_sdk_title_text = 0x7f020151;
        public static final int selector_sdk_toolbar_back = 0x7f020152;
        public static final int selector_search_history_clear_icon = 0x7f020153;
        public static final int selector_setting_btn_bg = 0x7f020154;
        public static final int selector_setting_btn_text = 0x7f020155;
        public static final int selector_setting_month_payment_bg = 0x7f020156;
        public static final int selector_setting_month_payment_text = 0x7f020157;
        public static final int selector_setting_monthly_payment_tip_bg = 0x7f020158;
        public static final int selector_setting_payment_item_bg = 0x7f020159;
        public static final int selector_setting_recharge_cash_bg = 0x7f02015a;
        public static final int selector_setting_recharge_cash_text = 0x7f02015b;
        public static final int selector_setting_title_back = 0x7f02015c;
        public static final int selector_shelf_edit_del = 0x7f02015d;
        public static final int selector_shelf_edit_select = 0x7f02015e;
        public static final int selector_shelf_edit_text_del = 0x7f02015f;
        public static final int selector_shelf_edit_text_select = 0x7f020160;
        public static final int selector_shelf_signin = 0x7f020161;
        public static final int selector_tag_item_bg = 0x7f020162;
        public static final int selector_tag_text = 0x7f020163;
        public static final int selector_third_party_qq = 0x7f020164;
        public static final int selector_third_party_qq_zone = 0x7f020165;
        public static final int selector_third_party_wechat = 0x7f020166;
        public static final int selector_third_party_wechat_circle = 0x7f020167;
        public static final int selector_third_party_weibo = 0x7f020168;
        public static final int selector_toolbar_category = 0x7f020169;
        public static final int selector_toolbar_mystory = 0x7f02016a;
        public static final int selector_toolbar_shelf = 0x7f02016b;
        public static final int selector_toolbar_store = 0x7f02016c;
        public static final int selector_toolbar_text = 0x7f02016d;
        public static final int selector_undobutton = 0x7f02016e;
        /**
         * The shape_* block runs on from 0x7f02016f. Related normal/pressed shapes sit one apart
         * here as well, e.g. shape_book_info_btn_buy_normal 0x7f02016f and
         * shape_book_info_btn_buy_pressed 0x7f020170.
         */
        public static final int shape_book_info_btn_buy_normal = 0x7f02016f;
        public static final int shape_book_info_btn_buy_pressed = 0x7f020170;
        public static final int shape_book_info_btn_try_read_normal = 0x7f020171;
        public static final int shape_book_info_btn_try_read_pressed = 0x7f020172;
        public static final int shape_book_info_btn_try_read_unable = 0x7f020173;
        public static final int shape_commit_dialog_bg = 0x7f020174;
        public static final int shape_corner_4px_white = 0x7f020175;
        public static final int shape_download_btn = 0x7f020176;
        public static final int shape_favorate_line = 0x7f020177;
        public static final int shape_kitkat_square_undobarfocused = 0x7f020178;
        public static final int shape_kitkat_square_undobarselected = 0x7f020179;
        public static final int shape_kitkat_undobarfocused = 0x7f02017a;
        public static final int shape_kitkat_undobarselected = 0x7f02017b;
        public static final int shape_login_line = 0x7f02017c;
        public static final int shape_message_count_bg = 0x7f02017d;
        public static final int shape_net_reader_back_to_read_diabled = 0x7f02017e;
        public static final int shape_net_reader_back_to_read_normal = 0x7f02017f;
        public static final int shape_net_reader_back_to_read_pressed = 0x7f020180;
        public static final int shape_net_reader_top_url_bg = 0x7f020181;
        public static final int shape_new_gift_get_button_bg_clicked = 0x7f020182;
        public static final int shape_new_gift_get_button_bg_normal = 0x7f020183;
        public static final int shape_no_net_refresh_normal = 0x7f020184;
        public static final int shape_no_net_refresh_pressed = 0x7f020185;
        public static final int shape_reader_catalog_bookmark_btnbg = 0x7f020186;
        public static final int shape_reader_catalog_bookmark_devide = 0x7f020187;
        public static final int shape_reader_seekbar_thumb_normal = 0x7f020188;
        public static final int shape_reader_seekbar_thumb_pressed = 0x7f020189;
        public static final int shape_reader_title_buy_diable = 0x7f02018a;
        public static final int shape_reader_title_buy_normal = 0x7f02018b;
        public static final int shape_reader_title_buy_pressed = 0x7f02018c;
        public static final int shape_reader_toast_normal = 0x7f02018d;
        public static final int shape_reader_tool_setting_normal = 0x7f02018e;
        public static final int shape_reader_tool_setting_pagemode_bg = 0x7f02018f;
        public static final int shape_reader_tool_setting_pressed = 0x7f020190;
        public static final int shape_register_popview_bg = 0x7f020191;
        public static final int shape_search_suggest_divider = 0x7f020192;
        public static final int shape_setting_btn_bg_select = 0x7f020193;
        public static final int shape_setting_btn_bg_unselect = 0x7f020194;
        public static final int shape_setting_month_payment_tip_bg = 0x7f020195;
        public static final int shape_setting_monthly_payment_tip_bg_select = 0x7f020196;
        public static final int shape_setting_monthly_payment_tip_bg_unselect = 0x7f020197;
        public static final int shape_setting_payment_select = 0x7f020198;
        public static final int shape_setting_payment_unselect = 0x7f020199;
        public static final int shape_shelf_edit_del = 0x7f02019a;
        public static final int shape_shelf_edit_disable = 0x7f02019b;
        public static final int shape_shelf_edit_select = 0x7f02019c;
        public static final int shape_shelf_edit_unable = 0x7f02019d;
        public static final int shape_shelf_signin_disable = 0x7f02019e;
        public static final int shape_shelf_signin_pressed = 0x7f02019f;
        public static final int shape_undobarfocused = 0x7f0201a0;
        public static final int shape_undobarselected = 0x7f0201a1;
        public static final int shape_user_level_progress = 0x7f0201a2;
        public static final int shape_user_level_progress_bg = 0x7f0201a3;
        public static final int shelf_cover_select_selector = 0x7f0201a4;
        public static final int signin_checked = 0x7f0201a5;
        public static final int signin_uncheck = 0x7f0201a6;
        /**
         * The sw_* block starts at 0x7f0201a7 and, apart from three fields, keeps the
         * one-per-field climb through sw_video_volume_none at 0x7f0201f4.
         */
        public static final int sw_dialog_background = 0x7f0201a7;
        public static final int sw_dialog_button_bg_selector = 0x7f0201a8;
        public static final int sw_fastscrollbar_thumb = 0x7f0201a9;
        public static final int sw_fastscrollbar_thumb_night = 0x7f0201aa;
        public static final int sw_ic_find_next_holo_dark = 0x7f0201ab;
        public static final int sw_ic_find_previous_holo_dark = 0x7f0201ac;
        public static final int sw_ic_media_pause = 0x7f0201ad;
        public static final int sw_ic_media_pause_pressed = 0x7f0201ae;
        public static final int sw_ic_media_play = 0x7f0201af;
        public static final int sw_ic_media_play_pressed = 0x7f0201b0;
        public static final int sw_listitem_selector = 0x7f0201b1;
        public static final int sw_save_password_dialog_button_nightmode = 0x7f0201b2;
        /**
         * Second of the five out-of-run fields. It takes 0x7f020201 while its neighbours
         * sw_save_password_dialog_button_nightmode (0x7f0201b2) and sw_select_divider (0x7f0201b3)
         * stay consecutive.
         */
        public static final int sw_save_password_dialog_selected_darken = 0x7f020201;
        public static final int sw_select_divider = 0x7f0201b3;
        /**
         * Third out-of-run field, at 0x7f020202; sw_selectmenu below continues the run at
         * 0x7f0201b4.
         */
        public static final int sw_selected_darken = 0x7f020202;
        public static final int sw_selectmenu = 0x7f0201b4;
        public static final int sw_selectmenu_bg_downward = 0x7f0201b5;
        public static final int sw_selectmenu_bg_upward = 0x7f0201b6;
        public static final int sw_shadeshadow_core = 0x7f0201b7;
        public static final int sw_text_select_handle_left = 0x7f0201b8;
        public static final int sw_text_select_handle_middle = 0x7f0201b9;
        public static final int sw_text_select_handle_right = 0x7f0201ba;
        /**
         * Fourth out-of-run field, at 0x7f020203; sw_video_back below picks up the run at
         * 0x7f0201bb, one above sw_text_select_handle_right.
         */
        public static final int sw_transparent = 0x7f020203;
        public static final int sw_video_back = 0x7f0201bb;
        public static final int sw_video_back_pressed = 0x7f0201bc;
        /**
         * sw_video_battery_1 to sw_video_battery_6 run 0x7f0201bd to 0x7f0201c2, so suffix n gives
         * 0x7f0201bc + n. The recharge fields follow at 0x7f0201c3 to 0x7f0201c5 because '_r'
         * sorts after the digits.
         */
        public static final int sw_video_battery_1 = 0x7f0201bd;
        public static final int sw_video_battery_2 = 0x7f0201be;
        public static final int sw_video_battery_3 = 0x7f0201bf;
        public static final int sw_video_battery_4 = 0x7f0201c0;
        public static final int sw_video_battery_5 = 0x7f0201c1;
        public static final int sw_video_battery_6 = 0x7f0201c2;
        public static final int sw_video_battery_recharge = 0x7f0201c3;
        public static final int sw_video_battery_recharge_bg = 0x7f0201c4;
        public static final int sw_video_battery_recharge_fg = 0x7f0201c5;
        public static final int sw_video_brightness_decrease = 0x7f0201c6;
        public static final int sw_video_brightness_increase = 0x7f0201c7;
        public static final int sw_video_download = 0x7f0201c8;
        public static final int sw_video_download_pressed = 0x7f0201c9;
        public static final int sw_video_download_unable = 0x7f0201ca;
        public static final int sw_video_exit_fullscreen = 0x7f0201cb;
        public static final int sw_video_exit_fullscreen_pressed = 0x7f0201cc;
        public static final int sw_video_fullscreen = 0x7f0201cd;
        public static final int sw_video_fullscreen_pressed = 0x7f0201ce;
        public static final int sw_video_item_back = 0x7f0201cf;
        public static final int sw_video_item_download = 0x7f0201d0;
        public static final int sw_video_item_exit_fullscreen = 0x7f0201d1;
        public static final int sw_video_item_fullscreen = 0x7f0201d2;
        public static final int sw_video_item_menu = 0x7f0201d3;
        public static final int sw_video_item_pause = 0x7f0201d4;
        public static final int sw_video_item_pause_center = 0x7f0201d5;
        public static final int sw_video_item_play = 0x7f0201d6;
        public static final int sw_video_item_play_center = 0x7f0201d7;
        public static final int sw_video_loading_anim = 0x7f0201d8;
        /**
         * The zero-padded suffixes all have five digits, so text order and numeric order agree.
         * circl_00001 to 00003 take 0x7f0201d9 to 0x7f0201db, and progress_layout_00001 to 00007
         * take 0x7f0201dc to 0x7f0201e2 (0x7f0201dc + 6).
         */
        public static final int sw_video_loading_circl_00001 = 0x7f0201d9;
        public static final int sw_video_loading_circl_00002 = 0x7f0201da;
        public static final int sw_video_loading_circl_00003 = 0x7f0201db;
        public static final int sw_video_loading_progress_layout_00001 = 0x7f0201dc;
        public static final int sw_video_loading_progress_layout_00002 = 0x7f0201dd;
        public static final int sw_video_loading_progress_layout_00003 = 0x7f0201de;
        public static final int sw_video_loading_progress_layout_00004 = 0x7f0201df;
        public static final int sw_video_loading_progress_layout_00005 = 0x7f0201e0;
        public static final int sw_video_loading_progress_layout_00006 = 0x7f0201e1;
        public static final int sw_video_loading_progress_layout_00007 = 0x7f0201e2;
        public static final int sw_video_lock = 0x7f0201e3;
        public static final int sw_video_menu = 0x7f0201e4;
        public static final int sw_video_menu_background = 0x7f0201e5;
        public static final int sw_video_menu_devider = 0x7f0201e6;
        public static final int sw_video_menu_pressed = 0x7f0201e7;
        public static final int sw_video_menu_selected = 0x7f0201e8;
        public static final int sw_video_pause = 0x7f0201e9;
        public static final int sw_video_pause_pressed = 0x7f0201ea;
        public static final int sw_video_play = 0x7f0201eb;
        public static final int sw_video_play_pressed = 0x7f0201ec;
        public static final int sw_video_rewind = 0x7f0201ed;
        public static final int sw_video_scrubber_knob = 0x7f0201ee;
        public static final int sw_video_scrubber_knob_pressed = 0x7f0201ef;
        public static final int sw_video_speed = 0x7f0201f0;
        public static final int sw_video_unlock = 0x7f0201f1;
        public static final int sw_video_user_education = 0x7f0201f2;
        public static final int sw_video_volume = 0x7f0201f3;
        public static final int sw_video_volume_none = 0x7f0201f4;
        public static final int title_main_logo = 0x7f0201f5;
        public static final int title_menu_shape = 0x7f0201f6;
        public static final int titlebar_search_selector = 0x7f0201f7;
        public static final int toolbar_back_do = 0x7f0201f8;
        public static final int toolbar_back_narmal = 0x7f0201f9;
        public static final int toolbar_home_do = 0x7f0201fa;
        public static final int toolbar_home_normal = 0x7f0201fb;
        public static final int toolbar_home_selector = 0x7f0201fc;
        /**
         * Last and highest of the five out-of-run fields, at 0x7f020204. Ordered by value, the
         * five are selected_darken, sw_save_password_dialog_selected_darken, sw_selected_darken,
         * sw_transparent and transparent, which is also their name order. verify_checkmark below
         * resumes the run at 0x7f0201fd.
         */
        public static final int transparent = 0x7f020204;
        public static final int verify_checkmark = 0x7f0201fd;
        public static final int video_item_exit_fullscreen = 0x7f0201fe;
        /**
         * Top of the in-order run. Any value above 0x7f0201ff in this class belongs to one of the
         * five fields placed out of sequence.
         */
        public static final int video_item_fullscreen = 0x7f0201ff;
    }

    /**
     * Each int[] is an attribute set, and each index constant named <Set>_<attr> is a position
     * inside that set. The indices are constant variables and are inlined like the Drawable2
     * values; the arrays are not, so their contents are read at run time. If a set is passed to
     * the platform's obtainStyledAttributes, the resulting TypedArray uses the same positions, so
     * an index must match its slot exactly. Custom values are written in decimal, with 2130771970
     * equal to 0x7f010002. Each value from 2130771970 to 2130772002 appears in exactly one set,
     * climbing across the sets sorted by name with uppercase names first.
     */
    public static final class Styleable {
        /**
         * Same run-time guard as the other constructors; a Styleable instance holds no state of
         * its own.
         */
        public Styleable() {
            // Never runs; only keeps a reference to Hack.
            if (Boolean.FALSE) System.out.println(Hack.class);
        }

        /**
         * The two framework attributes come first in the CommonGridLayout set, so they take
         * indices 0 and 1 and every custom attribute index starts from 2.
         */
        public static final int CommonGridLayout_android_layout_height = 1;
        public static final int CommonGridLayout_android_layout_width = 0;
        /**
         * Ten slots. Positions 2 to 9 hold the consecutive values 2130771972 to 2130771979, and
         * the index constants around this array name each one. For example,
         * CommonGridLayout_cellwidth = 5 selects 2130771975, and CommonGridLayout_select_type = 9
         * selects the last slot, 2130771979. The index fields are scattered through the class, so
         * match an index to its slot by its value, not by where it is declared.
         */
        public static final int[] CommonGridLayout = {
                android.R.attr.layout_width, android.R.attr.layout_height, 2130771972,
                2130771973, 2130771974, 2130771975, 2130771976, 2130771977,
                2130771978, 2130771979};

        /**
         * colnumadaptive = 4 selects 2130771974. portraitColnum = 2 selects 2130771972 and
         * portraitRownum = 3 selects 2130771973, even though both are declared after this one.
         */
        public static final int CommonGridLayout_colnumadaptive = 4;
        public static final int CommonGridLayout_portraitColnum = 2;
        public static final int CommonGridLayout_portraitRownum = 3;
        /**
         * These two indices are both 0 because TitlebarProcessbar and styleableProcessDefalt each
         * hold a single slot. The shared number does not link the two sets; each index is
         * meaningful only against its own array.
         */
        public static final int TitlebarProcessbar_process_pro = 0;
        public static final int styleableProcessDefalt_titlebar_process_default_style = 0;
        /**
         * row_margin = 7 selects 2130771977; min_col_margin = 8 below selects 2130771978.
         */
        public static final int CommonGridLayout_row_margin = 7;

        public static final int CommonGridLayout_min_col_margin = 8;

        public static final int CommonGridLayout_select_type = 9;

        /**
         * Single-slot set holding 2130771997; index 0 is its only valid position, and any other
         * index would fall outside the array.
         */
        public static final int[] TitlebarProcessbar = {2130771997};

        /**
         * Single slot holding 2130772002, the highest custom value in any Styleable set, read
         * through styleableProcessDefalt_titlebar_process_default_style = 0.
         */
        public static final int[] styleableProcessDefalt = {2130772002};

        /**
         * cellwidth = 5 and cellheight = 6 below select 2130771975 and 2130771976, the slots just
         * after colnumadaptive.
         */
        public static final int CommonGridLayout_cellwidth = 5;

        public static final int CommonGridLayout_cellheight = 6;


        /**
         * Six slots with the two framework attributes first. The custom values 2130771998 to
         * 2130772001 fill positions 2 to 5, so slideswitch_backColor = 3 reads 2130771999.
         */
        public static final int[] slideswitch = {android.R.attr.layout_width,
                android.R.attr.layout_height, 2130771998, 2130771999, 2130772000,
                2130772001};

        /**
         * width = 0 and height = 1 point at the framework entries, the same layout as
         * CommonGridLayout; no custom slot can use either index.
         */
        public static final int slideswitch_android_layout_width = 0;

        public static final int slideswitch_android_layout_height = 1;

        /**
         * The slideswitch indices are declared out of slot order (3, then 4 and 5, then 2), which
         * is harmless because none of these initialisers reads another field.
         */
        public static final int slideswitch_backColor = 3;

        /**
         * Lowest custom values in the class: ButtonCompat_buttonColor = 0 reads 2130771970 and
         * ButtonCompat_buttonRaised = 1 reads 2130771971.
         */
        public static final int[] ButtonCompat = {2130771970, 2130771971};
        public static final int ButtonCompat_buttonColor = 0;
        public static final int ButtonCompat_buttonRaised = 1;

        /**
         * These indices are declared above the array they index. That is legal because each is a
         * literal and needs nothing from the array. lineSpacing 0, tagSpacing 1, isFixed 2 and
         * columnSize 3 map in order to 2130771992 through 2130771995.
         */
        public static final int TagCloudLayout_lineSpacing = 0;
        public static final int TagCloudLayout_tagSpacing = 1;
        public static final int TagCloudLayout_isFixed = 2;
        public static final int TagCloudLayout_columnSize = 3;
        public static final int[] TagCloudLayout = {2130771992, 2130771993, 2130771994, 2130771995};


        /**
         * isOpen = 4 selects 2130772000 in the slideswitch set.
         */
        public static final int slideswitch_isOpen = 4;

        /**
         * shape = 5 is the last valid slideswitch index and selects 2130772001.
         */
        public static final int slideswitch_shape = 5;

        /**
         * themeColor = 2 is declared last but points at the first custom slideswitch slot,
         * 2130771998.
         */
        public static final int slideswitch_themeColor = 2;

        /**
         * Single slot holding 2130771996; TextViewWithLeading_leading = 0 is its only index.
         */
        public static final int[] TextViewWithLeading = {2130771996};
        public static final int TextViewWithLeading_leading = 0;


        /**
         * Single slot holding 2130771983; MaskView_mask_color = 0 reads it.
         */
        public static final int[] MaskView = {2130771983};
        public static final int MaskView_mask_color = 0;

        /**
         * Index declared before its one-slot array, which holds 2130771991; order of declaration
         * does not affect the value.
         */
        public static final int SignInItemView_day = 0;
        public static final int[] SignInItemView = {2130771991};

        /**
         * Three consecutive values 2130771980 to 2130771982. stackedMargin = 0 takes the first,
         * primaryButtonText = 1 the second and secondaryButtonText = 2 the third, even though
         * stackedMargin is declared last.
         */
        public static final int[] DualControlLayout = {2130771980, 2130771981, 2130771982};
        public static final int DualControlLayout_primaryButtonText = 1;
        public static final int DualControlLayout_secondaryButtonText = 2;
        public static final int DualControlLayout_stackedMargin = 0;

        /**
         * Three consecutive values 2130771984 to 2130771986. select_edge_color = 0 reads
         * 2130771984, fill_color = 1 reads 2130771985 and normal_edge_color = 2 reads 2130771986,
         * so declaration order again differs from slot order.
         */
        public static final int[] ReaderThemeColorView = {2130771984, 2130771985, 2130771986};
        public static final int ReaderThemeColorView_fill_color = 1;
        public static final int ReaderThemeColorView_normal_edge_color = 2;
        public static final int ReaderThemeColorView_select_edge_color = 0;

        /**
         * One framework attribute, android.R.attr.orientation, fills slot 0, and the custom values
         * 2130771987 to 2130771990 fill slots 1 to 4.
         */
        public static final int[] RecyclerView = {android.R.attr.orientation, 2130771987, 2130771988, 2130771989, 2130771990};
        public static final int RecyclerView_android_orientation = 0;
        /**
         * layoutManager = 1 reads 2130771987, spanCount = 2 reads 2130771988, reverseLayout = 3
         * reads 2130771989 and stackFromEnd = 4 reads 2130771990, the last slot.
         */
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    }
}
