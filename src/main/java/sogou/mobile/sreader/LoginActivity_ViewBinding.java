/*
 * Binds LoginActivity's view fields to the views in its layout and routes clicks on eight of those
 * views to the activity's single onClick method. The constructor lets the base binding do its
 * lookups first. It then finds each required view by id and casts it into the target's field. For
 * each clickable view it keeps the view in a private field and installs a debouncing listener.
 * unbind reverses this by nulling the target's fields and detaching each stored listener, and it
 * is meant to run once after the constructor.
 */
package sogou.mobile.sreader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.ui.CommonTitleActivity_ViewBinding;
import sogou.mobile.sreader.ui.WrongHintLinearLayout;
import sogou.mobile.sreader.ui.WrongHintRelativeLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends CommonTitleActivity_ViewBinding<T> {
    /**
     * Each of these eight fields holds a view that received a click listener, kept only so unbind
     * can detach that listener; views bound without a listener are not stored here.
     */
    private View fetchPasswordView;
    private View passwordVisibleView;
    private View loginBtnView;
    private View registerBtnView;
    private View loginQQView;
    private View loginWeChatView;
    private View loginWeiboView;
    private View codeRefreshView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        // The base binding runs first, so its views are bound before this class's lookups; a
        // missing id in either throws rather than leaving a field null.
        super(target, source);

        View view;
        // findRequiredViewAsType throws an exception naming the field from the description string
        // when the id is absent or the view is of another type, so a broken layout surfaces at
        // bind time rather than on first use.
        target.mTelPhoneInput = Utils.findRequiredViewAsType(source, R.id.telphone_input, "field 'mTelPhoneInput'", EditText.class);
        target.mCertifyCodeInput = Utils.findRequiredViewAsType(source, R.id.certify_code_input, "field 'mCertifyCodeInput'", EditText.class);
        target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mPasswordInput'", EditText.class);
        // Views that carry both a field and a click handler are looked up once as a plain View and
        // then cast for the field, so the same instance gets both the field assignment and the
        // listener.
        view = Utils.findRequiredView(source, R.id.password_visible, "field 'mVisibleBtn' and method 'onClick'");
        target.mVisibleBtn = Utils.castView(view, R.id.password_visible, "field 'mVisibleBtn'", ImageButton.class);
        passwordVisibleView = view;
        // All clicks go to target.onClick, which must tell views apart by id; the debouncing
        // listener drops a further click that arrives before the first click's posted reset has
        // run, so a fast double tap on login or register reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onClick'");
        target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
        registerBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "field 'mLoginWeChat' and method 'onClick'");
        target.mLoginWeChat = Utils.castView(view, R.id.login_wechat, "field 'mLoginWeChat'", TextView.class);
        loginWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "field 'mLoginQQ' and method 'onClick'");
        target.mLoginQQ = Utils.castView(view, R.id.login_qq, "field 'mLoginQQ'", TextView.class);
        loginQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo, "field 'mLoginWeibo' and method 'onClick'");
        target.mLoginWeibo = Utils.castView(view, R.id.login_weibo, "field 'mLoginWeibo'", TextView.class);
        loginWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fetch_password, "field 'mFetchPassword' and method 'onClick'");
        target.mFetchPassword = Utils.castView(view, R.id.fetch_password, "field 'mFetchPassword'", TextView.class);
        fetchPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mCodeImage and the layouts bound below get a field only, with no listener and no stored
        // view, so unbind has nothing to detach for them.
        target.mCodeImage = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'mCodeImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.code_refresh, "field 'mCodeRefresh' and method 'onClick'");
        target.mCodeRefresh = Utils.castView(view, R.id.code_refresh, "field 'mCodeRefresh'", TextView.class);
        codeRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout XML must use these exact view classes, or subclasses of them, under these
        // ids, or the type check in findRequiredViewAsType throws.
        target.mTelLayout = Utils.findRequiredViewAsType(source, R.id.telphone_layout, "field 'mTelLayout'", WrongHintRelativeLayout.class);
        target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.certify_code_layout, "field 'mCodeLayout'", WrongHintRelativeLayout.class);
        target.mPasswdLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswdLayout'", WrongHintLinearLayout.class);
        target.mVerifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'mVerifyLayout'", LinearLayout.class);
        target.mWholeContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mWholeContentLayout'", LinearLayout.class);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so the clearing below does not
        // rely on this.target after the base class has run its own unbind.
        T target = this.target;

        super.unbind();

        // Nulling the fields drops the activity's references to its views; any LoginActivity code
        // that runs after unbind will see null in these fields.
        target.mTelPhoneInput = null;
        target.mCertifyCodeInput = null;
        target.mPasswordInput = null;
        target.mVisibleBtn = null;
        target.mLoginBtn = null;
        target.mRegisterBtn = null;
        target.mLoginWeChat = null;
        target.mLoginQQ = null;
        target.mLoginWeibo = null;
        target.mFetchPassword = null;
        target.mCodeImage = null;
        target.mCodeRefresh = null;
        target.mTelLayout = null;
        target.mCodeLayout = null;
        target.mPasswdLayout = null;
        target.mVerifyLayout = null;
        target.mWholeContentLayout = null;

        // Listeners are removed before each stored view is released, which needs all eight stored
        // views to be non-null: a second unbind call would fail on the first setOnClickListener.
        passwordVisibleView.setOnClickListener(null);
        passwordVisibleView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
        loginWeChatView.setOnClickListener(null);
        loginWeChatView = null;
        loginQQView.setOnClickListener(null);
        loginQQView = null;
        loginWeiboView.setOnClickListener(null);
        loginWeiboView = null;
        fetchPasswordView.setOnClickListener(null);
        fetchPasswordView = null;
        codeRefreshView.setOnClickListener(null);
        codeRefreshView = null;
    }
}
