/*
 * Shows the monthly VIP purchase screen: four price tiles filled from server product data, a
 * choice between two payment channels, and an agreement checkbox that gates the submit button.
 * onCreate reads the caller tag, builds the tiles, prepares one shared payment callback and starts
 * the product request, whose response fills buyVipInfo. Submitting reads the grid selection and
 * the channel checkbox, finds the matching product and gate entry in buyVipInfo, asks the server
 * for a charge, and hands it with the callback to PayProcessor. Until the product response
 * arrives, submit does nothing.
 */
package sogou.mobile.sreader;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;
import com.github.johnpersano.supertoasts.SReaderActivityToast;

import java.text.DecimalFormat;
import java.util.Set;

import rx.functions.Action1;

import sogou.mobile.sreader.ui.CommonGridLayout;
import sogou.mobile.sreader.ui.CommonTitleActivity;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.h5.H5ActivityDispatcher;
import sreader.sogou.mobile.h5.MonthPayAgreementActivity;
import sreader.sogou.mobile.network.BuyVipInfoBean;
import sreader.sogou.mobile.network.ChargeBean;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.PayGateBean;
import sreader.sogou.mobile.pay.PayCallback;
import sreader.sogou.mobile.pay.PayProcessor;

public class MonthPayActivity extends CommonTitleActivity {

    @BindView(R.id.cash_selector)
    CommonGridLayout gridLayout;
    @BindView(R.id.wxpay_checkbox)
    CheckBox wxpayCheckbox;
    @BindView(R.id.alipay_checkbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckbox;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.agree_tv)
    TextView agreeTv;

    /**
     * Caller tag from the 'activity_jump_from' extra; only the value 'activity_from_reader' makes
     * a successful payment close this screen with RESULT_OK.
     */
    private String jumpFrom;
    private PayCallback paymentCallback;
    /**
     * Server product and gate lists; null until loadBuyVipInfo's request succeeds, and every
     * submit path checks it before use.
     */
    private BuyVipInfoBean buyVipInfo;

    public MonthPayActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindTitles(new int[]{R.string.setting_month_pay, -1});

        // May be null when the extra is absent; finishFromReader puts the constant on the left of
        // equals, so null just means the screen stays open.
        jumpFrom = getIntent().getStringExtra("activity_jump_from");

        // Tiles are built before the request starts because bindProductViews looks them up by
        // index with getChildAt.
        setupPaymentItems();
        initPaymentCallback();
        loadBuyVipInfo();

        PingbackSender.sendImmediately(StatEventNames.MONTHLY_SHOW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_month_pay_activity;
    }

