/*
 * Terminal management menu screen. initView sets up a four-column grid whose adapter carries an
 * inflated header with two count labels. initData fires two presenter requests, one for the menu
 * blocks and one for the terminal counts, and refreshData repeats both. Each success callback
 * dismisses the loading indicator and fills either the grid or the header. A tap on a grid item
 * picks the next screen by its position and passes the block's name as "title".
 */
package com.gallatix.easyagent.terminal.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.TerminalTotalInfo;
import com.gallatix.easyagent.common.bean.commonbean.AppBlockDataInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.main.adapter.HomeAdapter;
import com.gallatix.easyagent.my.activity.NewTemplateListActivity;
import com.gallatix.easyagent.terminal.contract.TerminalManageContract;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.gallatix.easyagent.terminal.presenter.TerminalManagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端管理
 */
public class TerminalManageActivity extends BaseListActivity implements TerminalManageContract.View {

    private TerminalManagePresenter terminalManagePresenter;
    /**
     * Handed to the adapter empty, so only the header shows until the menu list arrives.
     */
    private ArrayList<AppBlockDataInfo> appBlockDataInfos;
    private HomeAdapter homeAdapter;
    private TextView myTerminalCountTv;
    private TextView activeTerminalCountTv;


    @Override
    public void setBarTitle() {
        titleBar.setTitle(getString(R.string.terminal_manage));
    }

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // The list has no paging, so load-more is switched off and loadMoreData does nothing.
        baseListSrlt.setEnableLoadMore(false);
        terminalManagePresenter = new TerminalManagePresenter(TerminalModelImpl.getInstance(), this);
        appBlockDataInfos = new ArrayList<>();
        homeAdapter = new HomeAdapter(appBlockDataInfos);
        View headerView = LayoutInflater.from(this).inflate(R.layout.terminal_manage_header_view, null);
        homeAdapter.setHeaderView(headerView);
        // Kept as fields because getTerminalCountSuccess writes the counts into them later.
        myTerminalCountTv = headerView.findViewById(R.id.my_terminal_count_tv);
        activeTerminalCountTv = headerView.findViewById(R.id.active_terminal_count_tv);
        baseListRv.setLayoutManager(new GridLayoutManager(this, 4));
        baseListRv.setAdapter(homeAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        homeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops taps that SUtils.isFastClick reports as too quick, so one double tap does not
            // open two screens.
            if (SUtils.isFastClick()) {
                //防止快速点击
                return;
            }
            // If getItem yields null, the bundle is sent without a title.
            AppBlockDataInfo appBlockDataInfo = homeAdapter.getItem(position);
            Bundle bundle = new Bundle();
            if (appBlockDataInfo != null) {
                bundle.putString("title", appBlockDataInfo.getBlockName());
            }
            // The target screen depends only on the position, not on the item's content, so the
            // server's menu order must match: 0 transfer, 1 return, 2 query, 3 template list, 4
            // batch query. Position 5 or higher does nothing.
            switch (position) {
                case 0:
                    skipActivity(TerminalTransferActivity.class, bundle);
                    break;
                case 1:
                    skipActivity(TerminalReturnActivity.class, bundle);
                    break;
                case 2:
                    skipActivity(TerminalQueryActivity.class, bundle);
                    break;
                case 3:
                    skipActivity(NewTemplateListActivity.class, bundle);
                    break;
                case 4:
                    skipActivity(BatchQueryActivity.class, bundle);
                    break;
            }
        });
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    protected void initData() {
        // The two requests run independently, and each success callback calls dismissLoading, so
        // the first reply to arrive hides the indicator.
        terminalManagePresenter.getTerminalMenuList();
        terminalManagePresenter.getTerminalCount();
    }

    @Override
    public void getTerminalMenuListSuccess(GroupBlockDataInfo info) {
        dismissLoading();
        if (info != null) {
            List<AppBlockDataInfo> appMenuList = info.getAppMenuList();
            // When info is null, the grid keeps whatever it showed before.
            homeAdapter.setNewData(appMenuList);
        }
    }

    @Override
    public void getTerminalCountSuccess(TerminalTotalInfo info) {
        dismissLoading();
        if (info != null) {
            // Converting to String stops setText from treating a numeric count as a string
            // resource id.
            myTerminalCountTv.setText(String.valueOf(info.getMyTermCount()));
            activeTerminalCountTv.setText(String.valueOf(info.getActiveTotal()));
        }
    }

    @Override
    public void setPresenter(TerminalManageContract.Presenter presenter) {
        // Throws ClassCastException if the presenter given is not a TerminalManagePresenter.
        this.terminalManagePresenter = (TerminalManagePresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers destruction before initView has created the presenter.
        if (terminalManagePresenter != null) {
            terminalManagePresenter.unSubscribe();
        }
    }
}
