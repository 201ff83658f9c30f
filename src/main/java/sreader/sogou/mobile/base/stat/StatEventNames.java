package sreader.sogou.mobile.base.stat;

import com.dodola.rocoo.Hack;

/**
 * Event name strings held in single-letter fields. Only the string values carry meaning, so trace
 * an event by its value. Values are case-sensitive and must be used exactly as written.
 */
public class StatEventNames {

    // Public events below
    public static String a = "LikeShow";
    /**
     * Fields a through bp are public and not final. Any code may reassign them, and every read
     * sees the current value.
     */
    public static String b = "BookshelfShow";
    public static String c = "BookstoreShow";
    public static String d = "ClassShow";
    public static String e = "FilterShow";
    public static String f = "BoyShow";
    public static String g = "GirlShow";
    public static String h = "RankShow";
    public static String i = "LimitFreeShow";
    public static String j = "ListShow";
    public static String k = "IntroShow";
    public static String l = "SearchShow";
    public static String m = "SearchResultShow";
    public static String n = "PersonalCenterShow";
    public static String o = "PurchaseRecordShow";
    public static String p = "RechargeRecordShow";
    public static String q = "ReceiveRecordShow";
    public static String r = "ReadRecordShow";
    public static String s = "RechargeShow";
    public static String t = "MonthlyShow";
    public static String u = "AboutusShow";
    public static String v = "FeedbackShow";
    public static String w = "SetShow";
    public static String x = "SignShow";
    public static String y = "RegisterShow";
    public static String z = "NoticeShow";
    public static String A = "GradeShow";
    public static String B = "LikeSelectBoyClick";
    public static String C = "LikeSelectGirlClick";
    public static String D = "LikeStartReadButtonClick";
    public static String E = "LikeSkipSelectClick";
    public static String F = "BookshelfCheckInClick";
    public static String G = "BookshelfConfirmReceiveClick";
    public static String H = "BookshelfSearchClick";
    public static String I = "BookshelfCornorMoreClick";
    public static String J = "BookshelfEditClick";
    public static String K = "BookshelfSwitchListModeClick";
    public static String L = "BookshelfSwitchShelfModeClick";
    public static String M = "BookshelfNovelContentClick";
    public static String N = "BookshelfContentPlusClick";
    public static String O = "SearchBoxInputClick";
    public static String P = "SearchButtonClick";
    public static String Q = "SearchHotWordClick";
    public static String R = "SearchHistoryWordClick";
    public static String S = "SearchClearHistoryClick";
    public static String T = "SearchSuggWordClick";
    public static String U = "SearchBoxDeleteClick";
    public static String V = "SearchResultScreenTypeClick";
    public static String W = "SearchResultScreenStateClick";
    public static String X = "SearchResultScreenVipClick";
    public static String Y = "SearchResultScreenNumberClick";
    public static String Z = "SearchResultScreenHotClick";
    public static String aa = "SearchResultNovelContentClick";
    public static String ab = "PersonalCenterRechargeClick";
    public static String ac = "PersonalCenterCheckInClick";
    public static String ad = "PersonalCenterMonthlyClick";
    public static String ae = "ReadRecordContinueReadClick";
    public static String af = "ReadRecordDeleteAllClick";
    public static String ag = "RechargeSubmitOrderClick";
    public static String ah = "MonthlySubmitOrderClick";
    public static String ai = "SetExitCurrentAccountClick";
    public static String aj = "ReaderUseShow";
    public static String ak = "ReaderFreePageShow";
    public static String al = "ReaderVipPageNoSignShow";
    public static String am = "ReaderVipPageSignNoPurchaseShow";
    public static String an = "ReaderVipPagePurchasedShow";
    public static String ao = "ReaderCatalogPageShow";
    public static String ap = "ReaderBookmarkPageShow";
    public static String aq = "ReaderFunctionOnShow";
    public static String ar = "ReaderFunctionSetPopupShow";
    public static String as = "ReaderSharePopupShow";
    public static String at = "ReaderBulkPurchasePopupShow";
    public static String au = "ReaderBulkPurchaseConfirmPopupShow";
    public static String av = "ReaderFunctionOffNextChapterClick";
    public static String aw = "ReaderFunctionOffLastChapterClick";
    public static String ax = "ReaderFunctionOffCatalogClick";
    public static String ay = "ReaderFunctionOnReturnClick";
    public static String az = "ReaderFunctionOnPurchaseClick";
    public static String aA = "ReaderFunctionOnBookmarkClick";
    public static String aB = "ReaderFunctionOnMoreClick";
    public static String aC = "ReaderFunctionOnBookDetailClick";
    public static String aD = "ReaderFunctionOnShareClick";
    public static String aE = "ReaderFunctionOnNextChapterClick";
    public static String aF = "ReaderFunctionOnLastChapterClick";
    public static String aG = "ReaderFunctionOnProbarGrag";
    public static String aH = "ReaderFunctionOnCatalogClick";
    public static String aI = "ReaderFunctionOnSwitchDaynightClick";
    public static String aJ = "ReaderFunctionOnSetClick";
    public static String aK = "ReaderFunctionOnSizeSmallClick";
    public static String aL = "ReaderFunctionOnSizeBigClick";
    public static String aM = "ReaderFunctionOnGapSmallClick";
    public static String aN = "ReaderFunctionOnGapBigClick";
    public static String aO = "ReaderFunctionOnFlipEffectClick";
    public static String aP = "ReaderFunctionOnLightDrag";
    public static String aQ = "ReaderFunctionOnEyeClick";
    public static String aR = "ReaderFunctionOnLongBrightClick";
    public static String aS = "ReaderCatalogPageChapterClick";
    public static String aT = "ReaderCatalogPageDownloadClick";
    public static String aU = "ReaderBookmarkPageContentClick";
    public static String aV = "ReaderBookmarkPageLeftSlide";
    public static String aW = "ReaderBookmarkPageDeleteClick";
    public static String aX = "ReaderSharePopupClick";
    public static String aY = "ReaderVipPageNoSignPageSignClick";
    public static String aZ = "ReaderVipPageSignNoPurchasePageRechargeClick";
    public static String ba = "ReaderVipPageSignNoPurchasePageMonthClick";
    public static String bb = "ReaderBulkPurchasePopupClick";
    public static String bc = "ReaderBulkPurchaseConfirmPopupRechargeClick";
    public static String bd = "ReaderBulkPurchaseConfirmPopupPurchaseClick";
    public static String be = "ReaderJoinBookshelfConfirmClick";
    public static String bf = "ReaderJoinBookshelfCancelClick";
    public static String bg = "RemainStayTime";
    public static String bh = "ReaderRemainStayTime";
    public static String bi = "BottomNaviBookshelfClick";
    public static String bj = "BottomNaviBooksroreClick";
    public static String bk = "BottomNaviClassClick";
    public static String bl = "BottomNaviMyClick";
    public static String bm = "FirstStart";
    public static String bn = "ExitApp";
    public static String bo = "PushClick";
    public static String bp = "PushShow";

