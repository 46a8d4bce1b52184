/*
 * Hooks the base screens call for the layout, views, toolbar and data.
 */
package com.zc.zby.zfoa.base;

import android.os.Bundle;

public interface BaseInterface {

    int getLayoutId();

    void initViews(Bundle savedInstanceState);

    void initToolBar();

    void initData();
}
