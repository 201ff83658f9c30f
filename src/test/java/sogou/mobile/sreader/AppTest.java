package sogou.mobile.sreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.johnpersano.supertoasts.SuperActivityToast;

import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.DownLoadCallBackManager;
import org.geometerplus.fbreader.book.DownLoadInterface;
import org.geometerplus.fbreader.book.DownLoadService;
import org.geometerplus.fbreader.book.SReaderBook;
import org.geometerplus.android.fbreader.SReaderDownload.SReaderDownInterface;
import org.geometerplus.fbreader.book.SQLiteBooksDatabase;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.network.ClientFactory;
import standin.backend.ReaderBackend;

/**
 * Base of the app's tests: the backend stand-in runs on loopback and the backend setting points
 * the app at it; each test starts from fresh singletons, with the download service bindable.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final ReaderBackend backend;

    static {
        try {
            backend = ReaderBackend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                backgroundWork.incrementAndGet();
                return new Action0() {
                    @Override
                    public void call() {
                        try {
                            action.call();
                        } finally {
                            backgroundWork.decrementAndGet();
                        }
                    }
                };
            }
        });
    }

    /** Rx work scheduled on background threads and not yet ended. */
    private static final AtomicInteger backgroundWork = new AtomicInteger();

    protected Application app;

    @Before
    public void freshApp() {
        app = RuntimeEnvironment.getApplication();
        // each sandbox has its own stand-in: this test's is the one the app talks to
        System.setProperty(ClientFactory.BACKEND_PROPERTY, backend.url());
        backend.reset();
        SQLiteBooksDatabase.mInstance = null;
        BookCollectionShadow.reset(false);
        DownLoadCallBackManager.reset();
        AccountManager.reset();
        ClientFactory.setNewSgid("");
        SuperActivityToast.cancelAllSuperActivityToasts();
        FBReaderApp.reset();
        downloads = Robolectric.setupService(DownLoadService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class), downloads);
    }

    protected ActivityController<SReaderMainActivity> main;

    /** Starts the app as the launcher does and lets the splash pass. */
    protected SReaderMainActivity startMain() {
        main = Robolectric.buildActivity(SReaderMainActivity.class).setup();
        runFor(1500);
        return main.get();
    }

    private IBinder downloads;

    @After
    public void releaseController() throws Exception {
        // the download worker of this test's service ends, so that the next test's one alone
        // waits for work, as with the app's one service
        SReaderDownInterface.Stub.asInterface(downloads).cancelAll();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(DownLoadInterface.class.getName())) {
                    thread.getKey().interrupt();
                    break;
                }
            }
        }
        if (main != null) {
            main.pause().stop().destroy();
        } else {
            ReaderServiceHolder.release();
        }
    }

    /** Runs the main looper until condition holds, letting background work finish; fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the main looper's clock moves with the wall clock, as on a device
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** Signs the user of session sgid in and waits for the answer. */
    protected static void login(String sgid) throws Exception {
        AccountManager.getInstance().login(sgid);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AccountManager.getInstance().isLoggedIn();
            }
        });
    }

    /** Runs the main looper until the background work that it starts has ended. */
    protected static void waitForBackgroundWork() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backgroundWork.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /** Clicks and lets the click's work run, as ButterKnife takes one click a frame. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

/** Taps the cover of the shelf's book bid and gives the screen that it starts. */
    protected static Intent tapBook(SReaderMainActivity activity, final long bid) throws Exception {
        // the start's shelf sync reloads the shelf's books in the background
        waitForBackgroundWork();
        final RecyclerView shelf = (RecyclerView) activity.findViewById(R.id.shelf_list);
        final int[] position = {-1};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) shelf.getAdapter();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    Object book = adapter.getData().get(i);
                    if (book instanceof SReaderBook && ((SReaderBook) book).bid == bid) {
                        position[0] = i + adapter.getHeaderLayoutCount();
                        return shelf.findViewHolderForAdapterPosition(position[0]) != null;
                    }
                }
                return false;
            }
        });
        shelf.findViewHolderForAdapterPosition(position[0]).itemView.findViewById(R.id.cover_bg).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a view as a finger does: down and up at its centre, through its window. */
    protected static void tap(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the clickable view that holds the given text, searching from root. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper run for millis of its own time. */
    protected static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
