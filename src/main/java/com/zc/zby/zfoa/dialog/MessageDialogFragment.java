/*
 * Shows a message from the TextContent argument, with a submit view that dismisses the dialog.
 * initViews also looks up two switches in the host activity rather than in this dialog's layout.
 * It then installs a key listener so that pressing back sets each switch it found to checked
 * before dismissing.
 */
package com.zc.zby.zfoa.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.base.BaseDialogFragment;

public class MessageDialogFragment extends BaseDialogFragment  {

    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;
    /**
     * Null when the host activity has no such view; the back handler checks for this before using
     * them.
     */
    private SwitchCompat mSwitchFinger;
    private SwitchCompat mSwitchFace;


    @BindView(R.id.text_content)
    protected TextView mTvConent;


    @OnClick(R.id.tv_submit)
    protected void OnClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_submit:
                dismiss();
                break;
        }
    }

    public static MessageDialogFragment newInstance() {
        return new MessageDialogFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }



    @Override
    public void initViews(Bundle savedInstanceState) {
     // Searches the activity's view hierarchy, so these switches are found only when the host
     // screen contains them.
     mSwitchFinger = getActivity().findViewById(R.id.switch_finger);
        mSwitchFace = getActivity().findViewById(R.id.switch_face);



        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back press turns the activity's switches back on before closing
                    if (mSwitchFinger != null) {
                        mSwitchFinger.setChecked(true);
                    }
                    if (mSwitchFace != null) {
                        mSwitchFace.setChecked(true);
                    }
                    dismiss();
                }
                // Returning false leaves the key event unconsumed, so the dialog's own key
                // handling still runs.
                return false;
            }
        });

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initData() {
        // Requires arguments. An absent TextContent key yields null and empty text.
        String content =getArguments().getString(Constants.TextContent);
        mTvConent.setText(content);
    }

}
