/*
 * Hosts the zxing CaptureFragment in fl_scan_container and turns its one-shot callback into an
 * activity result, then closes. Success and failure both report RESULT_OK, so the caller must read
 * result_type to tell them apart.
 */
package com.zc.zby.zfoa.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.base.BaseActivity;

/**
 * Scans a QR code and returns it to the caller: extras result_type (1 read, 2 failed) and
 * result_string (the text read).
 */
public class ScanActivity extends BaseActivity {

    /**
     * The callback is set on the fragment before the fragment is committed, so even the first
     * decode reaches it.
     */
    private final CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            finishWith(CodeUtils.RESULT_SUCCESS, result);
        }

        @Override
        public void onAnalyzeFailed() {
            // An empty string rather than null is sent on failure, so the caller always finds a
            // String in result_string.
            finishWith(CodeUtils.RESULT_FAILED, "");
        }
    };

    private void finishWith(int type, String result) {
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, type);
        bundle.putString(CodeUtils.RESULT_STRING, result);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        // If the user leaves with back instead, the activity keeps the default cancelled result
        // and sends no extras.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace swaps out any fragment already in the container, such as one restored after
        // recreation, so only one camera view runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scan_container, captureFragment).commit();
    }

    @Override
    public void initToolBar() {
        getToolbarTitle().setText("扫一扫");
    }

    @Override
    public void initData() {
    }
}
