/*
 * Shows a grid of six recharge options, loads the products and payment gateways from the server,
 * and starts a payment for the chosen option and method. onCreate builds the empty grid, reads the
 * intent extras, prepares one shared PayCallback, and then requests the recharge info. When that
 * info arrives, bindProducts fills the cells. A submit click reads the selected cell, picks a
 * gateway id from the checkbox state, finds that gateway in the loaded list, confirms the order
 * with the server, and hands the returned charge to PayProcessor. rechargeInfo is the state these
 * steps share, so a submit before it loads does nothing.
 */
package sogou.mobile.sreader;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.johnpersano.supertoasts.SReaderActivityToast;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

import sogou.mobile.sreader.ui.CommonGridLayout;
import sogou.mobile.sreader.ui.CommonTitleActivity;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.h5.H5ActivityDispatcher;
import sreader.sogou.mobile.h5.RechargeAgreementActivity;
import sreader.sogou.mobile.network.ChargeBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.PayGateBean;
import sreader.sogou.mobile.network.RechargeInfoBean;
import sreader.sogou.mobile.pay.PayCallback;
import sreader.sogou.mobile.pay.PayProcessor;

public class RechargeCenterActivity extends CommonTitleActivity {

    @BindView(R.id.cash_selector)
    CommonGridLayout gridLayout;
    @BindView(R.id.wxpay_checkbox)
    CheckBox wxpayCheckbox;
    @BindView(R.id.alipay_checkbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckbox;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.account_rp)
    TextView accountRp;
    /**
     * Stays null until the info request succeeds. requestPayment reads paygateList without
     * checking it, and relies on submitRecharge having checked it first.
     */
    private RechargeInfoBean rechargeInfo;
    /**
     * Kept so onDestroy can cancel an info request that is still pending.
     */
    private Subscription rechargeInfoSubscription;

    /**
     * A single instance reused for every payment started from this screen.
     */
    private PayCallback payCallback;
    public static final String NEED_RP_EXTRA = "needRp";
    /**
     * Read from the NEED_RP_EXTRA int extra and 0 when that extra is absent. The account hint is
     * shown only when the value is positive.
     */
    private int needRp;
    /**
     * Only the value "activity_from_reader" makes the screen close after a successful payment.
     */
    private String jumpFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        bindTitles(new int[] {R.string.setting_recharge_center, -1});
        jumpFrom = (String) getIntent().getStringExtra("activity_jump_from");

        // The grid cells must exist before the info arrives, because bindProducts writes into
        // existing children by index.
        initGrid();
        initData();
        loadRechargeInfo();
        PingbackSender.sendImmediately(StatEventNames.RECHARGE_SHOW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recharge_center_activity;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != gridLayout) {

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the response callback from touching views after the activity is
        // gone.
        if (null != rechargeInfoSubscription && !rechargeInfoSubscription.isUnsubscribed()) {
            rechargeInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initGrid() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Matches the cap of 6 in bindProducts, so each product has a cell to fill.
        final int gridCount = 6;
        for (int i = 0; i < gridCount; i++) {
            View itemView = inflater.inflate(R.layout.layout_recharge_item, null);
            gridLayout.addView(itemView);
        }
        gridLayout.setDefaultSelect(0);
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            needRp = intent.getIntExtra(NEED_RP_EXTRA, 0);
        }
        if (needRp > 0) {
            accountRp.setVisibility(View.VISIBLE);
            // For example, with needRp 30 the string "30" is inserted into the format. The same
            // "30" is then passed as the part of the text to highlight.
            String no = String.format(getResources().getString(R.string.setting_recharge_account_rp_format), "" + needRp);
            accountRp.setText(ScreenUtils.highlightText(this, no, "" + needRp, R.color.reader_orange_normal_color));
        }

        payCallback = new PayCallback() {

            @Override
            public void onPending() {
            }

            @Override
            public void onSuccess() {
                SReaderActivityToast.create(RechargeCenterActivity.this, "支付成功").show();
                // Failure and cancel only show a toast, so the user stays on the screen and can
                // retry.
                finishAfterPay(true);
            }

            @Override
            public void onFailure() {
                SReaderActivityToast.create(RechargeCenterActivity.this, "支付失败").show();
            }

            @Override
            public void onCancel() {
                SReaderActivityToast.create(RechargeCenterActivity.this, "支付取消").show();
            }
        };
    }

