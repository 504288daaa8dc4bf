/*
 * Pauses OcrIDActivity's scan animation, hides the scan line and shows a long toast prompting a
 * tap to refocus.
 */
package com.garrator.ocrsdk;

import android.view.View;
import android.widget.Toast;

/**
 * Function：识别已停止时，停下扫描动画并提示
 */
class IdScanTimeoutTask implements Runnable {
    final OcrIDActivity activity;

    IdScanTimeoutTask(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanAnimator.pause();
        activity.scanLine.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), "识别超时，请轻触屏幕重新对焦", Toast.LENGTH_LONG).show();
    }
}
