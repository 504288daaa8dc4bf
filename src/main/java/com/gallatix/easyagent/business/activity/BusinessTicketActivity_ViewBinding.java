/*
 * Binds ticketIv for BusinessTicketActivity on top of the base binding of titleBar, and clears it
 * again on unbind. The constructor runs the base binding first, while unbind clears this class's
 * field before delegating to super.unbind.
 */
package com.gallatix.easyagent.business.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;

public class BusinessTicketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusinessTicketActivity target;

  public BusinessTicketActivity_ViewBinding(BusinessTicketActivity target) {
    // Without an explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessTicketActivity_ViewBinding(BusinessTicketActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ticketIv = Utils.findRequiredViewAsType(source, R.id.ticket_iv, "field 'ticketIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BusinessTicketActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketIv = null;

    super.unbind();
  }
}
