/*
 * Hosts payment pages in a refreshable web view and steers navigation inside it. Payment-app
 * scheme URLs are handed to the system, pay-result pages start a server query for the deal's
 * state, and other pages get titles chosen before loading. onCreate finds the web view, installs
 * the title and URL-loading callbacks, then handles the start intent; onNewIntent sends later
 * intents down the same path. jumpFrom, taken from each handled intent, decides whether a
 * confirmed payment closes the screen with RESULT_OK.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.dodola.rocoo.Hack;

import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.otherActivity.Setting2Activity;
import sogou.mobile.sreader.ui.CommonTitleActivity;

import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.PayResultData;

public class H5PayActivity extends CommonTitleActivity {

    /**
     * Launch source from the activity_jump_from extra; only "activity_from_reader" lets a
     * confirmed payment finish this screen.
     */
    private String jumpFrom;
    /**
     * Set in initWebView during onCreate; getUrl and loadUrl dereference it, so both need onCreate
     * to have run first.
     */
    RefreshableWebViewLayout webViewLayout;

    public H5PayActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Handles both the launch intent and any later one. Without a url extra the screen finishes at
     * once and jumpFrom keeps its previous value. URLs containing monthly.html or charge.html get
     * matching titles before loading; any other URL loads with the titles left as they were.
     */
    protected void handleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        jumpFrom = intent.getStringExtra("activity_jump_from");
        Logger.debug("H5PayActivity", "handleIntent: " + url);
        if (url.contains("monthly.html")) {
            showTitles(new int[]{R.string.h5_month_pay_title, R.string.h5_pay_subhead_to_my_story});
            loadUrl(url);
        } else if (url.contains("charge.html")) {
            showTitles(new int[]{R.string.h5_recharge_title, R.string.h5_pay_subhead_to_my_story});
            loadUrl(url);
        } else {
            loadUrl(url);
        }
    }

    /**
     * Empty body: titles reported by the web page are dropped, so titles here come only from
     * showTitles.
     */
    @UiThread
    protected void updateTitle(String title) {
    }

    @OnClick(R.id.title_subhead)
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_subhead:
                // The subhead starts Setting2Activity on top of this screen.
                Intent intent = new Intent(this, Setting2Activity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWebView must run before handleIntent, because handleIntent loads through
        // webViewLayout.
        initWebView();
        handleIntent(getIntent());
    }

    public String getUrl() {
        return webViewLayout.getUrl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    private void initWebView() {
        webViewLayout = (RefreshableWebViewLayout) findViewById(R.id.fl_refreshable_webview_layout);
        // Page title changes are routed to updateTitle, whose body is empty.
        webViewLayout.setmTitleUpdateCallback(new StringCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onResult(String title) {
                updateTitle(title);
            }
        });
        webViewLayout.setInterfaceUrlLoadingInterface(new RefreshableWebViewLayout.UrlLoadingInterface() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean shouldOverrideUrl(String url) {
                // The flag becomes true for each URL this method acts on, whether by starting
                // another app, loading the page itself or dispatching it, and is returned at the
                // end.
                boolean shouldOverrideUrl = false;
                Logger.debug("H5PayActivity", "shouldOverrideUrlLoading:  " + url);
                // Payment-app scheme URLs are sent out as ACTION_VIEW intents. If no app handles
                // them, startActivity throws and the exception is only printed, yet the URL still
                // counts as handled.
                if (url.startsWith("weixin://wap/pay?")) {
                    shouldOverrideUrl = true;
                    Intent i = new Intent();
                    i.setAction("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    try {
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("alipays://")) {
                    shouldOverrideUrl = true;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other URLs are split into path segments to spot a pay-result page. For
                    // example, a URL on yueHost with path /pay/result/123 gives segments [pay,
                    // result, 123] and deal id "123".
                    Uri uri = Uri.parse(url);
                    List<String> segments;
                    String element1;
                    String element2;
                    String element3;
                    String element4;
                    // Pay result page: /pay/result/<dealId> or /pay/result?dealId=<dealId>
                    if (uri.getPathSegments().size() == 3) {
                        segments = uri.getPathSegments();
                        element1 = segments.get(0);
                        element2 = segments.get(1);
                        element3 = segments.get(2);
                        // The host must equal the pages host exactly. The same path on any other
                        // host falls through to the checks below.
                        if (TextUtils.equals(uri.getHost(), H5ActivityDispatcher.yueHost) && TextUtils.equals(element1, "pay") && TextUtils.equals(element2, "result") && !TextUtils.isEmpty(element3)) {
                            // On a match the page is loaded here, titled as a pay result, and the
                            // deal's state is queried in the background.
                            shouldOverrideUrl = true;
                            loadUrl(url);
                            showTitles(new int[]{R.string.h5_pay_result_title, R.string.h5_pay_subhead_to_my_story});
                            queryPayResult(element3);
                        }
                    } else if (uri.getPathSegments().size() == 2) {
                        // With two segments the deal id comes from the query instead:
                        // /pay/result?dealId=123 gives segments [pay, result] and dealId "123".
                        segments = uri.getPathSegments();
                        element1 = segments.get(0);
                        element2 = segments.get(1);
                        element4 = uri.getQueryParameter("dealId");
                        if (TextUtils.equals(uri.getHost(), H5ActivityDispatcher.yueHost) && TextUtils.equals(element1, "pay") && TextUtils.equals(element2, "result") && !TextUtils.isEmpty(element4)) {
                            shouldOverrideUrl = true;
                            loadUrl(url);
                            showTitles(new int[]{R.string.h5_pay_result_title, R.string.h5_pay_subhead_to_my_story});
                            queryPayResult(element4);
                        }
                    }
                    // Runs only when no pay-result rule matched. The checks are ordered:
                    // monthly.html or charge.html get their titles even on another host, then the
                    // dispatcher gets a chance, and only then is any remaining yueHost page loaded
                    // here with both title ids set to -1.
                    if (!shouldOverrideUrl) {
                        if (url.contains("monthly.html")) {
                            shouldOverrideUrl = true;
                            showTitles(new int[]{R.string.h5_month_pay_title, R.string.h5_pay_subhead_to_my_story});
                            loadUrl(url);
                        } else if (url.contains("charge.html")) {
                            shouldOverrideUrl = true;
                            showTitles(new int[]{R.string.h5_recharge_title, R.string.h5_pay_subhead_to_my_story});
                            loadUrl(url);
                        } else if (H5ActivityDispatcher.dispatchYuePath(H5PayActivity.this, url)) {
                            shouldOverrideUrl = true;
                        } else if (uri.getHost() != null && uri.getHost().equals(H5ActivityDispatcher.yueHost)) {
                            shouldOverrideUrl = true;
                            showTitles(new int[]{-1, -1});
                            loadUrl(url);
                        } else {
                            // A URL on any other host is not loaded here; the titles are set to -1
                            // and false is returned.
                            showTitles(new int[]{-1, -1});
                        }
                    }
                }
                return shouldOverrideUrl;
            }
        });
    }

    /**
     * A deal id that is not a base-10 long, such as "12a" or a value beyond Long.MAX_VALUE, makes
     * parseLong throw, and the query is skipped without notice.
     */
    private void queryPayResult(String dealId) {
        long dealIdLong;
        try {
            dealIdLong = Long.parseLong(dealId);
        } catch (NumberFormatException e) {
            return;
        }
        // The request is subscribed on the IO scheduler and the map runs there too; the subscriber
        // ignores every event, including errors, so a failed query has no visible effect.
        ClientFactory.getReaderGSONDefaultService().getPayResult(dealIdLong).subscribeOn(Schedulers.io()).map(new Func1<JsonDataBaseResponse<PayResultData>, Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Object call(JsonDataBaseResponse<PayResultData> payResultDataJsonDataBaseResponse) {
                PayResultData payResultData = payResultDataJsonDataBaseResponse.getData();
                // A pay state of 100 is the only value acted on; any other state, or missing data,
                // leaves the screen open.
                if (payResultData != null && payResultData.getPayState() == 100) {
                    finishIfFromReader();
                }
                // The mapped value is discarded by the subscriber.
                return null;
            }
        }).subscribe(new Subscriber<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    private void finishIfFromReader() {
        // Only a screen opened from the reader is closed, reporting RESULT_OK to the caller; other
        // launches stay on the result page.
        if ("activity_from_reader".equals(jumpFrom)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showTitles(final int[] mainAndSub) {
        // runOnUiThread lets any caller set titles: it runs the update at once on the UI thread
        // and posts it from any other thread.
        runOnUiThread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                bindTitles(mainAndSub);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent before it is handled.
        setIntent(intent);
        handleIntent(intent);
    }

    protected void loadUrl(String url) {
        // Every page load in this class passes through here to the layout's network-ready loader.
        webViewLayout.loadUrlWhenNetReady(url);
    }
}
