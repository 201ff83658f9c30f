/*
 * Slide-up payment popup for a chapter book. loadPayInfo queries the server for purchase products,
 * shows a loading or tip state, and fills a four-cell grid of product choices. Picking a product,
 * or receiving only the whole-book product, binds a confirm page and scrolls the content one popup
 * width sideways to reveal it. The confirm button either sends a purchase request and reloads the
 * affected chapters, or, when the balance falls short, opens a recharge page. A Scroller drives
 * the sideways page switch through computeScroll, while AnimatorSets slide the content and fade
 * the mask on show and dismiss. The dismissing flag and the running animators gate dismissPopup,
 * and finishDismiss resets the view to the choice page.
 */
package sogou.mobile.sreader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SReaderActivityToast;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import org.geometerplus.fbreader.book.ChapterBook;
import org.geometerplus.fbreader.book.IChapterCollection;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.ui.PopupLayout;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.h5.H5PayActivity;
import sreader.sogou.mobile.network.BuyConfirmReason;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.ProductListBean;
import sreader.sogou.mobile.network.QueryPayBean;
import sreader.sogou.mobile.network.WebFailAction;
import sreader.sogou.mobile.network.WebSuccessAction;

public class ChapterPayPopup extends PopupLayout implements View.OnClickListener {

    /**
     * Sizes and colours are resolved before addMaskView and initViews, because initViews sizes
     * each page with popupWidth and popupHeight.
     */
    public ChapterPayPopup(Context context) {
        super(context);
        mScroller = new Scroller(context);
        remainRpColor = context.getResources().getColor(R.color.reader_remainrp_color);
        payColor = context.getResources().getColor(R.color.reader_pay_color);
        strikeColor = context.getResources().getColor(R.color.reader_strike_color);
        confirmPriceFormat = context.getResources().getString(R.string.chapter_pay_confirm_price);
        // The popup is 300 dp tall and as wide as the screen. Every page gets exactly this size,
        // so the sideways scroll travels popupWidth and the slide animations travel popupHeight.
        popupHeight = ScreenUtils.dpToPx(context, 300);
        popupWidth = ScreenUtils.getScreenWidth(context);
        addMaskView();
        initViews(context);
    }

    /**
     * Drives the horizontal scroll of contentLayout between the choice page at x 0 and the confirm
     * page at x popupWidth. Its final X is read as the page currently targeted.
     */
    private Scroller mScroller;

    /**
     * Span colours for the confirm price text: payColor for the promotional price, strikeColor for
     * the struck original price, and remainRpColor for the remaining-balance line.
     */
    int remainRpColor;
    int payColor;
    int strikeColor;
    /**
     * Takes three arguments: promotional price, original price and remaining balance.
     * bindSubmitView finds its spans by looking for '(' and ')' and a newline in the formatted
     * result.
     */
    String confirmPriceFormat;

    /**
     * Animates from wherever the scroll is heading to x popupWidth. With popupWidth 1080 and final
     * X 0, dx is 1080; if the target is already 1080, dx is 0 and nothing moves. invalidate starts
     * the computeScroll loop.
     */
    private void showSubmitPage() {
        PingbackSender.sendImmediately(StatEventNames.READER_BULK_PURCHASE_CONFIRM_POPUP_SHOW);
        int dx = popupWidth - mScroller.getFinalX();
        mScroller.startScroll(mScroller.getFinalX(), 0, dx, 0);
        invalidate();
    }

    private LinearLayout submitLayout;
    private ViewStub submitStub;
    private CheckBox autoBuyCheckBox;
    private CommonGridLayout cashGrid;
    /**
     * Promotional price minus remaining balance, set at the end of bindSubmitView. Zero or less
     * means the balance covers the purchase; a positive value is the amount still needed.
     */
    private int rpShortfall;

