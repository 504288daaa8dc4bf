/*
 * Binds CreateAgentActivity's views: three view stubs, one per creation step, plus the previous
 * and next buttons and the step indicator, all found in the given root and stored in the
 * activity's fields. Both buttons share onViewClicked, which tells them apart by view id, and each
 * click passes through a debouncing listener. unbind clears every field and both listeners, and it
 * throws if called a second time.
 */
package com.gallatix.easyagent.agent.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.StepView;

public class CreateAgentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateAgentActivity target;

  private View previousBtnView;

  private View nextBtnView;

  @UiThread
  public CreateAgentActivity_ViewBinding(CreateAgentActivity target) {
    // Without a root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAgentActivity_ViewBinding(CreateAgentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each stub is required; a missing id makes the lookup throw with the field named in the
    // message.
    target.oneStepVs = Utils.findRequiredViewAsType(source, R.id.one_step_vs, "field 'oneStepVs'", ViewStub.class);
    target.twoStepVs = Utils.findRequiredViewAsType(source, R.id.two_step_vs, "field 'twoStepVs'", ViewStub.class);
    target.threeStepVs = Utils.findRequiredViewAsType(source, R.id.three_step_vs, "field 'threeStepVs'", ViewStub.class);
    View view;
    // The button is looked up once, stored in the activity field and kept in previousBtnView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.previous_btn, "field 'previousBtn' and method 'onViewClicked'");
    target.previousBtn = Utils.castView(view, R.id.previous_btn, "field 'previousBtn'", Button.class);
    previousBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The step indicator has no click handler, so unbind only clears its field.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", StepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneStepVs = null;
    target.twoStepVs = null;
    target.threeStepVs = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.stepView = null;

    // Listeners are detached through the kept views, because the activity fields were already
    // nulled above.
    previousBtnView.setOnClickListener(null);
    previousBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    super.unbind();
  }
}
