/*
 * Static image helpers. Glide loads remote images into views with a fallback drawable, and Matisse
 * opens the gallery picker with or without a camera entry. uri2Bitmap chains the other helpers: it
 * halves the image's sides, JPEG-compresses it, writes a copy to a file through bitmap2File and
 * returns a compressed Bitmap.
 */
package com.gallatix.easyagent.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.widget.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SImageUtils {
    /**
     * Only the static methods are meant to be used; constructing an instance, even by reflection,
     * throws.
     */
    private SImageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showImage(Context context, String imageUrl, ImageView imageView) {
        // The same drawable is shown while the image loads and when the load fails.
        Glide.with(context).load(imageUrl).placeholder(R.mipmap.round_default_icon).error(R.mipmap.round_default_icon).into(imageView);
    }

    public static void showBannerImage(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl).placeholder(R.mipmap.placeholder_banner_icon).error(R.mipmap.placeholder_banner_icon).into(imageView);
    }

    public static void goSelectImageAndCapture(Activity activity, int requestCode) {
        // Picks images only and adds a camera entry. Captured photos go through the FileProvider
        // authority given to CaptureStrategy, and the chosen result comes back to the activity's
        // onActivityResult under requestCode.
        Matisse.from(activity)
                .choose(MimeType.ofImage())//图片类型
                .countable(false)//不显示选择的数量
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.gallatix.easyagent.fileprovider"))
                .imageEngine(new Glide4Engine())//图片加载
                .forResult(requestCode);//返回码

    }

    public static void goSelectImageAndCapture(Fragment fragment, int requestCode) {
        // Same as the Activity version, but results go to the fragment, and the capture strategy
        // is also given a directory name.
        Matisse.from(fragment)
                .choose(MimeType.ofImage())//图片类型
                .countable(false)//不显示选择的数量
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.gallatix.easyagent.fileprovider","test"))
                .imageEngine(new Glide4Engine())//图片加载
                .forResult(requestCode);//返回码

    }

    /**
     * 从相册选
     */
    public static void goSelectImage(Activity activity, int requestCode) {
        // Gallery only: capture is off, so no camera entry is shown.
        Matisse.from(activity)
                .choose(MimeType.ofImage())//图片类型
                .countable(false)//不显示选择的数量
                .capture(false)
                .imageEngine(new Glide4Engine())//图片加载
                .forResult(requestCode);//返回码

    }

    /**
     * 将URI转为Bitmap
     */
    public static Bitmap uri2Bitmap(Context mContext, Uri uri) {
        Bitmap bitmap;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), uri);
            //第二个参数，表示缩小的倍数
            Bitmap resultBitmap = ImageUtils.compressBySampleSize(bitmap, 2);
            //bitmap图片转File

            bitmap2File(compressBitmapByQuality(resultBitmap, 30), Environment.getExternalStorageDirectory() + "/test.jpg");
            // The returned Bitmap comes from a separate quality-30 round trip of the sampled
            // image, not from the one written to the file above.
            return compressBitmapByQuality(resultBitmap, 30);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when reading the URI throws IOException, so callers must handle null.
        return null;
    }


    /**
     * 将bitmap图片按质量压缩
     * @param bitmap 源图片
     * @param size   质量
     */
    public static Bitmap compressBitmapByQuality(final Bitmap bitmap, int size) {
        // Encodes to JPEG at the given quality (0 to 100) and decodes it back. The result keeps
        // the same width, height and memory size, and only gains JPEG loss.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, size, baos);
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 将bitmap转换为file文件
     *
     * @param bitmap 源文件
     * @param file   输出文件
     */
    public static void bitmap2File(Bitmap bitmap, String file) {
        File resultFile = new File(file);
        try {
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(resultFile));
            //把Bitmap对象解析成流
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            LogUtils.e("图片转成文件的大小", FileUtils.getSize(resultFile));
        } catch (IOException e) {
            // A failure is only printed, so the caller is not told whether the file was written.
            e.printStackTrace();
        }
    }

}
