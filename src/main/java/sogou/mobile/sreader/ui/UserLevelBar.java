/*
 * Level progress bar showing a "level/max" label and a fill whose width is proportional to the
 * level. setLevel stores the values and redraws only once a width is known. onMeasure records each
 * new width and recomputes the fill, so values set before the first layout are applied on the
 * first measure.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sogou.mobile.sreader.R;

/**
 * 用户等级进度条
 */
public class UserLevelBar extends RelativeLayout {
    @BindView(R.id.level_hint)
    TextView levelHint;
    @BindView(R.id.progress_bar)
    View progressBar;

    private int level;
    private int maxLevel;

    public UserLevelBar(Context context) {
        this(context, null);
    }

    public UserLevelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLevelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.user_level_bar, this);
        setBackgroundResource(R.drawable.shape_user_level_progress_bg);
        // Binding runs after inflation so both ids resolve within the inflated children.
        ButterKnife.bind(this);
    }

    private int barWidth;
    public void setLevel(int level, int maxLevel) {
        this.level = level;
        this.maxLevel = maxLevel;
        if (barWidth > 0) {
            updateProgress();
        }
    }

    private void updateProgress() {
        levelHint.setText(level + "/" + maxLevel);

        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        // Ratio is 0 when maxLevel is not positive and clamped to 0..1; for example, level 3 of 10
        // at a 300 px bar fills 30% of 300 px minus the user_level_progress_diff dimension, and
        // level 12 of 10 fills all of it.
        float weight = maxLevel > 0 ? (float) level / maxLevel : 0;
        weight = weight > 1 ? 1 : weight;
        weight = weight < 0 ? 0 : weight;
        layoutParams.width = (int) (weight * (barWidth -
                getResources().getDimensionPixelSize(R.dimen.user_level_progress_diff)));
        progressBar.setLayoutParams(layoutParams);
        progressBar.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width != barWidth) {
            barWidth = width;
            // Runs before super.onMeasure so the fill gets its new width in the same measure pass.
            updateProgress();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
