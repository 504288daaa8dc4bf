/*
 * Receives the captured JPEG for OcrActivity. It then decodes, rotates and crops the image on a
 * new thread, saves it through ImageUtils and uploads it. The crop keeps the part of the photo
 * that lies under cropLayout, scaling view coordinates from the preview's size to the bitmap's
 * size. Every failure sets capturing to true and reports through onRecognizeFailed.
 */
package com.garrator.ocrsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

import com.garrator.ocrsdk.util.ImageUtils;

/**
 * Function：拍照回调，在后台线程按裁剪框截取图片并上传
 */
class PictureTakenCallback implements Camera.PictureCallback {
    final OcrActivity activity;

    PictureTakenCallback(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(final byte[] data, Camera camera) {
        new Thread(() -> crop(data)).start();
    }

    private void crop(byte[] data) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        int previewW = activity.cameraPreview.getWidth(), previewH = activity.cameraPreview.getHeight();
        // A failed capture (null data), an undecodable image or an unmeasured preview all end
        // here, since a zero preview size would divide by zero below.
        if (bitmap == null || previewW == 0 || previewH == 0) {
            activity.capturing = true;
            activity.onRecognizeFailed("拍照失败");
            return;
        }
        // A landscape bitmap is turned 90 degrees to match the portrait preview, and the original
        // is recycled right away.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            Bitmap rotated = activity.rotateBitmap(bitmap, 90);
            bitmap.recycle();
            bitmap = rotated;
        }
        // 按裁剪框相对预览的位置比例截取图片
        int top = activity.container.getTop();
        // Example: with a 720x1280 preview and a 1080x1920 bitmap, a left edge of 36 gives
        // 36*1080/720 = 54. A top of 200 plus a container offset of 100 gives 300*1920/1280 = 450.
        // Start points are clamped to width-1 or height-1 and end points to width or height, which
        // keeps the region inside the bitmap.
        int x1 = clamp(activity.cropLayout.getLeft() * bitmap.getWidth() / previewW, bitmap.getWidth() - 1);
        int y1 = clamp((activity.cropLayout.getTop() + top) * bitmap.getHeight() / previewH, bitmap.getHeight() - 1);
        int x2 = clamp(activity.cropLayout.getRight() * bitmap.getWidth() / previewW, bitmap.getWidth());
        int y2 = clamp((activity.cropLayout.getBottom() + top) * bitmap.getHeight() / previewH, bitmap.getHeight());
        try {
            // Math.max(1, ...) keeps the crop at least one pixel wide and tall even when the
            // clamped edges meet.
            Bitmap cropped = Bitmap.createBitmap(bitmap, x1, y1, Math.max(1, x2 - x1), Math.max(1, y2 - y1));
            ImageUtils.saveBitmap(cropped, activity, activity.type);
            // createBitmap may return the source itself when the region covers all of it. In that
            // case recycling is left to the finally block.
            if (cropped != bitmap) cropped.recycle();
        } catch (IllegalArgumentException e) {
            Log.e(CustomCameraPreview.TAG, "裁剪失败", e);
            activity.capturing = true;
            activity.onRecognizeFailed("裁剪失败");
            return;
        } finally {
            if (!bitmap.isRecycled()) bitmap.recycle();
        }
        // The upload runs only after the cropped image has been saved, and it reads the saved
        // file's path from ImageUtils.
        activity.uploadImage(ImageUtils.getImagePath());
    }

    /**
     * Limits v to the range 0 to max. For example, a negative offset becomes 0, and 2000 with max
     * 1080 becomes 1080.
     */
    private static int clamp(long v, int max) {
        return (int) Math.max(0, Math.min(v, max));
    }
}
