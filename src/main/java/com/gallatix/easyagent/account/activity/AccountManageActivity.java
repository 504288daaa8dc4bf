/*
 * Shows the user's accounts in a pull-to-refresh list with load-more switched off. initView builds
 * a presenter on the shared AccountModelImpl instance with this activity as its view. initData
 * shows a loading indicator and asks the presenter for the list, and getAccountListSuccess hides
 * the indicator and puts the result into the adapter. Tapping a row's withdraw control opens
 * WithdrawActivity with that row's AccountInfo under "modelInfo", and the title bar's right button
 * opens the income and expense list. The presenter is unsubscribed in onDestroy.
 */
package com.gallatix.easyagent.account.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.adapter.AccountManageAdapter;
import com.gallatix.easyagent.account.contract.AccountListContract;
import com.gallatix.easyagent.account.model.AccountModelImpl;
import com.gallatix.easyagent.account.presenter.GetAccountListPresenter;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.utils.SUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * “账户管理”
 */
public class AccountManageActivity extends BaseListActivity implements AccountListContract.View {

    private GetAccountListPresenter getAccountListPresenter;
    private AccountManageAdapter accountManageAdapter;
    /**
     * Empty list the adapter starts with, before the first result arrives.
     */
    private ArrayList<AccountInfo> accountInfos;

    @Override
    public void setBarTitle() {
        titleBar.setTitle(R.string.account_manage);
        titleBar.setRightTitle(R.string.income_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        // loadMoreData does nothing, so paging is switched off and only pull-to-refresh reloads.
        baseListSrlt.setEnableLoadMore(false);
        accountInfos = new ArrayList<>();
        // The presenter reports results back through this activity's AccountListContract.View
        // callbacks.
        getAccountListPresenter = new GetAccountListPresenter(AccountModelImpl.getInstance(), this);
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        accountManageAdapter = new AccountManageAdapter(accountInfos);
        baseListRv.setAdapter(accountManageAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registering the id sends taps on the withdraw view to the child-click listener below
        // rather than the row listener.
        accountManageAdapter.addChildClickViewIds(R.id.withdraw_tv);
        // A whole-row tap runs the same withdraw handling, and the id check decides whether
        // anything happens.
        accountManageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A second tap that comes too quickly is dropped, so WithdrawActivity is not opened
            // twice.
            if (SUtils.isFastClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.withdraw_tv) {
                //提现
                AccountInfo item = accountManageAdapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    // The selected account travels to the next screen as a Serializable under the
                    // key modelInfo.
                    bundle.putSerializable("modelInfo", item);
                    skipActivity(WithdrawActivity.class, bundle);
                }
            }
        });

        accountManageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (SUtils.isFastClick()) {
                return;
            }
            int id = view.getId();
            if (id == R.id.withdraw_tv) {
                //提现
                AccountInfo item = accountManageAdapter.getItem(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("modelInfo", item);
                    skipActivity(WithdrawActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The indicator stays up until getAccountListSuccess dismisses it.
        showLoading();
        getAccountListPresenter.getAccountList();
    }

    @Override
    public void setBarListener() {
        if (titleBar != null) {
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
                    //跳转到“收支明细”
                    skipActivity(IncomeExpensesListActivity.class);

                }
            });
        }
    }

    @Override
    public void refreshData() {
        // Pull-to-refresh reloads the whole list the same way as the first load.
        initData();
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void getAccountListSuccess(List<AccountInfo> accountInfos) {
        dismissLoading();
        // A null list leaves the rows already shown unchanged.
        if (accountInfos != null) {
            accountManageAdapter.setNewData(accountInfos);
        }
    }

    @Override
    public void setPresenter(AccountListContract.Presenter presenter) {
        // The cast expects a GetAccountListPresenter, and any other Presenter type throws
        // ClassCastException.
        getAccountListPresenter = (GetAccountListPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the presenter.
        if (getAccountListPresenter != null) {
            //取消注册
            getAccountListPresenter.unSubscribe();
        }
    }
}
