/*
 * Bottom-anchored share dialog: newInstance stores a ShareBook in the arguments, and onCreate
 * reads it back or dismisses the dialog when it is missing. A click on a platform button runs
 * shareTo. That creates a fresh SDK share manager, lets ShareDispatcher build the share object,
 * and passes it to the manager together with responseListener. On success the listener shows a
 * toast, reports the share to the reader service and closes the dialog; on failure it only shows a
 * toast. The current manager is destroyed when a new one replaces it and when the dialog is
 * dismissed.
 */
package sreader.sogou.mobile.base.share;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.chromium.R;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.PassportConstant;
import com.evrovan.passportsdk.share.entity.BaseShareObject;
import com.evrovan.passportsdk.share.manager.IShareManager;

import org.json.JSONObject;

import rx.functions.Action1;

import sreader.sogou.mobile.base.SRApp;
import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;
import sreader.sogou.mobile.base.util.ScreenUtils;
import sreader.sogou.mobile.base.util.ThreadTransformers;
import sreader.sogou.mobile.base.util.ToastHelper;
import sreader.sogou.mobile.network.ClientFactory;

public class ShareFragment extends DialogFragment {
    private ShareBook shareBook;
    /**
     * A copy of the id taken in onCreate, used by the success listener when it reports the share.
     */
    private long bookId; 
    /**
     * Holds one manager at a time; it is created per click in shareTo and destroyed before
     * replacement or on dismiss.
     */
    private IShareManager shareManager;

    @BindView(R.id.login_qq)
    TextView loginQq;
    @BindView(R.id.login_qq_zone)
    TextView loginQqZone;
    @BindView(R.id.login_wechat)
    TextView loginWechat;
    @BindView(R.id.login_wechat_circle)
    TextView loginWechatCircle;
    @BindView(R.id.login_weibo)
    TextView loginWeibo;

    private final IResponseUIListener responseListener = new IResponseUIListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            ScreenUtils.showToast(SRApp.getApplication(), R.string.share_success);
            // Reporting to the service is fire-and-forget: both result and error are ignored, so a
            // failed report never affects the dialog.
            ClientFactory.getReaderGSONDefaultService().shareGrowth(bookId)
                    .compose(ThreadTransformers.ioToMainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            // DO NOTHING
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            // DO NOTHING
                        }
                    });
            // The state-loss variant is used so that closing the dialog does not throw if the host
            // has already saved its state.
            dismissAllowingStateLoss();
        }

        @Override
        public void onFail(int i, String s) {
            // A user cancel gets its own message; other failures show the SDK's message, or
            // share_fail when that message is empty.
            if (i == PassportConstant.ERR_CODE_USER_SHARE_CANCEL) {
                ToastHelper.showToast(SRApp.getApplication().getString(R.string.share_cancel));
            } else {
                ToastHelper.showToast(TextUtils.isEmpty(s)
                        ? SRApp.getApplication().getString(R.string.share_fail) : s);
            }
        }
    };

    /**
     * Exposes the same listener instance that shareTo passes to the share manager.
     */
    public IResponseUIListener getResponseListener() {
        return responseListener;
    }

    public static ShareFragment newInstance(ShareBook book) {
        ShareFragment diag = new ShareFragment();
        Bundle args = new Bundle();
        // The book travels as a Serializable under "key_book", so it is restored together with the
        // fragment's arguments.
        args.putSerializable("key_book", book);
        diag.setArguments(args);
        return diag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            shareBook = (ShareBook) args.getSerializable("key_book");
        }
        // With no book there is nothing to share, so the user gets share_fail and the dialog
        // closes at once.
        if (null == shareBook) {
            ScreenUtils.showToast(SRApp.getApplication(), R.string.share_fail);
            dismissAllowingStateLoss();
        } else {
            bookId = shareBook.bookId;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // Full-width layout and the slide animation are applied in onStart, after the dialog
            // window exists.
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.shareDialogAnim;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the SDK manager from the last click; it is null if no platform was ever chosen.
        if (shareManager != null) {
            shareManager.destroy();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title bar is removed before the view is inflated, and the window is made
        // transparent, pinned to the bottom and left undimmed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
        View view = inflater.inflate(R.layout.dialog_share, container);
        ButterKnife.bind(this, view);
        return view;
    }

    public void showIfNotAdded(FragmentManager manager) {
        // Guards against adding the same fragment twice when show is requested repeatedly.
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag argument is ignored; the class's simple name is always used, and the commit
        // tolerates state loss.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, this.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.login_wechat, R.id.login_wechat_circle, R.id.login_qq,
            R.id.login_weibo, R.id.login_qq_zone})
    public void onClick(View view) {
        // Clicks that come after detach, or with no book, close the dialog with share_fail instead
        // of sharing.
        if (isAdded() && getActivity() != null && shareBook != null) {
            switch (view.getId()) {
                case R.id.login_wechat:
                    shareTo(SharePlatform.WECHAT, shareBook);
                    break;
                case R.id.login_wechat_circle:
                    shareTo(SharePlatform.WECHAT_CIRCLE, shareBook);
                    break;
                case R.id.login_qq:
                    shareTo(SharePlatform.QQ, shareBook);
                    break;
                case R.id.login_weibo:
                    shareTo(SharePlatform.WEIBO, shareBook);
                    break;
                case R.id.login_qq_zone:
                    shareTo(SharePlatform.QQ_ZONE, shareBook);
                    break;
                default:
                    break;
            }
            // The click stat is sent after the switch for every accepted click.
            PingbackSender.sendImmediately(StatEventNames.READER_SHARE_POPUP_CLICK);
        } else {
            ScreenUtils.showToast(SRApp.getApplication(), R.string.share_fail);
            dismissAllowingStateLoss();
        }
    }

    private void shareTo(final SharePlatform platform, final ShareBook book) {
        // Any earlier manager is destroyed first, so repeated clicks do not leave several SDK
        // managers alive.
        if (shareManager != null) {
            shareManager.destroy();
        }
        shareManager = ShareManagerCreator.createManager(platform);
        // shareManager is read when the callback runs, which for WeChat and Weibo is after the
        // image load, so the share uses whichever manager the latest click created.
        ShareDispatcher.share(getActivity(), platform, book, new ShareDispatcher.ShareCallback() {
            @Override
            public void onShare(BaseShareObject shareObject, SharePlatform dispatchPlatform) {
                // Ignore results that arrive for a platform other than the one requested
                if (shareManager != null && dispatchPlatform == platform) {
                    shareManager.share(shareObject, responseListener);
                }
            }
        });
    }
}
