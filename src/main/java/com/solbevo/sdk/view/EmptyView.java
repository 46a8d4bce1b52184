package com.solbevo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevo.sdk.R;

/**
 * Picture and text shown in place of a list that has no rows. It does not take touches, so a pull
 * on it still reaches the refresh layout underneath.
 */
public class EmptyView extends LinearLayout {

    private final ImageView mImage;
    private final TextView mContent;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.solbevo_view_empty, this, true);
        mImage = findViewById(R.id.solbevo_empty_image);
        mContent = findViewById(R.id.solbevo_empty_content);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }
}
