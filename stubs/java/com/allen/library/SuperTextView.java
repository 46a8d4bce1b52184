/*
 * Stand-in for SuperTextView of the SuperTextView library (com.allen.library, not served by Maven
 * Central): a settings-style row showing a centre text and a right-aligned text (the app sets both in
 * code; its layouts place the row's label and divider themselves).
 */
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final TextView centerView;
    private final TextView rightView;

    /**
     * The stub reads none of the library's own XML attributes, such as its left, centre and right
     * texts. Texts appear only through the setters, whereas the library also takes them from the
     * layout.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(48));
        }

        centerView = newText(Color.parseColor("#373737"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerView, lp);

        rightView = newText(Color.parseColor("#999999"));
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightView, lp);
    }

    private TextView newText(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(color);
        tv.setSingleLine(true);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerView.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightView.setText(string);
        return this;
    }

    public String getRightString() {
        return rightView.getText().toString();
    }
}
