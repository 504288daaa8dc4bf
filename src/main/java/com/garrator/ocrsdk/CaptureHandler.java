/*
 * On any message it clears the activity's capturing flag, calls takePicture, and then counts the
 * attempt in retryCount toward the retry limit.
 */
package com.garrator.ocrsdk;

import android.os.Handler;
import android.os.Message;

/**
 * Function：收到消息后拍照，并累计拍照次数
 */
class CaptureHandler extends Handler {
    final OcrActivity activity;

    CaptureHandler(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.capturing = false;
        activity.takePicture();
        activity.retryCount++;
    }
}
