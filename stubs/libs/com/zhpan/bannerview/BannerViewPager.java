// Stand-in for BannerViewPager 2.x (com.zhpan.bannerview.BannerViewPager): a ViewPager2 whose pages are built by
// the holders of a HolderCreator, with page dots, optional autoplay, and for a multi-page style (any page style
// other than 0) neighbours revealed by revealWidth on each side (style 8: scaled down). A transformer style other
// than 0 also fades the side pages.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private final ViewPager2 pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<T> data = new ArrayList<>();
    private HolderCreator<VH> creator;
    private boolean indicatorVisible = true, autoPlay;
    private int interval = 3000, revealWidth, pageStyle, transformerStyle;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // There is no endless loop: after the last page this scrolls back across all pages to
            // page 0, whereas BannerViewPager 2.x by default pages on circularly.
            if (data.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        indicatorVisible = visibility == VISIBLE;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int millis) {
        interval = millis;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int px) {
        revealWidth = px;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> creator) {
        this.creator = creator;
        return this;
    }

    public BannerViewPager<T, VH> setPageTransformerStyle(int style) {
        transformerStyle = style;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int style) {
        pageStyle = style;
        return this;
    }

    public void create(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        int reveal = pageStyle != 0 ? revealWidth : 0;
        rv.setPadding(reveal, 0, reveal, 0);
        rv.setClipToPadding(false);
        pager.setOffscreenPageLimit(reveal > 0 ? 1 : ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        pager.setPageTransformer((page, pos) -> {
            float off = Math.min(1f, Math.abs(pos));
            float scale = pageStyle == 8 ? 1f - 0.15f * off : 1f;
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Any non-zero transformer style gives this same fade; the library's distinct styles
            // (depth, stack, rotate and the like) are not told apart here.
            page.setAlpha(transformerStyle != 0 ? 1f - 0.4f * off : 1f);
        });
        pager.setAdapter(new Adapter());
        schedule();
        invalidate();
    }

    private void schedule() {
        removeCallbacks(next);
        // Autoplay runs only while attached and does not pause on touch, unlike the library, which
        // stops its loop while a finger is down.
        if (autoPlay && data.size() > 1 && isAttachedToWindow()) postDelayed(next, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = data.size();
        if (!indicatorVisible || n < 2) return;
        float d = getResources().getDisplayMetrics().density, r = 3 * d, gap = 12 * d;
        float x = (getWidth() - gap * (n - 1)) / 2, y = getHeight() - 8 * d;
        for (int i = 0; i < n; i++) {
            // The dot colours, size and spacing are fixed here, while the library sets them
            // through its indicator options.
            dotPaint.setColor(i == pager.getCurrentItem() ? 0xFFE50011 : 0x80888888);
            canvas.drawCircle(x + i * gap, y, r, dotPaint);
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        final class Holder extends RecyclerView.ViewHolder {
            final VH vh;

            Holder(View itemView, VH vh) {
                super(itemView);
                this.vh = vh;
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            VH vh = creator.createViewHolder();
            View v = LayoutInflater.from(parent.getContext()).inflate(vh.getLayoutId(), parent, false);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new Holder(v, vh);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.vh.onBind(holder.itemView, data.get(position), position, data.size());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
