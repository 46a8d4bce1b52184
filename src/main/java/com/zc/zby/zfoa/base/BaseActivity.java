/*
 * Base screen for activities. onCreate replaces the content area with a vertical LinearLayout
 * holding the shared title bar layout, then inflates the subclass layout from getLayoutId below
 * it. It then binds views with ButterKnife and calls initViews, initToolBar and initData in that
 * order. setContentView is overridden to append into that container, so it works only after
 * initTitleView has created it. Helper methods start other activities, optionally with a nested
 * Bundle extra or with the task cleared.
 */
package com.zc.zby.zfoa.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.zc.zby.gyoa.R;
import com.solbevo.sdk.tools.LoaddingDialogUtils;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity implements BaseInterface {

    /**
     * Read once by setBackIcon at the end of view setup in onCreate. It must be changed in
     * initViews or initToolBar to take effect; later changes do nothing.
     */
    private boolean mIsShowBacking = true;
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R.id.tv_right)
    protected TextView mTvRight;
    @BindView(R.id.back_layout)
    protected LinearLayout mBackLayout;
    @BindView(com.zc.zby.zfoa.R.id.iv_ercode)
    protected ImageView mIvErCode;
    @BindView(com.zc.zby.zfoa.R.id.toolbar)
    protected RelativeLayout mToolbar;
    @BindView(com.zc.zby.zfoa.R.id.iv_right)
    protected ImageView mIvRight;
    /**
     * Vertical container created by initTitleView; every layout inflated afterwards stacks below
     * the title bar inside it.
     */
    protected LinearLayout parentLinearLayout;

    public RelativeLayout getToolbar() {
        return mToolbar;
    }

    public TextView getToolbarTitle() {
        return mTvTitle;
    }

    public void setToolBarTitle(CharSequence mTitle) {
        if (mTvTitle != null) {
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setText(mTitle);
        }
    }

    protected void setIsShowBacking(boolean mIsShowBacking) {
        this.mIsShowBacking = mIsShowBacking;
    }

    protected void setIsShowErCode(boolean visible) {
        if (visible) {
            mIvErCode.setVisibility(View.VISIBLE);
        } else {
            mIvErCode.setVisibility(View.GONE);
        }
    }

    protected boolean isShowBacking() {
        return mIsShowBacking;
    }

    /**
     * Makes the right-side image visible and sets it from a drawable resource id; nothing in this
     * class hides it again.
     */
    protected void setIvRight(int id) {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(id);
    }

    /**
     * Appends rather than replaces: each call inflates one more layout into parentLinearLayout,
     * below whatever is already there.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, parentLinearLayout, true);
    }

    public void initTitleView(@LayoutRes int layoutResID) {
        // Clearing android.R.id.content discards anything set earlier, so the new vertical
        // container becomes its only child.
        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(parentLinearLayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, parentLinearLayout, true);
    }

    public TextView getRightTitle() {
        return mTvRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 24 and later, sets the decor view's semi-transparent status bar colour to
        // transparent by reflection. Any failure, such as a missing class or field, is swallowed
        // so startup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {
            }
        }
        // requestWindowFeature has to run before any content is added, which is why it comes ahead
        // of initTitleView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initTitleView(com.zc.zby.zfoa.R.layout.activity_base_title);
        // A layout id of 0 means the subclass supplies no body, so only the title bar is shown.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(com.zc.zby.zfoa.R.color.colorMain));
        // Binding happens after both inflations so title bar fields and subclass fields resolve.
        // The init hooks run after binding so they can use the bound views.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        initToolBar();
        setBackIcon();

        initData();
    }

    private void setBackIcon() {
        // If the back area is disabled, or no toolbar was bound, the back area is hidden instead
        // of wired to onBackPressed.
        if (getToolbar() != null && isShowBacking()) {
            mBackLayout
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
        } else {
            mBackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 默认的 普通Activity 跳转方式
     *
     * @param clz
     *         跳转到哪个Activity
     */
    protected final void startActivity(@NonNull Class<?> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    protected final void startAndClearHistoryActivity(@NonNull Class<?> clz) {
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task before starting
        // clz, so Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, clz);
        startActivity(intent);
    }

    /**
     * 带 Bundle 参数的 Activity 跳转方式
     */
    public final void startActivity(@NonNull String name, @NonNull Bundle value,
                                    @NonNull Class<?> clz) {
        Intent intent = new Intent();
        // The Bundle is nested under the key name, so the receiving activity reads it with
        // getBundleExtra(name).
        intent.putExtra(name, value);
        intent.setClass(this, clz);
        startActivity(intent);
    }

    /**
     * 带 Bundle 参数的 Activity 跳转方式 。清除历史并且开启一个全新的activity
     */
    protected final void startAndClearHistoryActivity(@NonNull String name,
                                                      @NonNull Bundle value,
                                                      @NonNull Class<?> clz) {
        Intent intent = new Intent();
        intent.putExtra(name, value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, clz);
        startActivity(intent);
    }

    /**
     * Shows a loading dialog with a fixed message; nothing in this class dismisses it.
     */
    public void show() {
        LoaddingDialogUtils.showLoaddingDialog(this, "加载中...");
    }

}
