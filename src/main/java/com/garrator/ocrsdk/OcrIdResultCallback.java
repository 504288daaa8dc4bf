/*
 * Handles the OCR upload reply for OcrIDActivity. A body that is not valid JSON is handled as a
 * DATA_ERROR failure. For code "0000", unless the activity is finishing, it vibrates for 300 ms,
 * puts the "data" object as a string and the saved image path into the launching intent, sets
 * result 0 and finishes. Any other code, and any transport failure, sets capturing back to true
 * and passes the message to onRecognizeFailed.
 */
package com.garrator.ocrsdk;

import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import com.garrator.ocrsdk.util.HttpCallback;
import com.garrator.ocrsdk.util.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OcrIdResultCallback implements HttpCallback {
    final OcrIDActivity activity;

    OcrIdResultCallback(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestId, HttpCallback.ErrorType errorType, String errMsg) {
        // Re-enables capture and pauses the scan line; onRecognizeFailed then chooses between
        // retry, timeout and finish.
        activity.capturing = true;
        activity.scanAnimator.pause();
        activity.onRecognizeFailed(errMsg);
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result.toString());
        } catch (JSONException e) {
            onFailure(requestId, HttpCallback.ErrorType.DATA_ERROR, e.getMessage());
            return;
        }
        String code = jsonObject.optString("code");
        if ("0000".equals(code)) {
            Log.e(activity.TAG, "识别成功 ------");
            if (!activity.isFinishing()) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
                JSONObject dataObject = jsonObject.optJSONObject("data");
                Intent intent = activity.getIntent();
                intent.putExtra("data", dataObject.toString());
                intent.putExtra("path", ImageUtils.getImagePath());
                activity.setResult(0, intent);
                activity.finish();
            }
        } else {
            Log.e(activity.TAG, "识别失败 code------" + code);
            activity.capturing = true;
            // Clearing the focus flag makes takePicture do nothing until CameraFocusListener
            // reports another successful focus.
            activity.cameraPreview.IS_FOCUS_SUCCESS = false;
            String failMsg = jsonObject.optString("msg");

            activity.onRecognizeFailed(failMsg);
            Log.e(activity.TAG, "识别失败 msg------" + failMsg);

        }
    }
}
