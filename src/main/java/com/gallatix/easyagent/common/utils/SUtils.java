/*
 * Miscellaneous static helpers: JSON request bodies, password checking, a shared fast-click guard,
 * two-decimal number formatting, and device info gathered from SDeviceUtils. It also runs an APK
 * download that shows a progress dialog and then starts the install.
 */
package com.gallatix.easyagent.common.utils;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SUtils {

    /**
     * Time of the previous isFastClick call, shared by all callers; it is 0 until the first call.
     */
    private static long lastClickTime;

    public static RequestBody getRequestBody(JSONObject jsonObject) {
        return RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
    }

    public static boolean isRightPassword(String password) {
        // Allows 8 to 20 letters or digits only, with at least one digit and one letter.
        // "abc12345" passes, "abcdefgh" fails for lack of a digit, and "abc_1234" fails on the
        // underscore.
        final String regEx = "^(?=.*\\d)(?=.*[A-Za-z])[a-zA-Z0-9]{8,20}$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(password);
        // A null password throws in matcher() before this line is reached.
        return password.length() > 0 && m.matches();
    }

    /**
     * 防止快速点击，保持反应速度
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Calls 300 ms or less apart count as fast. The time is updated even on fast calls, so
        // taps every 200 ms keep returning true. The first call compares against 0 and returns
        // false.
        boolean isFast = timeD <= 300;
        lastClickTime = time;
        return isFast;
    }

    /**
     * 格式化数字类型金额，使其保留两位小数
     */
    public static String formatNumber(Object num) {
        // %.2f rounds half-up to two decimals in the default locale, so 3.14159 gives "3.14",
        // possibly with a comma separator. num must be a Float, Double or BigDecimal, or
        // String.format throws IllegalFormatConversionException.
        return String.format(Locale.getDefault(), "%.2f", num);
    }

    /**
     * 获取设备信息
     */
    public static JSONObject getTermInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appVersion", SDeviceUtils.getAppVersion());
            jsonObject.put("ltcode", SDeviceUtils.getDeviceCode());
            jsonObject.put("osPlatfm", "2");
            jsonObject.put("osVersion", SDeviceUtils.getSdkVersion());
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put is reported to Bugly, and the partly filled object is still returned.
            CrashReport.postCatchedException(e);
        }
        return jsonObject;
    }

    public static void useApkDownLoadFunction(Context context, String url) {
        XUpdate.newBuild(context)
                .apkCacheDir(PathUtils.getExternalDownloadsPath())
                .build()
                .download(url, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                        HProgressDialogUtils.showHorizontalProgressDialog(context, "下载进度", false);
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // The progress is cast to int for the dialog, which drops the fraction.
                        HProgressDialogUtils.setProgress((int) progress);
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        HProgressDialogUtils.cancel();
                        // The downloaded APK goes straight to the installer once the dialog is
                        // closed.
                        _XUpdate.startInstallApk(context, FileUtils.getFileByPath(file.getPath()));
                        LogUtils.d("apk下载完毕，文件路径：" + file.getPath());
                        return false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        HProgressDialogUtils.cancel();
                        ToastUtils.showShort("下载失败，请退出重试");
                    }
                });
    }

    public static String filterStr(String str) {
        return str == null ? "" : str;
    }
}
