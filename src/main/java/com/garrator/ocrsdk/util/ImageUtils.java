/*
 * Writes the cropped recognition bitmap as a JPEG into one fixed file in the app cache, and gives
 * back that file's path for reading.
 */
package com.garrator.ocrsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Function：裁剪后的识别图片保存在应用缓存目录的固定文件中
 */
public class ImageUtils {

    private static final String FILE_NAME = "ocr_image.jpg";

    public static String getImagePath() {
        return new File(Utils.getApp().getCacheDir(), FILE_NAME).getAbsolutePath();
    }

    public static boolean saveBitmap(Bitmap bitmap, Context context, String type) {
        // This is the same file that getImagePath returns, so each save replaces the previous
        // image. The method returns false when compress fails or an IOException occurs.
        File file = new File(context.getApplicationContext().getCacheDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 营业执照字小，保留更高质量
            return bitmap.compress(Bitmap.CompressFormat.JPEG, "3".equals(type) ? 95 : 85, out);
        } catch (IOException e) {
            Log.e("ImageUtils", "save bitmap failed", e);
            return false;
        }
    }
}
