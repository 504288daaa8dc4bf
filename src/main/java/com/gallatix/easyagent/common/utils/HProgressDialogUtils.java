package com.gallatix.easyagent.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度条弹框 (one at a time), progress in percent.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sHorizontalProgressDialog;

    private HProgressDialogUtils() {
    }

    public static void showHorizontalProgressDialog(Context context, String msg, boolean isShowSize) {
        cancel();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        sHorizontalProgressDialog.setCancelable(false);
        sHorizontalProgressDialog.setMax(100);
        sHorizontalProgressDialog.setMessage(msg);
        if (!isShowSize) {
            sHorizontalProgressDialog.setProgressNumberFormat(null);
        }
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int current) {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.setProgress(Math.max(0, Math.min(100, current)));
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            try {
                sHorizontalProgressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window went away with its activity.
            }
            sHorizontalProgressDialog = null;
        }
    }
}
