/*
 * Drives a countdown label for a resend-style button. While the timer runs, the TextView shows the
 * whole seconds left and cannot be clicked. When the timer ends, the text, click state and color
 * are restored. The caller must call start(), which is inherited from CountDownTimer.
 */
package com.gallatix.easyagent.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.gallatix.easyagent.R;

public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final Context context;
    private static CountDownTimerUtils INSTANCE;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒");
        mTextView.setClickable(false);
        mTextView.setTextColor(ActivityCompat.getColor(context, R.color.font_black));
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(ActivityCompat.getColor(context, R.color.font_red));
    }
}
