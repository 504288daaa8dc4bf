/*
 * Butter Knife view binding for the terminal detail screen. The two-argument constructor finds
 * each detail row by id under the source view and stores it in the activity's matching field. The
 * one-argument form uses the window's decor view as that root. unbind clears the target and every
 * row field, then lets the base binding clear its own.
 */
package com.gallatix.easyagent.terminal.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.DetailItemView;

public class TerminalDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TerminalDetailActivity target;

  public TerminalDetailActivity_ViewBinding(TerminalDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalDetailActivity_ViewBinding(TerminalDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // a DetailItemView. A layout change that drops a row therefore fails right here.
    target.snCodeDiv = Utils.findRequiredViewAsType(source, R.id.sn_code_div, "field 'snCodeDiv'", DetailItemView.class);
    target.bandDiv = Utils.findRequiredViewAsType(source, R.id.band_div, "field 'bandDiv'", DetailItemView.class);
    target.belongAgentDiv = Utils.findRequiredViewAsType(source, R.id.belong_agent_div, "field 'belongAgentDiv'", DetailItemView.class);
    target.inWarehouseTimeDiv = Utils.findRequiredViewAsType(source, R.id.in_warehouse_time_div, "field 'inWarehouseTimeDiv'", DetailItemView.class);
    target.activeStateDiv = Utils.findRequiredViewAsType(source, R.id.active_state_div, "field 'activeStateDiv'", DetailItemView.class);
    target.activeTimeDiv = Utils.findRequiredViewAsType(source, R.id.active_time_div, "field 'activeTimeDiv'", DetailItemView.class);
    target.activeAssessTimeDiv = Utils.findRequiredViewAsType(source, R.id.active_assess_time_div, "field 'activeAssessTimeDiv'", DetailItemView.class);
    target.remainingDaysDiv = Utils.findRequiredViewAsType(source, R.id.remaining_days_div, "field 'remainingDaysDiv'", DetailItemView.class);
    target.terminalTemplateDiv = Utils.findRequiredViewAsType(source, R.id.terminal_template_div, "field 'terminalTemplateDiv'", DetailItemView.class);
  }

  @Override
  public void unbind() {
    TerminalDetailActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.snCodeDiv = null;
    target.bandDiv = null;
    target.belongAgentDiv = null;
    target.inWarehouseTimeDiv = null;
    target.activeStateDiv = null;
    target.activeTimeDiv = null;
    target.activeAssessTimeDiv = null;
    target.remainingDaysDiv = null;
    target.terminalTemplateDiv = null;

    // Runs after this class's own fields are cleared, so the base class releases its bindings
    // last.
    super.unbind();
  }
}
