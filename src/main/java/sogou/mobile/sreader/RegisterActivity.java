/*
 * The SMS button only asks the passport SDK to send a code. register() checks the fields, disables
 * the button and calls the backend, and on success hands the answer's session id to
 * AccountManager. LoginActivity's listener then re-enables the button and finishes the screen as
 * login does, returning to the origin that LoginActivity forwarded. The listener lives from
 * onCreate to onDestroy.
 */
package sogou.mobile.sreader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.LoginSessionManager;

import org.json.JSONObject;

import rx.functions.Action1;

import sogou.mobile.sreader.ui.CommonTitleActivity;
import sogou.mobile.sreader.ui.WrongHintLinearLayout;
import sogou.mobile.sreader.ui.WrongHintRelativeLayout;

import sreader.sogou.mobile.base.session.AccountManager;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.network.ClientFactory;
import sreader.sogou.mobile.network.JsonDataBaseResponse;
import sreader.sogou.mobile.network.RegistBean;

/**
 * Registers a phone number: an SMS code from the passport SDK, then the backend's register call;
 * the session it answers with is logged in. Every field and the agreement box must be filled.
 */
public class RegisterActivity extends CommonTitleActivity {
    EditText mTelPhoneInput;
    EditText smsCodeInput;
    EditText mPasswordInput;
    Button mGetCertifyCodeBtn;
    ImageButton mVisibleBtn;
    Button mLoginBtn;
    CheckBox mAgreeCheckBox;
    WrongHintLinearLayout mTelLayout;
    WrongHintRelativeLayout mCodeLayout;
    WrongHintLinearLayout mPasswdLayout;
    LinearLayout mPassportLayout;
    WrongHintRelativeLayout mPassportHintLayout;
    EditText mPassportInput;
    ImageView mPassportImg;
    TextView mPassPortRefresh;

    /**
     * Kept so onDestroy removes the same listener it added.
     */
    private AccountManager.LoginListener loginListener;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_register_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindTitles(new int[]{R.string.setting_register, -1});
        // This layout's passport-code block is hidden; register() never reads it.
        mPassportLayout.setVisibility(View.GONE);
        loginListener = LoginActivity.finishWhenLoggedIn(this, mLoginBtn);
        AccountManager.getInstance().addListener(loginListener);
    }

    @Override
    protected void onDestroy() {
        AccountManager.getInstance().removeListener(loginListener);
        super.onDestroy();
    }

    /**
     * Trimmed text; the password is read without trimming.
     */
    private String text(EditText input) {
        return input.getText().toString().trim();
    }

    @Override
    protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.password_visible:
                LoginActivity.togglePasswordVisible(mPasswordInput, mVisibleBtn);
                break;
            case R.id.get_certify_code:
                // An empty phone only shakes its field, and no request is sent.
                if (TextUtils.isEmpty(text(mTelPhoneInput))) {
                    mTelLayout.shake();
                    break;
                }
                // Success has no visible effect here; a failure shows the SDK's message.
                LoginSessionManager.getInstance(this).sendSmsCode(text(mTelPhoneInput), new IResponseUIListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastHelper.showToast(errMsg);
                    }
                });
                break;
            case R.id.passport_code_refresh:
                mPassportInput.setText("");
                break;
            case R.id.login_btn:
                register();
                break;
            default:
                break;
        }
    }

    private void register() {
        final String mobile = text(mTelPhoneInput);
        final String code = text(smsCodeInput);
        final String password = mPasswordInput.getText().toString();
        // Checked in order: phone, code, password, then agreement. Only the first failing one is
        // shown, and nothing is sent.
        if (TextUtils.isEmpty(mobile)) {
            mTelLayout.shake();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mCodeLayout.shake();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mPasswdLayout.shake();
            return;
        }
        if (!mAgreeCheckBox.isChecked()) {
            ToastHelper.showToastRes(R.string.setting_login_protocal);
            return;
        }
        // Disabled until the answer comes; after a success it stays disabled until the login
        // listener enables it.
        mLoginBtn.setEnabled(false);
        // The transformer sets the threads for the call and its callbacks, which touch views and
        // toasts.
        ClientFactory.getReaderGSONDefaultService().registerMobile(mobile, password, code)
                .compose(ThreadTransformers.<JsonDataBaseResponse<RegistBean>>newThreadToMainThread())
                .subscribe(new Action1<JsonDataBaseResponse<RegistBean>>() {
                    @Override
                    public void call(JsonDataBaseResponse<RegistBean> response) {
                        // Success needs RC 0 and data; RC 0 with no data counts as a failure and
                        // shows the server's message.
                        if (response.getRC() == 0 && response.getData() != null) {
                            // The session id from the answer goes to AccountManager, as login does
                            // with the passport's.
                            AccountManager.getInstance().login(response.getData().getSgid());
                        } else {
                            mLoginBtn.setEnabled(true);
                            ToastHelper.showToast(response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the call gives a general message instead of the server's.
                        mLoginBtn.setEnabled(true);
                        ToastHelper.showToastRes(R.string.net_reader_msg_general_error);
                    }
                });
    }
}
