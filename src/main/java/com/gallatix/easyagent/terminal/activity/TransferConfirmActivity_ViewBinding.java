/*
 * Binds the views of TransferConfirmActivity. The constructor stores the four detail rows in the
 * activity's fields. It also binds the config row and the confirm button, attaching debouncing
 * listeners that call onViewClicked. unbind clears the fields and listeners exactly once, then
 * lets the base class release its own bindings.
 */
package com.gallatix.easyagent.terminal.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.DetailItemView;
import com.gallatix.easyagent.common.widget.HorizonItemView;

public class TransferConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TransferConfirmActivity target;

  /**
   * Only the two clickable views are kept, because only their listeners need removing in unbind.
   */
  private View selectConfigHivView;

  private View confirmBtnView;

  public TransferConfirmActivity_ViewBinding(TransferConfirmActivity target) {
    // The decor view of the activity's window serves as the root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  public TransferConfirmActivity_ViewBinding(final TransferConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The detail rows are display-only, so they are looked up and cast in one step with no
    // listener.
    target.belowAgentDiv = Utils.findRequiredViewAsType(source, R.id.below_agent_div, "field 'belowAgentDiv'", DetailItemView.class);
    target.selectCountDiv = Utils.findRequiredViewAsType(source, R.id.select_count_div, "field 'selectCountDiv'", DetailItemView.class);
    target.sendCountDiv = Utils.findRequiredViewAsType(source, R.id.send_count_div, "field 'sendCountDiv'", DetailItemView.class);
    target.bandDiv = Utils.findRequiredViewAsType(source, R.id.band_div, "field 'bandDiv'", DetailItemView.class);
    view = Utils.findRequiredView(source, R.id.select_config_hiv, "field 'selectConfigHiv' and method 'onViewClicked'");
    target.selectConfigHiv = Utils.castView(view, R.id.select_config_hiv, "field 'selectConfigHiv'", HorizonItemView.class);
    selectConfigHivView = view;
    // The debouncing listener adds its own guard against repeated taps, on top of the fast-click
    // check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferConfirmActivity target = this.target;
    // Nulling target on the first call makes any later unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.belowAgentDiv = null;
    target.selectCountDiv = null;
    target.sendCountDiv = null;
    target.bandDiv = null;
    target.selectConfigHiv = null;
    target.confirmBtn = null;

    // Removes the listeners so the views no longer hold the activity, then drops the stored views.
    selectConfigHivView.setOnClickListener(null);
    selectConfigHivView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    super.unbind();
  }
}
