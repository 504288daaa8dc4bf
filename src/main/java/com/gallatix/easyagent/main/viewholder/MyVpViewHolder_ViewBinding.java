/*
 * Binds MyVpViewHolder's nine TextView fields to views found by id in a source View, and unbind
 * clears them. unbind may run only once per binding.
 */
package com.gallatix.easyagent.main.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;

public class MyVpViewHolder_ViewBinding implements Unbinder {
  private MyVpViewHolder target;

  public MyVpViewHolder_ViewBinding(MyVpViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to TextView. The quoted field name is used in
    // the exception raised when the view is missing or of the wrong type.
    target.bannerTitleTv = Utils.findRequiredViewAsType(source, R.id.banner_title_tv, "field 'bannerTitleTv'", TextView.class);
    target.profitTitleTv = Utils.findRequiredViewAsType(source, R.id.profit_title_tv, "field 'profitTitleTv'", TextView.class);
    target.profitNumberTv = Utils.findRequiredViewAsType(source, R.id.profit_number_tv, "field 'profitNumberTv'", TextView.class);
    target.activeTitleTv = Utils.findRequiredViewAsType(source, R.id.active_title_tv, "field 'activeTitleTv'", TextView.class);
    target.activeNumberTv = Utils.findRequiredViewAsType(source, R.id.active_number_tv, "field 'activeNumberTv'", TextView.class);
    target.returnMoneyTitleTv = Utils.findRequiredViewAsType(source, R.id.return_money_title_tv, "field 'returnMoneyTitleTv'", TextView.class);
    target.returnMoneyNumberTv = Utils.findRequiredViewAsType(source, R.id.return_money_number_tv, "field 'returnMoneyNumberTv'", TextView.class);
    target.businessTitleTv = Utils.findRequiredViewAsType(source, R.id.business_title_tv, "field 'businessTitleTv'", TextView.class);
    target.businessNumberTv = Utils.findRequiredViewAsType(source, R.id.business_number_tv, "field 'businessNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVpViewHolder target = this.target;
    // A second unbind finds the target already null and throws, marking the binding as already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields is what makes any later unbind call fail at
    // the check above.
    this.target = null;

    target.bannerTitleTv = null;
    target.profitTitleTv = null;
    target.profitNumberTv = null;
    target.activeTitleTv = null;
    target.activeNumberTv = null;
    target.returnMoneyTitleTv = null;
    target.returnMoneyNumberTv = null;
    target.businessTitleTv = null;
    target.businessNumberTv = null;
  }
}