    private void setupPaymentItems() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The count of 4 must match the limit in bindProductViews, which fills only these four
        // children.
        for (int i = 0; i < 4; i++) {
            // Inflated with a null parent, so inflate does not apply the item root's layout
            // params; gridLayout.addView supplies its own.
            View itemView = inflater.inflate(R.layout.layout_month_payment_item, null);
            gridLayout.addView(itemView);
        }
        gridLayout.setDefaultSelect(0);
    }

    private void initPaymentCallback() {
        paymentCallback = new PayCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onSuccess() {
                // Success closes the screen only when it was opened from the reader; when opened
                // from anywhere else, the user stays here after the toast.
                SReaderActivityToast.create(MonthPayActivity.this, "支付成功").show();
                finishFromReader(true);
            }

            @Override
            public void onFailure() {
                SReaderActivityToast.create(MonthPayActivity.this, "支付失败").show();
            }

            @Override
            public void onCancel() {
                SReaderActivityToast.create(MonthPayActivity.this, "支付取消").show();
            }

            // A pending result shows nothing and leaves the screen as it is.
            @Override
            public void onPending() {
            }
        };
    }

    private void finishFromReader(boolean success) {
        if ("activity_from_reader".equals(jumpFrom)) {
            if (success) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    private void loadBuyVipInfo() {
        ClientFactory.getReaderGSONDefaultService().getBuyVipInfo()
                .compose(ThreadTransformers.<JsonDataBaseResponse<BuyVipInfoBean>>ioToMainThread())
                .subscribe(new Action1<JsonDataBaseResponse<BuyVipInfoBean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(JsonDataBaseResponse<BuyVipInfoBean> response) {
                        // getData() can be null; bindProductViews then returns without touching
                        // the tiles, and submit stays a no-op.
                        buyVipInfo = response.getData();
                        bindProductViews();
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        SReaderActivityToast.create(MonthPayActivity.this, "数据加载失败").show();
                    }
                });
    }

    private void bindProductViews() {
        if (buyVipInfo == null || buyVipInfo.productList == null) {
            return;
        }
        // Binds the first min(productList.size(), 4) products to tiles in order; with two
        // products, tiles 2 and 3 keep their inflated default text.
        for (int i = 0; i < buyVipInfo.productList.size() && i < 4; i++) {
            BuyVipInfoBean.Product product = buyVipInfo.productList.get(i);
            View itemView = gridLayout.getChildAt(i);

            TextView paymentView = (TextView) itemView.findViewById(R.id.payment);
            // moneyPromo is divided by 100 before formatting; if it is an integer amount such as
            // 1500, this prints 15 and drops any remainder.
            paymentView.setText(String.format(
                    getResources().getString(R.string.setting_month_pay_string_format),
                    product.moneyPromo / 100 + "", product.dayPromo + ""));

            // Only a discount strictly between 0 and 100 shows the tip and the struck-through
            // original price; 0 or 100 leaves both hidden as inflated.
            if (product.discountPercent > 0 && product.discountPercent < 100) {
                TextView tipView = (TextView) itemView.findViewById(R.id.payment_tip);
                // For example, 85 becomes 8.5 and prints '8.5折'; the '.0' pattern requires no
                // integer digit, so 5 becomes 0.5 and prints '.5折'.
                float discount = (float) product.discountPercent / 10;
                tipView.setText(new DecimalFormat(".0").format(discount) + "折");
                tipView.setVisibility(View.VISIBLE);

                TextView originalView = (TextView) itemView.findViewById(R.id.payment_original_money);
                // setFlags replaces the paint's flags outright, leaving only strike-through and
                // anti-alias.
                originalView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                originalView.setText("¥" + product.moneyOriginal / 100);
                originalView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submitOrder() {
        Set<Integer> selectPositions = gridLayout.getSelectPosition();
        // A -1 entry marks no amount chosen; the check passes an Integer, so contains compares by
        // value.
        if (selectPositions.contains(new Integer(-1))) {
            SReaderActivityToast.create(MonthPayActivity.this, "请选择金额").show();
            return;
        }
        // Only the first position in the set's iteration order is used, because every path through
        // the body returns; an empty set skips the loop and does nothing.
        for (Integer position : selectPositions) {
            if (position < 0) {
                SReaderActivityToast.create(MonthPayActivity.this, "参数非法").show();
                return;
            }
            // Data not loaded yet: return silently, with no toast.
            if (buyVipInfo == null || buyVipInfo.productList == null || buyVipInfo.paygateList == null) {
                return;
            }

            // The gate code depends on the wxpay checkbox alone: checked gives 22228, and any
            // other state, including both boxes unchecked, gives 1118.
            final int payGate = wxpayCheckbox.isChecked() ? 22228 : 1118;
            // The selected position is an index into productList; an item past its end has no
            // product and orders nothing.
            BuyVipInfoBean.Product product = position < buyVipInfo.productList.size()
                    ? buyVipInfo.productList.get(position) : null;
            if (product != null) {
                createOrder(payGate, product);
            }
            return;
        }
    }

    private void createOrder(final int payGate, BuyVipInfoBean.Product product) {
        PayGateBean payGateBean = null;
        // Linear search of the server's gate list; the first entry with a matching code wins.
        for (PayGateBean paygate2 : buyVipInfo.paygateList) {
            if (paygate2.paygate == payGate) {
                payGateBean = paygate2;
                break;
            }
        }
        // No gate entry for the chosen channel means no order request is sent.
        if (payGateBean == null) {
            SReaderActivityToast.create(MonthPayActivity.this, "支付数据获取失败").show();
            return;
        }
        ClientFactory.getNetToastClient().confirmBuyVip(payGateBean.paygate, product.product)
            .compose(ThreadTransformers.<JsonDataBaseResponse<ChargeBean>>ioToMainThread())
            .subscribe(new Action1<JsonDataBaseResponse<ChargeBean>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(JsonDataBaseResponse<ChargeBean> response) {
                    ChargeBean bean = response.getData();
                    // The same payGate chosen in submitOrder picks the processor, and the shared
                    // paymentCallback receives the outcome.
                    PayProcessor.create(MonthPayActivity.this, payGate, paymentCallback).pay(bean);
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    SReaderActivityToast.create(MonthPayActivity.this, "提交订单失败").show();
                }
            });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gridLayout != null) {
        }
    }

    @OnClick({R.id.submit_btn, R.id.wxpay_checkbox, R.id.alipay_checkbox, R.id.agree_checkbox, R.id.agree_tv, R.id.payment_weichat, R.id.payment_alipay})
    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; ids not in the switch fall through
        // untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wxpay_checkbox:
            case R.id.payment_weichat:
                // Both the checkbox and its row force the two channel boxes to opposite states, so
                // tapping an already checked box keeps it checked.
                wxpayCheckbox.setChecked(true);
                alipayCheckbox.setChecked(false);
                break;
            case R.id.alipay_checkbox:
            case R.id.payment_alipay:
                wxpayCheckbox.setChecked(false);
                alipayCheckbox.setChecked(true);
                break;
            case R.id.submit_btn:
                PingbackSender.sendImmediately(StatEventNames.MONTHLY_SUBMIT_ORDER_CLICK);
                submitOrder();
                break ;
            case R.id.agree_checkbox:
                // Submit is enabled exactly when the agreement box is checked after the tap.
                submitBtn.setEnabled(agreeCheckbox.isChecked());
                break;
            case R.id.agree_tv:
                H5ActivityDispatcher.openActivity(this, MonthPayAgreementActivity.class);
                break;
        }
    }
}
