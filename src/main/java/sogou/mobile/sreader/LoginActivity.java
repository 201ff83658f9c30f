/*
 * Both login paths share passportListener. A passport success passes the session id to
 * AccountManager, and the screen then waits for the login listener. That listener re-enables the
 * login button and finishes the screen once a profile is logged in. It is added in onCreate and
 * removed in onDestroy. finishWhenLoggedIn and togglePasswordVisible are package-level helpers
 * that RegisterActivity also uses.
 */
package sogou.mobile.sreader;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.LoginSessionManager;

import org.json.JSONObject;

import sogou.mobile.sreader.ui.CommonTitleActivity;
import sogou.mobile.sreader.ui.WrongHintLinearLayout;
import sogou.mobile.sreader.ui.WrongHintRelativeLayout;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.session.LoginState;
import sreader.sogou.mobile.base.session.UserProfile;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.h5.WebViewWithBackBtnActivity;

/**
 * Login with phone and password, or through QQ, WeChat or Weibo, by the passport SDK; the session
 * it gives is then logged in at the backend by AccountManager. An empty field is refused. On
 * success the screen returns to where the extra "activity_jump_from" says it came from.
 */
public class LoginActivity extends CommonTitleActivity {
    /**
     * Key of the origin extra; the register screen gets it forwarded, and finishWhenLoggedIn reads
     * it from whichever activity it finishes.
     */
    public static final String EXTRA_JUMP_FROM = "activity_jump_from";

    EditText mTelPhoneInput;
    EditText mCertifyCodeInput;
    EditText mPasswordInput;
    ImageButton mVisibleBtn;
    Button mLoginBtn;
    Button mRegisterBtn;
    TextView mLoginWeChat;
    TextView mLoginQQ;
    TextView mLoginWeibo;
    TextView mFetchPassword;
    ImageView mCodeImage;
    TextView mCodeRefresh;
    WrongHintRelativeLayout mTelLayout;
    WrongHintRelativeLayout mCodeLayout;
    WrongHintLinearLayout mPasswdLayout;
    LinearLayout mVerifyLayout;
    LinearLayout mWholeContentLayout;

    private final IResponseUIListener passportListener = new IResponseUIListener() {
        @Override
        public void onSuccess(JSONObject result) {
            // Only the "sgid" field of the answer is used; the login button stays disabled until
            // the login listener runs.
            AccountManager.getInstance().login(result.optString("sgid"));
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            // A passport failure re-enables the button and shows the SDK's message.
            mLoginBtn.setEnabled(true);
            ToastHelper.showToast(errMsg);
        }
    };

    /**
     * Kept so onDestroy can remove the same instance it added.
     */
    private AccountManager.LoginListener loginListener;

    /** Ends a sign-in screen once the user is signed in, returning to where it was opened from. */
    static AccountManager.LoginListener finishWhenLoggedIn(final Activity activity, final Button button) {
        return new AccountManager.LoginListener() {
            @Override
            public void onLoginStateChanged(UserProfile userProfile, LoginState state) {
                // Re-enabled on every state change, failed ones too; the activity finishes only
                // when there is a profile and AccountManager reports being logged in.
                button.setEnabled(true);
                if (userProfile != null && AccountManager.getInstance().isLoggedIn()) {
                    // The result is set before finish so the opener sees RESULT_OK.
                    activity.setResult(RESULT_OK);
                    SReaderBaseController.handleEntryFrom(activity, activity.getIntent().getStringExtra(EXTRA_JUMP_FROM));
                    activity.finish();
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.login_login, -1});
        // The verification row of the layout is not used on this screen.
        mVerifyLayout.setVisibility(View.GONE);
        loginListener = finishWhenLoggedIn(this, mLoginBtn);
        AccountManager.getInstance().addListener(loginListener);
    }

    @Override
    protected void onDestroy() {
        // Removed first, so AccountManager stops calling into the closing activity.
        AccountManager.getInstance().removeListener(loginListener);
        super.onDestroy();
    }

    static void togglePasswordVisible(EditText input, ImageButton button) {
        // The button's selected state records whether the password shows; each call flips it.
        boolean visible = !button.isSelected();
        button.setSelected(visible);
        input.setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The cursor goes back to the end after the input type changes.
        input.setSelection(input.getText().length());
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        LoginSessionManager passport = LoginSessionManager.getInstance(this);
        switch (v.getId()) {
            case R.id.password_visible:
                togglePasswordVisible(mPasswordInput, mVisibleBtn);
                break;
            case R.id.login_btn: {
                // The phone is trimmed but the password is not, so spaces around a password are
                // sent as typed.
                String phone = mTelPhoneInput.getText().toString().trim();
                String password = mPasswordInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    mTelLayout.shake();
                    ToastHelper.showToastRes(R.string.login_tel_mail_hint);
                } else if (TextUtils.isEmpty(password)) {
                    mPasswdLayout.shake();
                    ToastHelper.showToastRes(R.string.login_password_hint);
                } else {
                    // Disabled to stop repeat taps until a listener enables it again.
                    mLoginBtn.setEnabled(false);
                    passport.login(phone, password, passportListener);
                }
                break;
            }
            case R.id.register_btn:
                // The origin extra goes along, and this screen closes so registering replaces it.
                startActivity(new android.content.Intent(this, RegisterActivity.class)
                        .putExtra(EXTRA_JUMP_FROM, getIntent().getStringExtra(EXTRA_JUMP_FROM)));
                finish();
                break;
            case R.id.login_qq:
                // Third-party logins skip the field checks and leave the button enabled.
                passport.loginThirdParty("qq", passportListener);
                break;
            case R.id.login_wechat:
                passport.loginThirdParty("wechat", passportListener);
                break;
            case R.id.login_weibo:
                passport.loginThirdParty("weibo", passportListener);
                break;
            case R.id.fetch_password:
                startActivity(new android.content.Intent(this, WebViewWithBackBtnActivity.class)
                        .putExtra("url", "http://books.reader.example/ucenter/findpassword.html"));
                break;
            case R.id.code_refresh:
                // Only the code input is cleared; the code image is not reloaded here.
                mCertifyCodeInput.setText("");
                break;
            default:
                break;
        }
    }
}
