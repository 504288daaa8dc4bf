/*
 * Binds a fragment's list view and refresh layout from an inflated view, then clears them again.
 * The constructor looks up each view by id and expected type and stores it in the target's fields.
 * A later unbind nulls those fields and drops the target, so any second unbind throws.
 */
package com.gallatix.easyagent.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallatix.easyagent.R;

public class TerminalApplyListFragment_ViewBinding implements Unbinder {
  private TerminalApplyListFragment target;

  public TerminalApplyListFragment_ViewBinding(TerminalApplyListFragment target, View source) {
    this.target = target;

    target.noticeListRv = Utils.findRequiredViewAsType(source, R.id.notice_list_rv, "field 'noticeListRv'", RecyclerView.class);
    target.noticeListSrlt = Utils.findRequiredViewAsType(source, R.id.notice_list_srlt, "field 'noticeListSrlt'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TerminalApplyListFragment target = this.target;
    // The null target marks a finished unbind, so repeated cleanup fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeListRv = null;
    target.noticeListSrlt = null;
  }
}
