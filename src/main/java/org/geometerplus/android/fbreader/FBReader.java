/*
 * Builds the reading screen by stacking a pay page, a title bar, two tool bars and a catalogue
 * over the reading widget in one FrameLayout, then opens the book its intent carries. It registers
 * itself on the shared FBReaderApp, stores the reading position on every pause, and resets that
 * app on destroy only while it is still the registered activity. The show methods switch the
 * screen between a loading text, the chapter, a pay page and an error. Leaving goes through exit,
 * which first offers to shelve a book that isn't on the shelf.
 */
package org.geometerplus.android.fbreader;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.BookCollectionShadow;
import org.geometerplus.fbreader.book.ChapterBook;
import org.geometerplus.fbreader.book.SReaderBook;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.options.PageTurningOptions;
import org.geometerplus.fbreader.fbreader.options.ViewOptions;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import rx.functions.Action1;

import sogou.mobile.sreader.BaseActivity;
import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.AddShelfPopup;
import sogou.mobile.sreader.ui.CatalogBookMarkView;
import sogou.mobile.sreader.ui.ChapterExtensionView;
import sogou.mobile.sreader.ui.ChapterPayPopup;
import sogou.mobile.sreader.ui.ReaderTitleBar;
import sogou.mobile.sreader.ui.ReaderToolBar;
import sogou.mobile.sreader.ui.ReaderToolSettingBar;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;

/**
 * The reading screen (action sogou.mobile.sreader.action.read). It opens the book of its intent on
 * the chapter the extra "cid" names and hosts the reader's bars, catalogue and pay pages around the
 * reading view.
 */
public final class FBReader extends BaseActivity {
    /**
     * View settings come from the shared ZLAndroidLibrary instance, while each activity creates
     * its own page-turning options object.
     */
    public final ViewOptions ViewOptions = ZLAndroidLibrary.library().ViewOptions;
    public final PageTurningOptions PageTurningOptions = new PageTurningOptions();

    private FBReaderApp myApp;
    private FrameLayout myRoot;
    private ZLAndroidWidget myWidget;
    private ReaderTitleBar myTitleBar;
    private ReaderToolBar myToolBar;
    private ReaderToolSettingBar mySettingBar;
    private CatalogBookMarkView myCatalog;
    private ChapterExtensionView myPayPage;
    private ChapterPayPopup myPayPopup;
    private SReaderBook myBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLAndroidLibrary.initNecessaryFrame(this);
        myApp = FBReaderApp.Instance();
        // This registration is what lets onDestroy tell whether a newer reader has since taken
        // over the shared app.
        myApp.mFBReader = this;
        setContentView(R.layout.main);
        myRoot = (FrameLayout) findViewById(R.id.root_view);
        myWidget = (ZLAndroidWidget) findViewById(R.id.main_view);

