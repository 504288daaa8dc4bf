/*
 * Points SignSuccessActivity's successMsgTv field at the view with id success_msg_tv, found under
 * the given root view or, by default, the window's decor view, after the base bindings are made.
 * unbind clears that field and then the base bindings.
 */
package com.gallatix.easyagent.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class SignSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignSuccessActivity target;

  public SignSuccessActivity_ViewBinding(SignSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignSuccessActivity_ViewBinding(SignSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field description is used in the error raised when no view of this id and type is found.
    target.successMsgTv = Utils.findRequiredViewAsType(source, R.id.success_msg_tv, "field 'successMsgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignSuccessActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successMsgTv = null;

    super.unbind();
  }
}
