/*
 * Wires AgentInfoActivity's views and clicks: the constructor finds the tab layout, view pager and
 * save text in the given root, stores them in the activity's fields and routes clicks on the save
 * text and the title bar to onViewClicked. unbind undoes this by clearing the fields and detaching
 * the listeners, and it may run only once.
 */
package com.gallatix.easyagent.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class AgentInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentInfoActivity target;

  private View saveTvView;

  private View titleBarView;

  @UiThread
  public AgentInfoActivity_ViewBinding(AgentInfoActivity target) {
    // With no root given, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentInfoActivity_ViewBinding(AgentInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.agentInfoTab = Utils.findRequiredViewAsType(source, R.id.agent_info_tab, "field 'agentInfoTab'", TabLayout.class);
    target.agentInfoVp = Utils.findRequiredViewAsType(source, R.id.agent_info_vp, "field 'agentInfoVp'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    // The debouncing listener ignores a second click that lands before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar is looked up only for its click handler; no field of this class is assigned
    // from it.
    view = Utils.findRequiredView(source, R.id.title_bar, "method 'onViewClicked'");
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentInfoActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentInfoTab = null;
    target.agentInfoVp = null;
    target.saveTv = null;

    saveTvView.setOnClickListener(null);
    saveTvView = null;
    titleBarView.setOnClickListener(null);
    titleBarView = null;

    // The base binding is released after this class's own views.
    super.unbind();
  }
}
