/*
 * Shows the full list of intention merchants from a single request, with no paging. initView
 * disables load-more and creates the presenter and an adapter that starts empty. initData shows
 * the loading indicator and asks the presenter for the list, and pull-to-refresh simply runs
 * initData again. The presenter reports back through getIntentAgentListSuccess, which replaces the
 * adapter's data. onDestroy unsubscribes the presenter.
 */
package com.gallatix.easyagent.my.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.IntentionInfo;
import com.gallatix.easyagent.my.adapter.IntentionListAdapter;
import com.gallatix.easyagent.my.contract.IntentAgentListContract;
import com.gallatix.easyagent.my.model.IntentModelImpl;
import com.gallatix.easyagent.my.presenter.GetIntentAgentListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * “意向商户”列表，一次请求返回全部
 */
public class IntentionAgentActivity extends BaseListActivity implements IntentAgentListContract.View {

    private GetIntentAgentListPresenter getIntentAgentListPresenter;
    private IntentionListAdapter intentionListAdapter;

    @Override
    protected void initView() {
        super.initView();
        // Load-more is turned off because there is never a further page, which is why loadMoreData
        // is left empty.
        baseListSrlt.setEnableLoadMore(false);
        getIntentAgentListPresenter = new GetIntentAgentListPresenter(IntentModelImpl.getInstance(), this);
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        intentionListAdapter = new IntentionListAdapter(new ArrayList<>());
        // The adapter starts with an empty list, so noDataView shows until the first successful
        // response arrives.
        intentionListAdapter.setEmptyView(noDataView);
        baseListRv.setAdapter(intentionListAdapter);
    }

    @Override
    protected void initData() {
        showLoading();
        getIntentAgentListPresenter.getIntentAgentList();
    }

    @Override
    public void setBarTitle() {
        titleBar.setTitle("意向商户");
    }

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void getIntentAgentListSuccess(List<IntentionInfo> intentionInfos) {
        dismissLoading();
        // The loading indicator is dismissed even when the list is null. A null list keeps
        // whatever rows are already shown, while an empty list clears them and brings back the
        // empty view.
        if (intentionInfos != null) {
            intentionListAdapter.setNewData(intentionInfos);
        }
    }

    @Override
    public void setPresenter(IntentAgentListContract.Presenter presenter) {
        // This replaces the presenter made in initView. The cast throws ClassCastException for any
        // other Presenter implementation.
        getIntentAgentListPresenter = (GetIntentAgentListPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getIntentAgentListPresenter != null) {
            getIntentAgentListPresenter.unSubscribe();
        }
    }
}
