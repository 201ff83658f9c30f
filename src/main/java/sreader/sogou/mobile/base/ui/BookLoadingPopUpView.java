/*
 * Loading overlay shown while a book opens: book name, author, legal notice, a frame animation or
 * the book's cover, and on a first read a guide image on top. setBook fills the texts and decides
 * whether the book counts as new. show starts the animation or the cover load and adds the guide,
 * and allowDismiss unlocks dismissal. After that a key press dismisses at once, while a touch
 * fades the overlay only when the guide or a new book is shown. dismiss, fadeOut and finishDismiss
 * share the dismissing flag so one dismissal runs at a time.
 */
package sreader.sogou.mobile.base.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.chromium.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dodola.rocoo.Hack;

import org.geometerplus.fbreader.book.SReaderBook;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.util.ScreenUtils;

/**
 * 加载蒙层
 */
public class BookLoadingPopUpView extends BasePopUpView {

    /**
     * Static, so it is read once per process and shared by every instance. onTouchEvent clears it,
     * so later overlays skip the guide even before the stored preference changes.
     */
    private static boolean showGuide = AppPrefs.isFirstRead();

    @BindView(R.id.loading_img)
    ImageView mLoadingView;
    @BindView(R.id.book_name)
    TextView mBookName;
    @BindView(R.id.book_author)
    TextView mBookAuthor;
    @BindView(R.id.book_legal_notice)
    TextView mBookLegal;
    @BindString(R.string.reader_legal_introduce)
    String mLegalFormat;
    /**
     * 正在取消蒙层的展示
     */
    private boolean dismissing = false;
    private DialogInterface.OnCancelListener cancelListener;
    private ViewGroup contentLayout;
    private AnimatorSet fadeAnimator = null;
    private ImageView guideOverlay = null;
    private AnimationDrawable loadingAnimation;
    /**
     * True only when setBook got a book with a positive type that is flagged new. It picks the
     * cover over the animation in show and lets a touch dismiss.
     */
    private boolean newBook = false;
    private SReaderBook book;
    /**
     * Pixel sizes from dimension resources, used for the cover load size and the animation height.
     */
    private int coverWidth;
    private int coverHeight;

    /**
     * Set only by allowDismiss(). Until then neither touches nor keys can dismiss the popup.
     */
    private boolean readyToDismiss = false;

    /**
     * Inflates the layout, makes it fill the popup and binds the annotated fields. mLoadingView
     * must be bound before its drawable is read, and the cast needs the layout's image to hold an
     * AnimationDrawable.
     */
    public BookLoadingPopUpView(Context context) {
        super(context);
        contentLayout = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.layout_book_loading, null);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContentView(contentLayout);

        ButterKnife.bind(this, contentLayout);

        loadingAnimation = (AnimationDrawable) mLoadingView.getDrawable();

        Resources res = getResources();
        coverWidth = res.getDimensionPixelSize(R.dimen.read_cover_width);
        coverHeight = res.getDimensionPixelSize(R.dimen.read_cover_height);
        // Hotfix class reference; never executed
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A book whose type value is above zero shows all three texts, with the authorizer name filled
     * into mLegalFormat. Any other book shows only the name and is never treated as new. A null
     * book hides the three texts and keeps the previous book and newBook values.
     */
    public void setBook(SReaderBook book) {
        if (book != null) {
            this.book = book;
            if (this.book.bookType.getType() > 0) {
                this.newBook = book.isNewBook;
                mBookName.setVisibility(View.VISIBLE);
                mBookAuthor.setVisibility(View.VISIBLE);
                mBookLegal.setVisibility(View.VISIBLE);
                mBookName.setText(book.bookName);
                mBookAuthor.setText(book.authorName);
                mBookLegal.setText(String.format(mLegalFormat, book.authorizerName));
            } else {
                this.newBook = false;
                mBookName.setText(book.bookName);
                mBookAuthor.setVisibility(View.INVISIBLE);
                mBookLegal.setVisibility(View.INVISIBLE);
            }
        } else {
            mBookName.setVisibility(View.INVISIBLE);
            mBookAuthor.setVisibility(View.INVISIBLE);
            mBookLegal.setVisibility(View.INVISIBLE);
        }
    }

