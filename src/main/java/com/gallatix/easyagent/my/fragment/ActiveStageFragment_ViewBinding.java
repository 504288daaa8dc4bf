/*
 * Binds the template RecyclerView of ActiveStageFragment from the given root view and clears that
 * field again on unbind.
 */
package com.gallatix.easyagent.my.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;

public class ActiveStageFragment_ViewBinding implements Unbinder {
  private ActiveStageFragment target;

  public ActiveStageFragment_ViewBinding(ActiveStageFragment target, View source) {
    this.target = target;

    target.templateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'templateRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveStageFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateRv = null;
  }
}
