/*
 * Connects four views of a TerminalQueryActivity layout to the activity's fields and sends their
 * clicks to its single onViewClicked method, on top of what the base scan-activity binding sets
 * up. The constructor finds each view by id in the source view, casts it to the field's type, and
 * keeps a reference to it. It then attaches a debouncing click listener to that view. unbind
 * undoes this in reverse: it clears the activity's fields, removes the listeners, and only then
 * calls the base unbind. The binding can be cleared only once; a second unbind throws
 * IllegalStateException.
 */
package com.gallatix.easyagent.terminal.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.widget.HorizonItemView;

public class TerminalQueryActivity_ViewBinding extends BaseTerminalScanActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TerminalQueryActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners that the constructor
   * put on them.
   */
  private View selectAgentClickView;
  private View confirmBtnClickView;
  private View selectActiveTvClickView;
  private View selectReturnTvClickView;

  public TerminalQueryActivity_ViewBinding(TerminalQueryActivity target) {
    // With only the activity given, its window's decor view is the root, so the ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalQueryActivity_ViewBinding(final TerminalQueryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text names the field and method that need this view; it is used in the error reported
    // when the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.select_agent, "field 'selectAgent' and method 'onViewClicked'");
    target.selectAgent = Utils.castView(view, R.id.select_agent, "field 'selectAgent'", HorizonItemView.class);
    selectAgentClickView = view;
    // The debouncing listener lets one click through and drops clicks that follow too soon after
    // it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four views share the same onViewClicked, so the activity has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_active_tv, "field 'selectActiveTv' and method 'onViewClicked'");
    target.selectActiveTv = Utils.castView(view, R.id.select_active_tv, "field 'selectActiveTv'", TextView.class);
    selectActiveTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_return_tv, "field 'selectReturnTv' and method 'onViewClicked'");
    target.selectReturnTv = Utils.castView(view, R.id.select_return_tv, "field 'selectReturnTv'", TextView.class);
    selectReturnTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TerminalQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, so the activity no longer refers to views after unbind.
    target.selectAgent = null;
    target.confirmBtn = null;
    target.selectActiveTv = null;
    target.selectReturnTv = null;

    // Each listener captures the activity, so it is detached before the view reference is dropped.
    selectAgentClickView.setOnClickListener(null);
    selectAgentClickView = null;
    confirmBtnClickView.setOnClickListener(null);
    confirmBtnClickView = null;
    selectActiveTvClickView.setOnClickListener(null);
    selectActiveTvClickView = null;
    selectReturnTvClickView.setOnClickListener(null);
    selectReturnTvClickView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
