// Stand-in for com.hjq.bar.OnTitleBarListener (TitleBar library): clicks on the bar's left, title and right items.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
