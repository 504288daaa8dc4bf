/*
 * Connects a WithdrawActivity to its layout: the constructor looks up each view by id under the
 * source view and writes it into the activity's fields. For the four clickable views it also
 * installs a debouncing listener that passes the clicked view to onViewClicked. Those four views
 * are kept so unbind can take the listeners off again. unbind clears the activity's fields and
 * this binding's references, then hands over to the base binding; a second call throws.
 */
package com.gallatix.easyagent.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity_ViewBinding;
import com.gallatix.easyagent.common.widget.DetailItemView;

public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawActivity target;

  private View allWithdrawTvView;

  private View withdrawNoticeTvView;

  private View signAgreementTvView;

  private View submitBtnView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With no view given, the search starts at the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup raises an error carrying the quoted description when the id is missing
    // or the view has another type, so a layout that drops one of these ids fails at binding time.
    target.accountNameDiv = Utils.findRequiredViewAsType(source, R.id.account_name_div, "field 'accountNameDiv'", DetailItemView.class);
    target.accountBalanceDiv = Utils.findRequiredViewAsType(source, R.id.account_balance_div, "field 'accountBalanceDiv'", DetailItemView.class);
    target.withdrawMoneyEt = Utils.findRequiredViewAsType(source, R.id.withdraw_money_et, "field 'withdrawMoneyEt'", EditText.class);
    target.drawAmtDiv = Utils.findRequiredViewAsType(source, R.id.draw_amt_div, "field 'drawAmtDiv'", DetailItemView.class);
    target.handFeeDiv = Utils.findRequiredViewAsType(source, R.id.hand_fee_div, "field 'handFeeDiv'", DetailItemView.class);
    target.serviceFeeDiv = Utils.findRequiredViewAsType(source, R.id.service_fee_div, "field 'serviceFeeDiv'", DetailItemView.class);
    target.arrivalMoneyDiv = Utils.findRequiredViewAsType(source, R.id.arrival_money_div, "field 'arrivalMoneyDiv'", DetailItemView.class);
    View view;
    // Clickable views are looked up untyped first, so the same view can both take the listener and
    // be cast into its field.
    view = Utils.findRequiredView(source, R.id.all_withdraw_tv, "field 'allWithdrawTv' and method 'onViewClicked'");
    target.allWithdrawTv = Utils.castView(view, R.id.all_withdraw_tv, "field 'allWithdrawTv'", TextView.class);
    allWithdrawTvView = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely before reaching
    // doClick; onViewClicked applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_notice_tv, "field 'withdrawNoticeTv' and method 'onViewClicked'");
    target.withdrawNoticeTv = Utils.castView(view, R.id.withdraw_notice_tv, "field 'withdrawNoticeTv'", TextView.class);
    withdrawNoticeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_agreement_tv, "field 'signAgreementTv' and method 'onViewClicked'");
    target.signAgreementTv = Utils.castView(view, R.id.sign_agreement_tv, "field 'signAgreementTv'", TextView.class);
    signAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // The target is read into a local and cleared first, so a second unbind fails here instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNameDiv = null;
    target.accountBalanceDiv = null;
    target.withdrawMoneyEt = null;
    target.allWithdrawTv = null;
    target.drawAmtDiv = null;
    target.handFeeDiv = null;
    target.serviceFeeDiv = null;
    target.arrivalMoneyDiv = null;
    target.withdrawNoticeTv = null;
    target.signAgreementTv = null;
    target.submitBtn = null;

    // Listeners are removed through the kept views, since the activity's own fields were just set
    // to null.
    allWithdrawTvView.setOnClickListener(null);
    allWithdrawTvView = null;
    withdrawNoticeTvView.setOnClickListener(null);
    withdrawNoticeTvView = null;
    signAgreementTvView.setOnClickListener(null);
    signAgreementTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
