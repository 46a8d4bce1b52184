/*
 * Keeps one boolean and draws it: the track's colour and the thumb's side both come from mChecked.
 * A tap reaches performClick, which goes through setChecked, the single place where the state
 * changes and the listener is called. Calling setChecked from code therefore notifies the listener
 * just as a tap does.
 */
package com.zc.zby.zfoa.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn as a rounded track with a round thumb; a tap toggles it. A plain View, so
 * its only checked-change listener is the one below.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this a plain View does not take taps, and performClick would never run.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 52 x 30 dp; resolveSize keeps an exact size from the layout and caps the
        // default at an at-most limit.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The track's corner radius is half the height, which makes its ends round. For h = 90 px
        // the thumb has a radius of 42 and its centre sits 45 px from the left or right edge.
        float radius = h / 2;
        mPaint.setColor(mChecked ? Color.parseColor("#2E7DE1") : Color.parseColor("#CCCCCC"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mChecked ? w - radius : radius, radius, radius - 3, mPaint);
    }

    @Override
    public boolean performClick() {
        // The state flips before super runs any OnClickListener, so a click listener already sees
        // the new value.
        setChecked(!mChecked);
        return super.performClick();
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * The listener hears only real changes.
     */
    public void setChecked(boolean checked) {
        // Setting the same value returns early, with no redraw and no callback.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
}
