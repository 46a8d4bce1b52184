/*
 * Draws 27 labels, each centred in an equal slice of the view's height, and maps the y of each
 * touch to one slice. onTouchEvent is the only writer of mChoose, which onDraw reads to colour the
 * selected label. The listener hears setLetter only when the slice changes, but hears a visibility
 * call on every event.
 */
package com.zc.zby.zfoa.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index of the letters A to Z and "#". Touching it reports the letter under the finger
 * and asks for the letter overlay to show; lifting the finger hides the overlay again.
 */
public class SideBarView extends View {

    public interface LetterTouchListener {
        void setLetter(String letter);

        void setLetterVisibility(int visibility);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private LetterTouchListener mLetterTouchListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted label, or -1 while no finger is down.
     */
    private int mChoose = -1;

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetterTouchListener(LetterTouchListener letterTouchListener) {
        mLetterTouchListener = letterTouchListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice of the height, e.g. 540 px / 27 labels = 20 px per slice.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#2E7DE1") : Color.parseColor("#666666"));
            // ascent is negative and descent positive, so subtracting their half-sum moves the
            // baseline down until the text's vertical centre sits on the slice's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For a 540 px tall bar, y = 110 gives 110 / 540 * 27 = 5.5, which truncates to 5, the
        // label "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps a finger dragged past either end, e.g. y = 600 gives 30 and becomes 26 ("#"), so
        // LETTERS is never indexed out of range.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                // The listener is called without a null check, so it must be set before the first
                // touch.
                mLetterTouchListener.setLetterVisibility(View.GONE);
                break;
            default:
                if (index != mChoose) {
                    mChoose = index;
                    mLetterTouchListener.setLetter(LETTERS[index]);
                }
                mLetterTouchListener.setLetterVisibility(View.VISIBLE);
                break;
        }
        invalidate();
        return true;
    }
}
