/*
 * A download-button view that shows a fixed label centered over a rounded fill whose width is a
 * progress percentage of the view width. setProgress, pause, finish and reset change the state or
 * progress and request a redraw with postInvalidate, so they can be called off the UI thread.
 * onDraw measures the label and then either draws the fill and label through drawProgress or, once
 * finished, draws only the label in white.
 */
package sogou.mobile.sreader.ui;

import android.content.Context;
import android.graphics.AvoidXfermode;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dodola.rocoo.Hack;

import sogou.mobile.sreader.R;
import sreader.sogou.mobile.base.util.ScreenUtils;

public class TextProgressBar extends View {

    /**
     * Starts as INIT; only the state setters below change it.
     */
    private DownloadState state = DownloadState.INIT;

    private Paint paint;
    private int progressWidth;
    private Bitmap buffer;
    private int progress;
    private Rect textBounds;
    private String downloadingText;
    private String finishText;
    private String initText;
    private int textSize;
    private int barColor;
    private int textColor;
    private int cornerRadius;
    private AvoidXfermode xfermode;

    enum DownloadState {
        INIT, PAUSE, DOWNLOADING, FINISH;

        DownloadState() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public TextProgressBar(Context context) {
        super(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        textBounds = new Rect();
        downloadingText = "下载免费章节和已购买章节";
        finishText = "下载免费章节和已购买章节";
        initText = "下载免费章节和已购买章节";
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size and corner radius are converted from dp to pixels once, here.
        textSize = ScreenUtils.dpToPx(context, 12);
        barColor = context.getResources().getColor(R.color.progressabr_color);
        textColor = context.getResources().getColor(R.color.progressabr_text_color);
        cornerRadius = ScreenUtils.dpToPx(context, 2);

        // Used by drawProgress when it draws the label over the fill.
        xfermode = new AvoidXfermode(0xffffffff, 0xff, AvoidXfermode.Mode.TARGET);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // progress is a 0-100 percentage and the multiplication comes first in integer math: width
        // 300 and progress 40 give a 120px fill.
        progressWidth = (getWidth() * progress / 100);

        paint.setTextSize(textSize);
        // The bounds of downloadingText are used to center whichever label is drawn. They are
        // measured with the baseline at y=0, so centerY is negative and startY becomes a baseline
        // that centers the glyphs: height 40 with bounds -12..2 gives 20 - (-5) = 25.
        paint.getTextBounds(downloadingText, 0, downloadingText.length(), textBounds);

        buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        int startX = getWidth() / 2 - textBounds.centerX();
        int startY = getHeight() / 2 - textBounds.centerY();
        switch (state) {
            // 初始
            case INIT:
                drawProgress(canvas, startX, startY, initText, buffer);
                break;
            // 下载中
            case DOWNLOADING:
                drawProgress(canvas, startX, startY, downloadingText, buffer);
                break;
            // 下载完成
            case FINISH:
                paint.setColor(Color.WHITE);
                canvas.drawText(finishText, startX, startY, paint);
                break;
            // PAUSE lands here: the fill keeps the last progress width and shows the initial
            // label.
            default:
                drawProgress(canvas, startX, startY, initText, buffer);
                break;
        }

    }

    public void setProgress(int progress) {
        // Switches to DOWNLOADING; onDraw reads the value as a percentage.
        state = DownloadState.DOWNLOADING;
        this.progress = progress;

        postInvalidate();
    }

    public void pause() {
        state = DownloadState.PAUSE;
        postInvalidate();
    }

    public void finish() {
        state = DownloadState.FINISH;
        postInvalidate();
    }

    public void reset() {
        state = DownloadState.INIT;
        // Clearing progress empties the fill on the next draw.
        progress = 0;
        postInvalidate();
    }

    /**
     * The fill is drawn into the new transparent buffer and copied to the canvas. The label is
     * then drawn with the xfermode set, so where its pixels land depends on the color already
     * beneath them. The xfermode is cleared afterwards because the same paint is used for text
     * measuring and for the FINISH path.
     */
    private void drawProgress(Canvas canvas, int startX, int startY, String text, Bitmap buffer) {
        Canvas c = new Canvas(buffer);
        RectF rect = new RectF(0, 0, progressWidth, getHeight());
        paint.setColor(barColor);
        paint.setStyle(Paint.Style.FILL);
        c.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        canvas.drawBitmap(buffer, 0, 0, null);
        paint.setXfermode(xfermode);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        canvas.drawText(text, startX, startY, paint);

        paint.setXfermode(null);
    }
}
