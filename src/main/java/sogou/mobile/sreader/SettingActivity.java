/*
 * Settings screen that maps clicks on its rows to actions: clearing the download cache, deleting
 * all bookmarks, opening the market rating page, opening auto-buy settings, and logging in or out.
 * Both clear actions confirm through a CommitDialog, run their work through RxJava and report the
 * result with a toast, which is reused while still showing. During cache clearing a progress popup
 * is shown, and a back or menu key consumed by that popup unsubscribes the work. The login or
 * logout label and action come from the profile read in onResume.
 */
package sogou.mobile.sreader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SReaderActivityToast;

import org.geometerplus.fbreader.book.BookCollectionShadow;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.shelf.ShelfPage;
import sogou.mobile.sreader.ui.CommonTitleActivity;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.cache.CacheManager;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.ui.CommitDialog;
import sreader.sogou.mobile.base.ui.LoadingDialog;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.base.util.ViewHelper;
import sreader.sogou.mobile.h5.AutoBuyActivity;
import sreader.sogou.mobile.h5.H5ActivityDispatcher;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

public class SettingActivity extends CommonTitleActivity{
    /**
     * Non-null only between showProgress and hideProgress; dispatchKeyEvent uses it to tell
     * whether cache clearing is in progress.
     */
    private LoadingDialog progressDialog;
    SReaderActivityToast toast;
    /**
     * Latest cache-clearing subscription, kept so dispatchKeyEvent can cancel it.
     */
    Subscription subscription;

