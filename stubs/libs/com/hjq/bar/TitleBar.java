// Stand-in for com.hjq.bar.TitleBar (TitleBar library): a bar with a back item (left), a centred title and a
// right text/icon, each click handed to an OnTitleBarListener; its look comes from the style set by initStyle.
// Layout attributes read: app:title (androidx.appcompat.R.attr.title) for the title; android:drawableLeft for the
// left icon (@null hides the back arrow) and android:drawableRight for a right icon.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.bar.style.BaseTitleBarStyle;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private static BaseTitleBarStyle sStyle;
    private final TextView leftView, titleView, rightView;
    private final View lineView;
    private OnTitleBarListener listener;

    /** Registers the look every TitleBar built afterwards takes. */
    public static void initStyle(BaseTitleBarStyle style) {
        sStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BaseTitleBarStyle style = sStyle != null ? sStyle : new BaseTitleBarStyle(context);
        int pad = dp(12);
        leftView = item(Gravity.START | Gravity.CENTER_VERTICAL, style.getLeftColor(), style.getLeftBackground(), pad);
        leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(style.getBackIcon(), null, null, null);
        rightView = item(Gravity.END | Gravity.CENTER_VERTICAL, style.getRightColor(), style.getRightBackground(), pad);
        titleView = new TextView(context);
        titleView.setTextColor(style.getTitleColor());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTitleSize());
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams tlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        tlp.leftMargin = tlp.rightMargin = dp(72);
        titleView.setOnClickListener(this);
        addView(titleView, tlp);
        lineView = new View(context);
        lineView.setBackground(style.getLineDrawable());
        lineView.setVisibility(style.isLineVisible() ? VISIBLE : GONE);
        addView(lineView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.getLineSize(), Gravity.BOTTOM));
        if (getBackground() == null) setBackground(style.getBackground());

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{androidx.appcompat.R.attr.title});
        titleView.setText(a.getText(0));
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.drawableLeft, android.R.attr.drawableRight});
        if (has(attrs, android.R.attr.drawableLeft)) leftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(a, 0), null, null, null);
        if (has(attrs, android.R.attr.drawableRight)) setRightIcon(drawable(a, 1));
        a.recycle();
    }

    /** The drawable at index i, null for @null. */
    private static Drawable drawable(TypedArray a, int i) {
        TypedValue v = a.peekValue(i);
        return v == null || (v.type == TypedValue.TYPE_REFERENCE && v.data == 0) ? null : a.getDrawable(i);
    }

    private static boolean has(AttributeSet attrs, int attr) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == attr) return true;
        }
        return false;
    }

    private TextView item(int gravity, int color, Drawable background, int pad) {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setTextSize(15);
        v.setTextColor(color);
        v.setPadding(pad, 0, pad, 0);
        v.setCompoundDrawablePadding(dp(4));
        v.setSingleLine();
        if (background != null) v.setBackground(background);
        v.setOnClickListener(this);
        addView(v, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return v;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v == leftView) listener.onLeftClick(v);
        else if (v == titleView) listener.onTitleClick(v);
        else if (v == rightView) listener.onRightClick(v);
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener l) {
        listener = l;
        return this;
    }

    public TitleBar setTitle(CharSequence text) {
        titleView.setText(text);
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    public TitleBar setRightColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setRightIcon(int id) {
        return setRightIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public TitleBar setRightIcon(Drawable d) {
        rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null);
        return this;
    }
}
