/*
 * Routes a close-button click to OcrIDActivity.onBackPressed, so closing behaves exactly like the
 * back key.
 */
package com.garrator.ocrsdk;

import android.view.View;

/**
 * Function：关闭按钮，与返回键相同（结果码 999）
 */
class IdCloseClickListener implements View.OnClickListener {
    final OcrIDActivity activity;

    IdCloseClickListener(OcrIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
