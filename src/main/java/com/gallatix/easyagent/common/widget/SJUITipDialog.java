/*
 * Shows a centred, undimmed tip dialog whose content is built in code by the nested Builder. The
 * Builder collects an icon type and a tip word. create() then builds the rounded dark box, adds a
 * spinner and/or a text line, and makes the window itself transparent so only the box shows. The
 * caller shows and dismisses the returned dialog.
 */
package com.gallatix.easyagent.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A small dark tip box in the middle of the screen: a spinner (icon type 1) and/or a tip word.
 */
public class SJUITipDialog extends Dialog {
    /**
     * 只显示文字
     */
    public static final int ICON_TYPE_NOTHING = 0;
    /**
     * 加载中
     */
    public static final int ICON_TYPE_LOADING = 1;

    public SJUITipDialog(Context context) {
        super(context);
        // Must run before setContentView, which create() calls later; Android rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside doesn't close it, so a loading tip stays up until dismissed.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;
        private int iconType = ICON_TYPE_NOTHING;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public SJUITipDialog create() {
            SJUITipDialog dialog = new SJUITipDialog(context);
            int padding = SizeUtils.dp2px(16);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setMinimumWidth(SizeUtils.dp2px(120));
            box.setMinimumHeight(SizeUtils.dp2px(56));
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(SizeUtils.dp2px(8));
            box.setBackground(bg);
            // Only ICON_TYPE_LOADING adds an icon; any other value gives a box with text only.
            if (iconType == ICON_TYPE_LOADING) {
                ProgressBar progressBar = new ProgressBar(context);
                int size = SizeUtils.dp2px(36);
                box.addView(progressBar, new LinearLayout.LayoutParams(size, size));
            }
            // A null or empty tip adds no text. With neither icon nor text the box is empty but
            // keeps its 120 by 56 dp minimum.
            if (!TextUtils.isEmpty(tipWord)) {
                TextView tipTv = new TextView(context);
                tipTv.setTextColor(Color.WHITE);
                tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tipTv.setGravity(Gravity.CENTER);
                tipTv.setText(tipWord);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The gap is added only when a spinner sits above the text.
                if (box.getChildCount() > 0) {
                    lp.topMargin = SizeUtils.dp2px(10);
                }
                box.addView(tipTv, lp);
            }
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background and zero dim show just the rounded box, without
                // darkening the screen behind it.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
            return dialog;
        }
    }
}