    /***********自动更新相关的统计******************/
    public static final String bq = "PingBackSettingAutoUpdateStatus";    // 打开自动下载安装设置的人数
    /**
     * From here on, fields are final compile-time constants. Java copies their values into the
     * classes that use them, so a changed value takes effect there only after those classes are
     * rebuilt.
     */
    public static final String br = "PingBackAutoUpdateInstallCount";     // 自动下载安装的人数
    public static final String bs = "PingBackAutoUpdateCancelCount";      // 自动下载安装时被取消的人数
    public static final String bt = "PiReaderPageError";                  // 阅读页面最终错误统计
    public static final String bu = "SemobBack";                          // 小说阅读器返回书籍详情页

    public static final String bv = "SemobHome";                          // 书籍详情页返回搜索结果页
    public static final String bw = "BookshelfPopupStoreClick";           // 书架浮层搜书
    public static final String bx = "BookshelfPopupLocalClick";           // 书架浮层本地书
    public static final String by = "BookshelfPopupEditClick";            // 书架浮层编辑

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
     * bK and bO begin in lowercase, unlike their neighbours. Any code matching on these names must
     * keep that exact case.
     */
    public static final String bJ= "BooksOnNewShelf";
    public static final String bK= "compensateMoney";
    public static final String bL = "InReadingModel"; // 进入阅读模式的统计点
    public static final String bM = "QuitReadingModel"; // 退出阅读模式的统计点
    public static final String bN = "ReadingModelLoadStatus"; // 阅读模式加载状态
    public static final String bO = "autoAddtoBookshelf";//新章节推荐书架

    public static final String bP = "AddBookPopupShow"; // 收藏加入书架弹窗的展示
    public static final String bQ = "AddBookPopupShowCancel"; // 收藏加入书架弹窗的取消按钮
    public static final String bR = "AddBookPopupShowConfirm"; // 收藏加入书架弹窗的确定按钮
    public static final String bS = "AddBookSuccessToastShow"; // 书架收藏成功提示
    public static final String bT = "AddBookSuccessToastClick"; // 书架收藏成功提示点击
    public static final String bU = "CatalogShowStatus";
    public static final String bV = "NovelEntryGuideDialogShow"; // 小说入口引导弹窗展示
    public static final String bW = "NovelEntryGuideDialogClick"; // 小说入口引导弹窗点击
    public static final String bX = "AwakeNovelSDKUser"; // 唤醒小说SDK用户

    /**
     * Boolean.FALSE unboxes to false, so this body never runs; it only names Hack.class.
     */
    public StatEventNames() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
