/*
 * Points ProtocolActivity's protocolContentTv field at the view with id protocol_content_tv, found
 * under the given root view or, by default, the window's decor view, after the base bindings are
 * made. unbind clears that field and then the base bindings.
 */
package com.gallatix.easyagent.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class ProtocolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProtocolActivity target;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(ProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field description is used in the error raised when no view of this id and type is found.
    target.protocolContentTv = Utils.findRequiredViewAsType(source, R.id.protocol_content_tv, "field 'protocolContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocolContentTv = null;

    super.unbind();
  }
}
