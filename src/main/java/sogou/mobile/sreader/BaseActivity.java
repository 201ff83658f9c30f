/*
 * Base activity that registers each screen on the reader service's activity stack and reports how
 * long it stayed in the foreground. onCreate pushes the activity and onDestroy pops it. onResume
 * stamps the start time. onPause clears this activity's toasts, works out the visible span and
 * records it under the stay-time event.
 */
package sogou.mobile.sreader;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dodola.rocoo.Hack;
import com.github.johnpersano.supertoasts.SReaderActivityToast;
import com.evrovan.plus.SogouPlus;

import sreader.sogou.mobile.base.stat.PingbackSender;
import sreader.sogou.mobile.base.stat.StatEventNames;

/**
 * 这里提供一个基类，主要用于统一进行进入stat  ：）
 */
public class BaseActivity extends FragmentActivity {
    public BaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Wall-clock milliseconds from System.currentTimeMillis, overwritten on each resume and pause.
     */
    protected long mResumeTime;
    protected long mPauseTime;
    protected long mTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with popActivity in onDestroy.
        ReaderServiceHolder.getService().pushActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SogouPlus.onResume(this);
        mResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SogouPlus.onPause(this);
        SReaderActivityToast.clearSuperActivityToastsForActivity(this);
        mPauseTime = System.currentTimeMillis();
        // Measures only the latest visible span. For example, a resume at 1000 ms and a pause at
        // 6500 ms records 5500 ms.
        mTotalTime = mPauseTime - mResumeTime;
        PingbackSender.recordDuration(this, StatEventNames.REMAIN_STAY_TIME, mTotalTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // popActivity takes no argument, so the stack stays correct only while pushes and pops
        // happen in matching order.
        ReaderServiceHolder.getService().popActivity();
    }
}
