// Stand-in for BannerViewPager 2.x's holder.ViewHolder: the layout of one banner page and how data binds to it.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
