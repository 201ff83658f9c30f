/*
 * Declares the Retrofit interface the client uses to reach its back end: each abstract method
 * becomes one HTTP request built from its annotations, and Retrofit generates the implementation.
 * Most methods return an RxJava Observable emitting a JsonDataBaseResponse that wraps a typed
 * payload from this package. The methods returning Call leave it to the caller to run the request,
 * either synchronously or with a callback. Relative paths resolve against the base URL set when
 * the Retrofit instance is built, and a full URL in an annotation or an @Url argument replaces
 * that base. A few paths start with a slash, which Retrofit resolves from the host root rather
 * than under the base URL's own path.
 */
package sreader.sogou.mobile.network;

import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

import sreader.sogou.mobile.netreader.ChapterListUrlBean;

public interface HttpService {

    /**
     * Interface fields are implicitly public static final. 0 marks success and the others reuse
     * the HTTP status numbers of the same meaning, so 401 means a login is needed and 404 that
     * content was not found.
     */
    int SUCCESS_CODE = 0;
    int QUERY_PARAMS_ERROR_CODE = 400;
    int NEED_LOGIN_CODE = 401;
    int VERIFY_ERROR_CODE = 402;
    int ACEESS_FORBIDDEN_CODE = 403;
    int CONTENT_NOTFOUND_CODE = 404;
    int SERVER_ERROR_CODE = 500;


    /**
     * Takes no arguments, so the server decides the offer from the request alone. The typed
     * payload comes back through getData() of the wrapper.
     */
    @GET("api/android/v1/buy/vip/inquiry")
    Observable<JsonDataBaseResponse<BuyVipInfoBean>> getBuyVipInfo();

    /**
     * Although this is a POST, paygate and product travel as query parameters and no body is
     * written, so the confirmation carries nothing beyond the URL.
     */
    @POST("api/android/v1/buy/vip/confirm")
    Observable<JsonDataBaseResponse<ChargeBean>> confirmBuyVip(
            @Query("paygate") int paygate,
            @Query("product") String product);

    @GET("api/android/v1/recharge/inquiry")
    Observable<JsonDataBaseResponse<RechargeInfoBean>> getRechargeInfo();

    /**
     * Same parameter shape as confirmBuyVip. paygate is an int of the kind held in
     * PayGateBean.paygate, and product is the string key of the chosen offer.
     */
    @POST("api/android/v1/recharge/confirm")
    Observable<JsonDataBaseResponse<ChargeBean>> confirmRecharge(
            @Query("paygate") int paygate,
            @Query("product") String product);

    /**
     * The Cache-Control request header accepts a stored response up to 30 seconds old, so repeated
     * inquiries for the same bid and cid in that window can skip the network.
     */
    @GET("api/android/v1/buy/chapter/inquiry")
    @Headers("Cache-Control: public,max-age=30")
    Observable<JsonDataBaseResponse<QueryPayBean>> payQuery(
            @Query("bid") long bid,
            @Query("cid") long cid);

    /**
     * Uses the raw JsonDataBaseResponse type, so getData() yields an untyped Object. The two
     * auto-buy flags are boxed, so a null drops that parameter from the query, while bid, cid and
     * rpOriginal are primitives and are always sent.
     */
    @POST("api/android/v1/buy/chapter/confirm")
    Observable<JsonDataBaseResponse> buyChapterComfirm
            (@Query("autoBuyRead") Boolean autoBuyRead,
             @Query("autoBuyUpdate") Boolean autoBuyUpdate,
             @Query("bid") long bid,
             @Query("cid") long cid,
             @Query("product") String product,
             @Query("rpOriginal") int rpOriginal);

    @GET("api/android/v1/search/params")
    Observable<byte[]> getTags();


    //图书详情
    @GET("api/android/v1/book/detail")
    Observable<JsonDataBaseResponse<BookDetailBean>> getBookInfo(
            @Query("bid") long bid);

    //图书目录获取接口
    @GET("api/android/v1/book/catalog")
    Observable<JsonDataBaseResponse<ChapterCatalogBean>> getChapterCatalog(@Query("bid") long bid, @Query("lastCid") Long lastCid);
    /**
     * Hits the same catalog path as getChapterCatalog above, whose boxed lastCid is left out of
     * the query when null. This variant takes bid as a String, never sends lastCid and returns a
     * Call for the caller to run.
     */
    @GET("api/android/v1/book/catalog")
    Call<JsonDataBaseResponse<ChapterCatalogBean>> getChapterCatalogCall(@Query("bid") String bid);

