/*
 * Shows a non-cancelable, centered dialog with a transparent window background that offers a new
 * user a gift of GIFT_COUNT, driven by an optional gift-state bean. newInstance puts the bean into
 * the fragment's argument Bundle and onCreate reads it back into giftState, so the bean is held in
 * the arguments rather than only in a field. onCreateView inflates the layout and binds views
 * through ButterKnife, and onStart styles the window once the dialog exists. Taps on the close or
 * get button land in onClick, which updates the bonus state in AppPrefs and either sends the user
 * to log in or asks the server for the gift.
 */
package sogou.mobile.sreader.bookshelf;

import android.content.Intent;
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

import rx.functions.Action1;

import sogou.mobile.sreader.LoginActivity;
import sogou.mobile.sreader.R;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.NewGiftStateBean;
import sreader.sogou.mobile.network.WebSuccessAction;

public class NewUserGiftDialog extends DialogFragment {

    /**
     * Key under which newInstance stores the bean and onCreate reads it back; both must use the
     * same key.
     */
    public static final String ARG_GIFT_STATE_BEAN = "arg_gift_state_bean";
    public static final String TAG = "NewUserGiftDialog";
    /**
     * Formatted into the count text in onCreateView, e.g. 100 fills the placeholder of
     * R.string.new_user_gift_count.
     */
    public static final int GIFT_COUNT = 100;

    /**
     * Stays null when newInstance got null, and then a logged-in tap on the get button only
     * dismisses the dialog.
     */
    private NewGiftStateBean giftState;

    @BindView(R.id.dialog_close_button)
    ImageView dialogCloseButton;

    @BindView(R.id.new_user_gift_count_textview)
    TextView newUserGiftCountTextview;

    @BindView(R.id.new_user_gift_get_textview)
    TextView newUserGiftGetTextview;

    public NewUserGiftDialog() {
        // Hotfix class-verification hook; never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * With a null giftState no arguments are set at all, so getArguments returns null in onCreate
     * and giftState stays null.
     */
    public static NewUserGiftDialog newInstance(@Nullable NewGiftStateBean giftState) {
        NewUserGiftDialog fragment = createDialog();
        if (giftState != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_GIFT_STATE_BEAN, giftState);
            fragment.setArguments(args);
        }
        return fragment;
    }

    private static NewUserGiftDialog createDialog() {
        NewUserGiftDialog fragment = new NewUserGiftDialog();
        // Not cancelable, so the back key and outside taps do not dismiss it; only the two buttons
        // in onClick do.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.giftState = (NewGiftStateBean) bundle.getSerializable(ARG_GIFT_STATE_BEAN);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because getDialog has a window by then; the transparent drawable
        // replaces the default dialog background.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent)));
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_user_bonus_dialog, container);
        // Binding must come before setText, since the view fields are null until ButterKnife
        // assigns them.
        ButterKnife.bind(this, view);
        newUserGiftCountTextview.setText(getString(R.string.new_user_gift_count,GIFT_COUNT));
        return view;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The tag is passed but show ignores it and uses getSimpleName, which here gives the same
        // string as TAG.
        show(fragmentManager, TAG);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentManager fragmentManager = manager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }


    @OnClick({R.id.dialog_close_button, R.id.new_user_gift_get_textview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_button:
                // The close button advances the stored bonus state before dismissing, so closing
                // counts as a step of its own.
                AppPrefs.advanceNewUserBonusState();
                this.dismissAllowingStateLoss();
                break;
            case R.id.new_user_gift_get_textview:
                // Dismisses first; later toasts and callbacks use the application context from
                // SRApp, so they still work with the dialog gone.
                dismissAllowingStateLoss();
                // A null profile is taken as not logged in: open the login screen, toast, and
                // store state 2.
                if (AccountManager.getInstance().getProfile() == null) {
                    // startActivity needs an attached activity, so the login screen is skipped if
                    // the fragment is already detached, but the toast and state still run.
                    if (isAdded() && getActivity() != null){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                    ScreenUtils.showToast(SRApp.getApplication(), R.string.login_please);
                    AppPrefs.setNewUserBonusState(2);
                }else{
                    if(giftState != null){
                        // Only state 1 asks the server for the gift with the bean's token; success
                        // stores state 6, failure only toasts and leaves the stored state
                        // unchanged.
                        if(giftState.state == 1){
                            // ioToMainThread runs the request off the main thread and delivers
                            // results on the main thread, where the toasts are shown.
                            ClientFactory.getReaderGSONDefaultService().takeNewGift(giftState.token)
                                    .compose(ThreadTransformers.<JsonDataBaseResponse>ioToMainThread())
                                    .subscribe(new WebSuccessAction<JsonDataBaseResponse>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(JsonDataBaseResponse response) {
                                            AppPrefs.setNewUserBonusState(6);
                                            ScreenUtils.showToast(SRApp.getApplication(), R.string.new_user_gift_take_success);
                                        }
                                    }, new Action1<Throwable>() {
                                        {
                                            if (Boolean.FALSE) {
                                                System.out.println(Hack.class);
                                            }
                                        }

                                        @Override
                                        public void call(Throwable throwable) {
                                            ScreenUtils.showToast(SRApp.getApplication(), R.string.new_user_gift_take_fail);
                                        }
                                    });
                        }else{
                            // Any other state is reported as already taken.
                            AppPrefs.setNewUserBonusState(6);
                            ScreenUtils.showToast(SRApp.getApplication(), R.string.new_user_gift_take_got);
                        }
                    }
                }
                break;
            default:
                //do nothing.
                break;
        }
    }

}
