/*
 * Runnable that restarts the scan feedback of an OcrActivity, undoing ScanTimeoutTask: it resumes
 * the scan animator, shows the scan line again, then shows a long toast chosen by the activity's
 * type string. Type "3" and type "2" each get one fixed prompt. Types "0" and "1" step through the
 * activity's shared hints array.
 */
package com.garrator.ocrsdk;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class ScanRetryTask implements Runnable {

    final OcrActivity activity;

    ScanRetryTask(OcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanAnimator.resume();
        activity.scanLine.setVisibility(View.VISIBLE);
        String hint = "";
        if("3".equals(activity.type)){
            Toast.makeText(activity.getApplicationContext(),
                    "您也可以点击屏幕，对营业执照重新对焦", Toast.LENGTH_LONG)
                    .show();
        }else if("2".equals(activity.type)){
            Toast.makeText(activity.getApplicationContext(),
                    "您也可以点击屏幕，对银行卡重新对焦", Toast.LENGTH_LONG)
                    .show();
        }else if("0".equals(activity.type)||"1".equals(activity.type)){
            // Hints cycle through the shared index. With three hints, index 3 wraps to 0, shows
            // hints[0] and leaves the index at 1. The array must be non-empty, because a zero
            // length makes the modulo throw ArithmeticException.
            if(activity.hintIndex>=activity.hints.length){
                activity.hintIndex = 0;
                hint = activity.hints[activity.hintIndex % activity.hints.length];
                Toast.makeText(activity.getApplicationContext(),
                        hint, Toast.LENGTH_LONG)
                        .show();
                activity.hintIndex++;
            }else{
                hint = activity.hints[activity.hintIndex % activity.hints.length];
                Toast.makeText(activity.getApplicationContext(),
                        hint, Toast.LENGTH_LONG)
                        .show();
                activity.hintIndex++;
            }
        }

    }
}
