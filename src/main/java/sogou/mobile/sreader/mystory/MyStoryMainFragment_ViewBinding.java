/*
 * Connects a MyStoryMainFragment to the views of its layout and later undoes that connection. The
 * constructor looks up each view by resource id under source and stores it in a field of the
 * fragment. For clickable views it also installs a debouncing listener that forwards the click to
 * the fragment's onClick or clickAllTime. Each view that gets a listener is also kept in a private
 * field here, so unbind can detach its listener after the fragment's own fields are cleared. The
 * constructor runs first, and unbind may succeed only once per instance.
 */
package sogou.mobile.sreader.mystory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.ReaderSwipeRefreshLayout;
import sogou.mobile.sreader.ui.UserLevelBar;

/**
 * Generic in T so the same binding serves subclasses of MyStoryMainFragment. It writes the
 * fragment's fields directly, so those fields must be visible from this package.
 */
public class MyStoryMainFragment_ViewBinding<T extends MyStoryMainFragment> implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind sets it back to null. A null here is
   * what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one view that received a click listener, so unbind can
   * remove that listener later. They are separate from the fragment's fields because unbind nulls
   * those first, and because the exchange_readbean view has no fragment field at all.
   */
  private View userInfoView;

  private View userAvatarView;

  private View userLineView;

  private View isMonthPayView;

  private View userIntegalView;

  private View userSignInTipView;

  private View buyHistoryView;

  private View reChargeHistoryView;

  private View myShelfView;

  private View receiveHistoryView;

  private View accountView;

  private View payBtnView;

  private View monthPayView;

  private View rechargeBtnView;

  private View readHistoryView;

  private View messageView;

  private View settingView;

  private View aboutMeView;

  private View feedBackView;

  private View exchangeReadBeanView;

  @UiThread
  public MyStoryMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id. It is fetched untyped, cast into the fragment field,
    // saved in a private field, and then given its listener, so the field and the listener refer
    // to the same object.
    View view;
    // Views without a click handler are found and cast in one call. If a view has the wrong class,
    // Butter Knife throws instead of leaving a wrongly typed field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", ReaderSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout' and method 'onClick'");
    target.mUserInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'", FrameLayout.class);
    userInfoView = view;
    // The anonymous listener captures the final target parameter, so the view keeps a reference to
    // the fragment until unbind removes the listener. DebouncingOnClickListener ignores further
    // clicks until listeners are re-enabled on the main thread after a click, then passes the
    // clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        // Boolean.FALSE unboxes to false, so this instance initializer does nothing at run time.
        // It only places a reference to Hack inside each listener class.
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        // onClick receives the clicked view v, which is the only thing that tells the many views
        // sharing this handler apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar' and method 'onClick'");
    target.mUserAvatar = Utils.castView(view, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    userAvatarView = view;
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
    // mUserName and mUserLevel are display-only. They get no listener, so no private copy is kept
    // for unbind.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.level_line, "field 'mUserLine' and method 'onClick'");
    target.mUserLine = Utils.castView(view, R.id.level_line, "field 'mUserLine'", RelativeLayout.class);
    userLineView = view;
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
    // Cast to the custom UserLevelBar type; a different view class under this id makes the lookup
    // throw.
    target.mUserLevelBar = Utils.findRequiredViewAsType(source, R.id.user_level_bar, "field 'mUserLevelBar'", UserLevelBar.class);
    // The month-pay label is both a field and a click source, so it follows the untyped-find,
    // cast, save, listen sequence.
    view = Utils.findRequiredView(source, R.id.is_month_pay, "field 'mIsMonthPayUser' and method 'onClick'");
    target.mIsMonthPayUser = Utils.castView(view, R.id.is_month_pay, "field 'mIsMonthPayUser'", TextView.class);
    isMonthPayView = view;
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
    view = Utils.findRequiredView(source, R.id.integal_info, "field 'mUserIntegal' and method 'onClick'");
    target.mUserIntegal = Utils.castView(view, R.id.integal_info, "field 'mUserIntegal'", TextView.class);
    userIntegalView = view;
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
    view = Utils.findRequiredView(source, R.id.signin_tip, "field 'mUserSignInTip' and method 'onClick'");
    target.mUserSignInTip = Utils.castView(view, R.id.signin_tip, "field 'mUserSignInTip'", TextView.class);
    userSignInTipView = view;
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
    // mUserIntegral and mUserIntegralRl are separate from mUserIntegal above. They bind other ids
    // and get no listener.
    target.mUserIntegral = Utils.findRequiredViewAsType(source, R.id.browser_integral_tv, "field 'mUserIntegral'", TextView.class);
    target.mUserIntegralRl = Utils.findRequiredViewAsType(source, R.id.browser_integral, "field 'mUserIntegralRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_history, "field 'mBuyHistoryLayout' and method 'onClick'");
    target.mBuyHistoryLayout = Utils.castView(view, R.id.buy_history, "field 'mBuyHistoryLayout'", LinearLayout.class);
    buyHistoryView = view;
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
    view = Utils.findRequiredView(source, R.id.recharge_history, "field 'mReChargeHistoryLayout' and method 'onClick'");
    target.mReChargeHistoryLayout = Utils.castView(view, R.id.recharge_history, "field 'mReChargeHistoryLayout'", LinearLayout.class);
    reChargeHistoryView = view;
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
    view = Utils.findRequiredView(source, R.id.my_shelf, "field 'mMyShelfLayout' and method 'onClick'");
    target.mMyShelfLayout = Utils.castView(view, R.id.my_shelf, "field 'mMyShelfLayout'", LinearLayout.class);
    myShelfView = view;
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
    view = Utils.findRequiredView(source, R.id.receive_history, "field 'mReceiveHistoryLayout' and method 'onClick'");
    target.mReceiveHistoryLayout = Utils.castView(view, R.id.receive_history, "field 'mReceiveHistoryLayout'", LinearLayout.class);
    receiveHistoryView = view;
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
    view = Utils.findRequiredView(source, R.id.my_account, "field 'mAccountLayout' and method 'onClick'");
    target.mAccountLayout = Utils.castView(view, R.id.my_account, "field 'mAccountLayout'", RelativeLayout.class);
    accountView = view;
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
    // The pay and recharge buttons are cast to Button. Their clicks still go through the shared
    // onClick, not a handler of their own.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.btn_pay, "field 'mPayBtn'", Button.class);
    payBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.monthly_payment, "field 'mMonthPayLayout' and method 'onClick'");
    target.mMonthPayLayout = Utils.castView(view, R.id.monthly_payment, "field 'mMonthPayLayout'", RelativeLayout.class);
    monthPayView = view;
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
    // Display-only field between two clickable views; unbind clears it along with the rest.
    target.mMonthLastDays = Utils.findRequiredViewAsType(source, R.id.monthly_payment_lastdays, "field 'mMonthLastDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mRechargeBtn' and method 'onClick'");
    target.mRechargeBtn = Utils.castView(view, R.id.btn_recharge, "field 'mRechargeBtn'", Button.class);
    rechargeBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.read_history, "field 'mReadHistoryLayout' and method 'onClick'");
    target.mReadHistoryLayout = Utils.castView(view, R.id.read_history, "field 'mReadHistoryLayout'", LinearLayout.class);
    readHistoryView = view;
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
    view = Utils.findRequiredView(source, R.id.message_info, "field 'mMessageLayout' and method 'onClick'");
    target.mMessageLayout = Utils.castView(view, R.id.message_info, "field 'mMessageLayout'", RelativeLayout.class);
    messageView = view;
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
    view = Utils.findRequiredView(source, R.id.setting_setting, "field 'mSettingLayout' and method 'onClick'");
    target.mSettingLayout = Utils.castView(view, R.id.setting_setting, "field 'mSettingLayout'", LinearLayout.class);
    settingView = view;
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
    // about_me and feed_back route to clickAllTime instead of onClick. They still go through the
    // debouncing listener, so rapid repeat clicks are dropped for them too.
    view = Utils.findRequiredView(source, R.id.about_me, "field 'mAboutMeLayout' and method 'clickAllTime'");
    target.mAboutMeLayout = Utils.castView(view, R.id.about_me, "field 'mAboutMeLayout'", LinearLayout.class);
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.clickAllTime(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "field 'mFeedBackLayout' and method 'clickAllTime'");
    target.mFeedBackLayout = Utils.castView(view, R.id.feed_back, "field 'mFeedBackLayout'", LinearLayout.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
      }

      @Override
      public void doClick(View v) {
        target.clickAllTime(v);
      }
    });
    // The unread-count and login tip views are display-only and need no listener.
    target.mMessageInfoUnreadCount = Utils.findRequiredViewAsType(source, R.id.message_info_unread_count, "field 'mMessageInfoUnreadCount'", TextView.class);
    target.mLoginOutTip = Utils.findRequiredViewAsType(source, R.id.login_tip, "field 'mLoginOutTip'", TextView.class);
    // exchange_readbean is bound only for its click. No fragment field receives it, so
    // exchangeReadBeanView is the only reference this class keeps and the only way unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.exchange_readbean, "method 'onClick'");
    exchangeReadBeanView = view;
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
    // Never runs; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      // Sits after every binding, so it is reached only when every required view was found.
      System.out.println(Hack.class);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field itself is nulled at the end while the fragment's fields
    // are still being cleared.
    T target = this.target;
    // A second call finds target null and throws here, because target is cleared only at the very
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block the fragment no longer holds any view bound by the constructor. Code in the
    // fragment that reads these fields afterwards sees null.
    target.mRefreshLayout = null;
    target.mUserInfoLayout = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserLevel = null;
    target.mUserLine = null;
    target.mUserLevelBar = null;
    target.mIsMonthPayUser = null;
    target.mUserIntegal = null;
    target.mUserSignInTip = null;
    target.mUserIntegral = null;
    target.mUserIntegralRl = null;
    target.mBuyHistoryLayout = null;
    target.mReChargeHistoryLayout = null;
    target.mMyShelfLayout = null;
    target.mReceiveHistoryLayout = null;
    target.mAccountLayout = null;
    target.mPayBtn = null;
    target.mMonthPayLayout = null;
    target.mMonthLastDays = null;
    target.mRechargeBtn = null;
    target.mReadHistoryLayout = null;
    target.mMessageLayout = null;
    target.mSettingLayout = null;
    target.mAboutMeLayout = null;
    target.mFeedBackLayout = null;
    target.mMessageInfoUnreadCount = null;
    target.mLoginOutTip = null;

    // Removing each listener breaks the link from view to fragment that the anonymous listeners
    // captured. These fields are used without null checks. That works because a constructor that
    // returned normally assigned every one of them, and a second unbind throws before reaching
    // this point.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    userLineView.setOnClickListener(null);
    userLineView = null;
    isMonthPayView.setOnClickListener(null);
    isMonthPayView = null;
    userIntegalView.setOnClickListener(null);
    userIntegalView = null;
    userSignInTipView.setOnClickListener(null);
    userSignInTipView = null;
    buyHistoryView.setOnClickListener(null);
    buyHistoryView = null;
    reChargeHistoryView.setOnClickListener(null);
    reChargeHistoryView = null;
    myShelfView.setOnClickListener(null);
    myShelfView = null;
    receiveHistoryView.setOnClickListener(null);
    receiveHistoryView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    monthPayView.setOnClickListener(null);
    monthPayView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    readHistoryView.setOnClickListener(null);
    readHistoryView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    // The view with no fragment field is released last, through the only reference kept for it.
    exchangeReadBeanView.setOnClickListener(null);
    exchangeReadBeanView = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
