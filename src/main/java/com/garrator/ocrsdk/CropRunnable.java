/*
 * Decodes the captured image bytes, cuts out the part shown inside the on-screen crop frame, saves
 * that part through ImageUtils, and hands the saved path to the activity's uploadImage. All
 * geometry is read from the owner's activity views, so those views must be laid out before run is
 * called.
 */
package com.garrator.ocrsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garrator.ocrsdk.util.ImageUtils;

class CropRunnable implements Runnable {
    final IdPictureTakenCallback owner;
    final byte[] imageData;

    CropRunnable(IdPictureTakenCallback owner, byte[] imageData) {
        this.owner = owner;
        this.imageData = imageData;
    }

    @Override
    public void run() {

        Bitmap bitmap = null;

        if (imageData != null) {
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            // A landscape bitmap is turned 90 degrees so that it matches the portrait preview the
            // crop ratios are measured against.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = owner.activity.rotateBitmap(bitmap, 90);
            }
        }

        if (bitmap != null) {
            // 按裁剪框相对预览的位置比例截取图片
            float cropRatioX1 = owner.activity.cropLayout.getLeft() * 1.0f / owner.activity.cameraPreview.getWidth();
            float cropRatioY1 = (owner.activity.cropLayout.getTop() + owner.activity.container.getTop()) * 1.0f / owner.activity.cameraPreview.getHeight();
            float cropRatioX2 = owner.activity.cropLayout.getRight() * 1.0f / owner.activity.cameraPreview.getWidth();
            float cropRatioY2 = (owner.activity.cropLayout.getBottom() + owner.activity.container.getTop()) * 1.0f / owner.activity.cameraPreview.getHeight();


            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (int) (cropRatioX1 * bitmap.getWidth()), (int) (cropRatioY1 * bitmap.getHeight()), (int) ((cropRatioX2 - cropRatioX1) * bitmap.getWidth()), (int) ((cropRatioY2 - cropRatioY1) * bitmap.getHeight()));

            // Both bitmaps are recycled only after saving, because uploadImage receives just the
            // saved file path and does not need them.
            ImageUtils.saveBitmap(croppedBitmap, owner.activity, owner.activity.type);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (!croppedBitmap.isRecycled()) {
                croppedBitmap.recycle();
            }
            owner.activity.uploadImage(ImageUtils.getImagePath());
        }
    }
}
