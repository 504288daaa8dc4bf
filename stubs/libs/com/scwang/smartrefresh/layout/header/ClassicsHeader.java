// Stand-in for SmartRefreshLayout 1.x's header.ClassicsHeader: the text strip shown above the content while pulling down.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(Color.GRAY);
        setText("下拉可以刷新");
    }
}
