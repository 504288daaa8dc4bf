/*
 * Each click resumes OcrActivity's scan animation, shows the scan line again and asks the preview
 * to autofocus at once.
 */
package com.garrator.ocrsdk;

import android.view.View;

/**
 * Function：轻触屏幕重新对焦
 */
class FocusClickListener implements View.OnClickListener {
    final OcrActivity activity;

    FocusClickListener(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanAnimator.resume();
        activity.scanLine.setVisibility(View.VISIBLE);
        activity.cameraPreview.focus();
    }
}