    /**
     * Only ever called with true. For any other caller tag the activity stays open, and no result
     * is set.
     */
    private void finishAfterPay(boolean success) {
        if ("activity_from_reader".equals(jumpFrom)) {
            if (success) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    private void loadRechargeInfo() {
        // The request runs via ioToMainThread, so the success and error callbacks can update
        // views. On error the cells keep their inflated defaults.
        rechargeInfoSubscription = ClientFactory.getReaderGSONDefaultService().getRechargeInfo()
                .compose(ThreadTransformers.ioToMainThread())
                .subscribe(new Action1<JsonDataBaseResponse<RechargeInfoBean>>() {

                    @Override
                    public void call(JsonDataBaseResponse<RechargeInfoBean> infoResp) {
                        // getData may be null. In that case bindProducts returns without changing
                        // the grid.
                        rechargeInfo = infoResp.getData();
                        bindProducts();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SReaderActivityToast.create(RechargeCenterActivity.this, "数据加载失败").show();
                    }
                });
    }

    private void bindProducts() {
        if (null == rechargeInfo || null == rechargeInfo.productList) {
            return;
        }
        for (int j = 0; j < rechargeInfo.productList.size(); j++) {
            // Products beyond the sixth are ignored. With fewer products, the remaining cells keep
            // their layout defaults.
            if (j >= 6) {
                break;
            }
            RechargeInfoBean.Product product = rechargeInfo.productList.get(j);
            // Assumes child j is the j-th item inflated in initGrid.
            View view = gridLayout.getChildAt(j);
            TextView number = (TextView) view.findViewById(R.id.payment);
            String num = String.format(getResources().getString(R.string.setting_recharge_num_format), "" + product.rpPromo);
            number.setText(num);
            TextView money = (TextView) view.findViewById(R.id.payment_promo_money);
            // The value is divided by 100 as a long, and the remainder is dropped. For example,
            // 1990 becomes "19".
            String cach = String.format(getResources().getString(R.string.setting_recharge_cash_format), "" + product.moneyPromo / 100L);
            money.setText(cach);
            // Only a discount strictly between 0 and 100 shows the tip and the struck-through
            // original price. Other values leave those views as inflated. For example, 85 gives
            // 8.5 and the tip "8.5折". A value of 5 gives 0.5, which prints as ".5" because the
            // pattern has no integer digit.
            if (product.discountPercent > 0 && product.discountPercent < 100) {
                TextView discount = (TextView) view.findViewById(R.id.payment_tip);
                float dis = (float)product.discountPercent/10;
                discount.setText(new DecimalFormat(".0").format(dis)  + "折");
                discount.setVisibility(View.VISIBLE);

                TextView moneyOri = (TextView) view.findViewById(R.id.payment_original_money);
                // setFlags replaces every existing paint flag with just these two.
                moneyOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                moneyOri.setText("¥" + product.moneyOriginal / 100L);
                moneyOri.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submitRecharge() {
        Set<Integer> positions = gridLayout.getSelectPosition();
        // A -1 in the set means no cell is selected.
        if (positions.contains(new Integer(-1))) {
            SReaderActivityToast.create(RechargeCenterActivity.this, "请选择金额").show();
            return;
        }
        int position = -1;
        // Only the first element is used. An empty set returns without any message.
        Iterator<Integer> it = positions.iterator();
        if (it.hasNext()) {
            position = it.next();
            if (position < 0) {
                SReaderActivityToast.create(RechargeCenterActivity.this, "参数非法").show();
                return;
            } else {
                // Also covers a cell with no product behind it. For example, with 4 products and
                // cell 5 selected, the method returns silently.
                if (null == rechargeInfo || null == rechargeInfo.productList || null == rechargeInfo.paygateList
                        || position >= rechargeInfo.productList.size()) {
                    return;
                }

                RechargeInfoBean.Product product = rechargeInfo.productList.get(position);
                if (null != product) {
                    // paygate id: 22228 for WeChat Pay, 1118 for Alipay
                    int paymentId = wxpayCheckbox.isChecked() ? 22228 : 1118;
                    requestPayment(paymentId, product);
                }

            }
        }
    }

    private void requestPayment(final int payType, final RechargeInfoBean.Product product) {
        PayGateBean payGateBean = null;
        // The first gateway whose id matches wins. If none matches, a toast is shown and no order
        // is sent.
        for (PayGateBean pay : rechargeInfo.paygateList) {
            if (pay.paygate == payType) {
                payGateBean = pay;
                break;
            }
        }
        if (null == payGateBean) {
            SReaderActivityToast.create(RechargeCenterActivity.this, "支付数据获取失败").show();
            return;
        }
        // The server gets the gateway id and the product id. The charge data it returns is handled
        // on the main thread.
        ClientFactory.getNetToastClient().confirmRecharge(payGateBean.paygate, product.product)
                .compose(ThreadTransformers.ioToMainThread())
                .subscribe(new Action1<JsonDataBaseResponse<ChargeBean>>() {
                    @Override
                    public void call(JsonDataBaseResponse<ChargeBean> resp) {
                        handleCharge(resp);
                    }

                    private void handleCharge(JsonDataBaseResponse<ChargeBean> resp) {
                        ChargeBean  chargeTemp = resp.getData();
                        // payType is the same id that selected the gateway. The shared payCallback
                        // receives the outcome.
                        PayProcessor.create(RechargeCenterActivity.this, payType, payCallback).pay(chargeTemp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable th) {
                        handleError(th);
                    }


                    private void handleError(Throwable err) {
                        SReaderActivityToast.create(RechargeCenterActivity.this, "提交订单失败").show();
                    }
                });

    }

    @Override
    @OnClick({R.id.submit_btn, R.id.payment_alipay, R.id.alipay_checkbox, R.id.payment_weichat, R.id.wxpay_checkbox, R.id.agree_checkbox, R.id.agree_tv})
    public void onClick(View view) {
        // The base class sees every click before the switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submit_btn:
                PingbackSender.sendImmediately(StatEventNames.RECHARGE_SUBMIT_ORDER_CLICK);
                submitRecharge();
                break;
            case R.id.payment_alipay:
            case R.id.alipay_checkbox:
                // A checkbox click has already toggled that box, so both boxes are set explicitly.
                // This keeps exactly one method checked, even when the checked box is tapped
                // again.
                wxpayCheckbox.setChecked(false);
                alipayCheckbox.setChecked(true);
                break;
            case R.id.wxpay_checkbox:
            case R.id.payment_weichat:
                wxpayCheckbox.setChecked(true);
                alipayCheckbox.setChecked(false);
                break;
            case R.id.agree_checkbox:
                // Re-evaluated on each tap, so the submit button always follows the agreement box.
                submitBtn.setEnabled(agreeCheckbox.isChecked());
                break;
            case R.id.agree_tv:
                H5ActivityDispatcher.openActivity(this, RechargeAgreementActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
