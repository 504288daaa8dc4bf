/*
 * Receives the captured JPEG for OcrIDActivity and hands it to CropRunnable on a new thread.
 */
package com.garrator.ocrsdk;

import android.hardware.Camera;

/**
 * Function：拍照回调，在后台线程裁剪并上传
 */
class IdPictureTakenCallback implements Camera.PictureCallback {
    final OcrIDActivity activity;

    IdPictureTakenCallback(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Null data means takePhotos failed. As on every failure path in these callbacks,
        // capturing is set to true before the failure is reported.
        if (data == null) {
            activity.capturing = true;
            activity.onRecognizeFailed("拍照失败");
            return;
        }
        new Thread(new CropRunnable(this, data)).start();
    }
}