    //获取正文
    @POST("api/android/v1/book/read")
    Observable<JsonDataBaseResponse<ChapterBean>> notifyChapterData(@Query("bid") long bid, @Query("cid") long cid, @Query("content") boolean shouldExecuteContent, @Query("preload") boolean isPreload);

    /**
     * Same endpoint and parameters as notifyChapterData, but as a Call. The two booleans are sent
     * as the literal query values true or false.
     */
    @POST("api/android/v1/book/read")
    Call<JsonDataBaseResponse<ChapterBean>> getChapterData(@Query("bid") long bid, @Query("cid") long cid, @Query("content") boolean shouldExecuteContent, @Query("preload") boolean isPreload);

    /**
     * Downloads one chapter by bid and cid as a Call, returning the same ChapterBean payload type
     * as the read endpoint.
     */
    @POST("api/android/v1/book/download")
    Call<JsonDataBaseResponse<ChapterBean>> downChapterData(@Query("bid") long bid,
                                                            @Query("cid") long cid);

    /**
     * Parameterless GET whose result type differs from getTodayBooks below, though both return
     * recommendation lists.
     */
    @GET("api/android/v1/book/recommend/readtype")
    Observable<JsonDataBaseResponse<RecommendBean>> getRecommendBooks();
    /**
     * 获取推荐列表接口
     */
    @GET("api/android/v1/book/recommend/today")
    Observable<JsonDataBaseResponse<TodayBookBean>> getTodayBooks();

    //获取搜索热词
    @GET("api/android/v1/search/hotwords")
    Observable<JsonDataBaseResponse<HotWordBean>> getHotWords();

    /**
     * Each map entry becomes one query parameter, with its value converted by toString. For
     * example, {keyword=abc, page=2} yields keyword=abc&page=2 in map iteration order. A null key
     * or value makes Retrofit throw instead of sending the request.
     */
    @GET("api/android/v2/search")
    Observable<JsonDataBaseResponse<SearchResultBean>> getSearchResult(@QueryMap Map<String, Object> queryMap);
    /**
     * Retrofit URL-encodes keyword, so spaces and non-ASCII text are safe to pass as they are.
     */
    @GET("api/android/v1/search/suggest")
    Observable<JsonDataBaseResponse<SearchSuggestBean>> getSearchSuggest(@Query("keyword") String keyword);

    //添加网络图书
    @POST("api/android/v1/bookshelf/add")
    Observable<JsonDataBaseResponse> addNetBook(
            @Query("bid") long bid);

    //添加盗版书籍
    @POST("api/android/v1/bookshelf/add")
    Observable<JsonDataBaseResponse> addPirateBook(
            @Query("bid") long bid);

    //添加书籍
    @POST("api/android/v1/outsite/book/save")
    Observable<JsonDataBaseResponse> addPirateBooks(
            @Query("authorName") String authorName, @Query("bid") long bid, @Query("bookName") String bookName, @Query("bookUrl") String bookUrl,
            @Query("readChapterName") String readChapterName, @Query("readChapterUrl") String readChapterUrl, @Query("readTime") long readTime);

    //批量删除书籍
    @POST("api/android/v1/outsite/book/delete")
    Observable<JsonDataBaseResponse> deletePirateBooks(
            @Query("bids") String bids);

    //批量删除书架书籍
    @POST("api/android/v1/bookshelf/delete")
    Observable<JsonDataBaseResponse> delBooks(
            @Query("bids") String bids);

    //书签增加
    @POST("api/android/v1/bookmark/add")
    Observable<JsonDataBaseResponse> addBookMark(
            @Query("bid") long bid,
            @Query("cid") long cid,
            @Query("offset") long offset);

    //书签删除
    @POST("api/android/v1/bookmark/delete")
    Observable<JsonDataBaseResponse<BookMarkListBean>> delBookMark(
            @Query("bid") long bid,
            @Query("cid") long cid,
            @Query("offset") long offset);

    //清空书签
    @POST("api/android/v1/bookmark/cleanAll")
    Observable<JsonDataBaseResponse> delAllBookMark();

    //清空历史
    @POST("api/android/v1/history/read/cleanAll")
    Observable<JsonDataBaseResponse> delAllReadRecord();

