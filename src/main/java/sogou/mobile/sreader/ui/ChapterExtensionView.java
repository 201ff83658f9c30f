/*
 * Pay page shown in the reader for a chapter that cannot yet be read. It inflates need_pay_layout
 * into itself and binds the child views. It switches among three states: loading, error and
 * content. updateChapter fills the title, price text, buttons and checkbox from a ChapterBook and
 * also computes needRp. The buy and refresh clicks look the chapter up by the id set with
 * setChapterID, so that id must be set first. A purchase request runs off the main thread and its
 * result is handled on the main thread. On success the chapter and any unreadable neighbours are
 * reloaded. On a REMAIN_RP_ERROR result the recharge page opens with needRp. The isLoading flag
 * decides whether attach and detach start or stop the loading animation.
 */
package sogou.mobile.sreader.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SReaderActivityToast;

import java.util.List;

import org.geometerplus.fbreader.book.ChapterBook;
import org.geometerplus.fbreader.book.IChapterCollection;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.AbstractNovelView;

import sogou.mobile.sreader.LoginActivity;
import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.h5.H5PayActivity;
import sreader.sogou.mobile.network.BuyConfirmReason;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.ProductListBean;
import sreader.sogou.mobile.network.ReadReason;
import sreader.sogou.mobile.network.WebFailAction;
import sreader.sogou.mobile.network.WebSuccessAction;

public class ChapterExtensionView extends AbstractNovelView {
    /**
     * Stays 0 until setChapterID is called; buyChapter and reloadChapter both look the chapter up
     * with it.
     */
    private long chapterId ;
    private AnimationDrawable loadingAnimation;
    /**
     * Set by prepareLoading and cleared by showError and showContent; only while it is true do the
     * animation start/stop methods act.
     */
    private boolean isLoading = false;
    /**
     * Written by updateChapter in the price branches and passed to the recharge page when a
     * purchase fails with REMAIN_RP_ERROR; it keeps its previous value (initially 0) if that
     * branch was not reached.
     */
    int needRp = 0;

