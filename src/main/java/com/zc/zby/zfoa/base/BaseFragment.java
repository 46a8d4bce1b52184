/*
 * Base fragment that, inside onCreateView, inflates getLayoutId into its root view, binds it with
 * ButterKnife and runs initViews then initData. initToolBar is not called here. Helper methods
 * build and start activity intents from the host activity.
 */
package com.zc.zby.zfoa.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment implements BaseInterface {
    protected View rootView;
    private Context context;

    /**
     * Returns the host activity's own intent, not a new one; getIntent(Class) is the method that
     * builds new intents.
     */
    protected Intent getIntent() {
        return getActivity().getIntent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();

        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initViews(savedInstanceState);

        initData();
        if (rootView != null)
            return rootView;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void startActivity(Class<?> clz) {
        startActivity(getIntent(clz));
    }

    /**
     * context is captured in onCreateView, so intents built before that carry a null context.
     */
    protected Intent getIntent(Class<?> clz) {
        return new Intent(context, clz);
    }

    /**
     * 带 Bundle 参数的 Activity 跳转方式
     */
    public final void startActivity(@NonNull String name, @NonNull Bundle value,
                                    @NonNull Class<?> clz) {
        Intent intent = new Intent();
        intent.putExtra(name, value);
        intent.setClass(getActivity(), clz);
        startActivity(intent);
    }


}
