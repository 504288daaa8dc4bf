/*
 * Binds HomeFragment's annotated fields to views found under the given root and wires three
 * clickable views to its onViewClicked. The constructor runs once per view creation, before any
 * bound field is read. unbind may run only once afterward: it clears the fragment's view fields
 * and detaches the click listeners.
 */
package com.gallatix.easyagent.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.gallatix.easyagent.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private HomeFragment target;

  /**
   * Holds the notice_iv view so unbind can detach its listener. The next two fields do the same
   * for marquee_view and red_cancel_iv.
   */
  private View view7f0801d5;

  private View view7f08018a;

  private View view7f080223;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails here instead of later.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.homeSrlt = Utils.findRequiredViewAsType(source, R.id.home_srlt, "field 'homeSrlt'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notice_iv, "field 'noticeIv' and method 'onViewClicked'");
    target.noticeIv = Utils.castView(view, R.id.notice_iv, "field 'noticeIv'", ImageView.class);
    view7f0801d5 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.marquee_view, "field 'marqueeView' and method 'onViewClicked'");
    target.marqueeView = Utils.castView(view, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_cancel_iv, "field 'redCancelIv' and method 'onViewClicked'");
    target.redCancelIv = Utils.castView(view, R.id.red_cancel_iv, "field 'redCancelIv'", ImageView.class);
    view7f080223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.homeNoticeRlt = Utils.findRequiredViewAsType(source, R.id.home_notice_rlt, "field 'homeNoticeRlt'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws IllegalStateException rather than failing on the already-cleared
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRv = null;
    target.homeSrlt = null;
    target.noticeIv = null;
    target.marqueeView = null;
    target.redCancelIv = null;
    target.homeNoticeRlt = null;
    target.titleBar = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable.
    view7f0801d5.setOnClickListener(null);
    view7f0801d5 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f080223.setOnClickListener(null);
    view7f080223 = null;
  }
}
