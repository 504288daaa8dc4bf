/*
 * Routes a close-button click to OcrActivity.onBackPressed, so closing behaves exactly like the
 * back key.
 */
package com.garrator.ocrsdk;

import android.view.View;

/**
 * Function：关闭按钮，与返回键相同（结果码 999）
 */
class CloseClickListener implements View.OnClickListener {
    final OcrActivity activity;

    CloseClickListener(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
