/*
 * Supplies a fixed look for the title bar library: an opaque solid background, a back icon from
 * resources, white title and side texts, an 18sp title size and a hidden one-pixel divider. Both
 * side buttons get a selector that is transparent by default and a faint translucent black when
 * pressed or focused.
 */
package com.gallatix.easyagent.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.SelectorDrawable;
import com.hjq.bar.style.BaseTitleBarStyle;
import com.gallatix.easyagent.R;

public class TitleBarStyle extends BaseTitleBarStyle {
    public TitleBarStyle(Context context) {
        super(context);
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(0xFFE50011);
    }

    @Override
    public Drawable getBackIcon() {
        return getDrawable(R.mipmap.back_icon);
    }

    @Override
    public Drawable getLineDrawable() {
        return new ColorDrawable(0xFFECECEC);
    }

    @Override
    public Drawable getLeftBackground() {

        // Focused and pressed share one low-alpha overlay, so both states look the same.
        return new SelectorDrawable.Builder()
                .setDefault(new ColorDrawable(Color.TRANSPARENT))
                .setFocused(new ColorDrawable(0x0C000000))
                .setPressed(new ColorDrawable(0x0C000000))
                .builder();
    }

    @Override
    public Drawable getRightBackground() {
        // Builds a new selector on each call, so the left and right sides never share drawable
        // state.
        return getLeftBackground();
    }

    @Override
    public int getTitleColor() {
        return Color.WHITE;
    }


    @Override
    public float getTitleSize() {
        // Converts 18sp to pixels using the device's density and font scale.
        return SizeUtils.sp2px(18);
    }

    @Override
    public int getLeftColor() {
        return Color.WHITE;
    }

    @Override
    public int getRightColor() {
        return Color.WHITE;
    }

    @Override
    public boolean isLineVisible() {
        return false;
    }

    @Override
    public int getLineSize() {
        // Only used if the divider is shown, which isVisible above turns off.
        return 1;
    }
}
