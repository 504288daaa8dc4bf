/*
 * Connects MoreSettingActivity to its layout. It looks up the password item and the logout button
 * by id, stores them in the activity's fields and attaches click listeners that forward to
 * onViewClicked. unbind undoes this: it clears the activity fields, detaches the listeners and
 * then lets the superclass release its own bindings. A second unbind throws, because the target is
 * cleared on the first call.
 */
package com.gallatix.easyagent.my.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.HorizonItemView;

public class MoreSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This holds the activity until unbind and doubles as the "already unbound" marker.
   */
  private MoreSettingActivity target;

  /**
   * Each view is kept here only so that unbind can remove its click listener.
   */
  private View modifyPasswordHtvView;

  private View logoutBtnView;

  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    // With no root view given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.modify_password_htv, "field 'modifyPasswordHtv' and method 'onViewClicked'");
    target.modifyPasswordHtv = Utils.castView(view, R.id.modify_password_htv, "field 'modifyPasswordHtv'", HorizonItemView.class);
    modifyPasswordHtvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. onViewClicked adds its own
    // fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onViewClicked'");
    target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreSettingActivity target = this.target;
    // The target is nulled before anything else, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyPasswordHtv = null;
    target.logoutBtn = null;

    modifyPasswordHtvView.setOnClickListener(null);
    modifyPasswordHtvView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    // Superclass bindings are released only after this class's own bindings are cleared.
    super.unbind();
  }
}
