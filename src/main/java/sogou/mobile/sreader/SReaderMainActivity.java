/*
 * Runs the reader's main screen. On creation it logs in and attaches the shared controller to the
 * root view, then either shows a splash (app build) or jumps straight to a tab (SDK build). On a
 * first run in the app build, the splash is followed by an overlay where the user picks male,
 * female or skip. Meanwhile recommended books load on a background thread, and a CountDownLatch
 * hands them to afterAnim2Shelf, which saves the chosen list and gender and switches to the shelf.
 * The "tab" and "url" extras on the starting intent or a new intent pick a tab and the page it
 * loads. Back presses go to the reader service first, then to the controller.
 */
package sogou.mobile.sreader;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.book.BookCollectionShadow;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sogou.mobile.sreader.plugin_methods.SreaderPluginMethodHelper;
import sogou.mobile.sreader.category.CategoryWebFragment;
import sogou.mobile.sreader.store.StoreWebFragment;
import sogou.mobile.sreader.ui.MainTab;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.Logger;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.bookmigrate.BookTransferFacade;
import sreader.sogou.mobile.network.BookBaseBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.RecommendBean;

public class SReaderMainActivity extends BaseActivity {

    @BindView(R.id.activity_sreader_main)
    FrameLayout mRootView;

    /**
     * 控制层接口
     */
    SReaderBaseController shelfController;

    View splashView;

    View registFavoriteView;

    /**
     * Set from the tapped view's id in afterAnim2Shelf, where skip maps to -1, and saved through
     * AppPrefs.setReaderSex once the overlay is removed.
     */
    private int selectedGender = -1; // -1不喜欢，0选择女，1选择男

    /**
     * Copied from AppPrefs.isAppFirstRun in onCreate. When true, it sends the first-start
     * pingback, creates the shortcut in the app build, leads to the gender overlay and makes
     * initInBackground receive false.
     */
    private boolean isNewUser = false;

    private CountDownLatch loadLatch;
    /** Whether the start intent named the tab to show (set in onCreate, read when the splash ends). */
    private boolean tabFromIntent;

    /**
     * Filled by onRecommendLoaded on the request's thread, and only when RC is 0; they stay null
     * otherwise, which afterAnim2Shelf treats as having no recommendation.
     */
    private List<BookBaseBean> boyBooks;
    private List<BookBaseBean> girlBooks;
    private List<BookBaseBean> defaultBooks;

    private int launchCount = 0;

    public SReaderMainActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.getInstance().autoLogin();
        if (SRApp.isApp) {
            setContentView(R.layout.activity_sreader_main);
        } else {
            setContentView(R.layout.activity_sreader_main_sdk);
        }
        ButterKnife.bind(this);

        shelfController = ReaderServiceHolder.getService();
        // The fragment manager and root view are handed to the controller before any showTab call
        // in this method.
        shelfController.onAttach(this, getSupportFragmentManager(), mRootView);
        isNewUser = AppPrefs.isAppFirstRun();

        if (isNewUser) {
            PingbackSender.sendImmediately(StatEventNames.FIRST_START);
            if (SRApp.isApp) {
                ScreenUtils.createShortcut(this);
            }
        }

        // In the app build the tab choice waits for the splash. In the SDK build a "page" extra of
        // 1 opens the book center, and any other value (default 0) opens the shelf.
        if (SRApp.isApp) {
            showSplash(isNewUser);
        } else {
            int enterFrom = getIntent().getIntExtra("page", 0);
            IntegralCenterManager.getInstance().setEnterPage(enterFrom);
            if (enterFrom == 1) {
                SreaderPluginMethodHelper.goToSreaderBookCenter();
            } else {
                shelfController.showTab(MainTab.SHELF);
            }
            IntegralCenterManager.getInstance().checkExChangeReadBean();
            IntegralCenterManager.getInstance().sendPingBackAwakeNovelSDKUser();
        }

