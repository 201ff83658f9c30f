/*
 * Shows the reading-history web page and lets the subhead delete all of it. A subhead tap sends a
 * stat event and asks the server to delete every read record. On a zero return code it also calls
 * delBookProgress(null) on the local book collection, then reloads the page. The request result is
 * moved across threads with ThreadTransformers before the subscriber sees it.
 */
package sreader.sogou.mobile.h5;

import android.chromium.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dodola.rocoo.Hack;

import org.geometerplus.fbreader.book.BookCollectionShadow;

import rx.functions.Action1;
import rx.functions.Func1;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

public class ReadHistoryActivity extends AbsWebViewActivity {

    private static String readHistoryUrl = "http://books.reader.example/ucenter/readhistory.html";

    public ReadHistoryActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.h5_read_history_title, R.string.h5_delete_all_sub_title});
    }

    @OnClick(R.id.title_subhead)
    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_subhead:
                PingbackSender.sendImmediately(StatEventNames.READ_RECORD_DELETE_ALL_CLICK);
                // The page is reloaded right after the request starts and again after a success,
                // so it refreshes once at once and once more when deletion is confirmed.
                initViews();
                reload();
                break;
        }
    }

    public void initViews() {
        ClientFactory.getNetToastClient().delAllReadRecord()
                .map(new Func1<Object, Boolean>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public Boolean call(Object objectJsonDataBaseResponse) {
                        // Each item from delAllReadRecord is cast to JsonDataBaseResponse before
                        // its return code is read.
                        JsonDataBaseResponse response = (JsonDataBaseResponse) objectJsonDataBaseResponse;
                        // A return code of 0 is the only success: local progress is cleared with
                        // delBookProgress(null) and true is emitted. Any other code emits false
                        // and changes nothing locally.
                        if (response.getRC() == 0) {
                            BookCollectionShadow.Instance().delBookProgress(null);
                            return true;
                        }
                        return false;
                    }
                })
                .compose(ThreadTransformers.<Boolean>newThreadToMainThread())
                .subscribe(new Action1<Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Object booleanMap) {
                        Boolean result = (Boolean) booleanMap;
                        // Only a true result reloads the page; false does nothing.
                        if (result.equals(true)) {
                            reload();
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void loadInitialUrl(Intent intent) {
        // The intent is not read; the history URL is fixed.
        loadUrl(readHistoryUrl);
    }
}
