/*
 * Hosts the local scan screen. onCreate binds the views, gives bindTitles the screen title and the
 * select-all label, and hands the import button, result count text, the title bar's subtitle view
 * and this activity to the scan view. Each onResume starts the scan 600 ms later, and the scan
 * view's own guard keeps a finished or cancelled scan from restarting. When the scan view calls
 * showScanControls, the result count bar and the import bar grow together from zero height into
 * view.
 */
package sogou.mobile.sreader.otherActivity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import sogou.mobile.sreader.R;
import sogou.mobile.sreader.ui.CommonTitleActivity;

import sreader.sogou.mobile.base.stat.PingbackSender;

/**
 * 手机中查找书籍
 *
 */
public class ScanNovelActivity extends CommonTitleActivity {

    @BindView(R.id.layout_scan_result)
    NovelScanLocalView mScanResultView;

    @BindView(R.id.result_count_layout)
    LinearLayout mResultCountLayout;

    @BindView(R.id.result_count)
    TextView mResultCount;

    @BindView(R.id.import_layout)
    LinearLayout mImportLayout;

    @BindView(R.id.import_btn)
    Button mImportBtn;

    @BindDimen(R.dimen.titlebar_height)
    int titleHeight;

    @BindDimen(R.dimen.novel_scan_import_height)
    int bottomHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_novel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        bindTitles(new int[] { R.string.title_import_local, R.string.title_import_local_select_all });
        mScanResultView.bindControls(mImportBtn, mResultCount, mSubTitleView);
        mScanResultView.setActivity(this);
        PingbackSender.sendImmediately("LocalShow");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting through the scan view runs startScan on the UI thread.
        mScanResultView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mScanResultView.startScan();
            }

        }, 600);
    }

    public void showScanControls() {
        // The top bar animates to titleHeight + 1 px and the bottom bar to bottomHeight, both over
        // 200 ms, with the height set through the layout params on each frame.
        ValueAnimator va = ValueAnimator.ofInt(0, titleHeight + 1);
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();

                ViewGroup.LayoutParams lp = mResultCountLayout.getLayoutParams();
                lp.height = value;
                mResultCountLayout.setLayoutParams(lp);
            }

        });

        ValueAnimator va2 = ValueAnimator.ofInt(0, bottomHeight);
        va2.setDuration(200);
        va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();

                ViewGroup.LayoutParams lp = mImportLayout.getLayoutParams();
                lp.height = value;
                mImportLayout.setLayoutParams(lp);
            }

        });

        // Both bars are made visible before the animation starts, so their growing heights are
        // drawn from the first frame.
        mResultCountLayout.setVisibility(View.VISIBLE);
        mImportLayout.setVisibility(View.VISIBLE);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(va, va2);
        as.start();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Only a tracked, uncancelled back release goes to the pop first; if the pop does not
            // take it, the normal back handling runs.
            if (event.isTracking() && !event.isCanceled()) {
                // 返回键先交给NovelScanPopView处理
                ret = mScanResultView.onKeyEvent(keyCode, event);
                if (!ret) {
                    ret = super.onKeyUp(keyCode, event);
                }
                break;
            }
        // An untracked or cancelled back key falls through to here from the case above.
        default:
            ret = super.onKeyUp(keyCode, event);
            break;
        }
        return ret;
    }

}
