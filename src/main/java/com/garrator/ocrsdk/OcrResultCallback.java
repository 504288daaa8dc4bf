/*
 * Handles OcrActivity's upload response. Every failure sets capturing to true and reports through
 * onRecognizeFailed. A response with code "0000" vibrates the phone and returns the "data" object
 * and the saved image path on the launching intent with result code 0, then finishes the activity.
 * Any other code also clears the preview's focus flag before reporting the server's "msg".
 */
package com.garrator.ocrsdk;

import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;

import com.garrator.ocrsdk.util.HttpCallback;
import com.garrator.ocrsdk.util.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OcrResultCallback implements HttpCallback {
    final OcrActivity activity;

    OcrResultCallback(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int requestId, HttpCallback.ErrorType errorType, String errMsg) {
        activity.capturing = true;
        activity.scanAnimator.pause();
        activity.onRecognizeFailed(errMsg);
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        JSONObject jsonObject;
        try {
            // A body that is not valid JSON goes through onFailure as DATA_ERROR, with the
            // parser's message as the error text.
            jsonObject = new JSONObject(result.toString());
        } catch (JSONException e) {
            onFailure(requestId, ErrorType.DATA_ERROR, e.getMessage());
            return;
        }
        if ("0000".equals(jsonObject.optString("code"))) {
            // A finishing activity is skipped, so no result is set and finish() is not called a
            // second time.
            if (!activity.isFinishing()) {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
                JSONObject dataObject = jsonObject.optJSONObject("data");
                Intent intent = activity.getIntent();
                // String.valueOf turns a missing "data" object into the string "null" rather than
                // omitting the extra.
                intent.putExtra("data", String.valueOf(dataObject));
                intent.putExtra("path", ImageUtils.getImagePath());
                activity.setResult(0, intent);
                activity.finish();
            }
        } else {
            activity.capturing = true;
            activity.cameraPreview.IS_FOCUS_SUCCESS = false;
            // optString returns "" when "msg" is absent, so the failure handler may get an empty
            // message.
            activity.onRecognizeFailed(jsonObject.optString("msg"));
        }
    }
}
