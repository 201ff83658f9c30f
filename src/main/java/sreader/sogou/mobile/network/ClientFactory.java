/*
 * Builds the Retrofit HttpService clients the app uses, each an OkHttp client from ClientBuilder
 * wrapped by a Retrofit instance from Builder, with converters picked by ResponseType. Every
 * OkHttp client starts with BackendInterceptor, which can move requests for the app's own hosts to
 * the backend named by a system property. The read-default clients also sign each request's query
 * through SginInterceptor, using the sgid held in mSgid. The five signed Retrofit instances are
 * built lazily and shared, and setNewSgid drops them all so later getters rebuild them with the
 * new sgid. The raw services are built fresh on each call and carry no signature.
 */
package sreader.sogou.mobile.network;

import android.app.Activity;
import android.text.TextUtils;

import com.github.johnpersano.supertoasts.SReaderActivityToast;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import sogou.mobile.sreader.CrashHandler;
import sogou.mobile.sreader.ReaderServiceHolder;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.cache.CacheManager;
import sreader.sogou.mobile.base.channel.ChannelInfo;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.util.ScreenUtils;

/**
 * 负责构造各种Retrofit客户端的工厂方法
 */
public class ClientFactory {
    //region 成员变量

    private final static String BASE_URL = "http://reader.example/";

    /**
     * Lazily built, shared Retrofit instances, one per getter; each is written only under its own
     * lock and set back to null by setNewSgid.
     */
    private static volatile Retrofit GsonRetrofit;
    private static volatile Retrofit StringRetrofit;
    private static volatile Retrofit BytesRetrofit;
    private static volatile Retrofit NetToastGsonRetrofit;
    private static volatile Retrofit SilentGsonRetrofit;
    /**
     * Sgid read by encrpytParams when a client is built; an empty value means no sgid parameter is
     * signed or sent. Changing it affects only clients built afterwards.
     */
    private static volatile String mSgid = "";
    private static String NO_CACHE = "no-cache";
    /**
     * Appended after the sorted parameters before hashing in SginInterceptor; it feeds only the
     * hash and is never put in the URL.
     */
    private static String SECRET = "SIGN_SECRET_PLACEHOLDER";
    private static String SGID = "sgid";
    private static String TIMESTAMP = "timestamp";
    private static String SIGN = "sign";
    private static String SOURCE = "source";
    /**
     * Last network toast; it is only read and replaced on the UI thread inside
     * NetDetectorInterceptor, so repeated offline requests don't stack toasts while one is
     * showing.
     */
    private static SReaderActivityToast mNetWorkToast;

    /**
     * One lock per cached Retrofit field, so building one kind of client doesn't block the others.
     */
    private static Object gsonLock = new Object();
    private static Object stringLock = new Object();
    private static Object bytesLock = new Object();
    private static Object toastLock = new Object();
    private static Object silentLock = new Object();
    //endregion

    //region 公开方法
    public static void setNewSgid(String sgid){
        // Stored before the fields are cleared, so a getter that rebuilds right after sees the new
        // sgid; clearing is needed because each SginInterceptor keeps the sgid it was given at
        // build time.
        mSgid = sgid;
        synchronized (gsonLock) { GsonRetrofit = null; }
        synchronized (stringLock) { StringRetrofit = null; }
        synchronized (bytesLock) { BytesRetrofit = null; }
        synchronized (toastLock) { NetToastGsonRetrofit =  null; }
        synchronized (silentLock) { SilentGsonRetrofit = null; }
        PingbackSender.reset();
    }

