package com.gallatix.easyagent.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A detail row: the title from the layout's app:title on the left, a value on the right.
 */
public class DetailItemView extends LinearLayout {
    private final TextView rightTv;

    public DetailItemView(Context context) {
        this(context, null);
    }

    public DetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(SizeUtils.dp2px(44));
        int padding = SizeUtils.dp2px(15);
        setPadding(padding, 0, padding, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{androidx.appcompat.R.attr.title});
        CharSequence title = a.getText(0);
        a.recycle();

        TextView leftTv = new TextView(context);
        leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftTv.setTextColor(0xFF666666);
        leftTv.setText(title);
        addView(leftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 右侧内容占满剩余宽度，靠右显示
        rightTv = new TextView(context);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTv.setTextColor(0xFF333333);
        rightTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = padding;
        addView(rightTv, lp);
    }

    public void setRightTitleText(String text) {
        rightTv.setText(text);
    }

    public String getRightTitleText() {
        return rightTv.getText().toString();
    }

    /**
     * Makes the value clickable; it is shown in blue to tell it apart from plain values, as "查看"
     * until a value is set.
     */
    public void setRightTextOnClick(OnClickListener listener) {
        if (rightTv.length() == 0) {
            rightTv.setText("查看");
        }
        rightTv.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
        rightTv.setOnClickListener(listener);
    }
}
