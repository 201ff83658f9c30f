/*
 * Holds the event name strings used by the statistics code, one static field per event, in groups
 * by screen and action. Fields from LIKE_SHOW to bp are plain static strings read at run time,
 * while bq onward are static final compile-time constants. The class has no methods, and its
 * constructor stores nothing.
 */
package sreader.sogou.mobile.base.stat;

import com.dodola.rocoo.Hack;

/**
 * Event name strings, the fields the app sends named after them. Only the string values carry meaning, so trace
 * an event by its value. Values are case-sensitive and must be used exactly as written.
 */
public class StatEventNames {

    // Public events below
    public static String LIKE_SHOW = "LikeShow";
    /**
     * The fields up to bp are public and not final. Any code may reassign them, and every read
     * sees the current value.
     */
    public static String BOOKSHELF_SHOW = "BookshelfShow";
    /**
     * Through A, each value ends in Show and names one screen being displayed; named and
     * single-letter fields share one sequence.
     */
    public static String c = "BookstoreShow";
    public static String d = "ClassShow";
    public static String e = "FilterShow";
    public static String f = "BoyShow";
    public static String g = "GirlShow";
    public static String h = "RankShow";
    public static String i = "LimitFreeShow";
    public static String j = "ListShow";
    public static String k = "IntroShow";
    public static String SEARCH_SHOW = "SearchShow";
    public static String SEARCH_RESULT_SHOW = "SearchResultShow";
    public static String n = "PersonalCenterShow";
    public static String o = "PurchaseRecordShow";
    public static String p = "RechargeRecordShow";
    public static String q = "ReceiveRecordShow";
    public static String r = "ReadRecordShow";
    public static String RECHARGE_SHOW = "RechargeShow";
    public static String MONTHLY_SHOW = "MonthlyShow";
    public static String u = "AboutusShow";
    public static String v = "FeedbackShow";
    public static String SET_SHOW = "SetShow";
    public static String x = "SignShow";
    public static String y = "RegisterShow";
    public static String z = "NoticeShow";
    public static String A = "GradeShow";
    /**
     * From here through BOOKSHELF_CONTENT_PLUS_CLICK the values record clicks on the preference
     * picker and the bookshelf, each ending in Click.
     */
    public static String LIKE_SELECT_BOY_CLICK = "LikeSelectBoyClick";
    public static String LIKE_SELECT_GIRL_CLICK = "LikeSelectGirlClick";
    public static String LIKE_START_READ_BUTTON_CLICK = "LikeStartReadButtonClick";
    public static String E = "LikeSkipSelectClick";
    public static String BOOKSHELF_CHECK_IN_CLICK = "BookshelfCheckInClick";
    public static String BOOKSHELF_CONFIRM_RECEIVE_CLICK = "BookshelfConfirmReceiveClick";
    public static String BOOKSHELF_SEARCH_CLICK = "BookshelfSearchClick";
    public static String BOOKSHELF_CORNOR_MORE_CLICK = "BookshelfCornorMoreClick";
    public static String BOOKSHELF_EDIT_CLICK = "BookshelfEditClick";
    public static String BOOKSHELF_SWITCH_LIST_MODE_CLICK = "BookshelfSwitchListModeClick";
    public static String BOOKSHELF_SWITCH_SHELF_MODE_CLICK = "BookshelfSwitchShelfModeClick";
    public static String BOOKSHELF_NOVEL_CONTENT_CLICK = "BookshelfNovelContentClick";
    public static String BOOKSHELF_CONTENT_PLUS_CLICK = "BookshelfContentPlusClick";
    /**
     * Search box events; each value starts with Search and ends with Click.
     */
    public static String SEARCH_BOX_INPUT_CLICK = "SearchBoxInputClick";
    public static String SEARCH_BUTTON_CLICK = "SearchButtonClick";
    public static String SEARCH_HOT_WORD_CLICK = "SearchHotWordClick";
    public static String SEARCH_HISTORY_CLICK = "SearchHistoryWordClick";
    public static String SEARCH_CLEAR_HISTORY_CLICK = "SearchClearHistoryClick";
    public static String SEARCH_SUGG_WORD_CLICK = "SearchSuggWordClick";
    public static String SEARCH_BOX_DELETE_CLICK = "SearchBoxDeleteClick";
    /**
     * The five TAG_*_ROW fields are named by row position, but their values name the search result
     * filter clicked: type, state, vip, number and hot, in that order.
     */
    public static String TAG_FIRST_ROW = "SearchResultScreenTypeClick";
    public static String TAG_SECOND_ROW = "SearchResultScreenStateClick";
    public static String TAG_THIRD_ROW = "SearchResultScreenVipClick";
    public static String TAG_FOURTH_ROW = "SearchResultScreenNumberClick";
    public static String TAG_FIFTH_ROW = "SearchResultScreenHotClick";
    public static String SEARCH_RESULT_NOVEL_CONTENT_CLICK = "SearchResultNovelContentClick";
    /**
     * Click events on the personal center, read record, recharge, monthly and settings screens, in
     * that order of values.
     */
    public static String ab = "PersonalCenterRechargeClick";
    public static String ac = "PersonalCenterCheckInClick";
    public static String ad = "PersonalCenterMonthlyClick";
    public static String READ_RECORD_CONTINUE_READ_CLICK = "ReadRecordContinueReadClick";
    public static String READ_RECORD_DELETE_ALL_CLICK = "ReadRecordDeleteAllClick";
    public static String RECHARGE_SUBMIT_ORDER_CLICK = "RechargeSubmitOrderClick";
    public static String MONTHLY_SUBMIT_ORDER_CLICK = "MonthlySubmitOrderClick";
    public static String SET_EXIT_CURRENT_ACCOUNT_CLICK = "SetExitCurrentAccountClick";
    /**
     * Reader display events; every value here starts with Reader and ends with Show, through
     * READER_BULK_PURCHASE_CONFIRM_POPUP_SHOW.
     */
    public static String aj = "ReaderUseShow";
    public static String ak = "ReaderFreePageShow";
    public static String al = "ReaderVipPageNoSignShow";
    public static String am = "ReaderVipPageSignNoPurchaseShow";
    public static String an = "ReaderVipPagePurchasedShow";
    public static String READER_CATALOG_PAGE_SHOW = "ReaderCatalogPageShow";
    public static String READER_BOOKMARK_PAGE_SHOW = "ReaderBookmarkPageShow";
    public static String aq = "ReaderFunctionOnShow";
    public static String ar = "ReaderFunctionSetPopupShow";
    public static String as = "ReaderSharePopupShow";
    public static String at = "ReaderBulkPurchasePopupShow";
    public static String READER_BULK_PURCHASE_CONFIRM_POPUP_SHOW = "ReaderBulkPurchaseConfirmPopupShow";
    /**
     * Values with FunctionOff and FunctionOn form two parallel sets: av and
     * READER_FUNCTION_ON_NEXT_CHAPTER_CLICK differ only in that word, so picking the wrong field
     * reports the other set.
     */
    public static String av = "ReaderFunctionOffNextChapterClick";
    public static String aw = "ReaderFunctionOffLastChapterClick";
    public static String ax = "ReaderFunctionOffCatalogClick";
    public static String ay = "ReaderFunctionOnReturnClick";
    public static String READER_FUNCTION_ON_PURCHASE_CLICK = "ReaderFunctionOnPurchaseClick";
    public static String READER_FUNCTION_ON_BOOKMARK_CLICK = "ReaderFunctionOnBookmarkClick";
    public static String READER_FUNCTION_ON_MORE_CLICK = "ReaderFunctionOnMoreClick";
    public static String aC = "ReaderFunctionOnBookDetailClick";
    public static String aD = "ReaderFunctionOnShareClick";
    public static String READER_FUNCTION_ON_NEXT_CHAPTER_CLICK = "ReaderFunctionOnNextChapterClick";
    public static String READER_FUNCTION_ON_LAST_CHAPTER_CLICK = "ReaderFunctionOnLastChapterClick";
    public static String READER_FUNCTION_ON_PROBAR_GRAG = "ReaderFunctionOnProbarGrag";
    public static String READER_FUNCTION_ON_CATALOG_CLICK = "ReaderFunctionOnCatalogClick";
    public static String READER_FUNCTION_ON_SWITCH_DAYNIGHT_CLICK = "ReaderFunctionOnSwitchDaynightClick";
    public static String READER_FUNCTION_ON_SET_CLICK = "ReaderFunctionOnSetClick";
    public static String READER_FUNCTION_ON_SIZE_SMALL_CLICK = "ReaderFunctionOnSizeSmallClick";
    public static String READER_FUNCTION_ON_SIZE_BIG_CLICK = "ReaderFunctionOnSizeBigClick";
    public static String READER_FUNCTION_ON_GAP_SMALL_CLICK = "ReaderFunctionOnGapSmallClick";
    public static String READER_FUNCTION_ON_GAP_BIG_CLICK = "ReaderFunctionOnGapBigClick";
    public static String READER_FUNCTION_ON_FLIP_EFFECT_CLICK = "ReaderFunctionOnFlipEffectClick";
    public static String READER_FUNCTION_ON_LIGHT_DRAG = "ReaderFunctionOnLightDrag";
    public static String READER_FUNCTION_ON_EYE_CLICK = "ReaderFunctionOnEyeClick";
    public static String READER_FUNCTION_ON_LONG_BRIGHT_CLICK = "ReaderFunctionOnLongBrightClick";
    /**
     * Clicks within the reader's catalog and bookmark pages; aV is the one value here ending in
     * LeftSlide rather than Click.
     */
    public static String READER_CATALOG_PAGE_CHAPTER_CLICK = "ReaderCatalogPageChapterClick";
    public static String READER_CATALOG_PAGE_DOWNLOAD_CLICK = "ReaderCatalogPageDownloadClick";
    public static String READER_BOOKMARK_PAGE_CONTENT_CLICK = "ReaderBookmarkPageContentClick";
    public static String aV = "ReaderBookmarkPageLeftSlide";
    public static String READER_BOOKMARK_PAGE_DELETE_CLICK = "ReaderBookmarkPageDeleteClick";
    public static String READER_SHARE_POPUP_CLICK = "ReaderSharePopupClick";
    /**
     * Clicks on the reader's VIP, bulk purchase and join-bookshelf prompts; be and bf are the
     * confirm and cancel of the join-bookshelf prompt.
     */
    public static String READER_VIP_PAGE_NO_SIGN_PAGE_SIGN_CLICK = "ReaderVipPageNoSignPageSignClick";
    public static String READER_VIP_PAGE_SIGN_NO_PURCHASE_PAGE_RECHARGE_CLICK = "ReaderVipPageSignNoPurchasePageRechargeClick";
    public static String READER_VIP_PAGE_SIGN_NO_PURCHASE_PAGE_MONTH_CLICK = "ReaderVipPageSignNoPurchasePageMonthClick";
    public static String READER_BULK_PURCHASE_POPUP_CLICK = "ReaderBulkPurchasePopupClick";
    public static String READER_BULK_PURCHASE_CONFIRM_POPUP_RECHARGE_CLICK = "ReaderBulkPurchaseConfirmPopupRechargeClick";
    public static String READER_BULK_PURCHASE_CONFIRM_POPUP_PURCHASE_CLICK = "ReaderBulkPurchaseConfirmPopupPurchaseClick";
    public static String be = "ReaderJoinBookshelfConfirmClick";
    public static String bf = "ReaderJoinBookshelfCancelClick";
    /**
     * Two distinct stay-time names: REMAIN_STAY_TIME holds the general one and bh the one prefixed
     * with Reader.
     */
    public static String REMAIN_STAY_TIME = "RemainStayTime";
    public static String bh = "ReaderRemainStayTime";
    /**
     * Bottom navigation clicks, one value per tab.
     */
    public static String BOTTOM_NAVI_BOOKSHELF_CLICK = "BottomNaviBookshelfClick";
    public static String BOTTOM_NAVI_BOOKSRORE_CLICK = "BottomNaviBooksroreClick";
    public static String BOTTOM_NAVI_CLASS_CLICK = "BottomNaviClassClick";
    public static String BOTTOM_NAVI_MY_CLICK = "BottomNaviMyClick";
    /**
     * App-level events for first start and exit, then the two push values: bo for a click and bp
     * for a show.
     */
    public static String FIRST_START = "FirstStart";
    public static String EXIT_APP = "ExitApp";
    public static String bo = "PushClick";
    public static String bp = "PushShow";