    @BindView(R.id.logou_btn) Button mLogoutBtn;
    @BindView(R.id.score_layout) LinearLayout mScoreLayout;
    @BindView(R.id.swipe_refresh_layout) FrameLayout mParentView;
    UserProfile user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.setting_setting, -1});
        if (!SRApp.isApp) { // 隐藏"评分"和登录
            mLogoutBtn.setVisibility(View.GONE);
            mScoreLayout.setVisibility(View.GONE);
        }
        // Reports one view of the settings screen as soon as it is created.
        PingbackSender.sendImmediately(StatEventNames.SET_SHOW);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is read each time the screen shows. logout() chooses between logging out
        // and opening login from this read.
        user = AccountManager.getInstance().getProfile();
        if (user != null) {
            mLogoutBtn.setText(R.string.setting_logout);
        } else {
            mLogoutBtn.setText(R.string.setting_login);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_setting_activity;
    }

    @Override
    @OnClick({R.id.auto_buy_setting, R.id.clear_read_history, R.id.clear_read_progress,
            R.id.clear_read_bookmark, R.id.clear_download_history, R.id.score_layout,
            R.id.logou_btn})
    protected void onClick(View v) {
        // The ids with no case below, clear_read_history and clear_read_progress, get only the
        // super.onClick handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clear_download_history:
                showClearCacheDialog();
                break;
            case R.id.clear_read_bookmark:
                showClearBookmarkDialog();
                break;
            case R.id.score_layout:
                openMarketRating();
                break;
            case R.id.logou_btn:
                logout();
                break;
            case R.id.auto_buy_setting:
                H5ActivityDispatcher.openActivity(this, AutoBuyActivity.class);
                break;
            default:
                break;
        }
    }

    private void showToast(String content){
        // Reuses a toast that is still on screen by swapping its text, so quick repeated results
        // do not stack toasts; otherwise a new one is created with a duration of 1000 and shown.
        if(toast!=null && toast.isShowing()){
            toast.setContent(content);
        }else{
            toast = SReaderActivityToast.create(this, content, 1000);
            toast.show();
        }
    }

    private void showClearCacheDialog() {
        CommitDialog dialog = new CommitDialog(this, new int[]{
                R.string.commit_del_cache_title,
                R.string.commit_del_cache_cancel,
                R.string.commit_del_cache_confirm});
        dialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
            @Override
            public void onCancelClicked(View view) {
                dialog.cancel();
            }

            @Override
            public void onSubmitClicked(View view) {
                // Stored in the field so a back or menu key during clearing can unsubscribe.
                // Downloads are cancelled before the chapter state and the cache are reset, and
                // then a single true is emitted.
                subscription=
                        Observable.create(new Observable.OnSubscribe<Boolean>(){
                            @Override
                            public void call(Subscriber<? super Boolean> subscriber) {
                                ReaderServiceHolder.getService().cancelAllDownloads();
                                BookCollectionShadow.Instance().resetChapterState();
                                CacheManager.clearCache();
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        // Runs on the main thread because of the
                                        // subscribeOn(AndroidSchedulers.mainThread()) placed after
                                        // doOnSubscribe, while the subscribeOn(Schedulers.io())
                                        // nearest create keeps the clearing work on an IO thread;
                                        // the later subscribeOn calls change neither.
                                        showProgress(); // 显示进度条
                                    }
                                }).subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean result) {
                                        // Both outcomes show a toast and then hide the progress
                                        // popup, on the main thread through observeOn.
                                        showToast("清除成功");
                                        hideProgress(); //隐藏进度条
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        showToast("删除不成功");
                                        hideProgress(); //隐藏进度条
                                    }
                                });
                // The dialog closes at once, while the clearing keeps running behind the progress
                // popup.
                dialog.cancel();
            }
        });
        dialog.show((FrameLayout) this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showClearBookmarkDialog() {
        CommitDialog dialog = new CommitDialog(this, new int[]{
                R.string.commit_del_bookmark_title,
                R.string.commit_del_bookmark_cancel,
                R.string.commit_del_bookmark_confirm});
        dialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
            @Override
            public void onCancelClicked(View view) {
                dialog.cancel();
            }

            @Override
            public void onSubmitClicked(View view) {
                // Deletes the bookmarks on the server first; local bookmarks are removed only when
                // the response code is 0.
                Observable<JsonDataBaseResponse> responseObservable = ClientFactory.getReaderGSONDefaultService().delAllBookMark();
                responseObservable.compose(ThreadTransformers.<JsonDataBaseResponse>ioToMainThread()).map(new Func1<JsonDataBaseResponse, Boolean>() {
                            @Override
                            public Boolean call(JsonDataBaseResponse response) {
                                Boolean result = false;
                                // Any other response code maps to false, which the subscriber
                                // shows as a failure toast, as it does for a thrown error.
                                if(response.getRC()==0){
                                    BookCollectionShadow.Instance().deleteBookmark(null);
                                    result = true;
                                }
                                return result;
                        }
                }).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean result) {
                                showToast(result?"删除完成":"删除不成功");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showToast("删除不成功");
                            }
                        });
                // This request is not stored in subscription, so dispatchKeyEvent cannot cancel
                // it.
                dialog.cancel();
            }
        });
        dialog.show((FrameLayout) this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void openMarketRating(){
        try {
            // The market: URI names this app's package, and the chooser lets the user pick which
            // store app opens it.
            Uri uri = Uri
                    .parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(intent,
                    getString(R.string.market_chooser)));
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the intent; the toast reports that no market was
            // found.
            ToastHelper.showToastRes(R.string.market_not_find);
        }
    }

    /**
     * With a profile from onResume, this logs out, switches the shelf to the MYSTORY tab and sends
     * a pingback. Without one, it opens LoginActivity.
     */
    private void logout(){
        if(user!=null){
            AccountManager.getInstance().logout();
            ShelfPage.restartToTab(MainTab.MYSTORY);
            PingbackSender.sendImmediately(StatEventNames.SET_EXIT_CURRENT_ACCOUNT_CLICK);
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void showProgress() {
        // The returned popup is what dispatchKeyEvent checks before it intercepts back and menu
        // keys.
        progressDialog = ViewHelper.showPopup(this);
    }

    private void hideProgress() {
        // Clearing the reference stops dispatchKeyEvent from intercepting keys once the popup is
        // gone.
        ViewHelper.dismissPopup();
        progressDialog=null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on back or menu, only while the progress popup is showing, and only when the
        // popup itself consumes the key. The pending cache clearing is then unsubscribed, so its
        // result callbacks and hideProgress no longer run, and returning true keeps the activity
        // from handling the key.
        if((KeyEvent.KEYCODE_BACK == event.getKeyCode() || KeyEvent.KEYCODE_MENU == event.getKeyCode())
                && progressDialog!=null && progressDialog.isShown() && progressDialog.dispatchKeyEvent(event)){
            if(subscription!=null){
                subscription.unsubscribe();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
}
