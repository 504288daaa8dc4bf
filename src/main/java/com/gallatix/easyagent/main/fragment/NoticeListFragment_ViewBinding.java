/*
 * Binds NoticeListFragment's list and refresh layout by id from its inflated layout, throwing if
 * either is missing. Neither view gets a listener, so unbind only nulls the two fields, and a
 * second unbind throws because target is already null.
 */
package com.gallatix.easyagent.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallatix.easyagent.R;

public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    target.noticeListRv = Utils.findRequiredViewAsType(source, R.id.notice_list_rv, "field 'noticeListRv'", RecyclerView.class);
    target.noticeListSrlt = Utils.findRequiredViewAsType(source, R.id.notice_list_srlt, "field 'noticeListSrlt'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeListRv = null;
    target.noticeListSrlt = null;
  }
}
