/*
 * Shows and dismisses three dialogs for one activity: an add-to-shelf popup, a refresh prompt and
 * a parse-failure prompt. Button presses reach the single ReaderDialogListener when one is set.
 * Each show call builds a new instance in its field, which the matching dismiss and isShowing
 * methods read.
 */
package sreader.sogou.mobile.netreader;

import android.app.Activity;
import android.chromium.R;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import sogou.mobile.sreader.ui.AddShelfPopup;

import sreader.sogou.mobile.base.ui.CommitDialog;

/**
 * 阅读器对话框管理类
 */
public class ReaderDialogController {
    private ReaderDialogListener listener;
    private Activity activity;
    /**
     * Replaced on each showShelfDialog, so dismiss and isShowing act on the latest popup only.
     */
    AddShelfPopup dialog; // 添加书架dialog
    private CommitDialog refreshDialog; // 刷新dialog
    private CommitDialog parseFailDialog; // 解析失败dialog

    public ReaderDialogController(Activity activity) {
        this.activity = activity;
    }

    /**
     * 监听dialog
     */
    public void setListener(ReaderDialogListener listener) {
        // One listener serves all three dialogs; a later call replaces it.
        this.listener = listener;
    }

    /**
     * dialog回调
     */
    public interface ReaderDialogListener {
        void onShelfConfirm(); // dialog加入书架

        void onShelfCancel(); // dialog取消

        void onShowOriginalPage(); // 解析失败dialog的加载原网页

        void onRefresh(); // 刷新dialog的刷新
    }

    /**
     * 概述：显示加入书架dialog
     */
    public void showShelfDialog(final Runnable onFinish) {
        dialog = new AddShelfPopup(activity);
        dialog.setOnItemClick(new AddShelfPopup.AddShelfActionListener() {
            @Override
            public void onCancel(View v) {
                // Notifies before dismissing, so listener code runs while the popup is still
                // showing.
                if (listener != null) {
                    listener.onShelfCancel();
                }
                dialog.dismiss();
                if (onFinish != null) {
                    onFinish.run();
                }
            }

            @Override
            public void onSubmit(View v) {
                if (listener != null) {
                    listener.onShelfConfirm();
                }
                dialog.dismiss();
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Uses the field, not the parameter that shadows it here.
                ReaderDialogController.this.dialog.dismiss();
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });
        if (!dialog.isShowing()) {
            // The shelf popup attaches to the activity's content frame; the other two dialogs use
            // the decor view, centered.
            FrameLayout content = (FrameLayout) activity.getWindow().findViewById(android.R.id.content);
            dialog.show(content, 0, 0, true);
        }
    }

    /**
     * 关闭加入书架dialog
     */
    public void dismissShelfDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 加入书架dialog是否在显示
     *
     * @return boolean
     */
    public boolean isShelfDialogShowing() {
        return dialog != null && dialog.isShowing();
    }
    /**
     * 概述：showRefreshDialog dialog
     */
    public void showRefreshDialog() {
        // Resource ids are given in message, cancel label, refresh label order.
        refreshDialog = new CommitDialog(activity, new int[] {
                R.string.net_reader_refresh_dialog_msg,
                R.string.net_reader_refresh_dialog_cancel,
                R.string.net_reader_refresh_dialog_refresh});
        refreshDialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
            @Override
            public void onCancelClicked(View v) {
                // Both buttons cancel the dialog; only submit notifies the listener.
                refreshDialog.cancel();
            }

            @Override
            public void onSubmitClicked(View v) {
                // Cancels first, so the dialog is gone before the listener starts its refresh.
                refreshDialog.cancel();
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        Window window = activity.getWindow();
        FrameLayout content = (FrameLayout) window.getDecorView();
        refreshDialog.show(content, Gravity.CENTER, 0, 0);
    }

    /**
     * 概述：dismissRefreshDialog dialog
     */
    public void dismissRefreshDialog() {
        if (refreshDialog != null && refreshDialog.isShowing()) {
            // Does nothing unless the dialog was created and is showing.
            refreshDialog.hide();
        }
    }

    /**
     * 概述：showParseFailDialog dialog
     */
    public void showParseFailDialog() {
        // Resource ids in message, ok label, show-original-page label order; like the refresh
        // dialog it is rebuilt on every call.
        parseFailDialog = new CommitDialog(activity, new int[] {
                R.string.net_reader_parse_fail_dialog_msg,
                R.string.net_reader_parse_fail_dialog_ok,
                R.string.net_reader_parse_fail_dialog_show_original_page});
        parseFailDialog.setOnItemListener(new CommitDialog.CommitDialogListener() {
            @Override
            public void onCancelClicked(View v) {
                parseFailDialog.cancel();
            }

            @Override
            public void onSubmitClicked(View v) {
                // Only this button notifies the listener; the other just closes the dialog.
                parseFailDialog.cancel();
                if (listener != null) {
                    listener.onShowOriginalPage();
                }
            }
        });
        Window window = activity.getWindow();
        FrameLayout content = (FrameLayout) window.getDecorView();
        parseFailDialog.show(content, Gravity.CENTER, 0, 0);
    }

    /**
     * 概述：dismissParseFailDialog dialog
     */
    public void dismissParseFailDialog() {
        if (parseFailDialog != null && parseFailDialog.isShowing()) {
            parseFailDialog.hide();
        }
    }
}