        // The FrameLayout draws its children in the order they are added: the pay page covers the
        // reading view, and the bars and catalogue cover the pay page.
        myPayPage = new ChapterExtensionView(this);
        myPayPage.setVisibility(View.GONE);
        myRoot.addView(myPayPage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myTitleBar = new ReaderTitleBar(this);
        myTitleBar.setBackgroundColor(Color.WHITE);
        // INVISIBLE rather than GONE; toggleBars reads this visibility to decide whether the bars
        // are up.
        myTitleBar.setVisibility(View.INVISIBLE);
        myRoot.addView(myTitleBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.titlebar_height), Gravity.TOP));
        // Inflated against the root without attaching, so the layout params from the XML apply;
        // addView then attaches it.
        myToolBar = (ReaderToolBar) getLayoutInflater().inflate(R.layout.layout_reader_tool_bar, myRoot, false);
        myRoot.addView(myToolBar);
        mySettingBar = (ReaderToolSettingBar) getLayoutInflater().inflate(R.layout.layout_reader_tool_setting_bar, myRoot, false);
        myRoot.addView(mySettingBar);
        myCatalog = new CatalogBookMarkView(this);
        myCatalog.setVisibility(View.GONE);
        myRoot.addView(myCatalog, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        applyKeepScreenOn();
        openBook(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that a later getIntent returns this book's intent and not the
        // one that created the activity.
        setIntent(intent);
        openBook(intent);
    }

    private void openBook(Intent intent) {
        myBook = FBReaderIntents.getSBookExtra(intent);
        // A book missing from the shelf cache is marked invisible, which makes exit offer to add
        // it to the shelf.
        if (BookCollectionShadow.Instance().getCacheBook(myBook.bid) == null) {
            myBook.isVisible = false;
        }
        // A missing cid extra gives -1.
        myApp.openBook(myBook, intent.getLongExtra("cid", -1));
    }

    @Override
    protected void onPause() {
        // The position is stored on every pause, before the superclass runs.
        myApp.storePosition();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the activity still registered on the shared app resets it, so a late destroy of an
        // older reader leaves a newer one's state alone.
        if (myApp.mFBReader == this) {
            FBReaderApp.reset();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open catalogue; otherwise it goes through exit, which may ask about
        // the shelf instead of finishing.
        if (myCatalog.getVisibility() == View.VISIBLE) {
            hideCatalog();
        } else {
            exit();
        }
    }

    public ZLAndroidLibrary getZLibrary() {
        return ZLAndroidLibrary.library();
    }

    public ZLAndroidWidget getViewWidget() {
        return myWidget;
    }

    public void showLoading(ChapterBook chapter) {
        myPayPage.setVisibility(View.GONE);
        // Loading shows as plain widget text: the chapter title, a blank line, then the loading
        // message.
        myWidget.setText(chapter.getTitle() + "\n\n" + getString(R.string.net_reader_msg_loading));
    }

    public void showText(ChapterBook chapter) {
        myPayPage.setVisibility(View.GONE);
        myWidget.repaint();
        // An open catalogue follows reading, marked by the chapter's order.
        if (myCatalog.getVisibility() == View.VISIBLE) {
            myCatalog.updateReadPosition(chapter.mOrder);
        }
    }

    /** A chapter the user hasn't bought: its page with the ways to buy it. */
    public void showPayPage(ChapterBook chapter) {
        myPayPage.setChapterID(chapter.mChapterId);
        myPayPage.updateChapter(chapter);
        myPayPage.setVisibility(View.VISIBLE);
    }

    public void showError() {
        myPayPage.setVisibility(View.GONE);
        myWidget.setText(R.string.net_reader_msg_general_error);
    }

    public void toggleBars() {
        // The title bar's visibility stands for all the bars: hiding also closes the setting bar,
        // while showing leaves the setting bar as it was.
        if (myTitleBar.getVisibility() == View.VISIBLE) {
            myTitleBar.hideBar();
            myToolBar.hide();
            mySettingBar.setShown(false);
        } else {
            myTitleBar.setVisibility(View.VISIBLE);
            // What the title bar shows depends on the book's type.
            myTitleBar.showForType(myBook.bookType);
            myToolBar.show();
        }
    }

    public void toggleSettingBar() {
        mySettingBar.toggle();
    }

    public void showCatalog() {
        myCatalog.setVisibility(View.VISIBLE);
        // the catalog's pages exist once the view is laid out
        myCatalog.post(new Runnable() {
            @Override
            public void run() {
                ChapterBook chapter = (ChapterBook) myApp.getCurrentBook();
                // With no current chapter the catalogue marks order 0.
                myCatalog.updateReadPosition(chapter == null ? 0 : chapter.mOrder);
                myCatalog.loadBookmarks();
            }
        });
    }

    public void hideCatalog() {
        myCatalog.setVisibility(View.GONE);
    }

    /**
     * Back from signing in (request 4) or from a pay page (5): a chapter that could not be read is
     * loaded again, and a pay popup on screen asks again what the user may pay with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChapterBook chapter = (ChapterBook) myApp.getCurrentBook();
        // Only request codes 4 and 5 act, and only with a current chapter; the result code isn't
        // checked, so a cancelled sign-in reloads as well.
        if ((requestCode == 4 || requestCode == 5) && chapter != null) {
            if (!chapter.canRead()) {
                // A chapter that fails the read check is reset and shown again; a readable one is
                // left as it is.
                chapter.resetBook();
                myApp.showChapter(chapter, 0);
            }
            // The popup is refreshed only while it is on screen.
            if (myPayPopup != null && myPayPopup.isShowing()) {
                myPayPopup.loadPayInfo(chapter);
            }
        }
    }

    public void showPayPopup(ChapterBook chapter) {
        // Each call makes a new popup and replaces the reference, so hidePayPopup and
        // onActivityResult reach only the latest one.
        myPayPopup = new ChapterPayPopup(this);
        myPayPopup.loadPayInfo(chapter);
        myPayPopup.showAt(myRoot, 0, 0);
    }

    public void hidePayPopup() {
        // Null until the first showPayPopup.
        if (myPayPopup != null) {
            myPayPopup.dismiss();
        }
    }

    public void applyKeepScreenOn() {
        // The flag is also cleared, so turning the option off takes effect when this runs again.
        if (getZLibrary().KeepScreenBright.getValue()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Puts the open book on the shelf, and on the user's shelf at the backend when logged in. */
    public void addBook2Shelf() {
        // Marked visible before saving, so the stored record is on the shelf and a later exit
        // finishes without asking.
        myBook.isVisible = true;
        BookCollectionShadow.Instance().insertOrUpdateSReader(myBook);
        // The broadcast goes out whether or not the backend call below is made.
        sendBroadcast(new Intent("sreader_shelf_changed"));
        // Only a logged-in user with a book type above 0 adds it at the backend; the request runs
        // off the main thread, and its response and error handlers are empty.
        if (AccountManager.getInstance().isLoggedIn() && myBook.bookType.getType() > 0) {
            ClientFactory.getReaderGSONDefaultService().addNetBook(myBook.bid)
                    .compose(ThreadTransformers.<JsonDataBaseResponse>newThreadToMainThread())
                    .subscribe(new Action1<JsonDataBaseResponse>() {
                        @Override
                        public void call(JsonDataBaseResponse response) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /** Leaves the reader; a book not on the shelf is offered to it first. */
    public void exit() {
        // A shelf book finishes at once. Otherwise the popup decides, and both answers finish the
        // activity; submit shelves the book first.
        if (myBook.isVisible) {
            finish();
            return;
        }
        AddShelfPopup popup = new AddShelfPopup(this);
        popup.setOnItemClick(new AddShelfPopup.AddShelfActionListener() {
            @Override
            public void onCancel(View anchor) {
                finish();
            }

            @Override
            public void onSubmit(View anchor) {
                addBook2Shelf();
                finish();
            }
        });
        popup.show(myRoot, Gravity.BOTTOM, 0, false);
    }
}
