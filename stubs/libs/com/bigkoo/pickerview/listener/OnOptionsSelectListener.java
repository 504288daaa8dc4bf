// Stand-in for Android-PickerView's listener.OnOptionsSelectListener: the index chosen in an OptionsPickerView
// (single-level lists: options2 and options3 are always 0).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
