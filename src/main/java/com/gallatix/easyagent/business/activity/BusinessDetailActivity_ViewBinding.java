/*
 * Connects BusinessDetailActivity's row fields to its layout and routes clicks on the receipt row
 * to onViewClicked. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each view by id and fails if a view is missing or has the
 * wrong type. unbind undoes all of this once, and a second call throws IllegalStateException.
 */
package com.gallatix.easyagent.business.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.DetailItemView;

public class BusinessDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target is held until unbind, and a null target marks the bindings as already cleared.
   */
  private BusinessDetailActivity target;

  /**
   * The raw receipt view is kept separately so unbind can still detach its listener after the
   * target's field is cleared.
   */
  private View businessTicketDivView;

  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    // Binding against the decor view searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    // The base class binds its own views on the same source first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not a DetailItemView.
    target.merchantNameDiv = Utils.findRequiredViewAsType(source, R.id.merchant_name_div, "field 'merchantNameDiv'", DetailItemView.class);
    target.memberMerchantCodeDiv = Utils.findRequiredViewAsType(source, R.id.member_merchant_code_div, "field 'memberMerchantCodeDiv'", DetailItemView.class);
    target.businessOrderDiv = Utils.findRequiredViewAsType(source, R.id.business_order_div, "field 'businessOrderDiv'", DetailItemView.class);
    target.terminalCodeDiv = Utils.findRequiredViewAsType(source, R.id.terminal_code_div, "field 'terminalCodeDiv'", DetailItemView.class);
    target.businessMoneyDiv = Utils.findRequiredViewAsType(source, R.id.business_money_div, "field 'businessMoneyDiv'", DetailItemView.class);
    target.serviceChargeDiv = Utils.findRequiredViewAsType(source, R.id.service_charge_div, "field 'serviceChargeDiv'", DetailItemView.class);
    target.arrivalMoneyDiv = Utils.findRequiredViewAsType(source, R.id.arrival_money_div, "field 'arrivalMoneyDiv'", DetailItemView.class);
    target.businessTypeDiv = Utils.findRequiredViewAsType(source, R.id.business_type_div, "field 'businessTypeDiv'", DetailItemView.class);
    target.arrivalTypeDiv = Utils.findRequiredViewAsType(source, R.id.arrival_type_div, "field 'arrivalTypeDiv'", DetailItemView.class);
    target.businessDateDiv = Utils.findRequiredViewAsType(source, R.id.business_date_div, "field 'businessDateDiv'", DetailItemView.class);
    // The receipt row is looked up once as a plain View, because it serves as both a field and a
    // click source. The description names both for error messages.
    View view = Utils.findRequiredView(source, R.id.business_ticket_div, "field 'businessTicketDiv' and method 'onViewClicked'");
    target.businessTicketDiv = Utils.castView(view, R.id.business_ticket_div, "field 'businessTicketDiv'", DetailItemView.class);
    businessTicketDivView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // open the ticket page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessDetailActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.merchantNameDiv = null;
    target.memberMerchantCodeDiv = null;
    target.businessOrderDiv = null;
    target.terminalCodeDiv = null;
    target.businessMoneyDiv = null;
    target.serviceChargeDiv = null;
    target.arrivalMoneyDiv = null;
    target.businessTypeDiv = null;
    target.arrivalTypeDiv = null;
    target.businessDateDiv = null;
    target.businessTicketDiv = null;

    // Removing the listener drops its reference to the activity held through the captured target.
    businessTicketDivView.setOnClickListener(null);
    businessTicketDivView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
