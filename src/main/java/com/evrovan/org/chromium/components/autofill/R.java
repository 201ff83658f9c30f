package com.evrovan.org.chromium.components.autofill;

import com.dodola.rocoo.Hack;

/**
 * 自动补全器资源定义
 * 提供对autofill包的资源访问封装
 */
public final class R {

    /**
     * 资源id 样式定义
     */
    public static final class styleable {
        /**
         * Attributes that can be used with a ButtonCompat.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#ButtonCompat_buttonColor buttonColor}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#ButtonCompat_buttonRaised buttonRaised}</li>
         * </ul>
         * </p>
         */
        public static final int[] ButtonCompat = {
                0x7f010002, 0x7f010003
        };
        /**
         * 按钮颜色
         */
        public static final int ButtonCompat_buttonColor = 0x00000000;
        /**
         * 按钮浮起
         */
        public static final int ButtonCompat_buttonRaised = 0x00000001;
        /**
         * Attributes that can be used with a CommonGridLayout.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_android_layout_width android:layout_width}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_android_layout_height android:layout_height}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_portraitColnum portraitColnum}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_portraitRownum portraitRownum}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_colnumadaptive colnumadaptive}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_cellwidth cellwidth}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_cellheight cellheight}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_row_margin row_margin}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_min_col_margin min_col_margin}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#CommonGridLayout_select_type select_type}</li>
         * </ul>
         * </p>
         */
        public static final int[] CommonGridLayout = {
                0x010100f4, 0x010100f5, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
                0x7f01000a, 0x7f01000b
        };
        /**
         * 布局宽度
         */
        public static final int CommonGridLayout_android_layout_width = 0x00000000;
        /**
         * 布局高度
         */
        public static final int CommonGridLayout_android_layout_height = 0x00000001;
        /**
         * 纵向列数
         */
        public static final int CommonGridLayout_portraitColnum = 0x00000002;
        /**
         * 纵向行数
         */
        public static final int CommonGridLayout_portraitRownum = 0x00000003;
        /**
         * 自适应列数
         */
        public static final int CommonGridLayout_colnumadaptive = 0x00000004;
        /**
         * 单元格宽度
         */
        public static final int CommonGridLayout_cellwidth = 0x00000005;
        /**
         * 单元格高度
         */
        public static final int CommonGridLayout_cellheight = 0x00000006;
        /**
         * 行间隔
         */
        public static final int CommonGridLayout_row_margin = 0x00000007;
        /**
         * 最小列间隔
         */
        public static final int CommonGridLayout_min_col_margin = 0x00000008;
        /**
         * 选中类型
         */
        public static final int CommonGridLayout_select_type = 0x00000009;
        /**
         * Attributes that can be used with a DualControlLayout.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#DualControlLayout_stackedMargin stackedMargin}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#DualControlLayout_primaryButtonText primaryButtonText}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#DualControlLayout_secondaryButtonText secondaryButtonText}</li>
         * </ul>
         * </p>
         */
        public static final int[] DualControlLayout = {
                0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        /**
         * 堆栈间距
         */
        public static final int DualControlLayout_stackedMargin = 0x00000000;
        /**
         * 主按钮文字
         */
        public static final int DualControlLayout_primaryButtonText = 0x00000001;
        /**
         * 次要按钮文字
         */
        public static final int DualControlLayout_secondaryButtonText = 0x00000002;
        /**
         * Attribute that can be used with a MaskView.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#MaskView_mask_color mask_color}</li>
         * </ul>
         * </p>
         */
        public static final int[] MaskView = {
                0x7f01000f
        };
        /**
         * 遮罩色彩
         */
        public static final int MaskView_mask_color = 0x00000000;
        /**
         * Attributes that can be used with a ReaderThemeColorView.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#ReaderThemeColorView_select_edge_color select_edge_color}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#ReaderThemeColorView_fill_color fill_color}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#ReaderThemeColorView_normal_edge_color normal_edge_color}</li>
         * </ul>
         * </p>
         */
        public static final int[] ReaderThemeColorView = {
                0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
         * 选中状态边缘颜色
         */
        public static final int ReaderThemeColorView_select_edge_color = 0x00000000;
        /**
         * 填充颜色
         */
        public static final int ReaderThemeColorView_fill_color = 0x00000001;
        /**
         * 普通状态边缘颜色
         */
        public static final int ReaderThemeColorView_normal_edge_color = 0x00000002;
        /**
         * Attributes that can be used with a RecyclerView.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#RecyclerView_android_orientation android:orientation}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#RecyclerView_layoutManager layoutManager}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#RecyclerView_spanCount spanCount}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#RecyclerView_reverseLayout reverseLayout}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#RecyclerView_stackFromEnd stackFromEnd}</li>
         * </ul>
         * </p>
         */
        public static final int[] RecyclerView = {
                0x010100c4, 0x7f010013, 0x7f010014, 0x7f010015,
                0x7f010016
        };
        /**
         * 方向
         */
        public static final int RecyclerView_android_orientation = 0x00000000;
        /**
         * 布局管理器
         */
        public static final int RecyclerView_layoutManager = 0x00000001;
        /**
         * 一行显示多个格子
         */
        public static final int RecyclerView_spanCount = 0x00000002;
        /**
         * 是否反向布局
         */
        public static final int RecyclerView_reverseLayout = 0x00000003;
        /**
         * 从末尾开始布局
         */
        public static final int RecyclerView_stackFromEnd = 0x00000004;
        /**
         * Attributes that can be used with a SignInItemView.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#SignInItemView_day day}</li>
         * </ul>
         * </p>
         */
        public static final int[] SignInItemView = {
                0x7f010017
        };
        /**
         * 天数
         */
        public static final int SignInItemView_day = 0x00000000;
        /**
         * Attributes that can be used with a TagCloudLayout.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#TagCloudLayout_lineSpacing lineSpacing}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#TagCloudLayout_tagSpacing tagSpacing}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#TagCloudLayout_isFixed isFixed}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#TagCloudLayout_columnSize columnSize}</li>
         * </ul>
         * </p>
         */
        public static final int[] TagCloudLayout = {
                0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b
        };
        /**
         * Flow layout: the space in between lines
         */
        public static final int TagCloudLayout_lineSpacing = 0x00000000;
        /**
         * Flow layout: the space in between tags
         */
        public static final int TagCloudLayout_tagSpacing = 0x00000001;
        /**
         * 是否固定显示
         */
        public static final int TagCloudLayout_isFixed = 0x00000002;
        /**
         * 列尺寸
         */
        public static final int TagCloudLayout_columnSize = 0x00000003;
        /**
         * Attribute that can be used with a TextViewWithLeading.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#TextViewWithLeading_leading leading}</li>
         * </ul>
         * </p>
         */
        public static final int[] TextViewWithLeading = {
                0x7f01001c
        };
        /**
         * 行距
         */
        public static final int TextViewWithLeading_leading = 0x00000000;
        /**
         * Attribute that can be used with a TitlebarProcessbar.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#TitlebarProcessbar_process_pro process_pro}</li>
         * </ul>
         * </p>
         */
        public static final int[] TitlebarProcessbar = {
                0x7f01001d
        };
        public static final int TitlebarProcessbar_process_pro = 0x00000000;
        /**
         * Attributes that can be used with a slideswitch.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#slideswitch_android_layout_width android:layout_width}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#slideswitch_android_layout_height android:layout_height}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#slideswitch_themeColor themeColor}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#slideswitch_backColor backColor}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#slideswitch_isOpen isOpen}</li>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#slideswitch_shape shape}</li>
         * </ul>
         * </p>
         */
        public static final int[] slideswitch = {
                0x010100f4, 0x010100f5, 0x7f01001e, 0x7f01001f,
                0x7f010020, 0x7f010021
        };
        /**
         * 宽
         */
        public static final int slideswitch_android_layout_width = 0x00000000;
        /**
         * 高
         */
        public static final int slideswitch_android_layout_height = 0x00000001;
        /**
         * 主题色彩
         */
        public static final int slideswitch_themeColor = 0x00000002;
        /**
         * 背景色彩
         */
        public static final int slideswitch_backColor = 0x00000003;
        /**
         * 打开/关闭
         */
        public static final int slideswitch_isOpen = 0x00000004;
        /**
         * 样式
         */
        public static final int slideswitch_shape = 0x00000005;
        /**
         * Attribute that can be used with a styleableProcessDefalt.
         * <p>
         * Includes the following declarations:
         * <ul>
         * <li>{@link com.evrovan.org.chromium.components.autofill.R.styleable#styleableProcessDefalt_titlebar_process_default_style titlebar_process_default_style}</li>
         * </ul>
         * </p>
         */
        public static final int[] styleableProcessDefalt = {
                0x7f010022
        };
        public static final int styleableProcessDefalt_titlebar_process_default_style = 0x00000000;

        public styleable() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * xml资源引用
     */
    public static final class xml {
        public static final int searchable = 0x7f050000;

        public xml() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }


    /**
     * 界面风格定义
     */
    public static final class style {
        public static final int ButtonCompat = 0x7f090000;
        public static final int ButtonCompatBase = 0x7f090001;
        public static final int ButtonCompatBorderless = 0x7f090002;
        public static final int ButtonCompatBorderlessOverlay = 0x7f090003;
        public static final int ButtonCompatOverlay = 0x7f090004;
        public static final int DropdownPopupWindow = 0x7f090005;
        public static final int SelectActionMenuShare = 0x7f090006;
        public static final int SelectActionMenuWebSearch = 0x7f090007;
        public static final int SelectPopupDialog = 0x7f090008;
        public static final int DefaultRootLayout = 0x7f090009;
        public static final int DefaultText = 0x7f09000a;
        public static final int SuperActivityToast_Button_Button = 0x7f09000b;
        public static final int SuperActivityToast_Button_Divider = 0x7f09000c;
        public static final int SuperActivityToast_Button_RootLayout = 0x7f09000d;
        public static final int SuperActivityToast_Button_TextView = 0x7f09000e;
        public static final int SuperActivityToast_ProgressHorizontal_ProgressBar = 0x7f09000f;
        public static final int SuperActivityToast_ProgressHorizontal_RootLayout = 0x7f090010;
        public static final int SuperActivityToast_ProgressHorizontal_TextView = 0x7f090011;
        public static final int SuperActivityToast_Progress_ProgressBar = 0x7f090012;
        public static final int SuperActivityToast_Progress_TextView = 0x7f090013;
        public static final int SuperCardToast_Button_RootLayout = 0x7f090014;
        public static final int FBReader_Activity = 0x7f090015;
        public static final int FBReader_Activity_NoActionBar = 0x7f090016;
        public static final int FBReader_Dialog = 0x7f090017;
        public static final int FBReader_Transparent = 0x7f090018;
        public static final int SAppTheme = 0x7f090019;
        public static final int SReaderTheme = 0x7f09001a;
        public static final int TitleBarRelayoutLayout = 0x7f09001b;
        public static final int TitleBarTextView = 0x7f09001c;
        public static final int login_activity_item = 0x7f09001d;
        public static final int pay_submit_btn = 0x7f09001e;
        public static final int setting_gray_big_separator = 0x7f09001f;
        public static final int setting_gray_separator = 0x7f090020;
        public static final int setting_singleline = 0x7f090021;
        public static final int setting_singleline_relative = 0x7f090022;
        public static final int setting_singleline_relative_payment = 0x7f090023;
        public static final int setting_singleline_text = 0x7f090024;
        public static final int setting_singleline_text_unclick = 0x7f090025;
        public static final int shareDialogAnim = 0x7f090026;
        public static final int share_dialog_item = 0x7f090027;
        public static final int sign_in_item_style = 0x7f090028;

        public style() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 字符串资源常量定义声明
     */
    public static final class string {
        public static final int load_end = 0x7f070000;
        public static final int load_failed = 0x7f070001;
        public static final int loading = 0x7f070002;
        public static final int accept_languages = 0x7f070003;
        public static final int accessibility_date_picker_month = 0x7f070004;
        public static final int accessibility_date_picker_week = 0x7f070005;
        public static final int accessibility_date_picker_year = 0x7f070006;
        public static final int accessibility_datetime_picker_date = 0x7f070007;
        public static final int accessibility_datetime_picker_time = 0x7f070008;
        public static final int accessibility_time_picker_ampm = 0x7f070009;
        public static final int accessibility_time_picker_hour = 0x7f07000a;
        public static final int accessibility_time_picker_milli = 0x7f07000b;
        public static final int accessibility_time_picker_minute = 0x7f07000c;
        public static final int accessibility_time_picker_second = 0x7f07000d;
        public static final int actionbar_share = 0x7f07000e;
        public static final int actionbar_textselection_title = 0x7f07000f;
        public static final int actionbar_web_search = 0x7f070010;
        public static final int autofill_card_unmask_expiration_date_separator = 0x7f070011;
        public static final int autofill_card_unmask_new_card_link = 0x7f070012;
        public static final int autofill_card_unmask_prompt_storage_checkbox = 0x7f070013;
        public static final int autofill_card_unmask_prompt_storage_tooltip = 0x7f070014;
        public static final int autofill_card_unmask_verification_in_progress = 0x7f070015;
        public static final int autofill_card_unmask_verification_success = 0x7f070016;
        public static final int autofill_cc_amex = 0x7f070017;
        public static final int autofill_cc_diners = 0x7f070018;
        public static final int autofill_cc_discover = 0x7f070019;
        public static final int autofill_cc_jcb = 0x7f07001a;
        public static final int autofill_cc_mastercard = 0x7f07001b;
        public static final int autofill_cc_union_pay = 0x7f07001c;
        public static final int autofill_cc_visa = 0x7f07001d;
        public static final int autofill_clear_local_copy_button = 0x7f07001e;
        public static final int autofill_keyboard_accessory_content_description = 0x7f07001f;
        public static final int autofill_popup_content_description = 0x7f070020;
        public static final int autofill_scan_credit_card = 0x7f070021;
        public static final int color_picker_button_black = 0x7f070022;
        public static final int color_picker_button_blue = 0x7f070023;
        public static final int color_picker_button_cancel = 0x7f070024;
        public static final int color_picker_button_cyan = 0x7f070025;
        public static final int color_picker_button_green = 0x7f070026;
        public static final int color_picker_button_magenta = 0x7f070027;
        public static final int color_picker_button_more = 0x7f070028;
        public static final int color_picker_button_red = 0x7f070029;
        public static final int color_picker_button_set = 0x7f07002a;
        public static final int color_picker_button_white = 0x7f07002b;
        public static final int color_picker_button_yellow = 0x7f07002c;
        public static final int color_picker_dialog_title = 0x7f07002d;
        public static final int color_picker_hue = 0x7f07002e;
        public static final int color_picker_saturation = 0x7f07002f;
        public static final int color_picker_value = 0x7f070030;
        public static final int copy_to_clipboard_failure_message = 0x7f070031;
        public static final int date_picker_dialog_clear = 0x7f070032;
        public static final int date_picker_dialog_other_button_label = 0x7f070033;
        public static final int date_picker_dialog_set = 0x7f070034;
        public static final int date_picker_dialog_title = 0x7f070035;
        public static final int date_time_picker_dialog_title = 0x7f070036;
        public static final int http_post_warning = 0x7f070037;
        public static final int http_post_warning_resend = 0x7f070038;
        public static final int license_activity_title = 0x7f070039;
        public static final int login_dialog_ok_button_label = 0x7f07003a;
        public static final int login_dialog_password_field = 0x7f07003b;
        public static final int login_dialog_title = 0x7f07003c;
        public static final int login_dialog_username_field = 0x7f07003d;
        public static final int low_memory_error = 0x7f07003e;
        public static final int media_player_error_button = 0x7f07003f;
        public static final int media_player_error_text_invalid_progressive_playback = 0x7f070040;
        public static final int media_player_error_text_unknown = 0x7f070041;
        public static final int media_player_error_title = 0x7f070042;
        public static final int media_player_loading_video = 0x7f070043;
        public static final int month_picker_dialog_title = 0x7f070044;
        public static final int ntp_status_card_title_no_suggestions = 0x7f070045;
        public static final int opening_file_error = 0x7f070046;
        public static final int password_generation_popup_content_description = 0x7f070047;
        public static final int private_browsing_warning = 0x7f070048;
        public static final int profiler_error_toast = 0x7f070049;
        public static final int profiler_no_storage_toast = 0x7f07004a;
        public static final int profiler_started_toast = 0x7f07004b;
        public static final int profiler_stopped_toast = 0x7f07004c;
        public static final int sad_tab_message = 0x7f07004d;
        public static final int sad_tab_oom_message = 0x7f07004e;
        public static final int sad_tab_reload_label = 0x7f07004f;
        public static final int sad_tab_title = 0x7f070050;
        public static final int snippets_disabled_generic_prompt = 0x7f070051;
        public static final int snippets_disabled_signed_out_instructions = 0x7f070052;
        public static final int sw_bigbang = 0x7f070053;
        public static final int sw_cancel = 0x7f070054;
        public static final int sw_copy = 0x7f070055;
        public static final int sw_cut = 0x7f070056;
        public static final int sw_details_hms = 0x7f070057;
        public static final int sw_details_ms = 0x7f070058;
        public static final int sw_dial = 0x7f070059;
        public static final int sw_find = 0x7f07005a;
        public static final int sw_find_next = 0x7f07005b;
        public static final int sw_find_on_page = 0x7f07005c;
        public static final int sw_find_prev = 0x7f07005d;
        public static final int sw_forward = 0x7f07005e;
        public static final int sw_gotowebsite = 0x7f07005f;
        public static final int sw_hour = 0x7f070060;
        public static final int sw_js_dialog_before_unload = 0x7f070061;
        public static final int sw_js_dialog_before_unload_negative_button = 0x7f070062;
        public static final int sw_js_dialog_before_unload_positive_button = 0x7f070063;
        public static final int sw_js_dialog_before_unload_title = 0x7f070064;
        public static final int sw_js_dialog_title = 0x7f070065;
        public static final int sw_js_dialog_title_default = 0x7f070066;
        public static final int sw_last_month = 0x7f070067;
        public static final int sw_minute = 0x7f070068;
        public static final int sw_no_matches = 0x7f070069;
        public static final int sw_ok = 0x7f07006a;
        public static final int sw_older = 0x7f07006b;
        public static final int sw_paste = 0x7f07006c;
        public static final int sw_rewind = 0x7f07006d;
        public static final int sw_save_password_message = 0x7f07006e;
        public static final int sw_save_password_never = 0x7f07006f;
        public static final int sw_save_password_notnow = 0x7f070070;
        public static final int sw_save_password_remember = 0x7f070071;
        public static final int sw_save_password_title = 0x7f070072;
        public static final int sw_second = 0x7f070073;
        public static final int sw_select_divider_descript = 0x7f070074;
        public static final int sw_selectall = 0x7f070075;
        public static final int sw_share = 0x7f070076;
        public static final int sw_translate = 0x7f070077;
        public static final int sw_update_password_message = 0x7f070078;
        public static final int sw_update_password_title = 0x7f070079;
        public static final int sw_video_error_text_unknown = 0x7f07007a;
        public static final int sw_video_surfacemode_fitscreen = 0x7f07007b;
        public static final int sw_video_surfacemode_fullscreen = 0x7f07007c;
        public static final int sw_video_type_live = 0x7f07007d;
        public static final int sw_websearch = 0x7f07007e;
        public static final int time_picker_dialog_am = 0x7f07007f;
        public static final int time_picker_dialog_hour_minute_separator = 0x7f070080;
        public static final int time_picker_dialog_minute_second_separator = 0x7f070081;
        public static final int time_picker_dialog_pm = 0x7f070082;
        public static final int time_picker_dialog_second_subsecond_separator = 0x7f070083;
        public static final int time_picker_dialog_title = 0x7f070084;
        public static final int updating_chrome = 0x7f070085;
        public static final int week_picker_dialog_title = 0x7f070086;
        public static final int webviewchromium_private_browsing_warning = 0x7f070159;
        public static final int add_net_novel_left_text = 0x7f070087;
        public static final int add_net_novel_right_text = 0x7f070088;
        public static final int app_name = 0x7f070089;
        public static final int app_or_sdk = 0x7f07008a;
        public static final int back_exit_app_toast_mst = 0x7f07008b;
        public static final int browser_integral = 0x7f07008c;
        public static final int build_number = 0x7f07008d;
        public static final int channel_number = 0x7f07008e;
        public static final int chapter_pay_confirm = 0x7f07008f;
        public static final int chapter_pay_confirm_price = 0x7f070090;
        public static final int commit_del_book_cancel = 0x7f070091;
        public static final int commit_del_book_confirm = 0x7f070092;
        public static final int commit_del_book_title = 0x7f070093;
        public static final int commit_del_bookmark_cancel = 0x7f070094;
        public static final int commit_del_bookmark_confirm = 0x7f070095;
        public static final int commit_del_bookmark_title = 0x7f070096;
        public static final int commit_del_cache_cancel = 0x7f070097;
        public static final int commit_del_cache_confirm = 0x7f070098;
        public static final int commit_del_cache_title = 0x7f070099;
        public static final int commit_downapk_title = 0x7f07009a;
        public static final int commit_download_cancel = 0x7f07009b;
        public static final int commit_download_confirm = 0x7f07009c;
        public static final int commit_download_title = 0x7f07009d;
        public static final int config_webSettingsDefaultTextEncoding = 0x7f07009e;
        public static final int default_description = 0x7f07009f;
        public static final int empty_string = 0x7f0700a0;
        public static final int exchange_readbean = 0x7f0700a1;
        public static final int h5_about_us_title = 0x7f0700a2;
        public static final int h5_auto_buy_title = 0x7f0700a3;
        public static final int h5_book_info_btn_add_to_bookshelf = 0x7f0700a4;
        public static final int h5_book_info_btn_add_to_bookshelf_added = 0x7f0700a5;
        public static final int h5_book_info_btn_add_to_bookshelf_failed = 0x7f0700a6;
        public static final int h5_book_info_btn_add_to_bookshelf_success = 0x7f0700a7;
        public static final int h5_book_info_btn_continue_read = 0x7f0700a8;
        public static final int h5_book_info_btn_remove_from_book_shelf_succes_msg = 0x7f0700a9;
        public static final int h5_book_info_btn_try_read = 0x7f0700aa;
        public static final int h5_book_info_title = 0x7f0700ab;
        public static final int h5_buy_list_title = 0x7f0700ac;
        public static final int h5_delete_all_sub_title = 0x7f0700ad;
        public static final int h5_feedback_title = 0x7f0700ae;
        public static final int h5_free_title = 0x7f0700af;
        public static final int h5_level_introduction_title = 0x7f0700b0;
        public static final int h5_month_pay_title = 0x7f0700b1;
        public static final int h5_net_book_info_btn_try_read = 0x7f0700b2;
        public static final int h5_pay_paynote_title = 0x7f0700b3;
        public static final int h5_pay_result_title = 0x7f0700b4;
        public static final int h5_pay_subhead_to_my_story = 0x7f0700b5;
        public static final int h5_read_history_title = 0x7f0700b6;
        public static final int h5_recharge_history_title = 0x7f0700b7;
        public static final int h5_recharge_title = 0x7f0700b8;
        public static final int h5_version_log_title = 0x7f0700b9;
        public static final int login_certify_code_hint = 0x7f0700ba;
        public static final int login_fetch_password = 0x7f0700bb;
        public static final int login_login = 0x7f0700bc;
        public static final int login_other_channel = 0x7f0700bd;
        public static final int login_other_channel_qq = 0x7f0700be;
        public static final int login_other_channel_wechat = 0x7f0700bf;
        public static final int login_other_channel_weibo = 0x7f0700c0;
        public static final int login_passport_code_hint = 0x7f0700c1;
        public static final int login_password_hint = 0x7f0700c2;
        public static final int login_please = 0x7f0700c3;
        public static final int login_quick_register = 0x7f0700c4;
        public static final int login_sogou_passport_tip = 0x7f0700c5;
        public static final int login_tel_mail_hint = 0x7f0700c6;
        public static final int market_chooser = 0x7f0700c7;
        public static final int market_not_find = 0x7f0700c8;
        public static final int mystory_login_regist = 0x7f0700c9;
        public static final int net_reader_msg_general_error = 0x7f0700ca;
        public static final int net_reader_msg_loading = 0x7f0700cb;
        public static final int net_reader_msg_no_next_chapter = 0x7f0700cc;
        public static final int net_reader_msg_no_prev_chapter = 0x7f0700cd;
        public static final int net_reader_msg_please_close_and_come_back = 0x7f0700ce;
        public static final int net_reader_parse_fail_dialog_msg = 0x7f0700cf;
        public static final int net_reader_parse_fail_dialog_ok = 0x7f0700d0;
        public static final int net_reader_parse_fail_dialog_show_original_page = 0x7f0700d1;
        public static final int net_reader_read_3_chapters_added_to_shelf_note = 0x7f0700d2;
        public static final int net_reader_refresh_dialog_cancel = 0x7f0700d3;
        public static final int net_reader_refresh_dialog_msg = 0x7f0700d4;
        public static final int net_reader_refresh_dialog_refresh = 0x7f0700d5;
        public static final int new_user_gift = 0x7f0700d6;
        public static final int new_user_gift_count = 0x7f0700d7;
        public static final int new_user_gift_get = 0x7f0700d8;
        public static final int new_user_gift_take_fail = 0x7f0700d9;
        public static final int new_user_gift_take_got = 0x7f0700da;
        public static final int new_user_gift_take_success = 0x7f0700db;
        public static final int no_net_message = 0x7f0700dc;
        public static final int no_net_refresh = 0x7f0700dd;
        public static final int novel_add_import_now = 0x7f0700de;
        public static final int novel_add_import_now_format = 0x7f0700df;
        public static final int novel_add_importing = 0x7f0700e0;
        public static final int novel_chapter_pattern = 0x7f0700e1;
        public static final int novel_no_selected = 0x7f0700e2;
        public static final int novel_scan_finish = 0x7f0700e3;
        public static final int novel_scan_ing = 0x7f0700e4;
        public static final int novel_scan_result_format = 0x7f0700e5;
        public static final int novel_transfer_success = 0x7f0700e6;
        public static final int passport_string_content_net_no_conn = 0x7f0700e7;
        public static final int passport_string_content_regist_retrieve_verifycode_btn = 0x7f0700e8;
        public static final int passport_string_content_sso_bottom_regist = 0x7f0700e9;
        public static final int passport_string_content_sso_bottom_tip = 0x7f0700ea;
        public static final int passport_string_content_sso_check_info = 0x7f0700eb;
        public static final int passport_string_content_sso_other_login = 0x7f0700ec;
        public static final int passport_string_title_findpassword = 0x7f0700ed;
        public static final int passport_string_title_login = 0x7f0700ee;
        public static final int passport_string_title_regist_page1 = 0x7f0700ef;
        public static final int passport_string_title_regist_page2 = 0x7f0700f0;
        public static final int passport_string_title_regist_page3 = 0x7f0700f1;
        public static final int passport_string_title_sso = 0x7f0700f2;
        public static final int passport_string_titleright_login = 0x7f0700f3;
        public static final int read_need_login = 0x7f0700f4;
        public static final int reader_chapter_auto_pay_protocol = 0x7f0700f5;
        public static final int reader_chapter_buy_no_cash = 0x7f0700f6;
        public static final int reader_chapter_buy_submit = 0x7f0700f7;
        public static final int reader_chapter_pay_monthly = 0x7f0700f8;
        public static final int reader_legal_introduce = 0x7f0700f9;
        public static final int reader_legal_tips = 0x7f0700fa;
        public static final int reader_money = 0x7f0700fb;
        public static final int reader_price_info_format = 0x7f0700fc;
        public static final int reader_price_info_format_no_discount = 0x7f0700fd;
        public static final int sdk_setting_activity_title = 0x7f0700fe;
        public static final int sdk_shelf_pop_item1 = 0x7f0700ff;
        public static final int sdk_shelf_pop_item2 = 0x7f070100;
        public static final int sdk_shelf_pop_item3 = 0x7f070101;
        public static final int search_edit_btn = 0x7f070102;
        public static final int search_edit_hint = 0x7f070103;
        public static final int search_history = 0x7f070104;
        public static final int setting_about_me = 0x7f070105;
        public static final int setting_account_charge = 0x7f070106;
        public static final int setting_auto_buy_setting = 0x7f070107;
        public static final int setting_buy_history = 0x7f070108;
        public static final int setting_clear_bookmark = 0x7f070109;
        public static final int setting_clear_download_history = 0x7f07010a;
        public static final int setting_clear_read_history = 0x7f07010b;
        public static final int setting_clear_read_progress = 0x7f07010c;
        public static final int setting_feedback = 0x7f07010d;
        public static final int setting_goto_score = 0x7f07010e;
        public static final int setting_login = 0x7f07010f;
        public static final int setting_login_password_hint = 0x7f070110;
        public static final int setting_login_protocal = 0x7f070111;
        public static final int setting_login_quick = 0x7f070112;
        public static final int setting_login_telphone_certify_code = 0x7f070113;
        public static final int setting_login_telphone_certify_code_hint = 0x7f070114;
        public static final int setting_login_telphone_hint = 0x7f070115;
        public static final int setting_logout = 0x7f070116;
        public static final int setting_message = 0x7f070117;
        public static final int setting_month_pay = 0x7f070118;
        public static final int setting_month_pay_agree = 0x7f070119;
        public static final int setting_month_pay_agreement = 0x7f07011a;
        public static final int setting_month_pay_rules = 0x7f07011b;
        public static final int setting_month_pay_rules_title = 0x7f07011c;
        public static final int setting_month_pay_string_format = 0x7f07011d;
        public static final int setting_month_payment = 0x7f07011e;
        public static final int setting_my_account = 0x7f07011f;
        public static final int setting_my_shelf = 0x7f070120;
        public static final int setting_pay_submit = 0x7f070121;
        public static final int setting_payment_alipay = 0x7f070122;
        public static final int setting_payment_wechat = 0x7f070123;
        public static final int setting_read_history = 0x7f070124;
        public static final int setting_read_history_clear = 0x7f070125;
        public static final int setting_receive_history = 0x7f070126;
        public static final int setting_recharge_account_rp_format = 0x7f070127;
        public static final int setting_recharge_agree = 0x7f070128;
        public static final int setting_recharge_agreement = 0x7f070129;
        public static final int setting_recharge_cash_format = 0x7f07012a;
        public static final int setting_recharge_center = 0x7f07012b;
        public static final int setting_recharge_history = 0x7f07012c;
        public static final int setting_recharge_num_format = 0x7f07012d;
        public static final int setting_recharge_payment = 0x7f07012e;
        public static final int setting_recharge_select_tip = 0x7f07012f;
        public static final int setting_register = 0x7f070130;
        public static final int setting_setting = 0x7f070131;
        public static final int setting_signin_tip = 0x7f070132;
        public static final int setting_to_open_monthpay = 0x7f070133;
        public static final int setting_to_recharge_monthpay = 0x7f070134;
        public static final int share_cancel = 0x7f070135;
        public static final int share_channel_wechat_circle = 0x7f070136;
        public static final int share_fail = 0x7f070137;
        public static final int share_other_channel_qzone = 0x7f070138;
        public static final int share_success = 0x7f070139;
        public static final int shelf_head_signin_days = 0x7f07013a;
        public static final int shelf_head_tips = 0x7f07013b;
        public static final int shelf_signin = 0x7f07013c;
        public static final int signature_check_button = 0x7f07013d;
        public static final int signature_check_msg = 0x7f07013e;
        public static final int signed_today = 0x7f07013f;
        public static final int signin_day = 0x7f070140;
        public static final int signin_fail = 0x7f070141;
        public static final int signin_gift = 0x7f070142;
        public static final int signin_success = 0x7f070143;
        public static final int tag_key = 0x7f070144;
        public static final int tag_value = 0x7f070145;
        public static final int title_import_local = 0x7f070146;
        public static final int title_import_local_select_all = 0x7f070147;
        public static final int title_import_local_unselect_all = 0x7f070148;
        public static final int titlebar_finish = 0x7f070149;
        public static final int toolbar_category = 0x7f07014a;
        public static final int toolbar_mystory = 0x7f07014b;
        public static final int toolbar_shelf = 0x7f07014c;
        public static final int toolbar_store = 0x7f07014d;
        public static final int transfer_compensation_msg = 0x7f07014e;
        public static final int transfer_compensation_ok = 0x7f07014f;
        public static final int transfer_money_failed_msg = 0x7f070150;
        public static final int transfer_money_failed_ok = 0x7f070151;
        public static final int user_level = 0x7f070152;
        public static final int user_level_hint = 0x7f070153;
        public static final int version_detection_dialog_text = 0x7f070154;
        public static final int version_detection_newest_text = 0x7f070155;
        public static final int version_new = 0x7f070156;
        public static final int version_new_cancel = 0x7f070157;
        public static final int version_new_update_now = 0x7f070158;

        public string() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 原始资源文件目录
     */
    public static final class raw {
        public static final int default_error_page = 0x7f060000;
        public static final int empty = 0x7f060001;

        public raw() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 复数字符串资源常量定义声明
     */
    public static final class plurals {
        public static final int sw_last_num_days = 0x7f0a0000;
        public static final int sw_matches_found = 0x7f0a0001;

        public plurals() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 菜单资源目录
     */
    public static final class menu {
        public static final int select_action_menu = 0x7f100000;
        public static final int sw_webview_find = 0x7f100001;

        public menu() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 布局文件资源目录
     */
    public static final class layout {
        public static final int activity_scan_novel = 0x7f030000;
        public static final int activity_sreader_main = 0x7f030001;
        public static final int activity_sreader_main_sdk = 0x7f030002;
        public static final int activity_webview = 0x7f030003;
        public static final int add_book_toast_layout = 0x7f030004;
        public static final int animation_speed_dialog = 0x7f030005;
        public static final int autofill_keyboard_accessory_icon = 0x7f030006;
        public static final int autofill_keyboard_accessory_item = 0x7f030007;
        public static final int background_chooser_item = 0x7f030008;
        public static final int background_predefined_item = 0x7f030009;
        public static final int background_preference = 0x7f03000a;
        public static final int bookmark_item = 0x7f03000b;
        public static final int bookmarks = 0x7f03000c;
        public static final int bug_report_view = 0x7f03000d;
        public static final int cancel_item = 0x7f03000e;
        public static final int color_picker_advanced_component = 0x7f03000f;
        public static final int color_picker_dialog_content = 0x7f030010;
        public static final int color_picker_dialog_title = 0x7f030011;
        public static final int color_preference = 0x7f030012;
        public static final int date_time_picker_dialog = 0x7f030013;
        public static final int date_time_suggestion = 0x7f030014;
        public static final int dialog_novel_on_first_page_of_browser = 0x7f030015;
        public static final int dialog_share = 0x7f030016;
        public static final int dropdown_item = 0x7f030017;
        public static final int dummy_layout = 0x7f030018;
        public static final int edit_authors_dialog = 0x7f030019;
        public static final int edit_bookmark = 0x7f03001a;
        public static final int edit_list_dialog_item = 0x7f03001b;
        public static final int edit_tags_dialog = 0x7f03001c;
        public static final int h5_book_info_layout = 0x7f03001d;
        public static final int h5_sreader_pirated_book_info_layout = 0x7f03001e;
        public static final int layout_add_shelf_popup = 0x7f03001f;
        public static final int layout_book_loading = 0x7f030020;
        public static final int layout_bookmark_item = 0x7f030021;
        public static final int layout_buy_chapter_item = 0x7f030022;
        public static final int layout_catalog_bookmark = 0x7f030023;
        public static final int layout_catalog_bookmarkview = 0x7f030024;
        public static final int layout_catalog_catalogview = 0x7f030025;
        public static final int layout_catalog_item = 0x7f030026;
        public static final int layout_chapter_toast = 0x7f030027;
        public static final int layout_commit_dialog_layout = 0x7f030028;
        public static final int layout_fragment_bookshelf = 0x7f030029;
        public static final int layout_fragment_bookshelf_sdk = 0x7f03002a;
        public static final int layout_fragment_mystory = 0x7f03002b;
        public static final int layout_fragment_store = 0x7f03002c;
        public static final int layout_fragment_store_sdk = 0x7f03002d;
        public static final int layout_grid_novel = 0x7f03002e;
        public static final int layout_history_activity = 0x7f03002f;
        public static final int layout_list_novel = 0x7f030030;
        public static final int layout_login_activity = 0x7f030031;
        public static final int layout_month_pay_activity = 0x7f030032;
        public static final int layout_month_payment_item = 0x7f030033;
        public static final int layout_netsearch_view = 0x7f030034;
        public static final int layout_normal_loading = 0x7f030035;
        public static final int layout_normal_toast = 0x7f030036;
        public static final int layout_novelscan_dialog_layout = 0x7f030037;
        public static final int layout_pay_submmit = 0x7f030038;
        public static final int layout_pop_pay = 0x7f030039;
        public static final int layout_reader_bookinfo_item = 0x7f03003a;
        public static final int layout_reader_title_bar = 0x7f03003b;
        public static final int layout_reader_tool_bar = 0x7f03003c;
        public static final int layout_reader_tool_setting_bar = 0x7f03003d;
        public static final int layout_recharge_center_activity = 0x7f03003e;
        public static final int layout_recharge_item = 0x7f03003f;
        public static final int layout_regist_favorite = 0x7f030040;
        public static final int layout_registcode_popview = 0x7f030041;
        public static final int layout_register_activity = 0x7f030042;
        public static final int layout_sdk_shelf_pop_item = 0x7f030043;
        public static final int layout_search_divide = 0x7f030044;
        public static final int layout_search_result_item = 0x7f030045;
        public static final int layout_search_suggest_item = 0x7f030046;
        public static final int layout_search_tag_index = 0x7f030047;
        public static final int layout_search_tag_item = 0x7f030048;
        public static final int layout_setting2_activity = 0x7f030049;
        public static final int layout_setting_activity = 0x7f03004a;
        public static final int layout_setting_common_title = 0x7f03004b;
        public static final int layout_splash_view = 0x7f03004c;
        public static final int layout_tag_item = 0x7f03004d;
        public static final int layout_title_menu = 0x7f03004e;
        public static final int layout_wechat_pay_result = 0x7f03004f;
        public static final int main = 0x7f030050;
        public static final int multi_field_time_picker_dialog = 0x7f030051;
        public static final int navigation_panel = 0x7f030052;
        public static final int need_pay_layout = 0x7f030053;
        public static final int net_reader_activity_layout = 0x7f030054;
        public static final int new_user_bonus_dialog = 0x7f030055;
        public static final int no_net_layout = 0x7f030056;
        public static final int ok_cancel_buttons = 0x7f030057;
        public static final int passport_activity_base = 0x7f030058;
        public static final int passport_activity_findpsw = 0x7f030059;
        public static final int passport_activity_login = 0x7f03005a;
        public static final int passport_activity_regist = 0x7f03005b;
        public static final int passport_activity_sg_web = 0x7f03005c;
        public static final int passport_activity_sso = 0x7f03005d;
        public static final int passport_dialog_checkcode = 0x7f03005e;
        public static final int passport_view_cleantextview = 0x7f03005f;
        public static final int passport_view_loading = 0x7f030060;
        public static final int passport_view_logined_user = 0x7f030061;
        public static final int passport_web_view = 0x7f030062;
        public static final int plugin_item = 0x7f030063;
        public static final int quick_view_load_more = 0x7f030064;
        public static final int refreshable_webview_layout = 0x7f030065;
        public static final int scan_result_item = 0x7f030066;
        public static final int search_panel = 0x7f030067;
        public static final int selection_panel = 0x7f030068;
        public static final int shelf_head_view = 0x7f030069;
        public static final int sign_in_dialog = 0x7f03006a;
        public static final int signin_item = 0x7f03006b;
        public static final int simple_dialog = 0x7f03006c;
        public static final int sogou_game_sdk_dialog = 0x7f03006d;
        public static final int sreader_supertoast = 0x7f03006e;
        public static final int string_preference_dialog = 0x7f03006f;
        public static final int style_item = 0x7f030070;
        public static final int superactivitytoast_button = 0x7f030071;
        public static final int superactivitytoast_progresscircle = 0x7f030072;
        public static final int superactivitytoast_progresshorizontal = 0x7f030073;
        public static final int supercardtoast = 0x7f030074;
        public static final int supercardtoast_button = 0x7f030075;
        public static final int supercardtoast_progresscircle = 0x7f030076;
        public static final int supercardtoast_progresshorizontal = 0x7f030077;
        public static final int supertoast = 0x7f030078;
        public static final int sw_js_prompt = 0x7f030079;
        public static final int sw_paste_menu = 0x7f03007a;
        public static final int sw_save_password_dlg = 0x7f03007b;
        public static final int sw_save_password_dlg_buttons = 0x7f03007c;
        public static final int sw_select_menu = 0x7f03007d;
        public static final int sw_select_menu_awp = 0x7f03007e;
        public static final int sw_update_password_dlg_buttons = 0x7f03007f;
        public static final int sw_webview_find = 0x7f030080;
        public static final int title_bar = 0x7f030081;
        public static final int title_bar_sdk = 0x7f030082;
        public static final int toolbar = 0x7f030083;
        public static final int toolbar_sdk = 0x7f030084;
        public static final int toolbar_shelf_edit_layout = 0x7f030085;
        public static final int two_field_date_picker = 0x7f030086;
        public static final int user_level_bar = 0x7f030087;
        public static final int validation_message_bubble = 0x7f030088;

        public layout() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 整数资源定义
     */
    public static final class integer {
        public static final int passport_dimen_cleantextview_clean_padding_bottom = 0x7f0f0000;
        public static final int passport_dimen_cleantextview_clean_padding_left = 0x7f0f0001;
        public static final int passport_dimen_cleantextview_clean_padding_right = 0x7f0f0002;
        public static final int passport_dimen_cleantextview_clean_padding_top = 0x7f0f0003;
        public static final int passport_dimen_cleantextview_text_padding_bottom = 0x7f0f0004;
        public static final int passport_dimen_cleantextview_text_padding_left = 0x7f0f0005;
        public static final int passport_dimen_cleantextview_text_padding_right = 0x7f0f0006;
        public static final int passport_dimen_cleantextview_text_padding_top = 0x7f0f0007;
        public static final int passport_dimen_cleantextview_text_textsize = 0x7f0f0008;
        public static final int passport_dimen_sso_dynasticuser_padding_left = 0x7f0f0009;
        public static final int sw_fastscroll_delay_before_fade = 0x7f0f000a;
        public static final int sw_fastscroll_fade_duration = 0x7f0f000b;
        public static final int sw_fastscroll_min_touch = 0x7f0f000c;

        public integer() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class id {
        public static final int BaseQuickAdapter_databinding_support = 0x7f0e0000;
        public static final int BaseQuickAdapter_dragging_support = 0x7f0e0001;
        public static final int BaseQuickAdapter_swiping_support = 0x7f0e0002;
        public static final int BaseQuickAdapter_viewholder_support = 0x7f0e0003;
        public static final int about_me = 0x7f0e009c;
        public static final int account_info_layout = 0x7f0e00b9;
        public static final int account_rp = 0x7f0e00ff;
        public static final int activity_sreader_main = 0x7f0e0011;
        public static final int activity_webview_layout = 0x7f0e000a;
        public static final int add_ic = 0x7f0e00a2;
        public static final int add_text = 0x7f0e0069;
        public static final int add_time = 0x7f0e0068;
        public static final int add_tip = 0x7f0e005f;
        public static final int agree_checkbox = 0x7f0e00bf;
        public static final int agree_protocal = 0x7f0e0114;
        public static final int agree_tv = 0x7f0e00c0;
        public static final int alipay_checkbox = 0x7f0e00be;
        public static final int ampm = 0x7f0e0135;
        public static final int animation_speed_slider = 0x7f0e0018;
        public static final int arrow_image = 0x7f0e01fe;
        public static final int auto_buy_setting = 0x7f0e011d;
        public static final int autofill_keyboard_accessory_item_label = 0x7f0e0019;
        public static final int autofill_keyboard_accessory_item_sublabel = 0x7f0e001a;
        public static final int background_chooser_item_title = 0x7f0e001b;
        public static final int background_predefined_item_preview = 0x7f0e001c;
        public static final int background_predefined_item_title = 0x7f0e001d;
        public static final int background_preference_summary = 0x7f0e0020;
        public static final int background_preference_title = 0x7f0e001f;
        public static final int background_preference_widget = 0x7f0e001e;
        public static final int bigbang = 0x7f0e01db;
        public static final int book_author = 0x7f0e0064;
        public static final int book_info_bottom_bar = 0x7f0e005c;
        public static final int book_legal_notice = 0x7f0e0065;
        public static final int book_name = 0x7f0e0063;
        public static final int bookmark_item_booktitle = 0x7f0e0025;
        public static final int bookmark_item_color = 0x7f0e0023;
        public static final int bookmark_item_color_container = 0x7f0e0022;
        public static final int bookmark_item_icon = 0x7f0e0021;
        public static final int bookmark_item_layout = 0x7f0e0066;
        public static final int bookmark_item_text = 0x7f0e0024;
        public static final int bookmarks_all_books = 0x7f0e0028;
        public static final int bookmarks_search = 0x7f0e0029;
        public static final int bookmarks_search_results = 0x7f0e002a;
        public static final int bookmarks_tabhost = 0x7f0e0026;
        public static final int bookmarks_this_book = 0x7f0e0027;
        public static final int browser_integral = 0x7f0e008b;
        public static final int browser_integral_rl = 0x7f0e01ab;
        public static final int browser_integral_tv = 0x7f0e008c;
        public static final int btn_add_to_bookshelf = 0x7f0e005d;
        public static final int btn_bookmark = 0x7f0e006f;
        public static final int btn_cancel = 0x7f0e010d;
        public static final int btn_catalog = 0x7f0e006e;
        public static final int btn_ok = 0x7f0e0042;
        public static final int btn_pay = 0x7f0e0092;
        public static final int btn_recharge = 0x7f0e0096;
        public static final int btn_refresh = 0x7f0e014c;
        public static final int btn_try_read = 0x7f0e005e;
        public static final int btn_verifychange = 0x7f0e010c;
        public static final int button = 0x7f0e01c6;
        public static final int button_layout = 0x7f0e01cd;
        public static final int buy_history = 0x7f0e008e;
        public static final int cancel = 0x7f0e0060;
        public static final int cancel_btn = 0x7f0e007c;
        public static final int cancel_button = 0x7f0e014e;
        public static final int cancel_item_summary = 0x7f0e002f;
        public static final int cancel_item_title = 0x7f0e002e;
        public static final int cancel_report = 0x7f0e002d;
        public static final int card_container = 0x7f0e004c;
        public static final int cash_selector = 0x7f0e00ba;
        public static final int catalog_bookmark_layout = 0x7f0e012e;
        public static final int catalog_item_layout = 0x7f0e0078;
        public static final int certify_code_input = 0x7f0e00b3;
        public static final int certify_code_layout = 0x7f0e00b2;
        public static final int chapter_buy = 0x7f0e00d7;
        public static final int chapter_error = 0x7f0e0140;
        public static final int chapter_introduce = 0x7f0e013c;
        public static final int chapter_loading = 0x7f0e013e;
        public static final int chapter_lock = 0x7f0e0079;
        public static final int chapter_name = 0x7f0e0067;
        public static final int chapter_percent = 0x7f0e007a;
        public static final int chapter_price = 0x7f0e00d6;
        public static final int chapter_title = 0x7f0e013b;
        public static final int checkbox_auto_buy = 0x7f0e00de;
        public static final int checkbox_layout = 0x7f0e00dd;
        public static final int circle = 0x7f0e0008;
        public static final int clear_download_history = 0x7f0e0121;
        public static final int clear_history_btn = 0x7f0e00ca;
        public static final int clear_read_bookmark = 0x7f0e0120;
        public static final int clear_read_history = 0x7f0e011e;
        public static final int clear_read_progress = 0x7f0e011f;
        public static final int code_img = 0x7f0e00b4;
        public static final int code_refresh = 0x7f0e00b5;
        public static final int color_button_swatch = 0x7f0e0201;
        public static final int color_picker_advanced = 0x7f0e0034;
        public static final int color_picker_simple = 0x7f0e0035;
        public static final int color_preference_title = 0x7f0e003c;
        public static final int color_preference_widget = 0x7f0e003b;
        public static final int color_theme_1 = 0x7f0e00f4;
        public static final int color_theme_2 = 0x7f0e00f5;
        public static final int color_theme_3 = 0x7f0e00f6;
        public static final int color_theme_4 = 0x7f0e00f7;
        public static final int color_theme_5 = 0x7f0e00f8;
        public static final int commit_title = 0x7f0e007b;
        public static final int content_layout = 0x7f0e00ab;
        public static final int copy = 0x7f0e01d2;
        public static final int cover_bg = 0x7f0e0071;
        public static final int cover_layout = 0x7f0e0102;
        public static final int current_font_size = 0x7f0e00f0;
        public static final int custom_toast_left = 0x7f0e0016;
        public static final int custom_toast_right = 0x7f0e0017;
        public static final int cut = 0x7f0e01d7;
        public static final int date_picker = 0x7f0e003d;
        public static final int date_time_suggestion = 0x7f0e003f;
        public static final int date_time_suggestion_label = 0x7f0e0041;
        public static final int date_time_suggestion_value = 0x7f0e0040;
        public static final int del_btn = 0x7f0e01f6;
        public static final int del_icon = 0x7f0e006a;
        public static final int dial = 0x7f0e01d5;
        public static final int dialog_close_button = 0x7f0e0148;
        public static final int divide_line = 0x7f0e005b;
        public static final int divider = 0x7f0e01c5;
        public static final int download_chapter = 0x7f0e0076;
        public static final int dropdown_icon = 0x7f0e004b;
        public static final int dropdown_label = 0x7f0e0049;
        public static final int dropdown_label_wrapper = 0x7f0e0048;
        public static final int dropdown_popup_window = 0x7f0e0004;
        public static final int dropdown_sublabel = 0x7f0e004a;
        public static final int edit = 0x7f0e01dc;
        public static final int edit_authors_input_field = 0x7f0e0050;
        public static final int edit_bookmark_content_delete = 0x7f0e0056;
        public static final int edit_bookmark_content_style = 0x7f0e0055;
        public static final int edit_bookmark_content_text = 0x7f0e0052;
        public static final int edit_bookmark_delete_button = 0x7f0e0057;
        public static final int edit_bookmark_save_text_button = 0x7f0e0054;
        public static final int edit_bookmark_tabhost = 0x7f0e0051;
        public static final int edit_bookmark_text = 0x7f0e0053;
        public static final int edit_dialog_button_cancel = 0x7f0e004f;
        public static final int edit_dialog_button_ok = 0x7f0e004e;
        public static final int edit_dialog_buttons = 0x7f0e004d;
        public static final int edit_item_remove = 0x7f0e0058;
        public static final int edit_item_title = 0x7f0e0059;
        public static final int edit_layout = 0x7f0e01f4;
        public static final int edit_tags_input_field = 0x7f0e005a;
        public static final int emptyview = 0x7f0e0074;
        public static final int error_layout = 0x7f0e013f;
        public static final int exchange_readbean = 0x7f0e008d;
        public static final int explain = 0x7f0e00d8;
        public static final int feed_back = 0x7f0e009d;
        public static final int female_image = 0x7f0e0107;
        public static final int female_select_bg = 0x7f0e0108;
        public static final int female_text = 0x7f0e0109;
        public static final int fetch_password = 0x7f0e00b8;
        public static final int find_next = 0x7f0e020a;
        public static final int find_prev = 0x7f0e0209;
        public static final int fl_refreshable_webview_layout = 0x7f0e0015;
        public static final int font_down = 0x7f0e00ef;
        public static final int font_up = 0x7f0e00f1;
        public static final int fragment = 0x7f0e011c;
        public static final int fragment_container = 0x7f0e0012;
        public static final int get_certify_code = 0x7f0e010e;
        public static final int goto_open_month = 0x7f0e013d;
        public static final int gotowebsite = 0x7f0e01d4;
        public static final int gradient = 0x7f0e0032;
        public static final int gradient_border = 0x7f0e0031;
        public static final int head_tips = 0x7f0e01a9;
        public static final int head_top_rl = 0x7f0e01a6;
        public static final int history_layout = 0x7f0e00cb;
        public static final int history_list = 0x7f0e00a6;
        public static final int history_title = 0x7f0e00c8;
        public static final int hour = 0x7f0e012f;
        public static final int ic_male = 0x7f0e0105;
        public static final int icon_view = 0x7f0e01fc;
        public static final int img_verify = 0x7f0e010b;
        public static final int import_btn = 0x7f0e0010;
        public static final int import_layout = 0x7f0e000f;
        public static final int index_img = 0x7f0e0119;
        public static final int index_txt = 0x7f0e0118;
        public static final int integal_info = 0x7f0e0089;
        public static final int is_month_pay = 0x7f0e0084;
        public static final int item_layout = 0x7f0e009f;
        public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
        public static final int iv_no_net_icon = 0x7f0e014a;
        public static final int iv_title_bar_title = 0x7f0e01e5;
        public static final int iv_title_search = 0x7f0e0127;
        public static final int iv_title_share = 0x7f0e0126;
        public static final int layout_scan_result = 0x7f0e000d;
        public static final int level_hint = 0x7f0e01fa;
        public static final int level_line = 0x7f0e0085;
        public static final int line_padding_down = 0x7f0e00f2;
        public static final int line_padding_up = 0x7f0e00f3;
        public static final int list_bookmark = 0x7f0e0073;
        public static final int list_catalog = 0x7f0e0075;
        public static final int load_more_load_end_view = 0x7f0e0196;
        public static final int load_more_load_fail_view = 0x7f0e0194;
        public static final int load_more_loading_view = 0x7f0e0191;
        public static final int loading = 0x7f0e00da;
        public static final int loading_img = 0x7f0e0062;
        public static final int loading_layout = 0x7f0e00d9;
        public static final int loading_progress = 0x7f0e0192;
        public static final int loading_text = 0x7f0e0193;
        public static final int login_btn = 0x7f0e00b6;
        public static final int login_layout = 0x7f0e00aa;
        public static final int login_qq = 0x7f0e0045;
        public static final int login_qq_zone = 0x7f0e0047;
        public static final int login_tip = 0x7f0e009e;
        public static final int login_webview = 0x7f0e018d;
        public static final int login_wechat = 0x7f0e0043;
        public static final int login_wechat_circle = 0x7f0e0044;
        public static final int login_weibo = 0x7f0e0046;
        public static final int logou_btn = 0x7f0e0123;
        public static final int main_text = 0x7f0e01ff;
        public static final int main_view = 0x7f0e012b;
        public static final int male_image = 0x7f0e0103;
        public static final int male_select_bg = 0x7f0e0104;
        public static final int male_text = 0x7f0e0106;
        public static final int matches = 0x7f0e01dd;
        public static final int menu = 0x7f0e01d1;
        public static final int menu_item_icon = 0x7f0e00e0;
        public static final int menu_item_title = 0x7f0e00e1;
        public static final int message = 0x7f0e01c8;
        public static final int message_info = 0x7f0e0099;
        public static final int message_info_unread_count = 0x7f0e009a;
        public static final int message_textview = 0x7f0e01be;
        public static final int milli = 0x7f0e0134;
        public static final int minute = 0x7f0e0130;
        public static final int monthly_payment = 0x7f0e0093;
        public static final int monthly_payment_lastdays = 0x7f0e0095;
        public static final int monthly_payment_text = 0x7f0e0094;
        public static final int more_colors_button = 0x7f0e0037;
        public static final int more_colors_button_border = 0x7f0e0036;
        public static final int multi = 0x7f0e0006;
        public static final int my_account = 0x7f0e0091;
        public static final int my_shelf = 0x7f0e0097;
        public static final int name_line = 0x7f0e0082;
        public static final int navigation_cancel = 0x7f0e013a;
        public static final int navigation_ok = 0x7f0e0139;
        public static final int navigation_panel = 0x7f0e0136;
        public static final int navigation_slider = 0x7f0e0138;
        public static final int navigation_text = 0x7f0e0137;
        public static final int negativebtn = 0x7f0e01cf;
        public static final int neverbtn = 0x7f0e01ce;
        public static final int new_user_gift_count_textview = 0x7f0e0146;
        public static final int new_user_gift_get_textview = 0x7f0e0147;
        public static final int new_user_gift_textview = 0x7f0e0145;
        public static final int no_net_layout = 0x7f0e0149;
        public static final int no_result_tip = 0x7f0e00cf;
        public static final int novel_checkbox = 0x7f0e00a5;
        public static final int novel_group = 0x7f0e00a7;
        public static final int novel_introduce = 0x7f0e0116;
        public static final int novel_process = 0x7f0e00a9;
        public static final int novel_read_progress = 0x7f0e00a4;
        public static final int novel_tag = 0x7f0e00a8;
        public static final int novel_title = 0x7f0e00a3;
        public static final int ok_button = 0x7f0e014d;
        public static final int page_mode_override = 0x7f0e00fd;
        public static final int page_mode_slide = 0x7f0e00fe;
        public static final int page_mode_updown = 0x7f0e00fc;
        public static final int passport_activity_base_content = 0x7f0e0157;
        public static final int passport_activity_base_title = 0x7f0e014f;
        public static final int passport_activity_base_title_left = 0x7f0e0150;
        public static final int passport_activity_base_title_left_iv = 0x7f0e0151;
        public static final int passport_activity_base_title_left_tv = 0x7f0e0152;
        public static final int passport_activity_base_title_right = 0x7f0e0154;
        public static final int passport_activity_base_title_right_iv = 0x7f0e0155;
        public static final int passport_activity_base_title_right_tv = 0x7f0e0156;
        public static final int passport_activity_base_title_tv = 0x7f0e0153;
        public static final int passport_activity_base_toast = 0x7f0e0158;
        public static final int passport_activity_base_toast_tv = 0x7f0e0159;
        public static final int passport_activity_findpsw_page_webview_wv = 0x7f0e015a;
        public static final int passport_activity_login_account_et = 0x7f0e015b;
        public static final int passport_activity_login_forget_btn = 0x7f0e015e;
        public static final int passport_activity_login_login_btn = 0x7f0e015d;
        public static final int passport_activity_login_psw_et = 0x7f0e015c;
        public static final int passport_activity_login_qq_btn = 0x7f0e0160;
        public static final int passport_activity_login_wechat_btn = 0x7f0e0161;
        public static final int passport_activity_login_weibo_btn = 0x7f0e015f;
        public static final int passport_activity_regist_page_account = 0x7f0e0162;
        public static final int passport_activity_regist_page_account_btn = 0x7f0e0164;
        public static final int passport_activity_regist_page_account_et = 0x7f0e0163;
        public static final int passport_activity_regist_page_protocol = 0x7f0e016c;
        public static final int passport_activity_regist_page_protocol_wv = 0x7f0e016d;
        public static final int passport_activity_regist_page_psw = 0x7f0e0165;
        public static final int passport_activity_regist_page_psw_accept_btn = 0x7f0e016a;
        public static final int passport_activity_regist_page_psw_btngroup = 0x7f0e0168;
        public static final int passport_activity_regist_page_psw_psw_et = 0x7f0e0167;
        public static final int passport_activity_regist_page_psw_read_btn = 0x7f0e016b;
        public static final int passport_activity_regist_page_psw_retrieve_btn = 0x7f0e0169;
        public static final int passport_activity_regist_page_psw_verifycode_et = 0x7f0e0166;
        public static final int passport_activity_sso_bottom = 0x7f0e0179;
        public static final int passport_activity_sso_check_info_tip = 0x7f0e016f;
        public static final int passport_activity_sso_dynastic = 0x7f0e0170;
        public static final int passport_activity_sso_dynastic_user = 0x7f0e0171;
        public static final int passport_activity_sso_login_ll1 = 0x7f0e0173;
        public static final int passport_activity_sso_login_ll1_qq = 0x7f0e0176;
        public static final int passport_activity_sso_login_ll1_sogou = 0x7f0e0174;
        public static final int passport_activity_sso_login_ll1_wx = 0x7f0e0175;
        public static final int passport_activity_sso_login_ll2 = 0x7f0e0177;
        public static final int passport_activity_sso_login_ll2_sina = 0x7f0e0178;
        public static final int passport_activity_sso_other_login_tip = 0x7f0e0172;
        public static final int passport_activity_sso_regist = 0x7f0e017a;
        public static final int passport_code_img = 0x7f0e0112;
        public static final int passport_code_input = 0x7f0e0111;
        public static final int passport_code_layout = 0x7f0e0110;
        public static final int passport_code_refresh = 0x7f0e0113;
        public static final int passport_dialog_checkcode_cancel = 0x7f0e0183;
        public static final int passport_dialog_checkcode_change_tv = 0x7f0e0182;
        public static final int passport_dialog_checkcode_commit = 0x7f0e0184;
        public static final int passport_dialog_checkcode_content_ll = 0x7f0e0180;
        public static final int passport_dialog_checkcode_et = 0x7f0e017f;
        public static final int passport_dialog_checkcode_iv = 0x7f0e0181;
        public static final int passport_dialog_checkcode_ll = 0x7f0e017b;
        public static final int passport_dialog_checkcode_title = 0x7f0e017c;
        public static final int passport_dialog_checkcode_toast = 0x7f0e017d;
        public static final int passport_dialog_checkcode_toast_tv = 0x7f0e017e;
        public static final int passport_layout = 0x7f0e010f;
        public static final int passport_view_cleantextview_et = 0x7f0e0185;
        public static final int passport_view_cleantextview_iv = 0x7f0e0186;
        public static final int passport_view_loading = 0x7f0e0187;
        public static final int passport_view_logined_user_icon = 0x7f0e0188;
        public static final int passport_view_logined_user_icon_from = 0x7f0e018a;
        public static final int passport_view_logined_user_icon_front = 0x7f0e018b;
        public static final int passport_view_logined_user_icon_icon = 0x7f0e0189;
        public static final int passport_view_logined_user_name = 0x7f0e018c;
        public static final int password_input = 0x7f0e00af;
        public static final int password_layout = 0x7f0e00ae;
        public static final int password_visible = 0x7f0e00b0;
        public static final int paste = 0x7f0e01d8;
        public static final int pay_choice_layout = 0x7f0e00d3;
        public static final int pay_num = 0x7f0e00d4;
        public static final int pay_submmit_layout = 0x7f0e00df;
        public static final int payment = 0x7f0e006c;
        public static final int payment_alipay = 0x7f0e00bd;
        public static final int payment_layout = 0x7f0e006b;
        public static final int payment_original_money = 0x7f0e00c1;
        public static final int payment_promo_money = 0x7f0e0100;
        public static final int payment_tip = 0x7f0e006d;
        public static final int payment_weichat = 0x7f0e00bb;
        public static final int pickers = 0x7f0e01f7;
        public static final int pirate_tip = 0x7f0e00a0;
        public static final int plugin_item_icon = 0x7f0e018e;
        public static final int plugin_item_summary = 0x7f0e0190;
        public static final int plugin_item_title = 0x7f0e018f;
        public static final int pop_item = 0x7f0e0115;
        public static final int position_in_year = 0x7f0e01f8;
        public static final int positivebtn = 0x7f0e01d0;
        public static final int process_text = 0x7f0e01a8;
        public static final int progressBar = 0x7f0e0077;
        public static final int progress_bar = 0x7f0e01c7;
        public static final int quick_top = 0x7f0e00d1;
        public static final int radio = 0x7f0e0007;
        public static final int read_history = 0x7f0e0098;
        public static final int reader_money_count = 0x7f0e01b8;
        public static final int reader_money_text = 0x7f0e01b9;
        public static final int reader_title_back = 0x7f0e00e3;
        public static final int reader_title_bookmark = 0x7f0e00e5;
        public static final int reader_title_buy = 0x7f0e00e4;
        public static final int reader_title_layout = 0x7f0e00e2;
        public static final int reader_title_more = 0x7f0e00e6;
        public static final int reader_tool_catalog = 0x7f0e00eb;
        public static final int reader_tool_mode = 0x7f0e00ec;
        public static final int reader_tool_nextchapter = 0x7f0e00ea;
        public static final int reader_tool_normal_layout = 0x7f0e00e7;
        public static final int reader_tool_prechapter = 0x7f0e00e8;
        public static final int reader_tool_seekbar = 0x7f0e00e9;
        public static final int reader_tool_setting = 0x7f0e00ed;
        public static final int reader_tool_setting_layout = 0x7f0e00ee;
        public static final int receive_history = 0x7f0e0090;
        public static final int recharge_history = 0x7f0e008f;
        public static final int recommend_bg = 0x7f0e01a7;
        public static final int rect = 0x7f0e0009;
        public static final int refresh_btn = 0x7f0e0141;
        public static final int register_btn = 0x7f0e00b7;
        public static final int relativeLayout = 0x7f0e0143;
        public static final int report_text = 0x7f0e002b;
        public static final int result_count = 0x7f0e000c;
        public static final int result_count_layout = 0x7f0e000b;
        public static final int root_layout = 0x7f0e01bd;
        public static final int root_view = 0x7f0e012a;
        public static final int scan_novel_checkbox = 0x7f0e019a;
        public static final int scan_novel_size = 0x7f0e0199;
        public static final int scan_novel_type_img = 0x7f0e0198;
        public static final int scan_result_list = 0x7f0e000e;
        public static final int scan_result_title = 0x7f0e019b;
        public static final int score_layout = 0x7f0e0122;
        public static final int search_content = 0x7f0e00c4;
        public static final int search_empty_view = 0x7f0e00c6;
        public static final int search_history_text = 0x7f0e00c9;
        public static final int search_panel = 0x7f0e019c;
        public static final int search_panel_close = 0x7f0e019e;
        public static final int search_panel_next = 0x7f0e019f;
        public static final int search_panel_previous = 0x7f0e019d;
        public static final int search_result_layout = 0x7f0e00cd;
        public static final int search_result_list = 0x7f0e00d0;
        public static final int search_start = 0x7f0e00c5;
        public static final int search_suggest_list = 0x7f0e00cc;
        public static final int search_tags = 0x7f0e00ce;
        public static final int search_title_layout = 0x7f0e00c2;
        public static final int second = 0x7f0e0132;
        public static final int second_colon = 0x7f0e0131;
        public static final int second_dot = 0x7f0e0133;
        public static final int seek_bar = 0x7f0e0033;
        public static final int sel_btn = 0x7f0e01f5;
        public static final int select_action_menu_copy = 0x7f0e0203;
        public static final int select_action_menu_cut = 0x7f0e0202;
        public static final int select_action_menu_paste = 0x7f0e0204;
        public static final int select_action_menu_select_all = 0x7f0e0206;
        public static final int select_action_menu_share = 0x7f0e0205;
        public static final int select_action_menu_text_processing_menus = 0x7f0e0207;
        public static final int select_action_menu_web_search = 0x7f0e0208;
        public static final int selectall = 0x7f0e01d9;
        public static final int selected_color_view = 0x7f0e003a;
        public static final int selected_color_view_border = 0x7f0e0039;
        public static final int selection_panel = 0x7f0e01a0;
        public static final int selection_panel_bookmark = 0x7f0e01a1;
        public static final int selection_panel_close = 0x7f0e01a5;
        public static final int selection_panel_copy = 0x7f0e01a4;
        public static final int selection_panel_share = 0x7f0e01a3;
        public static final int selection_panel_translate = 0x7f0e01a2;
        public static final int send_report = 0x7f0e002c;
        public static final int setting_keep_light = 0x7f0e00fb;
        public static final int setting_light_system = 0x7f0e00fa;
        public static final int setting_lingt_seekbar = 0x7f0e00f9;
        public static final int setting_setting = 0x7f0e009b;
        public static final int share = 0x7f0e01d6;
        public static final int shelf_line = 0x7f0e01e7;
        public static final int shelf_list = 0x7f0e007f;
        public static final int signin_btn = 0x7f0e01aa;
        public static final int signin_date = 0x7f0e01b7;
        public static final int signin_gift_textview = 0x7f0e01ad;
        public static final int signin_item_day1 = 0x7f0e01af;
        public static final int signin_item_day2 = 0x7f0e01b0;
        public static final int signin_item_day3 = 0x7f0e01b1;
        public static final int signin_item_day4 = 0x7f0e01b2;
        public static final int signin_item_day5 = 0x7f0e01b4;
        public static final int signin_item_day6 = 0x7f0e01b5;
        public static final int signin_item_day7 = 0x7f0e01b6;
        public static final int signin_items_row1 = 0x7f0e01ae;
        public static final int signin_items_row2 = 0x7f0e01b3;
        public static final int signin_success_textview = 0x7f0e01ac;
        public static final int signin_tip = 0x7f0e008a;
        public static final int simple_dialog_buttons = 0x7f0e01bb;
        public static final int simple_dialog_text = 0x7f0e01ba;
        public static final int skip_text = 0x7f0e010a;
        public static final int sogou_game_sdk_dialog = 0x7f0e01bc;
        public static final int store_line = 0x7f0e01e9;
        public static final int store_webview = 0x7f0e0197;
        public static final int string_preference_editor = 0x7f0e01bf;
        public static final int string_preference_hint = 0x7f0e01c0;
        public static final int style_item_checkbox = 0x7f0e01c1;
        public static final int style_item_color = 0x7f0e01c2;
        public static final int style_item_edit_button = 0x7f0e01c4;
        public static final int style_item_title = 0x7f0e01c3;
        public static final int sub_text = 0x7f0e0200;
        public static final int submit = 0x7f0e0061;
        public static final int submit_back = 0x7f0e00d5;
        public static final int submit_btn = 0x7f0e007d;
        public static final int sw_alert_top_layout = 0x7f0e01ca;
        public static final int sw_save_password_content_txt_view = 0x7f0e01cc;
        public static final int sw_save_password_title_view = 0x7f0e01cb;
        public static final int swipe_layout = 0x7f0e007e;
        public static final int swipe_refresh_layout = 0x7f0e0072;
        public static final int tag_btn = 0x7f0e0128;
        public static final int tag_layout = 0x7f0e00c7;
        public static final int tag_name = 0x7f0e011a;
        public static final int tags_container = 0x7f0e011b;
        public static final int telphone_input = 0x7f0e00ad;
        public static final int telphone_layout = 0x7f0e00ac;
        public static final int text = 0x7f0e0030;
        public static final int textView = 0x7f0e0129;
        public static final int text_wrapper = 0x7f0e01fd;
        public static final int time_picker = 0x7f0e003e;
        public static final int tip_content = 0x7f0e00dc;
        public static final int tip_title = 0x7f0e00db;
        public static final int tips = 0x7f0e0101;
        public static final int title = 0x7f0e0038;
        public static final int title_back = 0x7f0e00c3;
        public static final int title_bar_finish = 0x7f0e01e1;
        public static final int title_bar_layout = 0x7f0e01de;
        public static final int title_bar_menu = 0x7f0e01e0;
        public static final int title_bar_search = 0x7f0e01e2;
        public static final int title_bar_setting = 0x7f0e01e3;
        public static final int title_bar_shelf = 0x7f0e01e6;
        public static final int title_bar_store = 0x7f0e01e8;
        public static final int title_bar_title = 0x7f0e01e4;
        public static final int title_bar_title1 = 0x7f0e01df;
        public static final int title_bar_user = 0x7f0e01ea;
        public static final int title_name = 0x7f0e0124;
        public static final int title_subhead = 0x7f0e0125;
        public static final int titlebar = 0x7f0e0014;
        public static final int toast_content = 0x7f0e00d2;
        public static final int toobar_shelf_edit = 0x7f0e01ec;
        public static final int tool = 0x7f0e012c;
        public static final int tool_setting = 0x7f0e012d;
        public static final int toolbar = 0x7f0e0013;
        public static final int toolbar_back = 0x7f0e01f2;
        public static final int toolbar_category = 0x7f0e01f0;
        public static final int toolbar_home = 0x7f0e01f3;
        public static final int toolbar_layout = 0x7f0e01eb;
        public static final int toolbar_layout_tabhost = 0x7f0e01ed;
        public static final int toolbar_mystory = 0x7f0e01f1;
        public static final int toolbar_shelf = 0x7f0e01ee;
        public static final int toolbar_store = 0x7f0e01ef;
        public static final int top_view = 0x7f0e01fb;
        public static final int translate = 0x7f0e01da;
        public static final int tv_no_net_msg = 0x7f0e014b;
        public static final int tv_prompt = 0x7f0e0195;
        public static final int update_tip_layout = 0x7f0e00a1;
        public static final int user_avatar = 0x7f0e0081;
        public static final int user_gift_imageview = 0x7f0e0144;
        public static final int user_info_layout = 0x7f0e0080;
        public static final int user_level = 0x7f0e0086;
        public static final int user_level_bar = 0x7f0e0088;
        public static final int user_level_hint = 0x7f0e0087;
        public static final int user_name = 0x7f0e0083;
        public static final int value = 0x7f0e01c9;
        public static final int verify_code_layout = 0x7f0e00b1;
        public static final int view_page = 0x7f0e0070;
        public static final int web_content = 0x7f0e016e;
        public static final int websearch = 0x7f0e01d3;
        public static final int webview = 0x7f0e0142;
        public static final int word_text = 0x7f0e0117;
        public static final int wxpay_checkbox = 0x7f0e00bc;
        public static final int year = 0x7f0e01f9;

        public id() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 图片资源定义
     */
    public static final class drawable {
        public static final int alertex_dlg_background = 0x7f020000;
        public static final int autofill_chip_inset = 0x7f020001;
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
        public static final int ic_reader_back_normal = 0x7f02006a;
        public static final int ic_reader_back_pressed = 0x7f02006b;
        public static final int ic_reader_bookinfo_detail = 0x7f02006c;
        public static final int ic_reader_bookinfo_share = 0x7f02006d;
        public static final int ic_reader_chapter_lock = 0x7f02006e;
        public static final int ic_reader_guide = 0x7f02006f;
        public static final int ic_reader_launcher = 0x7f020070;
        public static final int ic_reader_load_failed = 0x7f020071;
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
        public static final int selected_darken = 0x7f020200;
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
        public static final int sw_save_password_dialog_selected_darken = 0x7f020201;
        public static final int sw_select_divider = 0x7f0201b3;
        public static final int sw_selected_darken = 0x7f020202;
        public static final int sw_selectmenu = 0x7f0201b4;
        public static final int sw_selectmenu_bg_downward = 0x7f0201b5;
        public static final int sw_selectmenu_bg_upward = 0x7f0201b6;
        public static final int sw_shadeshadow_core = 0x7f0201b7;
        public static final int sw_text_select_handle_left = 0x7f0201b8;
        public static final int sw_text_select_handle_middle = 0x7f0201b9;
        public static final int sw_text_select_handle_right = 0x7f0201ba;
        public static final int sw_transparent = 0x7f020203;
        public static final int sw_video_back = 0x7f0201bb;
        public static final int sw_video_back_pressed = 0x7f0201bc;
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
        public static final int transparent = 0x7f020204;
        public static final int verify_checkmark = 0x7f0201fd;
        public static final int video_item_exit_fullscreen = 0x7f0201fe;
        public static final int video_item_fullscreen = 0x7f0201ff;

        public drawable() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 尺寸资源定义
     */
    public static final class dimen {
        public static final int main_title_search_margin_right_small = 0x7f08002e;
        public static final int main_title_search_margin_right_large = 0x7f08002d;
        public static final int catalog_text_size = 0x7f080029;
        public static final int login_item_certify_code_width = 0x7f08002b;
        public static final int search_result_divide_height = 0x7f08002f;
        public static final int shelf_grid_cover_width = 0x7f080033;
        public static final int shelf_grid_cover_height = 0x7f080032;
        public static final int shelf_list_cover_width = 0x7f080035;
        public static final int shelf_list_cover_height = 0x7f080034;
        public static final int shelf_top_book_width = 0x7f080038;
        public static final int shelf_top_book_height = 0x7f080037;
        public static final int battery_inner_padding = 0x7f08003b;
        public static final int user_level_progress_diff = 0x7f080039;
        public static final int book_loading_divide_margin_top = 0x7f08003c;
        public static final int book_loading_legal_notice_margin_top = 0x7f08003d;
        public static final int book_loading_name_margin_top = 0x7f08003e;
        public static final int book_reader_progress_seekbar_padding = 0x7f08003f;
        public static final int buttontoast_hover = 0x7f080040;
        public static final int cardtoast_margin = 0x7f080041;
        public static final int color_button_height = 0x7f080042;
        public static final int color_picker_gradient_margin = 0x7f080043;
        public static final int config_min_scaling_span = 0x7f080044;
        public static final int def_height = 0x7f080045;
        public static final int dropdown_item_divider_height = 0x7f08004a;
        public static final int dropdown_item_height = 0x7f08004b;
        public static final int keyboard_accessory_chip_height = 0x7f080054;
        public static final int keyboard_accessory_half_padding = 0x7f080055;
        public static final int keyboard_accessory_height = 0x7f080056;
        public static final int keyboard_accessory_padding = 0x7f080057;
        public static final int keyboard_accessory_text_size = 0x7f080058;
        public static final int link_preview_overlay_radius = 0x7f080059;
        public static final int sw_select_menu_text_horizontal_padding = 0x7f080025;
        public static final int login_item_height = 0x7f08002c;
        public static final int sw_select_menu_text_size = 0x7f080026;
        public static final int login_item_certify_code_height = 0x7f08002a;
        public static final int sw_video_info_text_size = 0x7f080027;
        public static final int toast_hover = 0x7f080072;
        public static final int titlebar_height = 0x7f08006f;
        public static final int activity_horizontal_margin = 0x7f08001b;
        public static final int buttontoast_x_padding = 0x7f08001a;
        public static final int titlebar_action_width = 0x7f08006e;
        public static final int titlebar_list_action_height = 0x7f080070;
        public static final int titlebar_list_action_off = 0x7f080071;
        public static final int toolbar_height = 0x7f080073;
        public static final int activity_vertical_margin = 0x7f08003a;
        public static final int sw_dialog_width = 0x7f080024;
        public static final int sw_dialog_horizontal_padding = 0x7f080021;
        public static final int sw_dialog_button_size = 0x7f08001e;
        public static final int sw_dialog_button_horizontal_padding = 0x7f08001d;
        public static final int sw_dialog_bottom_layout_height = 0x7f08001c;
        public static final int sw_dialog_title_size = 0x7f080023;
        public static final int sw_dialog_content_padding_top = 0x7f080020;
        public static final int sw_dialog_content_padding_bottom = 0x7f08001f;
        public static final int sw_dialog_item_text_size = 0x7f080022;
        public static final int sw_fastscroll_padding = 0x7f08006b;
        public static final int sw_fastscroll_thumb_length = 0x7f08006c;
        public static final int sw_fastscroll_thumb_size = 0x7f08006d;
        public static final int novel_scan_import_height = 0x7f08005a;
        public static final int chapter_payment_item_height = 0x7f080000;
        public static final int chapter_payment_item_width = 0x7f080001;
        public static final int chapter_payment_text_height = 0x7f080002;
        public static final int chapter_payment_text_width = 0x7f080003;
        public static final int setting_month_payment_item_height = 0x7f080005;
        public static final int setting_month_payment_item_width = 0x7f080006;
        public static final int setting_month_payment_text_height = 0x7f080007;
        public static final int setting_month_payment_text_width = 0x7f080008;
        public static final int setting_month_payment_tip_height = 0x7f080009;
        public static final int setting_month_payment_tip_width = 0x7f08000a;
        public static final int setting_recharge_item_height = 0x7f08000c;
        public static final int setting_recharge_item_width = 0x7f080010;
        public static final int setting_recharge_text_width = 0x7f080014;
        public static final int setting_recharge_item_text_size_top = 0x7f08000f;
        public static final int setting_recharge_item_text_size_bottom = 0x7f08000e;
        public static final int setting_recharge_tip_height = 0x7f080015;
        public static final int setting_recharge_tip_width = 0x7f080017;
        public static final int setting_recharge_payment_height = 0x7f080012;
        public static final int read_catalog_bookmark_width = 0x7f080004;
        public static final int setting_month_payment_item_col_margin = 0x7f080030;
        public static final int setting_month_payment_item_row_margin = 0x7f080031;
        public static final int setting_recharge_item_col_margin = 0x7f08000b;
        public static final int setting_recharge_item_row_margin = 0x7f08000d;
        public static final int setting_recharge_promo_height = 0x7f080013;
        public static final int setting_recharge_tip_margin_top = 0x7f080016;
        public static final int setting_recharge_layout_height = 0x7f080011;
        public static final int shelf_grid_margin_left_right = 0x7f080018;
        public static final int dp_40 = 0x7f080048;
        public static final int shelf_header_sigin_margin_right = 0x7f080019;
        public static final int dp_10 = 0x7f080046;
        public static final int dp_72 = 0x7f080049;
        public static final int favoriate_tips_margin_top = 0x7f080050;
        public static final int dp_4 = 0x7f080047;
        public static final int favoriate_cover_margin_top = 0x7f08004e;
        public static final int favoriate_cover_item_width = 0x7f08004d;
        public static final int favoriate_cover_item_height = 0x7f08004c;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080053;
        public static final int favoriate_title_drawable_padding = 0x7f080051;
        public static final int favoriate_skip_text_margin_bottom = 0x7f08004f;
        public static final int favoriate_title_margin_top = 0x7f080052;
        public static final int read_loading_top_margin = 0x7f080062;
        public static final int read_cover_top_margin = 0x7f080060;
        public static final int catalog_item_height = 0x7f080028;
        public static final int read_toolbar_normal_height = 0x7f080064;
        public static final int read_toolbar_setting_height = 0x7f080065;
        public static final int read_toast_bottom_margin = 0x7f080063;
        public static final int read_cover_width = 0x7f080061;
        public static final int read_cover_height = 0x7f08005f;
        public static final int popuplistview_padding_top = 0x7f08005e;
        public static final int popuplistview_padding_left = 0x7f08005d;
        public static final int popuplistview_min_margin = 0x7f08005c;
        public static final int popuplistview_corner_radius = 0x7f08005b;
        public static final int search_no_result_margin_top = 0x7f080066;
        public static final int sp_16 = 0x7f08006a;
        public static final int sp_14 = 0x7f080069;
        public static final int shelf_title_bar_margin = 0x7f080036;
        public static final int shelf_header_sigin_margin_bottom = 0x7f080067;
        public static final int sp_12 = 0x7f080068;

        public dimen() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 色彩资源定义
     */
    public static final class color {
        public static final int dark_gray = 0x7f0d0008;
        public static final int primary = 0x7f0d0016;
        public static final int main_bg = 0x7f0d000d;
        public static final int shelf_read_text_color = 0x7f0d002a;
        public static final int shelf_unread_text_color = 0x7f0d002b;
        public static final int catalog_read_color = 0x7f0d0004;
        public static final int catalog_need_pay_color = 0x7f0d0002;
        public static final int catalog_paid_color = 0x7f0d0003;
        public static final int shelf_addbg_color = 0x7f0d0027;
        public static final int list_divider_color = 0x7f0d000c;
        public static final int shelf_book_status_bg = 0x7f0d0028;
        public static final int shelf_book_status_text = 0x7f0d0029;
        public static final int common_divide_line_color = 0x7f0d0007;
        public static final int dropdown_dark_divider_color = 0x7f0d0009;
        public static final int dropdown_divider_color = 0x7f0d000a;
        public static final int passport_color_view_linkedbtn_btn_disable = 0x7f0d0014;
        public static final int passport_color_view_linkedbtn_btn_enable = 0x7f0d0015;
        public static final int passport_color_activity_regist_page_psw_retrieve_btn_disable = 0x7f0d0011;
        public static final int passport_color_activity_regist_page_psw_retrieve_btn_enable = 0x7f0d0012;
        public static final int passport_color_view_cleantextview_text = 0x7f0d0013;
        public static final int setting_item_bg_color_normal = 0x7f0d0025;
        public static final int setting_item_bg_color_pressed = 0x7f0d0026;
        public static final int sw_browser_dialog_button = 0x7f0d0043;
        public static final int sw_darker_transparent = 0x7f0d002c;
        public static final int sw_dialog_button_color = 0x7f0d002d;
        public static final int sw_dialog_button_color_enabled_false = 0x7f0d002e;
        public static final int sw_dialog_content_text_color = 0x7f0d002f;
        public static final int sw_dialog_title_text_color = 0x7f0d0030;
        public static final int sw_nightmode_background = 0x7f0d0031;
        public static final int sw_nightmode_btn_focused = 0x7f0d0032;
        public static final int sw_nightmode_dialog_text = 0x7f0d0033;
        public static final int sw_nightmode_dialog_text_focused = 0x7f0d0034;
        public static final int sw_selectmenu_text = 0x7f0d0035;
        public static final int sw_video_menu_item_selected = 0x7f0d0036;
        public static final int sw_white = 0x7f0d0037;
        public static final int white = 0x7f0d003e;
        public static final int titlebar_text_color = 0x7f0d0039;
        public static final int battery_color = 0x7f0d0000;
        public static final int titlebar_text_search_color = 0x7f0d003a;
        public static final int titlebar_menu_line = 0x7f0d0038;
        public static final int toolbar_txt_normal = 0x7f0d003b;
        public static final int update_submit_text_color = 0x7f0d003d;
        public static final int black = 0x7f0d0001;
        public static final int light_gray = 0x7f0d000b;
        public static final int transparent = 0x7f0d003c;
        public static final int reader_orange_normal_color = 0x7f0d001b;
        public static final int reader_orange_pressed_color = 0x7f0d001c;
        public static final int reader_orange_disable_color = 0x7f0d001a;
        public static final int reader_pay_color = 0x7f0d001d;
        public static final int reader_bookinfo_divide_color = 0x7f0d0019;
        public static final int reader_remainrp_color = 0x7f0d001e;
        public static final int reader_strike_color = 0x7f0d001f;
        public static final int reader_theme_bg_color1 = 0x7f0d0020;
        public static final int reader_theme_bg_color2 = 0x7f0d0021;
        public static final int reader_theme_bg_color3 = 0x7f0d0022;
        public static final int reader_theme_bg_color4 = 0x7f0d0023;
        public static final int reader_theme_bg_color5 = 0x7f0d0024;
        public static final int progressabr_color = 0x7f0d0017;
        public static final int progressabr_text_color = 0x7f0d0018;
        public static final int novel_result_color = 0x7f0d0010;
        public static final int selector_favorate_male_text = 0x7f0d0040;
        public static final int selector_favorate_female_text = 0x7f0d003f;
        public static final int selector_favorate_skip_text = 0x7f0d0041;
        public static final int selector_search_tag_item_text = 0x7f0d0042;
        public static final int color_picker_border_color = 0x7f0d0006;
        public static final int color_picker_background_color = 0x7f0d0005;
        public static final int new_user_gift_text_color = 0x7f0d000f;
        public static final int new_user_gift_button_color = 0x7f0d000e;

        public color() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 布尔类型资源定义
     */
    public static final class bool {
        public static final int sw_video_use_texture_view = 0x7f0c0000;

        public bool() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 自定义控件属性
     */
    public static final class attr {
        public static final int select_dialog_multichoice = 0x7f010000;
        public static final int select_dialog_singlechoice = 0x7f010001;
        public static final int buttonColor = 0x7f010002;
        public static final int buttonRaised = 0x7f010003;
        public static final int portraitColnum = 0x7f010004;
        public static final int portraitRownum = 0x7f010005;
        public static final int colnumadaptive = 0x7f010006;
        public static final int cellwidth = 0x7f010007;
        public static final int cellheight = 0x7f010008;
        public static final int row_margin = 0x7f010009;
        public static final int min_col_margin = 0x7f01000a;
        public static final int select_type = 0x7f01000b;
        public static final int stackedMargin = 0x7f01000c;
        public static final int primaryButtonText = 0x7f01000d;
        public static final int secondaryButtonText = 0x7f01000e;
        public static final int mask_color = 0x7f01000f;
        public static final int select_edge_color = 0x7f010010;
        public static final int fill_color = 0x7f010011;
        public static final int normal_edge_color = 0x7f010012;
        public static final int layoutManager = 0x7f010013;
        public static final int spanCount = 0x7f010014;
        public static final int reverseLayout = 0x7f010015;
        public static final int stackFromEnd = 0x7f010016;
        public static final int day = 0x7f010017;
        public static final int lineSpacing = 0x7f010018;
        public static final int tagSpacing = 0x7f010019;
        public static final int isFixed = 0x7f01001a;
        public static final int columnSize = 0x7f01001b;
        public static final int leading = 0x7f01001c;
        public static final int process_pro = 0x7f01001d;
        public static final int themeColor = 0x7f01001e;
        public static final int backColor = 0x7f01001f;
        public static final int isOpen = 0x7f010020;
        public static final int shape = 0x7f010021;
        public static final int titlebar_process_default_style = 0x7f010022;

        public attr() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 预置数组资源定义
     */
    public static final class array {
        public static final int config_keySystemUuidMapping = 0x7f0b0000;

        public array() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * 动画效果
     */
    public static final class anim {
        public static final int web_popupmenu_appear = 0x7f04000d;
        public static final int activity_in_from_left = 0x7f040000;
        public static final int activity_in_from_right = 0x7f040001;
        public static final int activity_out_to_left = 0x7f040002;
        public static final int activity_out_to_right = 0x7f040003;
        public static final int anim_bottom_in = 0x7f040004;
        public static final int anim_bottom_out = 0x7f040005;
        public static final int anim_titlebar_add_close_icon = 0x7f040006;
        public static final int anim_titlebar_add_open_icon = 0x7f040007;
        public static final int passport_push_left_in = 0x7f040008;
        public static final int passport_push_left_out = 0x7f040009;
        public static final int passport_push_right_in = 0x7f04000a;
        public static final int passport_push_right_out = 0x7f04000b;
        public static final int sw_player_out = 0x7f04000c;

        public anim() {
            // 仅引用 Hack 类，条件恒为假不会执行
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public R() {
        // 仅引用 Hack 类，条件恒为假不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
