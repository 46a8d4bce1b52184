/*
 * Shows the dialog_speak layout as a dialog with no data loading and no toolbar setup; initViews
 * only sets the window size.
 */
package com.zc.zby.zfoa.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.ToolsUtil;
import com.zc.zby.zfoa.base.BaseDialogFragment;

public class SpeakDialogFragment extends BaseDialogFragment {

    public static SpeakDialogFragment newInstance() {
        return new SpeakDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speak;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //弹出框宽度铺满屏幕
        DisplayMetrics dm = ToolsUtil.getDisplayMetrics(getActivity());
        // The width comes from the screen metrics, for example 1080 pixels on a display 1080 wide,
        // and the height follows the content. getDialog() must already be non-null when initViews
        // runs.
        getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initToolBar() {

    }
}
