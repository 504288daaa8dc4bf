/*
 * Binds ShowImageFragment's grid and refresh layout by id, throwing if either is missing from the
 * layout. unbind nulls both fields, which is why dismissLoading checks the refresh layout for
 * null, and calling unbind twice throws.
 */
package com.gallatix.easyagent.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallatix.easyagent.R;

public class ShowImageFragment_ViewBinding implements Unbinder {
  private ShowImageFragment target;

  public ShowImageFragment_ViewBinding(ShowImageFragment target, View source) {
    this.target = target;

    target.showImageRv = Utils.findRequiredViewAsType(source, R.id.show_image_rv, "field 'showImageRv'", RecyclerView.class);
    target.showImageSrlt = Utils.findRequiredViewAsType(source, R.id.show_image_srlt, "field 'showImageSrlt'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShowImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImageRv = null;
    target.showImageSrlt = null;
  }
}
