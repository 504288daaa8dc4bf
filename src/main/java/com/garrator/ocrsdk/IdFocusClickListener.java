/*
 * Each click resumes OcrIDActivity's scan animation, shows the scan line again and requests an
 * immediate autofocus. This undoes IdScanTimeoutTask's pause.
 */
package com.garrator.ocrsdk;

import android.view.View;

/**
 * Function：轻触屏幕重新对焦
 */
class IdFocusClickListener implements View.OnClickListener {
    final OcrIDActivity activity;

    IdFocusClickListener(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanAnimator.resume();
        activity.scanLine.setVisibility(View.VISIBLE);
        activity.cameraPreview.focus();
    }
}
