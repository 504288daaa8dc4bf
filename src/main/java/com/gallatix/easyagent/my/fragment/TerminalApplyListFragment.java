/*
 * Lists terminal applications for one apply status in a pull-to-refresh RecyclerView and lets the
 * user mark an entry with courier details. The status comes from the "position" argument. initData
 * sends the current page and that status to TerminalApplyPresenter, which answers through
 * getTerminalApplyListSuccess. Refresh and onResume reset to page 1 and replace the rows;
 * load-more advances the page and appends. Tapping an entry's tag opens
 * ExpressInputDialogFragment, and its input is sent through updateApplyInfo. On success the tapped
 * row is removed, using the stored position field.
 */
package com.gallatix.easyagent.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.TerminalApplyInfo;
import com.gallatix.easyagent.common.bean.TerminalApplyListInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.MyDecoration;
import com.gallatix.easyagent.my.adapter.TerminalApplyListAdapter;
import com.gallatix.easyagent.my.contract.TerminalApplyContract;
import com.gallatix.easyagent.my.model.InviteModelImpl;
import com.gallatix.easyagent.my.presenter.TerminalApplyPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalApplyListFragment extends BaseFragment implements TerminalApplyContract.View {

    /**
     * Status values; APPLYING has the same value as the applyStatus used when no argument is
     * given.
     */
    public static final int APPLYING = 0;
    public static final int MAILING = 1;

    @BindView(R.id.notice_list_rv)
    RecyclerView noticeListRv;
    @BindView(R.id.notice_list_srlt)
    SmartRefreshLayout noticeListSrlt;
    private TerminalApplyPresenter terminalApplyPresenter;
    private List<TerminalApplyInfo> terminalApplyInfos;
    /**
     * Sent as "applyStatus" in every list request; set once from the "position" argument,
     * defaulting to 0.
     */
    private int applyStatus = 0;
    /**
     * One-based page sent as "pageNum". On page 1 the response replaces the rows; on any higher
     * page it is appended.
     */
    private int pageNum = 1;
    private TerminalApplyListAdapter terminalApplyListAdapter;
    private View noDataView;
    private ExpressInputDialogFragment expressInputDialogFragment;

    public TerminalApplyListFragment() {
    }

    public static TerminalApplyListFragment newInstance(Bundle bundle) {
        TerminalApplyListFragment fragment = new TerminalApplyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void initView() {
        terminalApplyInfos = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null)
            applyStatus = bundle.getInt("position", 0);

        // The presenter is built with the shared InviteModelImpl instance and this view.
        terminalApplyPresenter = new TerminalApplyPresenter(InviteModelImpl.getInstance(), this);

        // requireNonNull throws at once if the fragment has no activity here.
        noticeListSrlt.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getActivity())));
        noticeListSrlt.setRefreshFooter(new ClassicsFooter(Objects.requireNonNull(getActivity())));
        noticeListSrlt.setEnableLoadMore(true);

        terminalApplyListAdapter = new TerminalApplyListAdapter(terminalApplyInfos);

        // Placeholder handed to the adapter for display when there are no rows.
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        ((TextView) noDataView.findViewById(R.id.empty_view_tip_tv)).setText("暂无数据");

        terminalApplyListAdapter.setEmptyView(noDataView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        noticeListRv.setLayoutManager(linearLayoutManager);
        noticeListRv.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        noticeListRv.setAdapter(terminalApplyListAdapter);
    }

    @Override
    protected void initData() {
        // Every request shows loading first, including the reload triggered by each onResume.
        showLoading();
        // Example: on status 1, after a refresh and two load-mores, the body is
        // {"pageNum":3,"applyStatus":1}.
        JSONObject object = new JSONObject();
        try {
            object.put("pageNum", pageNum);
            object.put("applyStatus", applyStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        terminalApplyPresenter.getTerminalApplyList(object);
    }

    @Override
    protected void initListener() {
        noticeListSrlt.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a load-more from page 1 asks for
                // page 2.
                pageNum++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that the response replaces the rows instead of
                // being appended.
                pageNum = 1;
                initData();
            }
        });

        // Only taps on a row's tag view reach the child click listener.
        terminalApplyListAdapter.addChildClickViewIds(R.id.tag_tv);
        terminalApplyListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(SUtils.isFastClick()) return;
            if(view.getId() == R.id.tag_tv){
                JSONObject object = new JSONObject();
                try {
                    // The update body starts with the tapped entry's id; the dialog adds the
                    // courier fields later.
                    object.put("userTermApplyId", terminalApplyListAdapter.getItem(position).getUserTermApplyId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Stored so that updateApplyInfoSuccess removes this row; a second tap before
                // success overwrites it.
                this.position = position;
                showInputNameDialog(object);
            }
        });
    }

    private int position;
    private void showInputNameDialog(JSONObject object) {
        // A new dialog is created on each tap and replaces the previous reference, which
        // updateApplyInfoSuccess dismisses.
        expressInputDialogFragment = ExpressInputDialogFragment.Companion.newInstance(new Bundle());
        if (expressInputDialogFragment != null) {
            // Adds the courier name and code to the same JSONObject built on the tap, then sends
            // the update.
            expressInputDialogFragment.setInputListener((expressName, expressCode) -> {
                try {
                    object.put("expressName", expressName);
                    object.put("expressCode", expressCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoading("正在标记");
                terminalApplyPresenter.updateApplyInfo(object);
            });
            expressInputDialogFragment.show(getFragmentManager(), ExpressInputDialogFragment.Companion.getTAG());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("切换fg--------");

        // Returning to the fragment always reloads from page 1, so the list is fetched again on
        // every resume.
        pageNum = 1;
        initData();
    }

    /**
     * Ends the pull-to-refresh and load-more animations together with the progress dialog.
     */
    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();

        // Guarded because the bound refresh layout can be null; both animations are ended, since
        // either a refresh or a load-more may be running.
        if(noticeListSrlt != null) {
            noticeListSrlt.finishRefresh();
            noticeListSrlt.finishLoadMore();
        }
    }

    @Override
    public void getTerminalApplyListSuccess(TerminalApplyListInfo terminalApplyListInfo) {
        dismissLoading();
        // A null response leaves the rows unchanged.
        if (terminalApplyListInfo != null) {
            // Page 1 always replaces the rows with the response list.
            if (pageNum == 1)
                terminalApplyListAdapter.setNewData(terminalApplyListInfo.getUserTermApplyList());
            else {
                // On later pages, a missing or empty list marks the end, so load-more reports no
                // more data. pageNum keeps the value just tried.
                if (terminalApplyListInfo.getUserTermApplyList() != null && terminalApplyListInfo.getUserTermApplyList().size() > 0)
                    terminalApplyListAdapter.addData(terminalApplyListInfo.getUserTermApplyList());
                else
                    noticeListSrlt.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void updateApplyInfoSuccess(String tip) {
        dismissLoading();

        // Closes the courier dialog that started this update.
        if(expressInputDialogFragment != null)
            expressInputDialogFragment.dismiss();

        // Removes the row at the index stored on the tap; tapping the third row stores 2, and row
        // 2 is removed here.
        terminalApplyListAdapter.remove(position);
        ToastUtils.showShort("标记成功");
    }

    @Override
    public void setPresenter(TerminalApplyContract.Presenter presenter) {
        // The cast throws unless the presenter passed in is a TerminalApplyPresenter.
        this.terminalApplyPresenter = (TerminalApplyPresenter) presenter;
    }
}