    public final void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Consumes every touch so nothing below the overlay gets it. It dismisses with a forced fade
     * only after allowDismiss and while the guide or a new book is shown. Clearing both flags
     * first means they no longer block a later non-forced dismiss.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readyToDismiss && (showGuide || newBook)) {
            showGuide = false;
            newBook = false;
            dismiss(true, true);
        }
        return true;
    }

    @Override
    public void show(FrameLayout parent, int gravity, final int xMargin,
            final int yMargin) {
        // The base show runs first so the popup is attached and visible before the image and guide
        // are set up.
        super.show(parent, gravity, xMargin, yMargin);
        // These params are changed in place, not replaced, and the cast assumes the image sits in
        // a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLoadingView.getLayoutParams();
        // A new book's cover is loaded into the same image at cover size, with a default cover on
        // failure. Otherwise the frame animation runs at cover height.
        if (newBook) {
            Glide.with(getContext())
                    .load(book.coverUrl)
                    .error(R.drawable.novel_cover_default)
                    .override(coverWidth, coverHeight)
                    .into(mLoadingView);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.read_cover_top_margin);
        } else {
            if (loadingAnimation != null) {
                params.height = coverHeight;
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.read_cover_top_margin);
                loadingAnimation.start();
            }
        }

        if (showGuide) {
            // Removes the overlay from an earlier show so at most one guide is attached.
            if (guideOverlay != null) {
                ScreenUtils.removeFromParent(guideOverlay);
            }
            final ImageView guideView = new ImageView(getContext());
            guideOverlay = guideView;
            guideView.setScaleType(ImageView.ScaleType.FIT_XY);
            guideView.setImageResource(R.drawable.ic_reader_guide);
            // The listener consumes the touch, so the popup's own onTouchEvent sees only touches
            // after the guide is gone. It also records in preferences that the first read is done.
            guideView.setOnTouchListener(new View.OnTouchListener() {
                {
                    // Hotfix class reference; never executed
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    ScreenUtils.removeFromParent(guideView);
                    AppPrefs.markFirstReadDone();
                    return true;
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(guideView, layoutParams);
        }
    }

    /**
     * Must be called before any touch or key can dismiss. It is never reset, so it stays on for
     * later shows of this instance.
     */
    public void allowDismiss() {
        readyToDismiss = true;
    }

    /**
     * Once dismissal is allowed, any key while showing dismisses at once without fade and is
     * consumed. Before that, or when hidden, keys go through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        if (isShowing() && readyToDismiss) {
            dismiss(false, true);
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * Returns true only when it starts a dismissal. Without force, a guide or new book blocks it.
     * The dismissing flag rejects repeat calls until finishDismiss clears it. With fade, the hide
     * comes when the animation ends, about 1.5 s later.
     */
    public boolean dismiss(boolean fade, boolean force) {
        if ((force || (!showGuide && !newBook)) && !dismissing) {
            dismissing = true;
            if (!isAnimating(fadeAnimator)) {
                if (fade) {
                    fadeOut();
                } else {
                    finishDismiss();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Alpha is reset to 1 so the next show isn't invisible after a fade. The listener runs before
     * dismissing is cleared, so a dismiss called from inside it returns false.
     */
    private boolean finishDismiss() {
        super.hide();
        contentLayout.setAlpha(1.0f);
        if (cancelListener != null) {
            cancelListener.onCancel(null);
        }
        if (null != loadingAnimation) {
            loadingAnimation.stop();
        }
        dismissing = false;
        return true;
    }

    private boolean isAnimating(Animator animator) {
        return animator != null && animator.isStarted();
    }

    /**
     * Built once and reused: a 500 ms delay, then alpha falls from 1 to 0 over 1000 ms, and the
     * end listener completes the dismissal.
     */
    private void fadeOut() {
        if (null == fadeAnimator) {
            fadeAnimator = new AnimatorSet();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha",
                    1.0f, 0.0f);
            objectAnimator.setDuration(1000);
            objectAnimator.setStartDelay(500);
            fadeAnimator.playTogether(objectAnimator);
            fadeAnimator.addListener(new AnimatorListenerAdapter() {
                {
                    // Hotfix class reference; never executed
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    finishDismiss();
                }
            });
        }
        fadeAnimator.start();
    }

}