    private void bindSubmitView(final ProductListBean product) {
        boolean isWhole = "whole".equalsIgnoreCase(product.getProduct());
        // The confirm page is a ViewStub inflated on the first call only. Clearing submitStub
        // makes later calls reuse submitLayout, and the back listener is bound just once.
        if (submitStub != null) {
            submitLayout = (LinearLayout) submitStub.inflate();
            submitLayout.findViewById(R.id.submit_back).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSubmitPage();
                }
            });
            submitStub = null;
        }
        // Rebound on every call so the click acts on the product just shown. buyChapter and the
        // pingback read rpShortfall at click time, after this method has set it below.
        submitLayout.findViewById(R.id.chapter_buy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buyChapter(product);
                if (rpShortfall <= 0) {//余额充足，购买
                    PingbackSender.sendImmediately(StatEventNames.READER_BULK_PURCHASE_CONFIRM_POPUP_PURCHASE_CLICK);
                } else {//余额不足，充值
                    PingbackSender.sendImmediately(StatEventNames.READER_BULK_PURCHASE_CONFIRM_POPUP_RECHARGE_CLICK);
                }
            }
        });
        String priceText = String.format(confirmPriceFormat, product.getRpPromo(), product.getRpOriginal(), payInfo.getRemainRP());
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(priceText);
        // Span bounds come from the formatted text. The pay colour runs up to the first '(', the
        // strikethrough and strike colour cover '(' through ')' inclusive, and the balance colour
        // runs from the first newline to the end.
        int priceEndIndex = priceText.indexOf('(');
        int originalPriceStart = priceText.indexOf('(');
        int originalPriceEnd = priceText.indexOf(')') + 1;
        int leftMoneyStart = priceText.indexOf('\n');
        int leftMoneyEnd = priceText.length();

        priceBuilder.setSpan(new ForegroundColorSpan(payColor), 0, priceEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceBuilder.setSpan(new StrikethroughSpan(), originalPriceStart, originalPriceEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceBuilder.setSpan(new ForegroundColorSpan(strikeColor), originalPriceStart, originalPriceEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceBuilder.setSpan(new ForegroundColorSpan(remainRpColor), leftMoneyStart, leftMoneyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) submitLayout.findViewById(R.id.chapter_price)).setText(priceBuilder);
        // The whole-book product hides the back button, divider and explanation and shows the bare
        // product name. Other products prefix the name with a buy label.
        if (isWhole) {
            submitLayout.findViewById(R.id.submit_back).setVisibility(View.GONE);
            submitLayout.findViewById(R.id.divide_line).setVisibility(View.INVISIBLE);
            submitLayout.findViewById(R.id.explain).setVisibility(View.INVISIBLE);
            ((TextView) submitLayout.findViewById(R.id.pay_num)).setText(product.getProductName());
        } else {
            ((TextView) submitLayout.findViewById(R.id.pay_num)).setText("购买" + product.getProductName());
        }
        // Example: a promotional price of 30 and a balance of 20 give 10, so the button shows the
        // recharge text. With a balance of 30 the result is 0 and the button shows the buy text.
        rpShortfall = product.getRpPromo() - payInfo.getRemainRP();
        ((TextView) submitLayout.findViewById(R.id.chapter_buy)).setText(rpShortfall <= 0 ? R.string.reader_chapter_buy_submit : R.string.reader_chapter_buy_no_cash);
    }

    private void buyChapter(final ProductListBean product) {

        // Same test as the button label: a shortfall of zero or less buys directly from the
        // balance.
        if (rpShortfall <= 0) {//余额充足，购买
            // Held in a final local so the reply works on the book chosen at request time, even if
            // loadPayInfo replaces chapterBook before the reply arrives.
            final ChapterBook book = chapterBook;
            // Sends the auto-buy checkbox state, the book's auto-buy-update flag, the ids, the
            // product type and the original price. ioToMainThread delivers the reply on the main
            // thread, where the toasts and chapter reloads run.
            ClientFactory.getNetToastClient()
                    .buyChapterComfirm(autoBuyCheckBox.isChecked(),
                            book.isAutoBuyUpdate, book.mBookId,
                            product.getCid(), product.getProduct(),
                            product.getRpOriginal())
                    .compose(ThreadTransformers.<JsonDataBaseResponse>ioToMainThread())
                    .subscribe(new WebSuccessAction<JsonDataBaseResponse>() {
                        @Override
                        public void onSuccess(JsonDataBaseResponse jsonDataBaseResponse) {
                            // The response code is mapped to a BuyConfirmReason. That decides
                            // between the success path and a toast carrying the reason's message.
                            BuyConfirmReason confirmReason = BuyConfirmReason.transCode(jsonDataBaseResponse.getRC());
                            FBReaderApp app = FBReaderApp.Instance();
                            if (confirmReason.isSuccess()) {
                                IChapterCollection chapterCollection = app.getChapterCollection();
                                // A whole-book purchase also clears the collection's count of
                                // books needing payment.
                                if ("whole".equalsIgnoreCase(product.getProduct())) {
                                    chapterCollection.clearNeedPayBooksCount();
                                }
                                SReaderActivityToast.create((Activity) ChapterPayPopup.this.getContext(), "购买成功").show();
                                // Chapters still not readable are reset and reloaded: the current
                                // one with argument 2, and the neighbours at order plus and minus
                                // one with argument 0. At the first or last chapter a neighbour
                                // lookup may give null, and that neighbour is skipped.
                                if (!book.canRead()) {
                                    book.resetBook();
                                    chapterCollection.loadChapterData(book, 2);
                                }
                                int chapterOrder = chapterCollection.getChapterOrder(book.c_id);
                                ChapterBook nextChapter = (ChapterBook) chapterCollection.getChapterByOrder(chapterOrder + 1);
                                if (nextChapter != null && !nextChapter.canRead()) {
                                    nextChapter.resetBook();
                                    chapterCollection.loadChapterData(nextChapter, 0);
                                }
                                ChapterBook lastChapter = (ChapterBook) chapterCollection.getChapterByOrder(chapterOrder - 1);
                                if (lastChapter != null && !lastChapter.canRead()) {
                                    lastChapter.resetBook();
                                    chapterCollection.loadChapterData(lastChapter, 0);
                                }
                            } else {
                                SReaderActivityToast.create((Activity) ChapterPayPopup.this.getContext(), confirmReason.getMessage()).show();
                            }
                            // Runs on both outcomes: the pay view is hidden through the app
                            // action, and the book is added to the shelf even when the purchase
                            // was refused.
                            app.runAction("hide_pay");
                            app.mFBReader.addBook2Shelf();
                        }
                    }, new WebFailAction() {
                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        } else {//余额不足，充值
            // Recharge path: opens H5PayActivity from the reader activity with the shortfall as
            // needRp, which is 10 in the example above. The result is delivered to the reader
            // activity, not to this popup.
            Activity reader = FBReaderApp.Instance().mFBReader;
            Intent intent = new Intent(reader, H5PayActivity.class);
            intent.putExtra("needRp", rpShortfall);
            intent.putExtra("url", "http://books.reader.example/pay/charge.html");
            intent.putExtra("activity_jump_from", "activity_from_reader");
            reader.startActivityForResult(intent, 5);
        }

    }

    /**
     * Scrolls back to x 0 from the current target; with a final X of 1080, dx is -1080.
     */
    private void hideSubmitPage() {
        int dx = 0 - mScroller.getFinalX();
        mScroller.startScroll(mScroller.getFinalX(), 0, dx, 0);
        invalidate();
    }

    /**
     * When the scroller targets a point right of 0, jumps straight back to the choice page without
     * animation, so a popup dismissed on the confirm page reopens on the choices. Both the view
     * scroll and the scroller's final position are reset, so the next showSubmitPage measures its
     * dx from 0.
     */
    public void init() {
        int dx = 0 - mScroller.getFinalX();
        if (dx < 0) {
            contentLayout.scrollTo(0, 0);
            mScroller.setFinalX(0);
            mScroller.setFinalY(0);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs on each draw. While the Scroller is running it moves contentLayout to the
        // interpolated offset and asks for another frame, and it stops once computeScrollOffset
        // reports the scroll done.
        if (mScroller.computeScrollOffset()) {
            contentLayout.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    private LinearLayout contentLayout;
    private LinearLayout payChoiceLayout;

    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private TextView tipTitleView;
    private TextView tipContentView;
    private AnimationDrawable loadingAnimation;

    /**
     * Loading, tip and choices share one area. Loading hides the choices and both tip texts, then
     * starts the image's frame animation if the drawable is not null.
     */
    private void showLoading() {
        payChoiceLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        tipContentView.setVisibility(View.GONE);
        tipTitleView.setVisibility(View.GONE);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    /**
     * Stops the animation and brings back the choice list. Callers that then show a tip hide the
     * list again.
     */
    private void hideLoading() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
        payChoiceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A tip reuses loadingLayout with the spinner image hidden and the title and content shown.
     */
    private void showTip(String text) {
        payChoiceLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        tipTitleView.setVisibility(View.VISIBLE);
        tipContentView.setVisibility(View.VISIBLE);
        tipContentView.setText(text);
    }

    private ChapterBook chapterBook;
    private QueryPayBean payInfo;
    Observable payQueryObservable;

    public void loadPayInfo(ChapterBook book) {
        this.chapterBook = book;
        // Each call stores the book and builds a fresh pay query from its book id and chapter id.
        payQueryObservable = ClientFactory.getNetToastClient()
                .payQuery(chapterBook.mBookId, chapterBook.c_id);
        payQueryObservable
                .compose(ThreadTransformers.<JsonDataBaseResponse>ioToMainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // post queues showLoading on the view's UI thread, so it runs there whichever
                // thread the subscription happens on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();
                    }
                });
            }
        }).subscribe(new Action1<JsonDataBaseResponse<QueryPayBean>>() {
            @Override
            public void call(JsonDataBaseResponse<QueryPayBean> response) {
                ChapterPayPopup.this.hideLoading();
                // RC 0 is success. A null product list, a nonzero code or a network error all end
                // in the same failure tip, shown after hideLoading.
                if (response.getRC() == 0) {
                    List<ProductListBean> productListBeans = response.getData().getProductList();
                    if (productListBeans != null) {
                        // drop the first single-chapter product
                        for (Iterator<ProductListBean> iterator = productListBeans.iterator(); iterator.hasNext(); ) {
                            ProductListBean bean = iterator.next();
                            if ("single".equalsIgnoreCase(bean.getProduct())) {
                                iterator.remove();
                                break;
                            }
                        }
                        // When no product remains after the removal, a tip is shown instead of the
                        // choices.
                        if (productListBeans.size() > 0) {
                            bindPayChoices(response.getData());
                        } else {
                            showTip("当前小说免费或您已购买全部付费章节");
                        }
                    } else {
                        showTip("支付信息获取失败");
                    }
                } else {
                    showTip("支付信息获取失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ChapterPayPopup.this.hideLoading();
                ChapterPayPopup.this.showTip("支付信息获取失败");
            }
        });
    }

    /**
     * Grid cell formats: the product name followed by a paid suffix, and the discount value
     * followed by a discount suffix.
     */
    String priceFormat = "%1$s付费";
    String discountFormat = "%1$s折";
    /**
     * '#.0' prints one decimal and drops a leading zero. A discount of 85 becomes 8.5, 80 becomes
     * 8.0, and 5 becomes .5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.0");

    public void bindPayChoices(QueryPayBean payBeans) {
        this.payInfo = payBeans;
        List<ProductListBean> productListBeans = payInfo.productList;
        // A list holding only the whole-book product skips the grid and goes straight to the
        // confirm page, where the back button is hidden.
        if (productListBeans != null && productListBeans.size() == 1) {
            ProductListBean product = productListBeans.get(0);
            if ("whole".equalsIgnoreCase(product.getProduct())) {
                bindSubmitView(product);
                showSubmitPage();
                return;
            }
        }
        // The grid holds four cells, inflated on the first call and reused afterwards.
        if (cashGrid.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < 4; i++) {
                View child = inflater.inflate(R.layout.layout_buy_chapter_item, null);
                cashGrid.addView(child);
            }
        }

        List<ProductListBean> productParts = payBeans.productList;
        int productCount = productParts.size();
        // At most four products are shown. Two products fill cells 0 and 1 and the loop below
        // hides cells 2 and 3; products beyond the fourth never appear.
        int childCount = Math.min(4, productCount);
        for (int index = 0; index < childCount; index++) {
            View child = cashGrid.getChildAt(index);
            child.setVisibility(View.VISIBLE);
            // Selection is cleared so no cell stays highlighted from an earlier binding.
            child.setSelected(false);
            ProductListBean product = productParts.get(index);
            ((TextView) child.findViewById(R.id.payment)).setText(String.format(priceFormat, product.getProductName()));
            ((TextView) child.findViewById(R.id.payment_tip)).setText(String.format(discountFormat, decimalFormat.format(product.getDiscountPercent() / 10d)));
        }
        for (; childCount < 4; childCount++) {
            cashGrid.getChildAt(childCount).setVisibility(View.GONE);
        }
        // The auto-buy box is reset from the book's auto-buy flag each time the choices are bound.
        autoBuyCheckBox.setChecked(chapterBook.isAutoBuyRead);
    }

    private void addMaskView() {
        // Background view whose alpha the show and hide animations fade in and out.
        maskView = new View(getContext());
        maskView.setBackgroundResource(R.drawable.pop_background);
        addView(maskView);
    }

    private void initViews(Context context) {
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_pop_pay, null);

        payChoiceLayout = (LinearLayout) contentLayout.findViewById(R.id.pay_choice_layout);
        // Every page gets the popup's full size, so the one-width sideways scroll lines each page
        // up exactly.
        payChoiceLayout.setLayoutParams(new LinearLayout.LayoutParams(popupWidth, popupHeight));
        autoBuyCheckBox = (CheckBox) contentLayout.findViewById(R.id.checkbox_auto_buy);
        // The whole checkbox row is the tap target; onClick toggles the box.
        contentLayout.findViewById(R.id.checkbox_layout).setOnClickListener(this);
        cashGrid = (CommonGridLayout) payChoiceLayout.findViewById(R.id.cash_selector);
        cashGrid.setOnClickListener(this);
        // The confirm page stays a stub until bindSubmitView first inflates it. The layout params
        // set here are passed to the inflated page, so it takes the same size.
        submitStub = (ViewStub) contentLayout.findViewById(R.id.pay_submmit_layout);
        submitStub.setLayoutParams(new LinearLayout.LayoutParams(popupWidth, popupHeight));

        loadingLayout = (RelativeLayout) contentLayout.findViewById(R.id.loading_layout);
        tipTitleView = (TextView) contentLayout.findViewById(R.id.tip_title);
        tipContentView = (TextView) contentLayout.findViewById(R.id.tip_content);
        loadingImage = (ImageView) contentLayout.findViewById(R.id.loading);
        loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(popupWidth, popupHeight));

        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setContentView(contentLayout);
        //需要获取焦点才能收到返回键等按键事件
        setFocusable(true);
    }

    private int popupHeight = 0;
    private int popupWidth = 0;
    private View maskView;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * True from the start of a dismissal until finishDismiss completes, so a second dismissal is
     * refused while the hide animation runs.
     */
    private boolean dismissing = false;

    private AnimatorSet showAnimator = null;
    private AnimatorSet hideAnimator = null;

    /**
     * Taken from showPopup, so touch and key dismissals animate only if showing did.
     */
    private boolean animateOnDismiss = false;

    /**
     * Sets the listener to be called when this popup is dismissed.
     */
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void showPopup(FrameLayout parent, int gravity, int offsetY, boolean isAnimate) {
        super.showAt(parent, gravity, offsetY);
        if (isAnimate) {
            playShowAnimation();
        }
        animateOnDismiss = isAnimate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Rounds to the nearest pixel. A touch outside the content dismisses and is consumed. The
        // content's hit rect is in this popup's own coordinates, as the touch is.
        int x = (int) (ev.getX() + 0.5f);
        int y = (int) (ev.getY() + 0.5f);
        Rect rect = new Rect();
        View contentView = getContentView();
        contentView.getHitRect(rect);
        if (!rect.contains(x, y)) {
            dismissPopup(animateOnDismiss);
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event, not only back, dismisses the popup while it is showing, and the event is
        // consumed.
        if (isShowing()) {
            dismissPopup(animateOnDismiss);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean dismissPopup(boolean animate) {
        // Refused while a dismissal is under way or either animator is started, which includes the
        // 200 ms start delay. In that case the caller gets false.
        boolean canDismiss = !dismissing && !isAnimatorRunning(showAnimator) && !isAnimatorRunning(hideAnimator);
        if (canDismiss) {
            dismissing = true;
            if (animate) {
                playHideAnimation();
            } else {
                finishDismiss();

            }
            return true;
        } else {
            return false;
        }
    }

    private boolean isAnimatorRunning(Animator animator) {
        return animator != null && animator.isStarted();
    }

    /**
     * Order matters: the popup is dismissed, the listener is told with a null dialog, the view is
     * reset to the choice page, and only then is dismissing cleared so a new dismissal may begin.
     */
    private boolean finishDismiss() {
        super.dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel(null);
        }
        init();
        dismissing = false;
        return true;
    }

    /**
     * Duration in ms of each fade and slide. The mask fade also waits a 200 ms delay, so a full
     * show or hide lasts 400 ms.
     */
    private static final int SCROLL_DURATION = 200;

    private void playShowAnimation() {
        // The content is placed one popup height down before starting, so it does not flash at its
        // final spot. The animator is built once and reused.
        contentLayout.setTranslationY(popupHeight);
        if (showAnimator == null) {
            showAnimator = new AnimatorSet();
            ObjectAnimator maskView_alpha = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
            maskView_alpha.setDuration(SCROLL_DURATION);
            maskView_alpha.setStartDelay(200);
            ObjectAnimator contentLayout_translationY = ObjectAnimator.ofFloat(contentLayout, "translationY", popupHeight, 0);
            contentLayout_translationY.setDuration(SCROLL_DURATION);
            showAnimator.playTogether(maskView_alpha, contentLayout_translationY);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Keeps the mask transparent through the delay before its fade-in.
                    maskView.setAlpha(0);
                }
            });
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        showAnimator.start();
    }

    private void playHideAnimation() {
        // Reverse of the show animation: the content slides down by popupHeight while the mask
        // fades after its delay. The end listener completes the dismissal and clears dismissing.
        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();
            ObjectAnimator maskView_alpha = ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
            maskView_alpha.setDuration(SCROLL_DURATION);
            maskView_alpha.setStartDelay(200);
            ObjectAnimator contentLayout_translationY = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, popupHeight);
            contentLayout_translationY.setDuration(SCROLL_DURATION);
            hideAnimator.playTogether(maskView_alpha, contentLayout_translationY);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishDismiss();
                }
            });
            hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        hideAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox_layout:
                // Tapping anywhere on the row flips the checkbox.
                autoBuyCheckBox.setChecked(!autoBuyCheckBox.isChecked());
                break;
            case R.id.cash_selector:
                break;
            default://套餐项，tag 为其在列表中的下标
                ProductListBean bean = payInfo.getProductList().get((Integer) v.getTag());
                bindSubmitView(bean);
                showSubmitPage();
                break;
        }
    }
}
