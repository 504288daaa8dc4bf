/*
 * Picker that lists service providers under a search header and returns the chosen one to the
 * caller in the "name" and "modelId" extras. initView creates GetAgentListPresenter and requests
 * the unfiltered list right away. The presenter answers in getAgentListSuccess, which replaces the
 * adapter data, and the search button requests again with the typed text. When "isAll" is true,
 * which is the default, an extra option returns name "全部" with modelId "-1". The presenter's
 * subscription is released in onDestroy.
 */
package com.gallatix.easyagent.terminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.contract.AgentListContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.agent.presenter.GetAgentListPresenter;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.AgentListInfo;
import com.gallatix.easyagent.common.widget.MyDecoration;
import com.gallatix.easyagent.terminal.adapter.SelectAgentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAgentActivity extends BaseListActivity implements AgentListContract.View {


    private SelectAgentListAdapter selectAgentListAdapter;
    private GetAgentListPresenter getAgentListPresenter;
    private ArrayList<AgentInfo> agentInfos;
    private View searchHeaderView;
    private EditText searchEt;
    private TextView searchTv;
    private TextView allTv;

    /**
     * Stays true when the launching intent has no extras, so the "all" option shows by default.
     */
    private boolean isAll = true;


    @Override
    protected void initView() {
        super.initView();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isAll = extras.getBoolean("isAll",true);
        }

        baseListSrlt.setEnableLoadMore(false);
        // Refresh and load-more are both switched off; new data arrives only through the initial
        // request and the search button.
        baseListSrlt.setEnableRefresh(false);
        agentInfos = new ArrayList<>();
        getAgentListPresenter = new GetAgentListPresenter(AgentModelImpl.getInstance(), this);
        // An empty filter string requests the full provider list.
        getAgentListPresenter.getAgentList("");
        searchHeaderView = LayoutInflater.from(this).inflate(R.layout.search_header_view, null);
        searchEt = searchHeaderView.findViewById(R.id.search_et);
        searchTv = searchHeaderView.findViewById(R.id.search_tv);
        allTv = searchHeaderView.findViewById(R.id.all_tv);
        searchEt.requestFocus();
        ImageView cleanIv = searchHeaderView.findViewById(R.id.clean_iv);
        // The clear button only empties the text field; the list keeps its last results until the
        // next search.
        cleanIv.setOnClickListener(v -> searchEt.setText(""));
        if (isAll) {
            allTv.setVisibility(View.VISIBLE);
        } else {
            allTv.setVisibility(View.GONE);
        }
        baseListRv.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        selectAgentListAdapter = new SelectAgentListAdapter(agentInfos);
        baseListRv.setAdapter(selectAgentListAdapter);
        // The search header is added to the adapter, so it scrolls together with the list.
        selectAgentListAdapter.addHeaderView(searchHeaderView);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The current text is sent as the filter, so searching with an empty field reloads the
        // full list.
        searchTv.setOnClickListener(v -> getAgentListPresenter.getAgentList(searchEt.getText().toString()));
        allTv.setOnClickListener(v -> {
            //全部
            Intent intent = new Intent();
            intent.putExtra("name", "全部");
            // The modelId "-1" tells the caller that no specific provider was picked.
            intent.putExtra("modelId", "-1");
            setResult(RESULT_OK, intent);
            finish();
        });
        selectAgentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            AgentInfo agentInfo = selectAgentListAdapter.getItem(position);
            if (agentInfo == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", agentInfo.getPrvdName());
            // The provider's code is returned under the key "modelId", and its name under "name".
            intent.putExtra("modelId", agentInfo.getPrvdCode());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setBarTitle() {
        titleBar.setTitle("选择服务商");
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMoreData() {

    }


    @Override
    public void getAgentListSuccess(AgentListInfo agentListInfo) {
        dismissLoading();
        if (agentListInfo != null) {
            // Only the finish list is shown. A null response or a null list leaves the current
            // rows in place.
            List<AgentInfo> agentInfos = agentListInfo.getFinishList();
            if (agentInfos != null) {
                selectAgentListAdapter.setNewData(agentInfos);
            }
        }
    }

    @Override
    public void setPresenter(AgentListContract.Presenter presenter) {
        getAgentListPresenter = (GetAgentListPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getAgentListPresenter != null) {
            // Releases the presenter's subscription so that no callback reaches this screen after
            // it is destroyed.
            getAgentListPresenter.unSubscribe();
        }
    }
}
