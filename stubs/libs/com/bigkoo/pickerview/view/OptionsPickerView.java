// Stand-in for Android-PickerView's view.OptionsPickerView: a dialog listing the items (shown as
// String.valueOf(item)); OK hands the chosen index to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int cancelColor, submitColor;
    private int selected;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selected, int cancelColor, int submitColor) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.selected = selected;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void setPicker(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        int[] choice = {selected >= 0 && selected < labels.length ? selected : 0};
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, labels.length > 0 ? choice[0] : -1, (d, which) -> choice[0] = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    selected = choice[0];
                    listener.onOptionsSelect(choice[0], 0, 0, null);
                });
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        AlertDialog dialog = b.create();
        dialog.show();
        if (cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        if (submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
    }
}
