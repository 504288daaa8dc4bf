/*
 * Wires and clears the bound view fields of AgentBaseInfoFragment. The constructor looks up each
 * bound id in the given root view and stores the result on the fragment, and unbind sets those
 * same six fields back to null. unbind may run only once per binding; a second call throws.
 */
package com.gallatix.easyagent.agent.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.widget.DetailItemView;

public class AgentBaseInfoFragment_ViewBinding implements Unbinder {
  private AgentBaseInfoFragment target;

  @UiThread
  public AgentBaseInfoFragment_ViewBinding(AgentBaseInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.agentNatureDiv = Utils.findRequiredViewAsType(source, R.id.agent_nature_div, "field 'agentNatureDiv'", DetailItemView.class);
    target.agentCodeDiv = Utils.findRequiredViewAsType(source, R.id.agent_code_div, "field 'agentCodeDiv'", DetailItemView.class);
    target.agentNameDiv = Utils.findRequiredViewAsType(source, R.id.agent_name_div, "field 'agentNameDiv'", DetailItemView.class);
    target.managerEt = Utils.findRequiredViewAsType(source, R.id.manager_et, "field 'managerEt'", EditText.class);
    target.mobilePhoneEt = Utils.findRequiredViewAsType(source, R.id.mobile_phone_et, "field 'mobilePhoneEt'", EditText.class);
    target.userNameDiv = Utils.findRequiredViewAsType(source, R.id.user_name_div, "field 'userNameDiv'", DetailItemView.class);
  }

  @Override
  public void unbind() {
    AgentBaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // running again.
    this.target = null;

    target.agentNatureDiv = null;
    target.agentCodeDiv = null;
    target.agentNameDiv = null;
    target.managerEt = null;
    target.mobilePhoneEt = null;
    target.userNameDiv = null;
  }
}
