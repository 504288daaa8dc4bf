/*
 * Builds a horizontal row in code: a title read from the title attribute, a value label that fills
 * the remaining width, and a trailing arrow glyph. After construction only the value can change,
 * through setRightTitleText; the title is fixed when the row is inflated.
 */
package com.gallatix.easyagent.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A clickable row: the title from the layout's app:title on the left, a value and an arrow on the
 * right.
 */
public class HorizonItemView extends LinearLayout {
    private final TextView rightTv;

    public HorizonItemView(Context context) {
        this(context, null);
    }

    public HorizonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(SizeUtils.dp2px(50));
        int padding = SizeUtils.dp2px(15);
        setPadding(padding, 0, padding, 0);
        // Clickable so that the row gets the pressed state, which the default background shows in
        // grey.
        setClickable(true);
        if (getBackground() == null) {
            // 布局未设背景时：白底，按下时变灰
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFEEEEEE));
            bg.addState(new int[]{}, new ColorDrawable(Color.WHITE));
            setBackground(bg);
        }
        // Reads the AppCompat title attribute. When the layout doesn't set it, getText returns
        // null and the title stays empty. recycle releases the TypedArray right after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{androidx.appcompat.R.attr.title});
        CharSequence title = a.getText(0);
        a.recycle();

        TextView leftTv = new TextView(context);
        leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftTv.setTextColor(0xFF333333);
        leftTv.setText(title);
        addView(leftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightTv = new TextView(context);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTv.setTextColor(0xFF999999);
        rightTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightTv.setSingleLine(true);
        // Zero width with weight 1 gives the value all the space left between title and arrow. A
        // long value is then cut at one line instead of pushing the arrow out.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = padding;
        addView(rightTv, lp);

        TextView arrowTv = new TextView(context);
        arrowTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowTv.setTextColor(0xFFBBBBBB);
        arrowTv.setText("\u203A");
        LayoutParams arrowLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowLp.leftMargin = SizeUtils.dp2px(6);
        addView(arrowTv, arrowLp);
    }

    /**
     * Null or empty text clears the value; the row keeps its 50dp minimum height.
     */
    public void setRightTitleText(String text) {
        rightTv.setText(text);
    }
}
