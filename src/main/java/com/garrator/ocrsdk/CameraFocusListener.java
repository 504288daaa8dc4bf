/*
 * Receives camera autofocus results. On success it marks the shared preview as focused and posts a
 * "takephoto" CaptureEvent on the default EventBus; the activities' onEventMainThread turns that
 * event into a capture.
 */
package com.garrator.ocrsdk;

import android.hardware.Camera;
import android.util.Log;

import de.greenrobot.event.EventBus;

/**
 * Function: 对焦监听类
 */
class CameraFocusListener implements Camera.AutoFocusCallback {
    final CustomCameraPreview preview;

    CameraFocusListener(CustomCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        //如果对焦成功，则发送事件通知进行拍照
        Log.e(CustomCameraPreview.TAG, "对焦状态 == success == " + success);

        if (success) {
            this.preview.IS_FOCUS_SUCCESS = true;
            EventBus.getDefault().post(new CaptureEvent("takephoto"));
        }
    }
}