    /***********自动更新相关的统计******************/
    public static final String bq = "PingBackSettingAutoUpdateStatus";    // 打开自动下载安装设置的人数
    /**
     * From bq onward the fields are static final with literal values, so they are compile-time
     * constants: the compiler copies each value into the code that uses it, and changing one means
     * recompiling those users. Unlike the fields above, they can't be reassigned.
     */
    public static final String br = "PingBackAutoUpdateInstallCount";     // 自动下载安装的人数
    public static final String bs = "PingBackAutoUpdateCancelCount";      // 自动下载安装时被取消的人数
    public static final String bt = "PiReaderPageError";                  // 阅读页面最终错误统计
    public static final String bu = "SemobBack";                          // 小说阅读器返回书籍详情页

    public static final String bv = "SemobHome";                          // 书籍详情页返回搜索结果页
    public static final String bw = "BookshelfPopupStoreClick";           // 书架浮层搜书
    public static final String bx = "BookshelfPopupLocalClick";           // 书架浮层本地书
    public static final String by = "BookshelfPopupEditClick";            // 书架浮层编辑

    /**
     * Show and import-click events for the local book screen.
     */
    public static final String bz = "LocalShow";
    public static final String bA = "LocalImportClick";
    // -----------------道帮直通车相关的统计打点--------------------
    public static final String bB = "SearchResultNovelContentDaobanClick";// 搜索结果点击道帮书
    public static final String bC = "DaobanDetailReadClick";              // 道帮入口细节页阅读按钮
    public static final String bD = "DaobanDetailBookshelfClick";         // 道帮入口细节页加入书架按钮
    public static final String bE = "DaobanWebShow";                      // 道帮入口外链展示
    public static final String bF = "DaobanWebCloseClick";                // 道帮入口外链关闭点击
    public static final String bG = "DaobanWebBackReaderClick";           // 道帮入口外链返回阅读器点击
    public static final String bH = "NovelDataTransfer";
    public static final String bI = "YunThirdPartyShelfBook";              // 同步的三方书在书架直接点击的数据

