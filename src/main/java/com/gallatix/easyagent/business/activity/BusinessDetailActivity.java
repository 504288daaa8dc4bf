/*
 * Shows one transaction's details. The transaction id arrives in the "modelId" extra, and a
 * presenter loads the detail. initView reads the id and builds the presenter. initData asks for
 * the detail only when the id is non-empty. Results come back through getBusinessDetailSuccess,
 * which fills the row views, and through getBusinessTicketSuccess. Both callbacks can set the
 * receipt url. goTicketPage passes that url and the id to BusinessTicketActivity, and the receipt
 * row, its right text and the title bar's right button all call it. onDestroy tells the presenter
 * to unsubscribe.
 */
package com.gallatix.easyagent.business.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.business.contract.BusinessDetailContract;
import com.gallatix.easyagent.business.model.BusinessModelImpl;
import com.gallatix.easyagent.business.presenter.BusinessDetailPresenter;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.BusinessDetailInfo;
import com.gallatix.easyagent.common.widget.DetailItemView;

public class BusinessDetailActivity extends BaseActivity implements BusinessDetailContract.View {

    /**
     * Each row field is bound to its layout id through ButterKnife, and the binding class sets
     * these fields back to null on unbind.
     */
    @BindView(R.id.merchant_name_div)
    DetailItemView merchantNameDiv;
    @BindView(R.id.member_merchant_code_div)
    DetailItemView memberMerchantCodeDiv;
    @BindView(R.id.business_order_div)
    DetailItemView businessOrderDiv;
    @BindView(R.id.terminal_code_div)
    DetailItemView terminalCodeDiv;
    @BindView(R.id.business_money_div)
    DetailItemView businessMoneyDiv;
    @BindView(R.id.service_charge_div)
    DetailItemView serviceChargeDiv;
    @BindView(R.id.arrival_money_div)
    DetailItemView arrivalMoneyDiv;
    @BindView(R.id.business_type_div)
    DetailItemView businessTypeDiv;
    @BindView(R.id.arrival_type_div)
    DetailItemView arrivalTypeDiv;
    @BindView(R.id.business_date_div)
    DetailItemView businessDateDiv;
    @BindView(R.id.business_ticket_div)
    DetailItemView businessTicketDiv;

    private BusinessDetailPresenter businessDetailPresenter;
    private String transId;
    /**
     * The url starts empty rather than null, so goTicketPage always puts a string, even before any
     * callback has supplied a receipt.
     */
    private String url = "";


    @Override
    protected void initView() {
        // Without extras, transId stays null, initData then sends no request, and the rows stay
        // blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            transId = bundle.getString("modelId");
        }
        // The presenter gets the shared model singleton and this activity as its view.
        businessDetailPresenter = new BusinessDetailPresenter(BusinessModelImpl.getInstance(), this);
    }

    @Override
    protected void initListener() {
        // The row's right text leads to the same ticket page as a click on the row and the title
        // bar's right button.
        businessTicketDiv.setRightTextOnClick(v -> goTicketPage());
    }

    @Override
    public void setBarListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                // The right title only gets text once a non-empty ticket url arrives, but the
                // click handler is live from the start.
                goTicketPage();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing or empty id skips the request entirely.
        if (!TextUtils.isEmpty(transId)) {
            businessDetailPresenter.getBusinessDetail(transId);
        }
    }

    @Override
    public void getBusinessTicketSuccess(String url) {
        // An empty url is ignored, so the title bar keeps no right title and the stored url keeps
        // its earlier value.
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            titleBar.setRightTitle("交易小票");
            titleBar.setRightColor(ActivityCompat.getColor(this, R.color.font_white));
        }
    }

    @Override
    public void getBusinessDetailSuccess(BusinessDetailInfo detailInfo) {
        // Loading is dismissed before the null check, so a null detail still clears it.
        dismissLoading();
        if (detailInfo != null) {
            merchantNameDiv.setRightTitleText(detailInfo.getMerchantName());
            memberMerchantCodeDiv.setRightTitleText(detailInfo.getMemberMerchantNum());
            businessOrderDiv.setRightTitleText(detailInfo.getTransId());
            terminalCodeDiv.setRightTitleText(detailInfo.getPsamId());
            businessMoneyDiv.setRightTitleText(detailInfo.getTransMoney());
            serviceChargeDiv.setRightTitleText(detailInfo.getProcedureFee());
            arrivalMoneyDiv.setRightTitleText(detailInfo.getArrivalMoney());
            businessTypeDiv.setRightTitleText(detailInfo.getTransType());
            arrivalTypeDiv.setRightTitleText(detailInfo.getArrivalType());
            businessDateDiv.setRightTitleText(detailInfo.getTransTime());
            // An empty receipt hides the whole receipt row. Otherwise the receipt becomes the url
            // that goTicketPage forwards.
            if (TextUtils.isEmpty(detailInfo.getTransReceipt())) {
                businessTicketDiv.setVisibility(View.GONE);
            } else {
                url = detailInfo.getTransReceipt();
            }
        }
    }

    @Override
    public void setPresenter(BusinessDetailContract.Presenter presenter) {
        // Any presenter passed here must be a BusinessDetailPresenter, or the cast throws
        // ClassCastException.
        this.businessDetailPresenter = (BusinessDetailPresenter) presenter;
    }

    /**
     * The binding class routes clicks on the receipt row here, and the switch handles only that
     * id.
     */
    @OnClick(R.id.business_ticket_div)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_ticket_div:
                goTicketPage();
                break;
        }
    }

    private void goTicketPage() {
        // The ticket page gets both the current url (possibly still empty) and the transaction id.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("modelId", transId);
        skipActivity(BusinessTicketActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a presenter that was never created.
        if (businessDetailPresenter != null) {
            businessDetailPresenter.unSubscribe();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_business_detail;
    }
}
