/*
 * ButterKnife binding for AgentRateInfoFragment: the constructor finds R.id.agent_rate_rv as a
 * RecyclerView and stores it in agentRateRv, and unbind clears that field.
 */
package com.gallatix.easyagent.agent.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;

public class AgentRateInfoFragment_ViewBinding implements Unbinder {
  private AgentRateInfoFragment target;

  public AgentRateInfoFragment_ViewBinding(AgentRateInfoFragment target, View source) {
    this.target = target;

    target.agentRateRv = Utils.findRequiredViewAsType(source, R.id.agent_rate_rv, "field 'agentRateRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgentRateInfoFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentRateRv = null;
  }
}
