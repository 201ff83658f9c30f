/*
 * Shows a seven-day sign-in calendar as a dialog that cannot be cancelled by back or outside
 * touch. Callers build it through one of two factories: one takes the streak and the daily bonus
 * list, the other also takes the bonus just earned. Both pass these values as fragment arguments.
 * onCreate reads the arguments and, when no earned bonus was given, derives it from the list and
 * the streak; it dismisses at once unless the list has exactly seven entries. onCreateView binds
 * the views, writes the bonus text and marks each day, and the close button logs a stat event and
 * dismisses.
 */
package sogou.mobile.sreader.bookshelf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dodola.rocoo.Hack;

import java.util.ArrayList;

import sogou.mobile.sreader.R;

import sreader.sogou.mobile.network.SignInInfoBean;
import sreader.sogou.mobile.network.SignInResultBean;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;

public class SignInDialog extends DialogFragment {

    /**
     * Passed to show by showDialog; the show override here registers the fragment under the
     * class's simple name instead.
     */
    public static final String TAG = "SignInDialog";

    public static final String ARG_SIGNIN_BONUS = "arg_signin_bonus";
    public static final String ARG_SERIES_COUNT = "arg_series_count";
    public static final String ARG_BONUS_LIST = "arg_bonus_list";

    /**
     * The bonus list must hold exactly this many entries, and streak counts wrap modulo it when
     * the earned bonus is derived.
     */
    public static final int DAYS_IN_CYCLE = 7; //一个周期 7 天

    @BindView(R.id.dialog_close_button)
    ImageView mDialogCloseButton;

    @BindView(R.id.signin_item_day1)
    SignInItemView mSigninItemDay1;
    @BindView(R.id.signin_item_day2)
    SignInItemView mSigninItemDay2;
    @BindView(R.id.signin_item_day3)
    SignInItemView mSigninItemDay3;
    @BindView(R.id.signin_item_day4)
    SignInItemView mSigninItemDay4;
    @BindView(R.id.signin_item_day5)
    SignInItemView mSigninItemDay5;
    @BindView(R.id.signin_item_day6)
    SignInItemView mSigninItemDay6;
    @BindView(R.id.signin_item_day7)
    SignInItemView mSigninItemDay7;

    @BindView(R.id.signin_gift_textview)
    TextView mSigninGiftTextview;

    /**
     * -1 means no earned bonus was supplied; onCreate then tries to derive it from bonusList.
     */
    private int signinBonus = -1;

    private int seriesCount;
    private ArrayList<Integer> bonusList;

    public SignInDialog() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A null bean yields a dialog with no arguments, so onCreate finds bonusList null and
     * dismisses it.
     */
    public static SignInDialog createWithInfo(SignInInfoBean signInInfoBean) {
        SignInDialog dialog = createDialog();
        if (signInInfoBean!=null) {
            Bundle args = new Bundle();
            args.putInt(ARG_SERIES_COUNT, signInInfoBean.getCount());
            args.putIntegerArrayList(ARG_BONUS_LIST, signInInfoBean.getDict());
            dialog.setArguments(args);
        }
        return dialog;
    }

    /**
     * Carries the earned bonus directly, so onCreate skips deriving it; a negative value from the
     * bean is still treated as absent.
     */
    public static SignInDialog createWithResult(SignInResultBean signInResultBean) {
        SignInDialog dialog = createDialog();
        if (signInResultBean!=null) {
            Bundle args = new Bundle();
            args.putInt(ARG_SIGNIN_BONUS, signInResultBean.getBonusRp());
            args.putInt(ARG_SERIES_COUNT, signInResultBean.getSeriesCount());
            args.putIntegerArrayList(ARG_BONUS_LIST, signInResultBean.getDict());
            dialog.setArguments(args);
        }
        return dialog;
    }

    /**
     * Non-cancelable, so only the close button or an explicit dismiss call closes it.
     */
    private static SignInDialog createDialog() {
        SignInDialog dialog = new SignInDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);

        Bundle bundle = getArguments();
        if (bundle != null) {
            //if bundle fetch has data.
            signinBonus = bundle.getInt(ARG_SIGNIN_BONUS, -1);

            seriesCount = bundle.getInt(ARG_SERIES_COUNT);
            bonusList = bundle.getIntegerArrayList(ARG_BONUS_LIST);
        }

        // bindDayItems reads indices 0 to 6, so anything other than exactly seven entries is
        // rejected here.
        boolean valid = bonusList != null && bonusList.size() == DAYS_IN_CYCLE;
        if (valid) {
            if (signinBonus < 0) {
                if (seriesCount > 0) {
                    // The streak maps onto the cycle: seriesCount 9 gives (9 - 1) % 7 = 1, i.e.
                    // the day-2 bonus of the second week. A seriesCount of 0 leaves the bonus at
                    // -1.
                    signinBonus = bonusList.get((seriesCount - 1) % DAYS_IN_CYCLE);
                }
            }
        } else {
            // The state-loss variant still commits if the host has already saved its state, where
            // a plain dismiss would throw.
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 背景全透明
        wlp.gravity = Gravity.CENTER;
        // Transparent window background, so the inflated layout alone defines the visible shape.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        window.setAttributes(wlp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sign_in_dialog, container);
        ButterKnife.bind(this, rootView);

        // signinBonus is final by now: supplied, derived in onCreate, or still -1.
        mSigninGiftTextview.setText(getString(R.string.signin_gift, signinBonus));
        // The size check is repeated because this can run even after onCreate has asked to
        // dismiss, and bindDayItems would otherwise index past the list.
        if (bonusList != null && bonusList.size() == DAYS_IN_CYCLE) {
            bindDayItems();
        }
        return rootView;
    }

    private void bindDayItems() {
        // Negative bonuses are replaced with local defaults inside bindDay.
        mSigninItemDay1.bindDay(1, bonusList.get(0));
        mSigninItemDay2.bindDay(2, bonusList.get(1));
        mSigninItemDay3.bindDay(3, bonusList.get(2));
        mSigninItemDay4.bindDay(4, bonusList.get(3));
        mSigninItemDay5.bindDay(5, bonusList.get(4));
        mSigninItemDay6.bindDay(6, bonusList.get(5));
        mSigninItemDay7.bindDay(7, bonusList.get(6));

        // seriesCount 大于0表示day1签过了; 大于1表示day2签过了.以此类推.
        mSigninItemDay1.setSigned(seriesCount > 0);
        // With seriesCount 3, days 1 to 3 show signed. Any count of 7 or more marks all seven,
        // because no modulo is applied here, unlike in onCreate.
        mSigninItemDay2.setSigned(seriesCount > 1);
        mSigninItemDay3.setSigned(seriesCount > 2);
        mSigninItemDay4.setSigned(seriesCount > 3);
        mSigninItemDay5.setSigned(seriesCount > 4);
        mSigninItemDay6.setSigned(seriesCount > 5);
        mSigninItemDay7.setSigned(seriesCount > 6);
    }

    public void showDialog(FragmentManager fm) {
        show(fm, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through its own transaction and commits with state loss allowed, so
        // showing after the host saved state does not throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.dialog_close_button)
    public void onClick() {
        //关闭按钮被点击
        PingbackSender.sendImmediately(StatEventNames.BOOKSHELF_CONFIRM_RECEIVE_CLICK);
        // The stat is sent before dismissing, so it goes out even though the dialog is torn down
        // right after.
        dismissAllowingStateLoss();
    }
}
