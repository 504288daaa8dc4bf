// Stand-in for MarqueeView (com.sunfusheng.marqueeview): startWithText splits a text into lines that fit the
// view's width and flips through them upwards; a tap on a line goes to the OnItemClickListener.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        // Only ViewFlipper reads attrs here, so the library's own attributes (interval, animation
        // duration, text size, colour, gravity) have no effect; the values set below and in the
        // line method are fixed.
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(500);
        return a;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public void startWithText(String text) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            post(() -> startWithText(text));
            return;
        }
        stopFlipping();
        removeAllViews();
        List<String> lines = new ArrayList<>();
        TextView probe = line(0, "");
        String rest = text == null ? "" : text;
        do {
            int n = Math.max(1, probe.getPaint().breakText(rest, true, width, null));
            lines.add(rest.substring(0, Math.min(n, rest.length())));
            rest = rest.substring(Math.min(n, rest.length()));
        } while (!rest.isEmpty());
        for (int i = 0; i < lines.size(); i++) addView(line(i, lines.get(i)));
        if (lines.size() > 1) startFlipping();
    }

    private TextView line(int position, String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(14);
        tv.setTextColor(0xFF333333);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(position, tv);
        });
        return tv;
    }
}
