/*
 * Draws a horizontal row of step icons joined by dotted lines, with a title centred under each
 * icon, and colours steps up to and including the current one as completed. Counts and colours
 * come first from XML attributes, and setBottomTitles later resets the step count to the number of
 * titles. The image resource arrays must be set before the view gets its size, because
 * onSizeChanged is the only place they are decoded into the two bitmap lists that onDraw reads.
 * onDraw assumes both lists and the title array hold at least allStep entries.
 */
package com.gallatix.easyagent.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.gallatix.easyagent.R;

import java.util.ArrayList;
import java.util.List;

public class StepView extends View {
    /**
     * Lower bound in pixels for the left and right padding, and also the gap between the icon
     * row's bottom edge and the title baseline.
     */
    private static final int MIN_HORIZONTAL_SPACE = 60;
    /**
     * 步骤数
     */
    private int allStep = 0;
    /**
     * 当期步骤数
     */
    private int currentStep = 0;
    /**
     * 步骤未完成的图片
     */
    private int[] uncompletedImageArray;
    /**
     * 步骤完成的图片
     */
    private int[] completeImageArray;
    /**
     * 底部标题文本
     */
    private String[] bottomTitles;
    /**
     * 图片宽度
     */
    private float mBitmapWidth = 30;
    /**
     * 步骤完成颜色
     */
    private int completedColor = Color.RED;
    /**
     * 未完成颜色
     */
    private int uncompletedColor = Color.GRAY;
    /**
     * 完成的线颜色
     */
    private int lineCompletedColor = Color.RED;
    /**
     * 线条的未完成颜色
     */
    private int lineUncompletedColor = Color.GRAY;

    private Paint mBottomTextPaint;
    private Paint mBitmapPaint;
    private Paint mLinePaint;
    /**
     * 底部标题文本字体大小
     */
    private float bottomTitleSize;
    private int paddingLeft, paddingRight, paddingBottom, paddingTop;

    /**
     * 布局的Path。
     */
    private Path mPath;
    /**
     * 用于实现虚线的效果。
     */
    private PathDashPathEffect dashPathEffect;

    /**
     * Decoded icons, indexed by step, rebuilt on each size change; onDraw takes icon width and
     * height from this list.
     */
    private List<Bitmap> completedBitmapList = new ArrayList<Bitmap>();
    private List<Bitmap> uncompletedBitmapList = new ArrayList<Bitmap>();

