/*
 * Butter Knife binding for ShareFragment. The constructor looks up the five platform buttons in
 * the inflated view, stores them in the fragment's fields and routes their clicks to
 * ShareFragment.onClick. unbind reverses this and may run only once.
 */
package sreader.sogou.mobile.base.share;

import android.chromium.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareFragment_ViewBinding<T extends ShareFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The views are kept here so that unbind can remove their click listeners.
   */
  private View wechatView;
  private View wechatCircleView;
  private View qqView;
  private View weiboView;
  private View qqZoneView;

  @UiThread
  public ShareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View wechat;
    View wechatCircle;
    View qq;
    View weibo;
    View qqZone;
    // findRequiredView fails with the given description if the layout lacks this id, so the layout
    // must contain all five buttons.
    wechat = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onClick'");
    target.loginWechat = Utils.castView(wechat, R.id.login_wechat, "field 'loginWechat'", TextView.class);
    this.wechatView = wechat;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not start two shares.
    wechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    wechatCircle = Utils.findRequiredView(source, R.id.login_wechat_circle, "field 'loginWechatCircle' and method 'onClick'");
    target.loginWechatCircle = Utils.castView(wechatCircle, R.id.login_wechat_circle, "field 'loginWechatCircle'", TextView.class);
    this.wechatCircleView = wechatCircle;
    wechatCircle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    qq = Utils.findRequiredView(source, R.id.login_qq, "field 'loginQq' and method 'onClick'");
    target.loginQq = Utils.castView(qq, R.id.login_qq, "field 'loginQq'", TextView.class);
    this.qqView = qq;
    qq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    weibo = Utils.findRequiredView(source, R.id.login_weibo, "field 'loginWeibo' and method 'onClick'");
    target.loginWeibo = Utils.castView(weibo, R.id.login_weibo, "field 'loginWeibo'", TextView.class);
    this.weiboView = weibo;
    weibo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    qqZone = Utils.findRequiredView(source, R.id.login_qq_zone, "field 'loginQqZone' and method 'onClick'");
    target.loginQqZone = Utils.castView(qqZone, R.id.login_qq_zone, "field 'loginQqZone'", TextView.class);
    this.qqZoneView = qqZone;
    qqZone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected rather than silently clearing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginWechat = null;
    target.loginWechatCircle = null;
    target.loginQq = null;
    target.loginWeibo = null;
    target.loginQqZone = null;

    // Removing the listeners stops stale clicks from reaching a fragment whose fields are already
    // cleared.
    this.wechatView.setOnClickListener(null);
    this.wechatView = null;
    this.wechatCircleView.setOnClickListener(null);
    this.wechatCircleView = null;
    this.qqView.setOnClickListener(null);
    this.qqView = null;
    this.weiboView.setOnClickListener(null);
    this.weiboView = null;
    this.qqZoneView.setOnClickListener(null);
    this.qqZoneView = null;

    this.target = null;
  }
}