    //获取书签列表
    @GET("api/android/v1/bookmark/list")
    Observable<JsonDataBaseResponse<BookMarkListBean>> getBookMarkList(@Query("bid") long bid);

    //检测有没有未读消息
    @GET("api/android/v1/msg/num/unread")
    Observable<JsonDataBaseResponse<UnreadMsgCountBean>> getUnreadMsgCount();

    //下载字体文件
    @GET
    @Streaming
    Observable<byte[]> downFZLTHttf(@Url String url);



    /**
     * Fixed relative path with no parameters. getRecommendUrlPro below can build the same path
     * from its two parts.
     */
    @GET("remind/PresetAddrFile.zip")
    Observable<byte[]> getRecommedUrl();

    // @Streaming 这个注解必须加上，不然会把文件全部读到内存中，当文件稍大点的时候就OOM了
    @GET
    @Streaming            //指定url
    Observable<byte[]> downloadAPK(@Url String url, @Header("RANGE") String range);

    /**
     * The query string is baked into the path, so every call sends an identical request.
     */
    @GET("s?wd=http")
    Observable<String> getInfo();



    /**
     * All the quicklaunch methods below post to one path with a fixed query string and differ only
     * in how the payload is sent. Here the payload goes as a query parameter named body, with no
     * request body.
     */
    @POST("quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<String> getQuicklaunchData(@Query("body") String body);
    /**
     * The bean is serialized by whichever converter the Retrofit instance registers, and the reply
     * is parsed straight into QuickLaunchList without the JsonDataBaseResponse wrapper.
     */
    @POST("quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<QuickLaunchList>  getQuicklaunchDataObject(@Body PostQuickLaunchBean postQuickLaunchBean);


    /**
     * A JSONObject body also goes through the registered converter, so the bytes sent depend on
     * how that converter handles this type.
     */
    @POST("quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<QuickLaunchList>  getQuicklaunchDataJson(@Body JSONObject body);

    /**
     * Sends a byte array as the body. How it is encoded depends on the registered converter.
     */
    @POST("quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<QuickLaunchList>  getQuicklaunchDataBytes(@Body byte[] body);

    /**
     * The full URL in the annotation replaces the base URL. Unlike its siblings, this method
     * expects the reply wrapped in JsonDataBaseResponse.
     */
    @POST("http://127.1.1.2/quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<JsonDataBaseResponse<QuickLaunchList>> getQuicklaunchDataCompletePath(@Body RequestBody body);

    /**
     * Also uses a full URL, and posts a string map through the converter.
     */
    @POST("http://data.mse.app.example/quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<QuickLaunchList>  getQuicklaunchDataMap(@Body Map<String,String> body);

    /**
     * Same request with a String body, which the converter encodes.
     */
    @POST("quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<QuickLaunchList>  getQuicklaunchDataPro(@Body String body);

    /**
     * A RequestBody is sent as is, so the caller fixes both the bytes and the content type.
     */
    @POST("quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<QuickLaunchList>  getQuicklaunchDataBytesPro(@Body RequestBody body);

    @GET("{parent}/{name}")
    Observable<byte[]>  getRecommendUrlPro(@Path("parent") String parent, @Path("name") String name);

    /**
     * Same request as getQuicklaunchDataPro, but the reply is returned as a String instead of
     * parsed into QuickLaunchList.
     */
    @POST("quicklaunchInfo.php?r=0000&v=5.4.0&hv=MI+4W&pv=ANDROID6.0.1&old_ver=0&scale=3")
    Observable<String>  getQuicklaunchDataString(@Body String body);

    //检查版本更新
    @GET("api/android/v1/version/update/check")
    Observable<JsonDataBaseResponse<VersionBean>> getVersionInfo(@Query("source") String source ,
                                                @Query("versionCode") String versionCode);

    @Multipart
    @POST("http://p3p.app.example/recv_p2pcrash.php?software=sreader")
    Observable<String> sendCrashFiles(@Query("ver")  String ver, @PartMap Map<String, RequestBody> params);

    /**
     * Posts a String body to a full URL and returns a Call, so the caller chooses when and on
     * which thread it runs.
     */
    @POST("http://get.app.example/q")
    Call<String> sendPingback(@Body String LogDatas);

    /**
     * 获取站外书籍列表
     */
    @POST("api/android/v1/outsite/book/list")
    Observable<JsonDataBaseResponse<PirateListBean>> getPirateBooks();





    /**
     * Posts a caller-built RequestBody. The reply's PirateSyncBean splits the result into added,
     * updated, unupdated and deleted books.
     */
    @POST("api/android/v1/outsite/book/sync")
    Observable<JsonDataBaseResponse<PirateSyncBean>> syncPirateBooks(@Body RequestBody body);

    @POST("http://athena.ie.app.example/athena")
    Call<byte[]> getAthenaData(@Query("") String logData, @Body RequestBody body);

    /**
     * Java tells this overload apart by its Map parameter. Each entry becomes a query parameter,
     * the RequestBody is sent unchanged and the reply comes back as a Call of raw bytes.
     */
    @POST("http://athena.ie.app.example/athena")
    Call<byte[]> getAthenaData(@QueryMap Map<String,String> qMap, @Body RequestBody body);

    //书籍收藏
    @POST("api/android/v1/outsite/book/batchsave")
    Observable<JsonDataBaseResponse> batchSavePirateBooks(@Body RequestBody requestBody);

    /**
     * Posts a caller-built body and receives a NewShelfBean of added, updated and deleted shelf
     * entries.
     */
    @POST("api/android/v1/bookshelf/sync")
    Observable<JsonDataBaseResponse<NewShelfBean>> syncBookShelf(@Body RequestBody body);



    /**
     * Unlike the other members this is a string key, not an endpoint. It is implicitly public
     * static final.
     */
    String GET_CHAPTER_CATALOG = "get_chapter_catalog";

    /**
     * The full URL replaces the base URL. The three strings are sent as URL-encoded query
     * parameters, and a null one is left out.
     */
    @GET("http://yue.app.example/api/h5/v1/outsite/catalog/address")
    Observable<JsonDataBaseResponse<ChapterListUrlBean>> getNetReaderChapterListUrl(@Query("url") String url,
                                                                                    @Query("ruleId") String ruleId,
                                                                                    @Query("bookName") String bookName);

    //获取新人礼包的领取状态
    @GET("api/android/v1/activity/newgift/state")
    Observable<JsonDataBaseResponse<NewGiftStateBean>> getNewGiftStatus();

    //领取新人礼包
    @POST("api/android/v1/activity/newgift/take")
    Observable<JsonDataBaseResponse> takeNewGift(@Query("token") String token);

    //分享成功后调用
    @POST("/api/android/v1/growth/share")
    Observable<JsonDataBaseResponse> shareGrowth(@Query("bid") long bid);

    //通知开启夜间模式
    @POST("api/android/v1/growth/night")
    Observable<JsonDataBaseResponse> informNowNight();

    //签到页面接口
    @GET("api/android/v1/sign/seriescount")
    Observable<JsonDataBaseResponse<SignInInfoBean>> getSignInInfo();

    //立即签到
    @POST("api/android/v1/sign/signnow")
    Observable<JsonDataBaseResponse<SignInResultBean>> signInNow();

    //获取用户信息
    @GET("api/android/v1/user/info")
    Observable<JsonDataBaseResponse<UserInfoBean>> getUserInfo(@Query("sgid") String sgid);



    //手机注册
    @FormUrlEncoded
    @POST("api/android/v1/register/mobile")
    Observable<JsonDataBaseResponse<RegistBean>> registerMobile(@Query("mobile") String mobile,
                                                                @Field("password") String password,
                                                                @Query("smscode") String smscode);

    //获取支付结果
    @GET("http://reader.app.example/api/android/v1/payresult")
    Observable<JsonDataBaseResponse<PayResultData>> getPayResult(@Query("dealId") long dealId);

    /**
     * 检测用户是否处于可迁移状态
     */
    @POST("/api/android/v1/migrate/book/state")
    Observable<JsonDataBaseResponse> checkMigrateState(@QueryMap Map<String,Object> map);

    /**
     * 迁移书架
     */
    @POST("/api/android/v1/migrate/book")
    Observable<JsonDataBaseResponse> migrateBooks(@QueryMap Map<String,Object> map);

    /**
     * 迁移阅读币
     */
    @POST("/api/android/v1/migrate/rp")
    Observable<JsonDataBaseResponse> migrateMoney(@QueryMap Map<String,Object> map);



}
