/*
 * Stand-in for CaptureFragment of the zxing-library QR scanner (com.uuzuche.lib_zxing, not served by
 * Maven Central). The real fragment shows the camera preview and decodes QR codes in it; this build has
 * no camera scanner: the fragment shows a plain placeholder, and a scan result can only be handed in
 * through the callback (getAnalyzeCallback(), the stand-in's hook for what the camera would decode).
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** The callback a decoded code is reported to. */
    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(requireContext());
        placeholder.setText("扫描不可用（无相机）");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.parseColor("#222222"));
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return placeholder;
    }
}