    /**
     * Every Retrofit built here gets the RxJava call adapter, so HttpService methods can return
     * Observables.
     */
    private static Retrofit.Builder getBaseRetrofitBuilder(){
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    private static OkHttpClient.Builder getBaseHttpClientBuilder(){
        // Every OkHttp client gets BackendInterceptor first; OkHttp runs application interceptors
        // in the order added, so it sees each request before the signing, cache or network checks
        // added later.
        return new OkHttpClient.Builder().addInterceptor(new BackendInterceptor());
    }

    /**
     * The backend setting: the system property "sreader.backend" (such as http://127.0.0.1:8080)
     * sends every request for the app's own hosts there. Unset, the hosts in the code are used.
     */
    public static final String BACKEND_PROPERTY = "sreader.backend";

    /** The app's own hosts: those ending in .example, and the quick-launch address. */
    private static boolean isOwnHost(String host) {
        return host.endsWith(".example") || host.equals("127.1.1.2");
    }

    /** url on the backend the setting names, or url itself when it is unset or not the app's. */
    public static String resolveUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        HttpUrl target = backend == null ? null : HttpUrl.parse(backend);
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        // An unset or unparsable property, a null or unparsable url, or a host outside the app's
        // own returns url unchanged. HttpUrl fills in the scheme's default port when the property
        // names none, so the port always replaces the original one.
        if (target == null || u == null || !isOwnHost(u.host())) {
            return url;
        }
        return u.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** Sends requests for the app's own hosts where the backend setting says, with the host named. */
    private static class BackendInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = resolveUrl(request.url().toString());
            // Only a rewritten request is rebuilt; the header carries the host the request was
            // first addressed to.
            if (!url.equals(request.url().toString())) {
                request = request.newBuilder().url(url).header("X-Sreader-Host", request.url().host()).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Client for the shared services: a 10 second connect timeout plus query signing with the
     * current mSgid.
     */
    private static ClientBuilder getReadDefaultClient(){
        return new ClientBuilder()
                .defaultTimeOut()
                .encrpytParams();
    }

    private static Builder getReadDefaultClientEnd(){
         // Retrofit builder with BASE_URL as the base address.
         return new Builder().defaultUrl();
    }
    /**
     * 无网络提示的get service。
     */
    public static HttpService getSilentGsonClient(){
        // The volatile field is read once into a local; null means build and publish under the
        // lock, otherwise the existing instance is reused. Unlike getNetToastClient, this client
        // has no NetDetectorInterceptor, so nothing is shown when offline.
        Retrofit retrofit = SilentGsonRetrofit;
        if(retrofit == null){
            synchronized (silentLock){
                OkHttpClient client = getReadDefaultClient()
                        .build();
                SilentGsonRetrofit = retrofit = getReadDefaultClientEnd()
                        .handlerRequest(client)
                        .handleResponse(ResponseType.GSON)
                        .build();
            }
        }
        return retrofit.create(HttpService.class);
    }
    public static HttpService getNetToastClient(){
        Retrofit retrofit = NetToastGsonRetrofit;
        if (retrofit == null) {
            synchronized (toastLock) {
                // Signing runs before the network check because interceptors run in the order they
                // were added; the check only shows a toast and the request still goes out.
                OkHttpClient client = getReadDefaultClient()
                        .netDetector()
                        .build();
                NetToastGsonRetrofit = retrofit =new Builder()
                        .defaultUrl()
                        .handlerRequest(client)
                        .handleResponse(ResponseType.GSON)
                        .build();
            }
        }
        return retrofit.create(HttpService.class);
    }
    public static HttpService getReaderGSONDefaultService() {
        Retrofit retrofit = GsonRetrofit;
        if (retrofit == null) {
            synchronized (gsonLock) {
                GsonRetrofit = retrofit = getReadDefaultClientEnd()
                        .handlerRequest(getReadDefaultClient().build())
                        .handleResponse(ResponseType.GSON)
                        .build();
            }
        }
        return retrofit.create(HttpService.class);
    }

    /**
     * Responses are turned into strings first, with the bytes converter as the next choice, since
     * Retrofit tries converter factories in the order they were added.
     */
    public static HttpService getReaderStrDefaultService() {
        Retrofit retrofit = StringRetrofit;
        if (retrofit == null) {
            synchronized (stringLock) {
                StringRetrofit = retrofit = getReadDefaultClientEnd()
                        .handlerRequest(getReadDefaultClient().build())
                        .handleResponse(ResponseType.String)
                        .build();
            }
        }
        return retrofit.create(HttpService.class);
    }

    public static HttpService getReaderBytesDefaultService() {
        Retrofit retrofit = BytesRetrofit;
        if (retrofit == null) {
            synchronized (bytesLock) {
                BytesRetrofit = retrofit =getReadDefaultClientEnd()
                        .handlerRequest(getReadDefaultClient().build())
                        .handleResponse(ResponseType.Bytes)
                        .build();
            }
        }
        return retrofit.create(HttpService.class);
    }

    /**
     * Built anew on every call with no signing and no shared instance; BASE_URL comes from the
     * Builder constructor, and BackendInterceptor is still present through the ClientBuilder
     * constructor.
     */
    public static HttpService getRawBytesService(){
        return new  Builder()
                .handlerRequest(new ClientBuilder()
                        .defaultTimeOut()
                        .build())
                .handleResponse(ResponseType.Bytes)
                .build()
                .create(HttpService.class);
    }

    public static HttpService getRawGSONService(){
        return new  Builder()
                .handlerRequest(new ClientBuilder()
                        .defaultTimeOut()
                        .build())
                .handleResponse(ResponseType.GSON)
                .build()
                .create(HttpService.class);
    }

    public static HttpService getRawStrService(){
        return new  Builder()
                .handlerRequest(new ClientBuilder()
                        .defaultTimeOut()
                        .build())
                .handleResponse(ResponseType.String)
                .build()
                .create(HttpService.class);
    }

    /**
     * Picks the converter set that Builder.handleResponse installs.
     */
    public enum ResponseType{
        GSON(1),
        String(2),
        Bytes(3);
        public final int type;

        ResponseType(int type) {
            this.type = type;
        }
    }
    //endregion

    //region 内部构造类

    public static final class ClientBuilder{
        /**
         * OkHttp builder that collects timeout, cache and interceptor settings until build is
         * called.
         */
        private OkHttpClient.Builder cBuilder;

        public ClientBuilder(){
            cBuilder = ClientFactory.getBaseHttpClientBuilder();
        }

        public ClientBuilder timeOut(int timeOut){
            // Sets only the connect timeout, in seconds; read and write timeouts keep OkHttp's
            // defaults.
            cBuilder.connectTimeout(timeOut, TimeUnit.SECONDS);
            return this;
        }

        public ClientBuilder defaultTimeOut(){
            return timeOut(10);
        }

        /**
         * 超过多少，自动删除缓存
         * @param path 缓存的目录
         * @param cacheSize 缓存的大小
         */
        public ClientBuilder cache(String path, long cacheSize){
            // The same CacheInterceptor type goes in as a network interceptor, which rewrites what
            // the cache stores, and as an application interceptor, which rewrites what callers
            // see, including replies served from the cache.
            File httpCacheDirectory = new File(path);
            Cache cache = new Cache(httpCacheDirectory, cacheSize);
            cBuilder
                    .addNetworkInterceptor(new CacheInterceptor())
                    .addInterceptor(new CacheInterceptor())
                    .cache(cache);
            return this;
        }

        public ClientBuilder defaultCache(){
            // 100*1024*1024 is 104,857,600 bytes, the size past which OkHttp evicts cache entries.
            return cache(CacheManager.getNetDataDir(), 100*1024*1024);
        }

        public ClientBuilder netDetector(){
            cBuilder.addInterceptor(new NetDetectorInterceptor());
            return this;
        }

        public ClientBuilder encrpytParams(){
            // mSgid is read now, so this client keeps signing with that value even after
            // setNewSgid changes it; that is why the shared instances are dropped there.
            cBuilder.addInterceptor(new SginInterceptor(mSgid));
            return this;
        }

        @Deprecated
        public ClientBuilder urlEncodeBody(){
            cBuilder.addInterceptor(new BodyEncodeInterceptor());
            return this;
        }

        public OkHttpClient build(){
            return cBuilder.build();
        }
    }


    /**
     * Wraps Retrofit.Builder with the RxJava call adapter and BASE_URL preset; handlerRequest must
     * be called before build, or Retrofit uses a plain OkHttp client without these interceptors.
     */
    public static final class Builder{
        private Retrofit.Builder reBuilder;

        public Builder(){
            reBuilder = ClientFactory.getBaseRetrofitBuilder();
            reBuilder.baseUrl(BASE_URL);
        }

        public Builder baseUrl(String baseUrl){
            reBuilder.baseUrl(baseUrl);
            return this;
        }

        public Builder defaultUrl(){
            return baseUrl(BASE_URL);
        }

        public Builder handleResponse(ResponseType responseType){
            // Retrofit asks converter factories in the order they are added, so the first one
            // listed is tried first for each type; any value other than GSON and String falls to
            // the bytes converter.
            switch (responseType){
                case GSON:
                    // A fresh default Gson for each Retrofit instance, with no custom adapters
                    // registered.
                    Gson gson = new GsonBuilder().create();
                    reBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                            .addConverterFactory(StringConverterFactory.create());
                    break;
                case String:
                    reBuilder.addConverterFactory(StringConverterFactory.create())
                            .addConverterFactory(ByteConverterFactory.create());
                    break;
                default:
                    reBuilder.addConverterFactory(ByteConverterFactory.create());
                    break;
            }
            return this;
        }

        public Builder handlerRequest(OkHttpClient client){
            reBuilder.client(client);
            return this;
        }

        public Retrofit build(){
            return reBuilder.build();
        }
    }
    //endregion

    //region okhttp拦截器

    private static class NetDetectorInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Checked before proceeding; when offline, a toast is posted on the UI thread of the
            // top activity from ReaderServiceHolder, and the request is sent anyway so its failure
            // still reaches the caller.
            if (!ScreenUtils.isActiveNetworkConnected(SRApp.getApplication())) {
                final Activity topActivity = ReaderServiceHolder.getService().getTopActivity();
                topActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mNetWorkToast == null || !mNetWorkToast.isShowing()) {
                            mNetWorkToast = new SReaderActivityToast(topActivity, "当前网络不可用~~~", 1500);
                            mNetWorkToast.show();
                        }
                    }
                });
            }

            Response originalResponse = chain.proceed(request);

            // Returns an equivalent copy of the response.
            return originalResponse.newBuilder()
                    .build();
        }
    }

    private static class CacheInterceptor implements Interceptor{

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The request's own Cache-Control becomes the response's, so the caller decides per
            // request how the response is cached; an absent or empty header means no-cache.
            String cache = request.header("Cache-Control");
            if(TextUtils.isEmpty(cache)){
                cache = NO_CACHE;
            }
            Response response = chain.proceed(request);
            // Any status outside 200 to 299 forces no-cache, so error replies aren't reused.
            if(!response.isSuccessful())
                cache = NO_CACHE;
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", cache).build();
        }
    }

    @Deprecated
    private static class BodyEncodeInterceptor implements Interceptor{

        public BodyEncodeInterceptor(){
            super();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(encodeBody(chain.request()));
        }

        private Request encodeBody(Request request){
            // Requests without a body, such as GET, pass through unchanged.
            RequestBody body = request.body();
            if(body == null)
                return request;
            MediaType mediaType = body.contentType();
            RequestBody vBody;
            try {
                Buffer buffer = new Buffer();
                // The body is copied into a buffer and replaced with URLEncoder output of the
                // buffer's string form, keeping the media type and method; if copying fails, the
                // original request is sent.
                body.writeTo(buffer);
                vBody = RequestBody.create(mediaType, URLEncoder.encode(buffer.toString()));
            } catch (IOException e) {
                e.printStackTrace();
                return request;
            }
            request = request.newBuilder()
                    .method(request.method(), vBody)
                    .url(request.url())
                    .build();
            return request;
        }

    }

    private static class SginInterceptor implements Interceptor{
        /**
         * Sgid fixed when the interceptor is built; an empty value leaves the sgid parameter out
         * of both the signature and the URL.
         */
        private String newSgid;
        public SginInterceptor(String sgid){
            newSgid = sgid;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            request = addParams(request);
            Response response = null;
            try {
                // Failures of the call are reported to CrashHandler and then rethrown, so callers
                // still get the error.
                response = chain.proceed(request);
            } catch (Exception e) {
                CrashHandler.getInstance().report(e);
                throw e;
            }
            return response;
        }

        private Request addParams(Request request){
            Request.Builder builder1 = request.newBuilder();
            HttpUrl url = request.url();
            StringBuilder sb = new StringBuilder();
            Set<String> params = url.queryParameterNames();
            RequestBody body = request.body();
            //至少要把sgid、source、timestamp加上，放入得到的key列表中。
            List<String> newKeys = new ArrayList<>(params);
            boolean addSgid = false;
            if(!TextUtils.isEmpty(newSgid)){
                addSgid = true;
            }
            if(addSgid)
                newKeys.add(SGID);
            // One timestamp is used for both the signed string and the query parameter, so the two
            // match.
            long timeMillis = System.currentTimeMillis();

            newKeys.add(TIMESTAMP);
            newKeys.add(SOURCE);

            // Sorted so the signed string doesn't depend on parameter order. Example: query
            // id=5&a=x with sgid s1 gives a=x&id=5&sgid=s1&source=<channel>&timestamp=<ms>&
            // followed by SECRET.
            Collections.sort(newKeys);
            for(String key : newKeys){
                if(key.equals(SGID)){
                    sb.append(SGID+"="+newSgid+"&");
                }
                else if(key.equals(TIMESTAMP)){
                    sb.append(TIMESTAMP+"="+timeMillis+"&");
                }
                else if(key.equals(SOURCE)){
                    sb.append(SOURCE+"="+ChannelInfo.getChannelNumber()+"&");
                }
                else{
                    // Other values are taken as decoded by HttpUrl, using the first value for a
                    // repeated name, and encoded again with URLEncoder in the platform's default
                    // charset.
                    sb.append(key+"="+URLEncoder.encode(url.queryParameter(key))+"&");
                }
            }
            sb.append(SECRET);
            // The signature covers only the query, not the request body.
            String sign = ScreenUtils.md5(sb.toString());
            // setQueryParameter replaces any existing value, so a sign, sgid, timestamp or source
            // the caller already put in the query is overwritten with the signed one.
            HttpUrl.Builder urlBuilder = request.url().newBuilder()
                    .setQueryParameter(SIGN, sign);
            if(addSgid)
                urlBuilder.setQueryParameter(SGID, newSgid);
            urlBuilder.setQueryParameter(TIMESTAMP, ""+timeMillis)
                    .setQueryParameter(SOURCE, ChannelInfo.getChannelNumber());
            // The method and body are kept; only the URL changes.
            request = builder1.method(request.method(), request.body())
                    .url(urlBuilder.build())
                    .build();
            return request;
        }
    }
    //endregion
}
