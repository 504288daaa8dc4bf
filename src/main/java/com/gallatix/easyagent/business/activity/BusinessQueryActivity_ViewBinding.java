/*
 * Binds BusinessQueryActivity's date labels, text inputs and agent row to their layout ids. It
 * routes clicks on the two dates, the agent row and the confirm button to the single
 * onViewClicked, which switches on the view id. Each lookup is required and type-checked, so a
 * missing or mistyped view throws during binding. unbind clears the fields, detaches the four
 * listeners and throws if called twice.
 */
package com.gallatix.easyagent.business.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.HorizonItemView;

public class BusinessQueryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target is held until unbind, and a null target marks the bindings as already cleared.
   */
  private BusinessQueryActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View startDateTvView;

  private View endDateTvView;

  private View selectAgentHivView;

  /**
   * The confirm button has no field on the activity, so this reference is its only handle.
   */
  private View confirmBtnView;

  public BusinessQueryActivity_ViewBinding(BusinessQueryActivity target) {
    // Binding against the decor view searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessQueryActivity_ViewBinding(final BusinessQueryActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view variable is reused for each clickable lookup in turn.
    View view;
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.start_date_tv, "field 'startDateTv' and method 'onViewClicked'");
    target.startDateTv = Utils.castView(view, R.id.start_date_tv, "field 'startDateTv'", TextView.class);
    startDateTvView = view;
    // Debounced listeners drop clicks that follow too closely, so one tap opens a single picker or
    // list page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_tv, "field 'endDateTv' and method 'onViewClicked'");
    target.endDateTv = Utils.castView(view, R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    endDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text inputs are bound as fields only, with no click handling.
    target.memberMerchantCodeEt = Utils.findRequiredViewAsType(source, R.id.member_merchant_code_et, "field 'memberMerchantCodeEt'", EditText.class);
    target.agentNameEt = Utils.findRequiredViewAsType(source, R.id.agent_name_et, "field 'agentNameEt'", EditText.class);
    target.terminalCodeEt = Utils.findRequiredViewAsType(source, R.id.terminal_code_et, "field 'terminalCodeEt'", EditText.class);
    target.mobilePhoneEt = Utils.findRequiredViewAsType(source, R.id.mobile_phone_et, "field 'mobilePhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_agent_hiv, "field 'selectAgentHiv' and method 'onViewClicked'");
    target.selectAgentHiv = Utils.castView(view, R.id.select_agent_hiv, "field 'selectAgentHiv'", HorizonItemView.class);
    selectAgentHivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is bound only for its click, so no cast to a field type is done.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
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
    BusinessQueryActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDateTv = null;
    target.endDateTv = null;
    target.memberMerchantCodeEt = null;
    target.agentNameEt = null;
    target.terminalCodeEt = null;
    target.mobilePhoneEt = null;
    target.selectAgentHiv = null;

    // Each listener is removed and its view reference dropped, so no click can reach the activity
    // after unbind.
    startDateTvView.setOnClickListener(null);
    startDateTvView = null;
    endDateTvView.setOnClickListener(null);
    endDateTvView = null;
    selectAgentHivView.setOnClickListener(null);
    selectAgentHivView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
