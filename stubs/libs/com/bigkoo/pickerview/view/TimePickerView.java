// Stand-in for Android-PickerView's view.TimePickerView: a dialog with a year/month/day picker; OK hands the
// chosen day (at 00:00) to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final int cancelColor, submitColor;
    private Calendar date = Calendar.getInstance();
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, int cancelColor, int submitColor) {
        this.context = context;
        this.listener = listener;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void setDate(Calendar date) {
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
    }

    public void show() {
        DatePicker picker = new DatePicker(context);
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null);
        dialog = new AlertDialog.Builder(context).setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    date = c;
                    listener.onTimeSelect(c.getTime(), picker);
                }).create();
        dialog.show();
        if (cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        if (submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
