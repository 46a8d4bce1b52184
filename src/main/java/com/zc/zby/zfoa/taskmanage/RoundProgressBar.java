/*
 * Draws a circular progress ring: a pale full circle, a blue arc that runs clockwise from twelve
 * o'clock for the percent done, and a text centred in the view. setCurrentProgress and
 * setCenterTextString store their values and call invalidate, and onDraw repaints from those
 * values on each pass.
 */
package com.zc.zby.zfoa.taskmanage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress ring of the task screen: an arc for the percent done and a text in the middle.
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int currentProgress;
    private String centerText = "";

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is set in dp through density, so 6 becomes 12px at density 2. The text
        // size uses scaledDensity so that it follows the user's font scale.
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.parseColor("#1E88E5"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param progress percent done, 0 to 100
     */
    public void setCurrentProgress(int progress) {
        currentProgress = progress;
        invalidate();
    }

    public void setCenterTextString(String text) {
        centerText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset the oval by half the stroke so the ring's outer edge stays inside the view; with a
        // 12px stroke, the inset is 6px on each side.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setColor(Color.parseColor("#DCEBFF"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#1E88E5"));
        // Start at -90 degrees, the top, and sweep 3.6 degrees per percent: progress 25 gives 90
        // degrees, a quarter ring. The float math keeps fractions, and a sweep of 360 or more is
        // drawn as a full circle.
        canvas.drawArc(oval, -90, 360f * currentProgress / 100, false, ringPaint);
        // Places the baseline so the text is centred vertically. ascent is negative, so
        // subtracting half of descent plus ascent moves the baseline down by half the text height.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(centerText, getWidth() / 2f, y, textPaint);
    }
}
