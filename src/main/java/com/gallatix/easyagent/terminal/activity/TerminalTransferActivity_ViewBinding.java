/*
 * Binds the views of TerminalTransferActivity and routes their clicks. For each of the template
 * row, the agent row and the confirm button, the constructor finds the view, casts it, stores it
 * in the activity's field and attaches a debouncing listener that calls onViewClicked. The two
 * scan image views are bound without listeners here. unbind reverses all of this and can run only
 * once.
 */
package com.gallatix.easyagent.terminal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.widget.HorizonItemView;

public class TerminalTransferActivity_ViewBinding extends BaseTerminalScanActivity_ViewBinding {
  private TerminalTransferActivity target;

  /**
   * Keeps the clickable views so unbind can remove their listeners after the activity's fields
   * have been nulled.
   */
  private View selectTerminalTemplateView;

  private View selectAgentView;

  private View confirmBtnView;

  public TerminalTransferActivity_ViewBinding(TerminalTransferActivity target) {
    // With only the activity given, the window's decor view is used as the root for every view
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalTransferActivity_ViewBinding(final TerminalTransferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view: a missing id fails during binding with the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.select_terminal_template, "field 'selectTerminalTemplate' and method 'onViewClicked'");
    target.selectTerminalTemplate = Utils.castView(view, R.id.select_terminal_template, "field 'selectTerminalTemplate'", HorizonItemView.class);
    selectTerminalTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_agent, "field 'selectAgent' and method 'onViewClicked'");
    target.selectAgent = Utils.castView(view, R.id.select_agent, "field 'selectAgent'", HorizonItemView.class);
    selectAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startScanIv = Utils.findRequiredViewAsType(source, R.id.start_scan_iv, "field 'startScanIv'", ImageView.class);
    target.endScanIv = Utils.findRequiredViewAsType(source, R.id.end_scan_iv, "field 'endScanIv'", ImageView.class);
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
    TerminalTransferActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTerminalTemplate = null;
    target.selectAgent = null;
    target.startScanIv = null;
    target.endScanIv = null;
    target.confirmBtn = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    selectTerminalTemplateView.setOnClickListener(null);
    selectTerminalTemplateView = null;
    selectAgentView.setOnClickListener(null);
    selectAgentView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    // Runs after this class clears its own bindings, so the base class releases the inherited ones
    // last.
    super.unbind();
  }
}
