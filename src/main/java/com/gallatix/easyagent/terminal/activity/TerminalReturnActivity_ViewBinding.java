/*
 * Connects TerminalReturnActivity's confirm button to its field and sends its debounced clicks to
 * onViewClicked, after the base binding has been set up. unbind clears the field, detaches the
 * listener and then releases the base binding. A second unbind throws IllegalStateException.
 */
package com.gallatix.easyagent.terminal.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;

public class TerminalReturnActivity_ViewBinding extends BaseTerminalScanActivity_ViewBinding {
  private TerminalReturnActivity target;

  /**
   * Kept only so that unbind can remove the listener from this view.
   */
  private View confirmBtnClickView;

  public TerminalReturnActivity_ViewBinding(TerminalReturnActivity target) {
    // With only the activity given, its window's decor view is the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalReturnActivity_ViewBinding(final TerminalReturnActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TerminalReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null marks the binding as cleared; that is what makes a second call
    // throw.
    this.target = null;

    target.confirmBtn = null;

    confirmBtnClickView.setOnClickListener(null);
    confirmBtnClickView = null;

    super.unbind();
  }
}
