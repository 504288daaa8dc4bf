/*
 * Builds the app's AlertDialogs and launches the settings and OCR screens. Every dialog is
 * non-cancelable and passes each button click to an SDialogClickListener. The permission dialogs
 * list the denied permissions in their message and, on confirm, open this app's system settings
 * page. goOcrAc starts OcrActivity for a result.
 */
package com.gallatix.easyagent.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.AppUtils;
import com.garrator.ocrsdk.OcrActivity;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.app.MyApplication;
import com.gallatix.easyagent.common.global.Constants;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class SUiUtils {

    public static void showSettingDialog(final Context context, final List<String> permissions) {
        // Permission.transformText turns the permission names into readable text, which is joined
        // one per line into the message. The cancel branch does nothing.
        showOkCancelDialog(context, R.string.permission_request, context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions))), R.string.go_setting, new SDialogClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI opens the settings screen on this app's details page.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    public static void showSettingDialogAndExit(final Activity context, final List<String> permissions) {
        showOkCancelDialog(context, R.string.permission_request, context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions))), R.string.go_setting, new SDialogClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // Started for a result with Constants.REQUEST_CODE_SETTING, so the calling
                // activity's onActivityResult is told when the user comes back from settings.
                context.startActivityForResult(intent, Constants.REQUEST_CODE_SETTING);
            }

            @Override
            public void onNegativeClick() {
                // Unlike showSettingDialog, cancelling here calls MyApplication.exit().
                MyApplication.exit();
            }
        });
    }

    /**
     * String overload: the title, message and confirm label are given as text, while the cancel
     * label is always R.string.cancel.
     */
    public static void showOkCancelDialog(Context mContext, String title, String msg, String okButton, final SDialogClickListener sDialogClickListener) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okButton, (dialogInterface, i) -> {
                    sDialogClickListener.onPositiveClick();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    sDialogClickListener.onNegativeClick();
                })
                .create();
        alertDialog.show();
        // Buttons exist only after show(), and getButton returns null before that, so the colors
        // must be set after the dialog is shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_red));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_black));
    }

    /**
     * Same as the String overload, but the title and confirm label are string resource IDs.
     */
    public static void showOkCancelDialog(Context mContext, int title, String msg, int okButton, final SDialogClickListener sDialogClickListener) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okButton, (dialogInterface, i) -> {
                    sDialogClickListener.onPositiveClick();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    sDialogClickListener.onNegativeClick();
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_red));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_black));
    }

    /**
     * No negative button is set, so onNegativeClick is never called and the confirm button is the
     * only way to close the dialog.
     */
    public static void showOnlyOkDialog(Context mContext, String title, String msg, String okButton, final SDialogClickListener sDialogClickListener) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okButton, (dialogInterface, i) -> {
                    sDialogClickListener.onPositiveClick();
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_red));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_black));
    }

    /**
     * Same as showOkCancelDialog with String arguments, but it returns the shown dialog so the
     * caller can keep it or dismiss it.
     */
    public static AlertDialog showOkCancelAndReturnDialog(Context mContext, String title, String msg, String okButton, final SDialogClickListener sDialogClickListener) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okButton, (dialogInterface, i) -> {
                    sDialogClickListener.onPositiveClick();
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                    sDialogClickListener.onNegativeClick();
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_red));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_black));
        return alertDialog;
    }

    /**
     * Single-button version that returns the shown dialog.
     */
    public static AlertDialog showOnlyOkAndReturnDialog(Context mContext, String title, String msg, String okButton, final SDialogClickListener sDialogClickListener) {
        android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okButton, (dialogInterface, i) -> {
                    sDialogClickListener.onPositiveClick();
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_red));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ActivityCompat.getColor(mContext, R.color.font_black));
        return alertDialog;
    }

    /**
     * 打开OCR功能
     *
     * @param type 识别类型
     */
    public static void goOcrAc(Activity mActivity, String type, int requestCode) {
        // The extras carry the OCR account and secret, the recognition type and this app's package
        // name to OcrActivity. Its result arrives in the activity's onActivityResult under
        // requestCode.
        Intent intent = new Intent(mActivity, OcrActivity.class);
        intent.putExtra("account", "YOUR_OCR_ACCOUNT");
        intent.putExtra("secret", "YOUR_OCR_SECRET");
        intent.putExtra("type", type);
        intent.putExtra("packageId", AppUtils.getAppPackageName());
        mActivity.startActivityForResult(intent, requestCode);
    }
}
