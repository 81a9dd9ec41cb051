// Stand-in for the uuzuche ZXing scanner library (a camera device): the camera preview fragment; no camera runs here, so it reports nothing by itself.
package com.uuzuche.lib_zxing.activity;

import android.support.v4.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }
}
