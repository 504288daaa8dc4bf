/*
 * Records a finger signature twice: as a smoothed Path for drawing and as a list of rounded,
 * de-duplicated points for the result. Touch events extend both. Lifting the finger schedules
 * finishSign after FINISH_DELAY, and a new touch before then cancels it, so several strokes form
 * one signature. finishSign and clearView report through send to the Handler given by setHandler.
 */
package com.gallatix.easyagent.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A pad the user signs on with the finger. Messages to the handler: what 0 when cleared, what 9
 * when a finished signature is drawn on again, what 1 once the finger has rested for
 * {@link #FINISH_DELAY} ms after a stroke: obj is a {@link SignTranedEntity} with the traced
 * points (none if the signature is too short), data key {@link #HANDLER_KEY} a text to toast.
 */
public class HandSignView extends View {
    public static final String HANDLER_KEY = "handler key";
    public static final int MSG_CLEAR = 0;
    public static final int MSG_FINISH = 1;
    public static final int MSG_CHANGED = 9;
    private static final long FINISH_DELAY = 1000;
    /**
     * 少于此点数视为无效签名
     */
    private static final int MIN_POINTS = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Parallel lists in which index i of each holds one traced point. They grow across strokes and
     * only clearView empties them.
     */
    private final List<Integer> xList = new ArrayList<>();
    private final List<Integer> yList = new ArrayList<>();
    private Handler handler;
    /**
     * True once finishSign has reported; the next touch resets it and sends MSG_CHANGED.
     */
    private boolean finished;
    private float lastX, lastY;
    private final Runnable finishRunnable = this::finishSign;

    public HandSignView(Context context) {
        this(context, null);
    }

    public HandSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SizeUtils.dp2px(3));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 清除手写
     */
    public void clearView() {
        removeCallbacks(finishRunnable);
        path.reset();
        xList.clear();
        yList.clear();
        finished = false;
        invalidate();
        send(MSG_CLEAR, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamps into the view so points stay inside the size sent with them: with width 300, a
        // touch at x 320 becomes 299 and one at -5 becomes 0.
        float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
        float y = Math.max(0, Math.min(event.getY(), getHeight() - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture in mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(finishRunnable);
                // Drawing again after a reported signature keeps the old strokes and points; only
                // the listener is told that it changed.
                if (finished) {
                    finished = false;
                    send(MSG_CHANGED, null, null);
                }
                path.moveTo(x, y);
                addPoint(x, y);
                break;
            // Each move curves through the previous point toward the midpoint: from last (10,10)
            // to (20,30) the curve ends at (15,20), and the next move starts there.
            case MotionEvent.ACTION_MOVE:
                // 用中点做二次贝塞尔，笔迹更平滑
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The last segment runs straight to the lift point, because moves only reach
                // midpoints.
                path.lineTo(x, y);
                addPoint(x, y);
                // The result waits for a pause, since ACTION_DOWN within FINISH_DELAY removes this
                // post.
                postDelayed(finishRunnable, FINISH_DELAY);
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        int ix = Math.round(x), iy = Math.round(y);
        int last = xList.size() - 1;
        // Skips a point that rounds to the same pixel as the one before it: (10.4, 5.6) and then
        // (9.6, 6.2) both give (10, 6), so only one is stored.
        if (last >= 0 && xList.get(last) == ix && yList.get(last) == iy) {
            return;
        }
        xList.add(ix);
        yList.add(iy);
    }

    private void finishSign() {
        finished = true;
        // Counts stored points, not strokes: with 9 points the message carries a null obj and the
        // retry text.
        if (xList.size() < MIN_POINTS) {
            send(MSG_FINISH, null, "签名过于简单，请重新签名");
        } else {
            // Copies the lists so that later strokes or clearView don't change the entity already
            // sent.
            send(MSG_FINISH, new SignTranedEntity(new ArrayList<>(xList), new ArrayList<>(yList),
                    getWidth(), getHeight()), "签名完成");
        }
    }

    /**
     * Nothing is sent without a handler, and the Bundle is attached only when there is text.
     */
    private void send(int what, Object obj, String toast) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what, obj);
        if (toast != null) {
            Bundle data = new Bundle();
            data.putString(HANDLER_KEY, toast);
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a pending finishSign so that no message is sent after the view leaves the
        // window.
        removeCallbacks(finishRunnable);
        super.onDetachedFromWindow();
    }
}