        // Passes true for returning users and false on a first run.
        shelfController.initInBackground(isNewUser ? false : true);
        BookTransferFacade.transferLegalBooks();
        // showSplash has only scheduled its fade 1000 ms ahead, so tabFromIntent is set here well
        // before the fade's start callback reads it.
        tabFromIntent = handleTabIntent();
        ReaderServiceHolder.getService().bindDownloadService();
    }

    public static void start(Context c) {
        c.startActivity(new Intent(c, SReaderMainActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a restart with no tab queued, the shelf is shown on resume; a queued pendingTab
        // skips this.
        if (SReaderBaseController.restartPending && SReaderBaseController.pendingTab == null) {
            ReaderServiceHolder.getService().showTab(MainTab.SHELF);
        }
    }

    private void showSplash(final boolean registFavorite) {
        // Inflated without a parent and then added over the root with full-size params, so it
        // covers the controller's content.
        splashView = LayoutInflater.from(this).inflate(R.layout.layout_splash_view, null);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.addView(splashView, lp);

        // The splash stays for 1000 ms, then fades out over 200 ms.
        ReaderServiceHolder.getService().getMainHandler().postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(splashView, "alpha", 1, 0);
                alphaAnimator.setInterpolator(new LinearInterpolator());
                alphaAnimator.addListener(new Animator.AnimatorListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // This work runs at the start of the fade, not at its end: the next screen
                        // is put in place and the splash detached as soon as the fade begins.
                        if(registFavorite) {
                            showRegistFavorite();
                        } else if (!tabFromIntent) {
                            // the tab the start intent named stays, else the shelf
                            shelfController.showTab(MainTab.SHELF);
                        }
                        ScreenUtils.removeFromParent(splashView);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                alphaAnimator.setDuration(200L);
                alphaAnimator.start();
            }
        }, 1000L);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that handleTabIntent, which reads getIntent(),
        // sees the new extras.
        setIntent(intent);
        String type = getIntent().getAction();
        // Posted rather than run directly, so the search is hidden on a later pass of the main
        // handler.
        ReaderServiceHolder.getService().getMainHandler().post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                ReaderServiceHolder.getService().hideSearch();
            }
        });
        // A restart intent carries a tab index in "jump_tab" (default 0, mapped by
        // MainTab.fromIndex), and in the SDK build that tab is also hidden right after being
        // shown. Other intents go through handleTabIntent, whose result is not used here.
        if ("main_activity_type_restart".equals(type)) {
            MainTab activeTab = MainTab.fromIndex(intent.getIntExtra("jump_tab",
                    0));
            shelfController.showTab(activeTab);
            if (!SRApp.isApp) {
                shelfController.hideTab(activeTab);
            }
        } else {
            handleTabIntent();
        }
    }

    /**
     * 判断是否通过Tab跳转,是的话跳转到指定的tab并处理完URL，否返回false
     */
    private boolean handleTabIntent() {
        Intent intent = getIntent();
        // A non-empty "tab" must be a MainTab constant name, since MainTab.valueOf throws
        // IllegalArgumentException for any other value.
        String tabExtra = intent.getStringExtra("tab");
        final String url = intent.getStringExtra("url");
        if (!TextUtils.isEmpty(tabExtra)) {
            final MainTab tab = MainTab.valueOf(tabExtra);
            // A STORE tab with no url is not handled, so the caller falls back to the shelf; for
            // example, tab "STORE" with url "" returns false.
            if ((tab.equals(MainTab.STORE)) && TextUtils.isEmpty(url)) {
                return false;
            }
            // The tab switch and page load are queued on the UI thread, while true is returned at
            // once.
            runOnUiThread(new Runnable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void run() {
                    // In the app build, a CATEGORY tab loads the url into CategoryWebFragment; any
                    // other tab, such as SHELF, is only shown.
                    ReaderServiceHolder.getService().showTab(tab);
                    // in SDK mode the category shares the store's page
                    if (tab.equals(MainTab.STORE) || (tab.equals(MainTab.CATEGORY) && !SRApp.isApp)) {
                        StoreWebFragment.getInstance().loadUrl(url);
                    } else if (tab.equals(MainTab.CATEGORY)) {
                        CategoryWebFragment.getInstance().loadUrl(url);
                    }
                }
            });
            return true;
        }
        return false;
    }

    private void showRegistFavorite() {
        // Count of one, released by the recommendation response or its failure. afterAnim2Shelf
        // waits on it.
        loadLatch = new CountDownLatch(1);
        // Added on top of the root like the splash. The touch listener returns true and so
        // consumes every touch on the overlay, so nothing beneath it reacts.
        registFavoriteView = LayoutInflater.from(this).inflate(R.layout.layout_regist_favorite, null);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.addView(registFavoriteView, lp);
        registFavoriteView.setOnTouchListener(new View.OnTouchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Skip passes the skip view itself, which afterAnim2Shelf maps to gender -1. The view is
        // then disabled so a second tap cannot run afterAnim2Shelf again.
        findViewById(R.id.skip_text).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                afterAnim2Shelf(v);
                findViewById(R.id.skip_text).setEnabled(false);
            }
        });

        // Each image passes the other image, so the animation can fade that one out and measure
        // the slide distance between them.
        findViewById(R.id.male_image).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                animateGenderSelection(v, findViewById(R.id.female_image));
            }
        });
        findViewById(R.id.female_image).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                animateGenderSelection(v, findViewById(R.id.male_image));
            }
        });

        // The request starts only after the latch has been created, so either callback always
        // finds a latch to release.
        loadRecommendBooks();
    }

    private void loadRecommendBooks() {
        // Handled on the request's thread: afterAnim2Shelf waits for the latch on the main thread,
        // so the main thread can't be the one to release it.
        ClientFactory.getReaderGSONDefaultService().getRecommendBooks()
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<JsonDataBaseResponse<RecommendBean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(JsonDataBaseResponse<RecommendBean> response) {
                        onRecommendLoaded(response);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onLoadFailed(throwable);
                    }
                });
    }

    private void onRecommendLoaded(final JsonDataBaseResponse<RecommendBean> response) {
        // Only RC == 0 stores the lists. Any other code leaves the lists null. Either way the
        // latch is released.
        if (response.getRC() == 0) {
            RecommendBean rcmd = response.getData();
            boyBooks = rcmd.getBoy();
            girlBooks = rcmd.getGirl();
            defaultBooks = rcmd.getDefaultX();
        }
        // Because countDown comes before await returns, the main thread sees the three lists
        // written on the request thread.
        loadLatch.countDown();
    }

    private void onLoadFailed(Throwable throwable) {
        // Releases the latch first, so a waiting afterAnim2Shelf stops at once with null lists.
        // The UI thread then shows the shelf and clears the first-run flag without waiting for a
        // choice.
        loadLatch.countDown();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shelfController.showTab(MainTab.SHELF);
                AppPrefs.setAppFirstRun(false);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //disabled super method
    }

    private void animateGenderSelection(View selectedView, View otherView) {

        // Half the vertical gap between the two images: a selected top of 200 and an other top of
        // 600 give 200, moving the selected image down. A selected image below the other gets a
        // negative distance and moves up.
        int distance = (otherView.getTop() - selectedView.getTop()) / 2;

        selectedView.setSelected(true);
        ObjectAnimator selectedAnim = ObjectAnimator.ofFloat(selectedView, "translationY", 0f, distance);
        selectedAnim.setDuration(500);
        selectedAnim.setInterpolator(new DecelerateInterpolator());


        // First phase: the other image and the skip text fade out together over 300 ms.
        AnimatorSet firstAnim = new AnimatorSet();
        ObjectAnimator otherImageAnim = ObjectAnimator.ofFloat(otherView, "alpha", 1f, 0f);
        ObjectAnimator skipTextAnim = ObjectAnimator.ofFloat(findViewById(R.id.skip_text), "alpha", 1f, 0f);
        firstAnim.setDuration(300);
        firstAnim.playTogether(otherImageAnim, skipTextAnim);
        firstAnim.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // All three views stay disabled for the whole sequence, so no further tap can
                // start another animation or a second afterAnim2Shelf.
                selectedView.setEnabled(false);
                otherView.setEnabled(false);
                findViewById(R.id.skip_text).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                afterAnim2Shelf(selectedView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The 300 ms fade runs before the 500 ms slide, and afterAnim2Shelf runs only when both
        // are done.
        set.playSequentially(firstAnim, selectedAnim);
        set.start();
    }

    public void afterAnim2Shelf(final View v) {
        // Runs 500 ms later on the controller's main handler.
        shelfController.getMainHandler().postDelayed(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                // Only the two image ids pick a gender; the skip text or any other view gives -1.
                if (v.getId() == R.id.male_image) {
                    selectedGender = 1;
                } else if (v.getId() == R.id.female_image) {
                    selectedGender = 0;
                } else {
                    selectedGender = -1;
                }
                PingbackSender.sendImmediately(StatEventNames.LIKE_SHOW);
                List<BookBaseBean> recommendBooks = new ArrayList<BookBaseBean>();
                try {
                    //等待5s看数据加载结果
                    loadLatch.await(5, TimeUnit.SECONDS);
                    switch (selectedGender) {
                        case 1:
                            if (boyBooks != null) {
                                PingbackSender.sendImmediately(StatEventNames.LIKE_SELECT_BOY_CLICK);
                                recommendBooks = boyBooks;
                            } else {
                                // Thrown only to jump to the catch, which leaves recommendBooks as
                                // the empty list. For example, a male pick with RC != 0 logs the
                                // error and saves an empty list, while gender 1 is still stored at
                                // the end.
                                throw new InterruptedException();
                            }
                            break;
                        case 0:
                            if (girlBooks != null) {
                                PingbackSender.sendImmediately(StatEventNames.LIKE_SELECT_GIRL_CLICK);
                                recommendBooks = girlBooks;
                            } else {
                                throw new InterruptedException();
                            }
                            break;
                        case -1:
                            if (defaultBooks != null) {
                                PingbackSender.sendImmediately(StatEventNames.LIKE_START_READ_BUTTON_CLICK);
                                recommendBooks = defaultBooks;
                            } else {
                                throw new InterruptedException();
                            }
                            break;
                    }
                } catch (InterruptedException e) {
                    Logger.error("firstLoad", e.getMessage());
                }
                // Runs whether or not a list was found, so saveServerBook2SReader gets either the
                // chosen list or the empty one.
                shelfController.showTab(MainTab.SHELF);
                BookCollectionShadow.Instance().saveServerBook2SReader(recommendBooks);
                // Queued through postIdle after the shelf switch and the book save. Removing the
                // overlay, clearing the first-run flag and storing the gender end the first-run
                // flow.
                shelfController.getMainHandler().postIdle(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        ScreenUtils.removeFromParent(registFavoriteView);
                        AppPrefs.setAppFirstRun(false);
                        AppPrefs.setReaderSex(selectedGender);
                    }
                });
            }
        }, 500L);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only a tracked, uncancelled back release is handled here. The reader service may
                // consume it first; otherwise the controller handles back. The key counts as
                // consumed even when shelfController is null.
                if (event != null && event.isTracking() && !event.isCanceled()) {
                    if (shelfController != null) {
                        if (!ReaderServiceHolder.getService().handleKeyEvent(this, event)) {
                            shelfController.onBackPressed();
                        }
                    }
                    ret = true;
                    break;
                }
                // not a tracked back press: falls through to the default handling
            default:
                ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the holder's service, resets the account session and puts back to 0 the enter
        // page that onCreate may have set in the SDK build.
        ReaderServiceHolder.release();
        Logger.error("ShelfMain", "MainActivity Destory id:");
        AccountManager.reset();
        IntegralCenterManager.getInstance().setEnterPage(0);
    }
}
