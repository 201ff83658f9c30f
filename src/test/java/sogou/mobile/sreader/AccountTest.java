package sogou.mobile.sreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.concurrent.Callable;

import com.evrovan.passportsdk.entity.UserInfo;
import com.evrovan.passportsdk.service.PassportService;

import org.junit.Test;

import sreader.sogou.mobile.h5.NoticeActivity;
import sreader.sogou.mobile.h5.ReadHistoryActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sreader.sogou.mobile.base.prefs.AppPrefs;
import sreader.sogou.mobile.base.session.AccountManager;

/** J13 to J15: the My tab, signing in and registering, the session, and settings' logout. */
public class AccountTest extends AppTest {
    /**
     * Both conditions are needed: this waits until the activity is closing and the shared
     * AccountManager also says the user is signed in.
     */
    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() && AccountManager.getInstance().isLoggedIn();
            }
        };
    }

    @Test
    public void myTabSendsToLoginAndShowsTheProfileAfter() throws Exception {
        // Set before startMain so the main screen starts as on a later run.
        AppPrefs.setAppFirstRun(false);
        final SReaderMainActivity main = startMain();
        click(main.findViewById(R.id.toolbar_mystory));
        click(main.findViewById(R.id.user_avatar));
        // getNextStartedActivity pops the recorded intent, so each later call checks a newer
        // start.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the captured intent, so it sees the same extras the main
        // screen sent.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) activity.findViewById(R.id.telphone_input)).setText("13800000001");
        // This first click has only the phone number filled; the button staying enabled and no
        // sign-in in progress show it was refused.
        click(activity.findViewById(R.id.login_btn));
        // an empty password is refused before any sign-in
        assertTrue(activity.findViewById(R.id.login_btn).isEnabled());
        assertFalse(AccountManager.getInstance().isLoggingIn());
        ((EditText) activity.findViewById(R.id.password_input)).setText("secret");
        click(activity.findViewById(R.id.login_btn));
        waitFor(finished(activity));
        // signed in, the app returns to its main screen as the login screen asks
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(SReaderMainActivity.class.getName(), back.getComponent().getClassName());
        // The main activity's controller delivers the intent as a new intent, then half a second
        // of looper time lets the screen update.
        this.main.newIntent(back);
        runFor(500);
        click(main.findViewById(R.id.toolbar_mystory));
        // Polls until the name view, or a view under it, shows the stored profile's nickname.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(main.findViewById(R.id.user_name), AccountManager.getInstance().getProfile().nickname) != null;
            }
        });
        // each entry of the tab opens its screen
        int[] entries = {R.id.btn_recharge, R.id.btn_pay, R.id.read_history, R.id.message_info, R.id.setting_setting};
        Class<?>[] screens = {RechargeCenterActivity.class, MonthPayActivity.class, ReadHistoryActivity.class,
                NoticeActivity.class, SettingActivity.class};
        // entries and screens are parallel arrays; each click must start exactly the class at the
        // same index.
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** J14: the passport service answers a host's message with the signed-in user. */
    @Test
    public void passportServiceRepliesWithTheSignedInUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.telphone_input)).setText("13800000003");
        ((EditText) activity.findViewById(R.id.password_input)).setText("secret");
        click(activity.findViewById(R.id.login_btn));
        waitFor(finished(activity));
        final Message[] reply = new Message[1];
        // The reply handler runs on the main looper, which waitFor drives, so reply[0] gets set
        // while polling.
        Message ask = Message.obtain();
        ask.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain(msg) copies the message, since the original may be recycled after
                // handleMessage returns.
                reply[0] = Message.obtain(msg);
            }
        });
        // The service's binder is wrapped in a Messenger, and the request carries replyTo so the
        // service can answer.
        new Messenger(Robolectric.setupService(PassportService.class).onBind(null)).send(ask);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        // The reply must have what 1 and carry the signed-in phone number as the user id.
        assertEquals(1, reply[0].what);
        // The bundle's class loader is set before reading the parcelable UserInfo so unparceling
        // can find that class.
        reply[0].getData().setClassLoader(UserInfo.class.getClassLoader());
        assertEquals("13800000003", ((UserInfo) reply[0].getData().getParcelable("userinfo")).getUserId());
    }

    @Test
    public void registerSignsTheNewUserInAndSettingsSignsOut() throws Exception {
        // settings opened while signed out, and returned to after registering
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // Settings is paused here and resumed after the registration, as when returning to it.
        settings.pause();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.telphone_input)).setText("13800000002");
        // Asks for a verification code before the code field is filled.
        click(activity.findViewById(R.id.get_certify_code));
        ((EditText) activity.findViewById(R.id.certify_code_input)).setText("123456");
        ((EditText) activity.findViewById(R.id.password_input)).setText("secret");
        ((CheckBox) activity.findViewById(R.id.agree_protocal)).setChecked(true);
        click(activity.findViewById(R.id.login_btn));
        waitFor(finished(activity));
        // A non-empty uid shows the registration left the new user signed in.
        assertTrue(AccountManager.getInstance().getUid().length() > 0);
        // Resuming settings while signed in and tapping its logout button must clear the session.
        click(settings.resume().get().findViewById(R.id.logou_btn));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
