// Stand-in for BGABanner (cn.bingoogolapple.bgabanner): a swipeable ViewPager2 of local drawables with page dots;
// as a guide, the "enter" view (found in the same window) shows on the last page only and the "skip" view on
// the others, and clicking either calls the GuideDelegate.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * This stub never turns pages by itself, unlike the library's BGABanner, which auto-plays by
 * default unless banner_isAutoPlayAble is set to false.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager2 pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] images = new int[0];
    private BGALocalImageSize size;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private View enterView, skipView;

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView iv = (ImageView) holder.itemView;
                iv.setScaleType(scaleType);
                Bitmap b = decode(images[position]);
                if (b != null) iv.setImageBitmap(b);
                else iv.setImageResource(images[position]);
            }

            @Override
            public int getItemCount() {
                return images.length;
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews();
                invalidate();
            }
        });
    }

    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... drawableResIds) {
        size = localImageSize;
        if (scaleType != null) this.scaleType = scaleType;
        images = drawableResIds != null ? drawableResIds : new int[0];
        pager.getAdapter().notifyDataSetChanged();
        updateGuideViews();
        invalidate();
    }

    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, GuideDelegate delegate) {
        View root = getRootView();
        enterView = enterResId != 0 ? root.findViewById(enterResId) : null;
        skipView = skipResId != 0 ? root.findViewById(skipResId) : null;
        for (View v : new View[]{enterView, skipView}) {
            if (v != null) v.setOnClickListener(x -> delegate.onClickEnterOrSkip());
        }
        updateGuideViews();
    }

    private void updateGuideViews() {
        boolean last = pager.getCurrentItem() >= images.length - 1;
        if (enterView != null) enterView.setVisibility(last ? VISIBLE : GONE);
        if (skipView != null) skipView.setVisibility(last ? GONE : VISIBLE);
    }

    /** Decodes a drawable no larger than the BGALocalImageSize maximum. */
    private Bitmap decode(int resId) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (size != null) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, o);
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= size.maxWidth || o.outHeight / (o.inSampleSize * 2) >= size.maxHeight) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeResource(getResources(), resId, o);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = images.length;
        if (n < 2) return;
        float d = getResources().getDisplayMetrics().density, r = 4 * d, gap = 16 * d;
        float x = (getWidth() - gap * (n - 1)) / 2, y = getHeight() - 16 * d;
        for (int i = 0; i < n; i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x80888888);
            canvas.drawCircle(x + i * gap, y, r, dotPaint);
        }
    }
}