    @BindView(R.id.checkbox_auto_buy)
    CheckBox mAutoBuyCheckBox;
    @BindView(R.id.chapter_loading)
    ImageView mChapterLoadding;
    @BindView(R.id.chapter_title)
    TextView mChapterTitle;
    @BindView(R.id.chapter_buy)
    Button mChapterButBtn;
    @BindView(R.id.chapter_price)
    TextView mPriceText;
    @BindView(R.id.chapter_introduce)
    TextView mChapterIntroduce;
    @BindView(R.id.goto_open_month)
    TextView mOpenMonth;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.checkbox_layout)
    LinearLayout mCheckLayout;

    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.refresh_btn)
    Button mRefreshBtn;

    /**
     * Butter Knife wires this one handler to five views and it dispatches on the clicked view's
     * id.
     */
    @OnClick(value = {R.id.chapter_buy, R.id.checkbox_layout, R.id.checkbox_auto_buy, R.id.goto_open_month, R.id.refresh_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.chapter_buy:
                buyChapter();
                break;
            case R.id.checkbox_layout:
                // Tapping the row around the checkbox toggles it by hand; a tap on the checkbox
                // itself toggles it through CheckBox's own behavior, and its case here only sends
                // the statistics ping.
                mAutoBuyCheckBox.setChecked(!mAutoBuyCheckBox.isChecked());
                break;
            case R.id.checkbox_auto_buy:
                PingbackSender.sendImmediately(StatEventNames.READER_BULK_PURCHASE_POPUP_CLICK);
                break;
            case R.id.goto_open_month:
                // The reader activity hosts the pay page so the result comes back to it with
                // request code 5, the same code the recharge page uses in buyChapter.
                Activity activity = FBReaderApp.Instance().mFBReader;
                Intent i = new Intent(activity, H5PayActivity.class);
                i.putExtra("activity_jump_from", "activity_from_reader");
                i.putExtra("url", "http://books.reader.example/pay/monthly.html");
                activity.startActivityForResult(i, 5);
                PingbackSender.sendImmediately(StatEventNames.READER_VIP_PAGE_SIGN_NO_PURCHASE_PAGE_MONTH_CLICK);
                break;
            case R.id.refresh_btn:
                reloadChapter();
                break;
        }

    }

    /**
     * When the chapter is found, its state is reset and loadChapterData is called with 2; when it
     * is not, only an error toast shows. Either way the reader widget is repainted.
     */
    private void reloadChapter () {
        IChapterCollection collection = FBReaderApp.Instance().getChapterCollection();
        final ChapterBook chapter = (ChapterBook) collection.getChapterById(chapterId);

        if (chapter == null ) {
            SReaderActivityToast.create(FBReaderApp.Instance().mFBReader,"Get Chapter Info Error !!!").show();
        } else {
            chapter.resetBook();
            collection.loadChapterData(chapter,2);
        }
        FBReaderApp.Instance().mFBReader.getViewWidget().repaint();
    }

    @BindColor(R.color.reader_pay_color)
    int mPriceColor;
    @BindColor(R.color.reader_strike_color)
    int mStrikeColor;
    @BindColor(R.color.reader_remainrp_color)
    int mRemainRpColor;
    @BindString(R.string.reader_price_info_format)
    String priceFormat;
    @BindString(R.string.reader_price_info_format_no_discount)
    String priceNoDiscountFormat;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoadingAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoadingAnimation();
    }

    public ChapterExtensionView(Context context) {
        super(context);
        bindViews();
    }

    public ChapterExtensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    private void buyChapter(){
        // 存储 uid
        String uid = AccountManager.getInstance().getUid();
        final Activity activity = FBReaderApp.Instance().mFBReader;
        // is not login
        if ("-1".equals(uid)) {
            Intent i = new Intent(activity, LoginActivity.class);
            i.putExtra("activity_jump_from", "activity_from_reader");
            activity.startActivityForResult(i, 4);

            PingbackSender.sendImmediately(StatEventNames.READER_VIP_PAGE_NO_SIGN_PAGE_SIGN_CLICK);
        } else {
            // has login

            PingbackSender.sendImmediately(StatEventNames.READER_VIP_PAGE_SIGN_NO_PURCHASE_PAGE_RECHARGE_CLICK);
            final IChapterCollection collection = FBReaderApp.Instance().getChapterCollection();
            final ChapterBook chapter = (ChapterBook) collection.getChapterById(chapterId);

            if (chapter == null ) {
                SReaderActivityToast.create(activity,"Get Chapter Info Error !!!").show();
                return;
            }

            // Only the first product in the list is used for the purchase.
            List<ProductListBean> list = chapter.productListBean;

            if (list == null || list.size() == 0) {
                SReaderActivityToast.create(activity,"Get Chapter Info Error !!!").show();
                return;
            }

            ProductListBean bean = list.get(0);

            // Sends the checkbox state, the book and chapter ids, the product and the original
            // (not promotional) price; the call runs on a new thread and both callbacks run on the
            // main thread.
            ClientFactory.getReaderGSONDefaultService().buyChapterComfirm(mAutoBuyCheckBox.isChecked(),
                    null, chapter.mBookId, chapter.c_id, bean.getProduct(), bean.getRpOriginal())
                    .compose(ThreadTransformers.<JsonDataBaseResponse>newThreadToMainThread())
                    .subscribe(new WebSuccessAction<JsonDataBaseResponse>() {
                        @Override
                        public void onSuccess(JsonDataBaseResponse resp) {
                            // The response code is mapped to a BuyConfirmReason, and the branches
                            // below depend only on that mapping.
                            BuyConfirmReason reason = BuyConfirmReason.transCode(resp.getRC());
                            // success
                            if (reason.isSuccess()) {
                                // get chapter content
                                chapter.resetBook();
                                collection.loadChapterData(chapter,2);

                                // reload the neighbouring chapters that cannot be read yet
                                int position = collection.getChapterOrder(chapter.c_id);

                                // The chapters at order position+1 and position-1 are reloaded
                                // only when they cannot be read yet, with loadChapterData modes 2
                                // and 0 respectively; a null result at either end is skipped.
                                ChapterBook preChapter = (ChapterBook) collection.getChapterByOrder(position + 1);
                                if (preChapter != null && ! preChapter.canRead()) {
                                    preChapter.resetBook();
                                    collection.loadChapterData(preChapter,2);
                                }

                                ChapterBook nextChapter = (ChapterBook) collection.getChapterByOrder(position - 1);
                                if (nextChapter != null && ! nextChapter.canRead()) {
                                    nextChapter.resetBook();
                                    collection.loadChapterData(nextChapter,0);
                                }

                            } else {

                                // Only the four listed reasons trigger a reaction; any other
                                // failed reason leaves the page as it is.
                                switch (reason) {
                                    case REMAIN_RP_ERROR:
                                        // go recharge page
                                        Intent i = new Intent(activity, H5PayActivity.class);
                                        // needRp comes from the last updateChapter call:
                                        // promotional price minus remaining balance.
                                        i.putExtra("needRp", needRp);
                                        i.putExtra("url", "http://books.reader.example/pay/charge.html");
                                        i.putExtra("activity_jump_from", "activity_from_reader");

                                        activity.startActivityForResult(i, 5);
                                        break;
                                    case BUY_FAILED:
                                    case BUY_RECOMMIT_NEED:
                                    case BUY_UNKOWN:
                                        SReaderActivityToast.create(activity,reason.getMessage()).show();
                                        break;

                                }
                            }
                        }
                    }, new WebFailAction() {
                        @Override
                        public void onError(Throwable throwable) {
                           // Network or parse errors only show the throwable's message as a toast;
                           // the page state is left unchanged.
                           ToastHelper.showToast(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view;
     * ButterKnife.bind then resolves the annotated fields and click handlers against that inflated
     * tree.
     */
    private void bindViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        ButterKnife.bind(this, inflater.inflate(R.layout.need_pay_layout, this));
    }


    /**
     * All three panels are hidden and isLoading is set. The spinner only appears once
     * startLoadingAnimation runs, either directly or from onAttachedToWindow.
     */
    public void prepareLoading() {
        mContentLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mChapterLoadding.setVisibility(View.GONE);

        isLoading = true;
    }

    public void startLoadingAnimation() {
        if (!isLoading) {
            return;
        }
        mChapterLoadding.setVisibility(View.VISIBLE);
        if (loadingAnimation == null) {
            // The ImageView's drawable is fetched once and cast, so the layout must give it an
            // AnimationDrawable.
            loadingAnimation = (AnimationDrawable) mChapterLoadding.getDrawable();
        }
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * isLoading is left set, so a later reattach restarts the spinner; only showError and
     * showContent end the loading state.
     */
    public void stopLoadingAnimation() {
        if (!isLoading) {
            return;
        }

        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        mChapterLoadding.setVisibility(View.GONE);
    }

    /**
     * Clearing isLoading and stopping the animation here keeps a later attach from bringing the
     * spinner back over the error panel.
     */
    public void showError () {
        mContentLayout.setVisibility(View.GONE);
        mChapterLoadding.setVisibility(View.GONE);
        isLoading = false;
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        mErrorLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * isLoading is cleared, so later attach and detach events no longer touch the spinner.
     */
    public void showContent() {
        mContentLayout.setVisibility(View.VISIBLE);
        mChapterLoadding.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        isLoading = false;
    }

    /**
     * UNKNOWN access shows the error panel. A not-logged-in user sees a login button and the
     * introduction. A logged-in user sees the price, the auto-buy option and the monthly link.
     * With no product data the method returns early after setting the title, so the checkbox,
     * introduction and monthly link keep their earlier state.
     */
    public void updateChapter(ChapterBook chapter) {


        if (chapter.mAccess == ReadReason.UNKNOWN) {
            showError();
        } else {

            showContent();

            // not login
            if ("-1".equals(AccountManager.getInstance().getUid())) {
                mChapterButBtn.setText(R.string.read_need_login);
                mPriceText.setVisibility(View.INVISIBLE);
                mCheckLayout.setVisibility(View.INVISIBLE);
                mOpenMonth.setVisibility(View.INVISIBLE);

                mChapterIntroduce.setVisibility(View.VISIBLE);
                mChapterIntroduce.setText(chapter.mIntroduction);
            } else {
                if (chapter.productListBean == null || chapter.productListBean.size() == 0) {
                    // get chapter list info error
                    mPriceText.setVisibility(View.INVISIBLE);
                    mChapterTitle.setText(chapter.getTitle());
                    return ;
                }
                ProductListBean bean = chapter.productListBean.get(0);
                int price = bean.getRpPromo();
                int original = bean.getRpOriginal();
                String product = bean.getProduct();

                SpannableStringBuilder priceSpannable;

                // Discount case. The format must contain '(', ')' and '\n', since the span ranges
                // come from their positions; indexOf gives -1 for a missing one and setSpan then
                // gets an invalid range. For a string like "30 (50)\nLeft 12", the price color
                // covers 0..3 "30 ", the strikethrough and strike color cover 3..7 "(50)", and the
                // remaining-balance color covers 7 to the end.
                if (price != original) {

                    String priceString = String.format(priceFormat, bean.getRpPromo(),bean.getRpOriginal(),chapter.remainRP);
                    // For a promotional price of 30 with 12 remaining, needRp is 18; it is zero or
                    // negative when the balance already covers the price.
                    needRp = bean.getRpPromo() - chapter.remainRP;
                    priceSpannable = new SpannableStringBuilder(priceString);

                    int indexLeftSqr = priceString.indexOf('(');
                    int indexRightSqr = priceString.indexOf(')');

                    int indexBreak = priceString.indexOf('\n');
                    int lastIndex = priceString.length();
                    priceSpannable.setSpan(new ForegroundColorSpan(mPriceColor), 0, indexLeftSqr , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //删除线
                    priceSpannable.setSpan(new StrikethroughSpan(), indexLeftSqr , indexRightSqr + 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                    priceSpannable.setSpan(new ForegroundColorSpan(mStrikeColor), indexLeftSqr, indexRightSqr + 1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

                    priceSpannable.setSpan(new ForegroundColorSpan(mRemainRpColor), indexBreak, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Without a discount the format must contain '\n': the text before it gets the
                    // price color and the rest, the newline included, gets the remaining-balance
                    // color.
                    String priceString = String.format(priceNoDiscountFormat,bean.getRpPromo(),chapter.remainRP);
                    needRp = bean.getRpPromo() - chapter.remainRP;
                    priceSpannable = new SpannableStringBuilder(priceString);
                    int indexBreak = priceString.indexOf('\n');
                    int lastIndex = priceString.length();
                    priceSpannable.setSpan(new ForegroundColorSpan(mPriceColor), 0, indexBreak , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceSpannable.setSpan(new ForegroundColorSpan(mRemainRpColor), indexBreak  , lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // For a "whole" product (any case), the auto-buy row is removed and the
                // introduction hidden; every other product shows both.
                if ( "whole".equalsIgnoreCase(product) ) {
                    //  完本
                    mCheckLayout.setVisibility(View.GONE);
                    mChapterIntroduce.setVisibility(View.INVISIBLE);
                } else {
                    mCheckLayout.setVisibility(View.VISIBLE);
                    mChapterIntroduce.setVisibility(View.VISIBLE);
                    mChapterIntroduce.setText(chapter.mIntroduction);
                }
                mAutoBuyCheckBox.setChecked(chapter.isAutoBuyRead);

                mPriceText.setVisibility(View.VISIBLE);
                mPriceText.setText(priceSpannable);
                // The button label is the message of the chapter's access reason.
                mChapterButBtn.setText(chapter.mAccess.getMessage());

                // VIP readers do not see the monthly-subscription link.
                if (chapter.isVip) {
                    mOpenMonth.setVisibility(View.GONE);
                } else {
                    mOpenMonth.setVisibility(View.VISIBLE);
                }
            }
        }

        // Reached in the error, not-logged-in and priced cases; only the no-product branch sets
        // the title before its early return.
        mChapterTitle.setText(chapter.getTitle());
    }

    /**
     * Must be called before the buy or refresh buttons are used, because both look the chapter up
     * by this id.
     */
    public void setChapterID(long chapterId) {
        this.chapterId = chapterId;
    }
}
