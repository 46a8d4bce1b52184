/*
 * Base full-screen dialog fragment. onCreateView strips the dialog title, makes the window
 * background transparent, inflates getLayoutId, binds views and calls initViews then initData.
 * onStart then sizes the window to the display and turns off background dimming. The window and
 * context fields are captured in onCreateView, so onStart and the intent helpers depend on it
 * having run. show adds the fragment under its class's simple name and commits without the
 * saved-state check.
 */
package com.zc.zby.zfoa.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;

public abstract class BaseDialogFragment extends DialogFragment implements BaseInterface {

    protected View rootView;
    private Context context;

    /**
     * context stays null until onCreateView has run.
     */
    protected Intent getIntent(Class<?> clz) {
        return new Intent(context, clz);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        window = getDialog().getWindow();
        // The title feature must be removed before the dialog's content is set, which is why it
        // happens here, ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.transparent);
        context = getActivity();

        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews(savedInstanceState);

        initData();
        if (rootView != null)
            return rootView;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses with state loss allowed, so tearing down after state is saved does not throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = ToolsUtil.getDisplayMetrics(getActivity());
        // The window covers the whole display in pixels, for example 1080 by 2340 on such a
        // screen. dimAmount 0 leaves the content behind it undimmed.
        window.setLayout(dm.widthPixels, dm.heightPixels);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    protected void startActivity(Class<?> clz) {
        startActivity(getIntent(clz));
    }

    protected final void startAndClearHistoryActivity(@NonNull Class<?> clz) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), clz);
        startActivity(intent);
    }

    /**
     * The given value replaces the intent's flags; for example, FLAG_ACTIVITY_NEW_TASK yields an
     * intent carrying only that flag.
     */
    protected Intent getIntent(Class<?> clz, int flag) {
        Intent intent = getIntent(clz);
        intent.setFlags(flag);
        return intent;
    }

    protected void startActivity(Class<?> clz, int flag) {
        startActivity(getIntent(clz, flag));
    }

    protected final void startAndClearHistoryActivity(@NonNull String name,
                                                      @NonNull Bundle value,
                                                      @NonNull Class<?> clz) {
        Intent intent = new Intent();
        intent.putExtra(name, value);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), clz);
        startActivity(intent);
    }


    private Dialog dialog;
    /**
     * Captured in onCreateView and reused in onStart for sizing and dimming.
     */
    private Window window;

    public void show(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, this.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

}
