/*
 * Keeps a fixed aspect ratio by forcing height to width / rate. setRate changes the ratio and asks
 * for a new layout.
 */
package com.garrator.ocrsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Function：裁剪框，高度 = 宽度 / rate（默认按银行卡、身份证的 85.6 x 54 比例）
 */
public class CropRelativeLayout extends RelativeLayout {

    private float rate = 85.6f / 54f;

    public CropRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRate(float rate) {
        this.rate = rate;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 with the default rate of 85.6/54 (about 1.585) gives an exact height
        // of (int)681.3 = 681. A zero width or a non-positive rate leaves the parent's height spec
        // unchanged.
        if (width > 0 && rate > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / rate), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
