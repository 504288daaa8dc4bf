/*
 * Connects a MyFragment to the views of its inflated layout: the constructor looks up each
 * required view by id and casts it into the fragment's field. For the six item views, it also
 * keeps its own reference and installs a debouncing click listener that forwards to the fragment's
 * onViewClicked. unbind reverses this by clearing the fragment's fields and detaching the
 * listeners through the references kept here. The calls must come in that order, and unbind may
 * run only once, since a second call finds target already null and throws.
 */
package com.gallatix.easyagent.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.widget.HorizonItemView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null value marks the bindings as
   * already cleared.
   */
  private MyFragment target;

  /**
   * Each View field here keeps a clicked view so unbind can still remove its listener after the
   * fragment's own fields have been nulled.
   */
  private View view2131296421;

  private View view2131296424;

  private View view2131296422;

  private View view2131296423;

  private View view2131296420;

  private View view2131296425;

  /**
   * findRequiredView throws if the id is missing from source, and the description string names the
   * field and method for that error. All listeners share one handler, so onViewClicked must tell
   * the items apart by the view it receives.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_manger_htv, "field 'cardMangerHtv' and method 'onViewClicked'");
    target.cardMangerHtv = Utils.castView(view, R.id.card_manger_htv, "field 'cardMangerHtv'", HorizonItemView.class);
    view2131296421 = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat of
    // an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cost_manger_htv, "field 'costMangerHtv' and method 'onViewClicked'");
    target.costMangerHtv = Utils.castView(view, R.id.cost_manger_htv, "field 'costMangerHtv'", HorizonItemView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intention_agent_htv, "field 'intentionAgentHtv' and method 'onViewClicked'");
    target.intentionAgentHtv = Utils.castView(view, R.id.intention_agent_htv, "field 'intentionAgentHtv'", HorizonItemView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_htv, "field 'settingHtv' and method 'onViewClicked'");
    target.settingHtv = Utils.castView(view, R.id.setting_htv, "field 'settingHtv'", HorizonItemView.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar and phone text view get no listener, so no reference to them is kept in this
    // class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.myPhoneTv = Utils.findRequiredViewAsType(source, R.id.my_phone_tv, "field 'myPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friend_invite_htv, "field 'friendInviteHtv' and method 'onViewClicked'");
    target.friendInviteHtv = Utils.castView(view, R.id.friend_invite_htv, "field 'friendInviteHtv'", HorizonItemView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.terminal_apply_htv, "field 'terminalApplyHtv' and method 'onViewClicked'");
    target.terminalApplyHtv = Utils.castView(view, R.id.terminal_apply_htv, "field 'terminalApplyHtv'", HorizonItemView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardMangerHtv = null;
    target.costMangerHtv = null;
    target.intentionAgentHtv = null;
    target.settingHtv = null;
    target.titleBar = null;
    target.myPhoneTv = null;
    target.friendInviteHtv = null;
    target.terminalApplyHtv = null;

    // The kept references are used rather than the fragment's fields, because those fields were
    // just set to null above.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