    /**
     * bK's value compensateMoney starts lowercase, as does bO's autoAddtoBookshelf, unlike the
     * capitalized values elsewhere; they must keep that case.
     */
    public static final String bJ= "BooksOnNewShelf";
    public static final String bK= "compensateMoney";
    /**
     * bL, bM and bN share ReadingModel in their values: entering, leaving and load status.
     */
    public static final String bL = "InReadingModel"; // 进入阅读模式的统计点
    public static final String bM = "QuitReadingModel"; // 退出阅读模式的统计点
    public static final String bN = "ReadingModelLoadStatus"; // 阅读模式加载状态
    public static final String bO = "autoAddtoBookshelf";//新章节推荐书架

    /**
     * bP through bT track the add-to-bookshelf popup and the success toast; bP, bQ and bR share
     * the prefix AddBookPopupShow, so a prefix match on it would catch all three.
     */
    public static final String bP = "AddBookPopupShow"; // 收藏加入书架弹窗的展示
    public static final String bQ = "AddBookPopupShowCancel"; // 收藏加入书架弹窗的取消按钮
    public static final String bR = "AddBookPopupShowConfirm"; // 收藏加入书架弹窗的确定按钮
    public static final String bS = "AddBookSuccessToastShow"; // 书架收藏成功提示
    public static final String bT = "AddBookSuccessToastClick"; // 书架收藏成功提示点击
    /**
     * bU records catalog display status; bV and bW are the show and click of one guide dialog.
     */
    public static final String bU = "CatalogShowStatus";
    public static final String bV = "NovelEntryGuideDialogShow"; // 小说入口引导弹窗展示
    public static final String bW = "NovelEntryGuideDialogClick"; // 小说入口引导弹窗点击
    public static final String bX = "AwakeNovelSDKUser"; // 唤醒小说SDK用户

    /**
     * Instances hold no state, since every field is static; Boolean.FALSE unboxes to false, so the
     * print never runs.
     */
    public StatEventNames() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