    public StepView(Context context) {
        this(context, null);
    }


    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyStyles(context, attrs, defStyleAttr);
        // Must run after applyStyles so the text paint picks up the styled completed color and
        // title size rather than the field defaults.
        init();
    }
    private void applyStyles(Context context, AttributeSet attrs, int style) {
        // Falls back to the R.style.StepView default style when neither the XML nor the theme
        // attribute sets a value; the array is recycled once read.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.StepView,
                style, R.style.StepView);
        allStep = styledAttributes.getColor(R.styleable.StepView_allStepNum, 0);
        currentStep = styledAttributes.getColor(R.styleable.StepView_currentStepNum, 0);
        completedColor = styledAttributes.getColor(R.styleable.StepView_completedColor, Color.RED);
        uncompletedColor = styledAttributes.getColor(R.styleable.StepView_uncompletedColor, Color.GRAY);
        lineCompletedColor = styledAttributes.getColor(R.styleable.StepView_lineCompletedColor, Color.RED);
        lineUncompletedColor = styledAttributes.getColor(R.styleable.StepView_lineUncompletedColor, Color.GRAY);
        // Default is 40 pixels, since getDimension returns pixels.
        bottomTitleSize = styledAttributes.getDimension(R.styleable.StepView_bottomTitleSize, 40);
        styledAttributes.recycle();
    }

    private void init() {
        mPath = new Path();

        mBitmapPaint = new Paint();

        mBitmapPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint.setAntiAlias(true);

        // 线画笔的
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.RED);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(5);

        mBottomTextPaint = new Paint();
        mBottomTextPaint.setColor(completedColor);
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextSize(bottomTitleSize);
        // 底部文字居中
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);

        Path p = new Path();
        p.addCircle(0, 0, 3, Path.Direction.CW);
        // Stamps a radius-3 circle every 25 pixels along each line segment, so lines draw as rows
        // of dots.
        dashPathEffect = new PathDashPathEffect(p, 25, 0, PathDashPathEffect.Style.ROTATE);
        mLinePaint.setPathEffect(dashPathEffect);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Setting the arrays after layout has no effect until the next size change, because
        // decoding happens only here.
        if (completeImageArray != null && uncompletedImageArray != null) {
            // A later size change decodes the images again, so the earlier decodes are dropped.
            completedBitmapList.clear();
            uncompletedBitmapList.clear();
            for (int i = 0; i < completeImageArray.length; i++) {
                Bitmap bit = BitmapFactory.decodeResource(getResources(), completeImageArray[i]);
                completedBitmapList.add(i, bit);
            }

            for (int j = 0; j < uncompletedImageArray.length; j++) {
                Bitmap bit = BitmapFactory.decodeResource(getResources(), uncompletedImageArray[j]);
                uncompletedBitmapList.add(j, bit);

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A padding of 20 becomes 60, while a padding of 80 stays 80.
        paddingLeft = Math.max(getPaddingLeft(), MIN_HORIZONTAL_SPACE);
        paddingRight = Math.max(getPaddingRight(), MIN_HORIZONTAL_SPACE);

        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // All operands are ints, so the gap is truncated before becoming a float: width 500, four
        // 30-pixel icons, 60 padding each side gives (500 - 120 - 120) / 3 = 86.
        float spaceW = (getWidth() - (allStep * completedBitmapList.get(0).getWidth()) - paddingLeft - paddingRight) / (allStep - 1);

        // Leaves mBitmapWidth at the last step's icon width, which the loops below use for every
        // step.
        for (int i = 0; i < allStep; i++) {
            mBitmapWidth = completedBitmapList.get(i).getWidth();
            float x = mBitmapWidth * 0 + paddingLeft;
        }
        // 图片
        for (int j = 0; j < allStep; j++) {

            float x = (j * mBitmapWidth) + (j * spaceW) + paddingLeft;

            // Step currentStep itself counts as completed, so currentStep 0 already shows the
            // first icon as completed.
            if (j <= currentStep) {
                canvas.drawBitmap(completedBitmapList.get(j), x, (getHeight() - completedBitmapList.get(j).getHeight()) / 2, mBitmapPaint);
            } else {
                canvas.drawBitmap(uncompletedBitmapList.get(j), x, (getHeight() - completedBitmapList.get(j).getHeight()) / 2, mBitmapPaint);
            }
        }

        // 线
        for (int i = 0; i < allStep; i++) {
            if (i <= currentStep) {
                mLinePaint.setColor(lineCompletedColor);
            } else {
                mLinePaint.setColor(lineUncompletedColor);
            }
            // Segment i runs from the right edge of icon i-1 to the left edge of icon i; with
            // width 30, gap 86 and padding 60, segment 1 spans 90 to 176, where icon 1 starts. For
            // i 0, start and end both equal 90, so nothing visible is drawn.
            float start = (i >= 1 ? i : 1) * mBitmapWidth + (i - 1 >= 0 ? i - 1 : 0) * spaceW + paddingLeft;
            float end = (i >= 1 ? i : 1) * mBitmapWidth + (i) * spaceW + paddingLeft;

            mPath.moveTo(start + 1, getHeight() / 2);
            mPath.lineTo(end + 1, getHeight() / 2);

            canvas.drawPath(mPath, mLinePaint);
            // Clearing the path keeps the next segment from redrawing earlier ones in its own
            // color.
            mPath.reset();
        }

        for (int i = 0; i < allStep; i++) {
            // Adds half the icon width so the centre-aligned text sits under the icon's middle.
            float x = (i * mBitmapWidth) + (i * spaceW) + paddingLeft + (mBitmapWidth / 2);

            // Bottom edge of the vertically centred icon plus 60 pixels gives the text baseline.
            float y = (completedBitmapList.get(i).getHeight() + getHeight()) / 2 + MIN_HORIZONTAL_SPACE;
            if (i <= currentStep) {
                mBottomTextPaint.setColor(completedColor);
            } else {
                mBottomTextPaint.setColor(uncompletedColor);
            }
            canvas.drawText(bottomTitles[i], x, y, mBottomTextPaint);
        }

    }


    /**
     * @return 当前步骤
     */
    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * @param step 当前完成步骤
     */
    public void setCurrentStep(int step) {
        // Wraps the step into range and clamps negative remainders to 0: with four steps, 5
        // becomes 1 and -1 becomes 0. allStep must be nonzero or the modulo throws
        // ArithmeticException.
        currentStep = Math.max(step % allStep, 0);
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    /**
     * 获取底部标题集合
     *
     * @return bottomTitles
     */
    public String[] getBottomTitles() {
        return bottomTitles;
    }

    /**
     * 设置底部文字标题
     *
     * @param bottomTitles/底部标题
     */

    public void setBottomTitles(String[] bottomTitles) {
        this.bottomTitles = bottomTitles;
        // Overrides the step count from the XML attribute, so the image arrays should hold as many
        // entries as there are titles.
        allStep = bottomTitles.length;
    }

    public int[] getUncompletedImageArray() {
        return uncompletedImageArray;
    }

    public void setUncompletedImageArray(int[] uncompletedImageArray) {
        this.uncompletedImageArray = uncompletedImageArray;
    }

    public int[] getCompleteImageArray() {
        return completeImageArray;
    }

    public void setCompleteImageArray(int[] completeImageArray) {
        this.completeImageArray = completeImageArray;
    }
}
