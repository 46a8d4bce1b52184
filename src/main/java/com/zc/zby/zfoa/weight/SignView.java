/*
 * Keeps all strokes in one Path that grows with every touch and is drawn whole on each invalidate.
 * A touch-down starts a new subpath and each move adds a straight segment, so separate strokes
 * stay unconnected. clear() is the only way to empty the path.
 */
package com.zc.zby.zfoa.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handwriting pad: finger strokes are drawn in black on white, so the drawing cache holds the
 * signature as drawn.
 */
public class SignView extends View {

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Width is 6 dp, converted to pixels with the screen density.
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as a scroll view from taking the stroke over once the finger
                // starts moving.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                // a tap alone leaves a dot
                mPath.lineTo(x + 0.1f, y + 0.1f);
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(x, y);
                break;
            // Lifting the finger adds nothing; the stroke stays in the path until clear().
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Wipes every stroke.
     */
    public void clear() {
        mPath.reset();
        invalidate();
    }
}
