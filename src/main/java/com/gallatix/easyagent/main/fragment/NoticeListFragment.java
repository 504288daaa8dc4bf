/*
 * Shows one category of notices in a pull-to-refresh list, choosing system messages or official
 * notices from the "position" argument. initView builds the presenter, adapter and empty view,
 * initListener wires refresh and item taps, and initData asks the presenter for the list. The
 * presenter answers through getNoticeList, which takes this fragment's sublist and copies it into
 * the list the adapter holds. hideProgressDialog also ends the refresh animation, and tapping a
 * row opens NoticeDetailActivity with that notice.
 */
package com.gallatix.easyagent.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.NoticeInfo;
import com.gallatix.easyagent.common.bean.NoticeListInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.MyDecoration;
import com.gallatix.easyagent.main.activity.NoticeDetailActivity;
import com.gallatix.easyagent.main.adapter.NoticeListAdapter;
import com.gallatix.easyagent.main.contract.NoticeListContract;
import com.gallatix.easyagent.main.model.NoticeModelImpl;
import com.gallatix.easyagent.main.presenter.NoticeListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NoticeListFragment extends BaseFragment implements NoticeListContract.View {

    /**
     * 系统消息
     */
    public static final int SYSTEM_MESSAGE = 0;
    /**
     * 官方公告
     */
    public static final int OFFICIAL_NOTICE = 1;

    @BindView(R.id.notice_list_rv)
    RecyclerView noticeListRv;
    @BindView(R.id.notice_list_srlt)
    SmartRefreshLayout noticeListSrlt;

    private NoticeListAdapter noticeListAdapter;
    private NoticeListPresenter noticeListPresenter;

    /**
     * Shared with the adapter, which is built on this same list; updateData edits it in place so
     * the adapter sees the changes.
     */
    private List<NoticeInfo> noticeInfos;

    private View noDataView;

    /**
     * Stays SYSTEM_MESSAGE when there are no arguments or they lack "position". Any value other
     * than 0 or 1 makes getNoticeList ignore every response.
     */
    private int type = SYSTEM_MESSAGE;


    public static NoticeListFragment newInstance(Bundle bundle) {
        NoticeListFragment noticeListFragment = new NoticeListFragment();
        noticeListFragment.setArguments(bundle);
        return noticeListFragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_notice_list;
    }

    @Override
    protected void initView() {
        noticeInfos = new ArrayList<>();
        Bundle arguments = getArguments();
        if(arguments!= null){
            // The int stored under "position" picks the category: 0 for system messages, 1 for
            // official notices.
            type = arguments.getInt("position",SYSTEM_MESSAGE);
        }
        noticeListPresenter = new NoticeListPresenter(NoticeModelImpl.getInstance(), this);

        // requireNonNull throws if the fragment is not attached to an activity when initView runs.
        noticeListSrlt.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getActivity())));
        // Load-more is turned off, so pulling down to refresh is the only way to fetch the list
        // again.
        noticeListSrlt.setEnableLoadMore(false);

        noticeListAdapter = new NoticeListAdapter(noticeInfos, type);
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        TextView endTipTv = noDataView.findViewById(R.id.empty_view_tip_tv);
        endTipTv.setText("暂无公告");
        // The adapter shows this view in place of rows while the list is empty.
        noticeListAdapter.setEmptyView(noDataView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        noticeListRv.setLayoutManager(linearLayoutManager);
        noticeListRv.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        noticeListRv.setAdapter(noticeListAdapter);
    }

    @Override
    protected void initListener() {
        noticeListSrlt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                noticeListPresenter.getNoticeList();
            }
        });

        noticeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When SUtils.isFastClick reports a fast click, the tap is ignored so the detail
            // screen is not opened again.
            if(SUtils.isFastClick()){
                return;
            }
            NoticeInfo noticeInfo = noticeListAdapter.getItem(position);

            Bundle bundle = new Bundle();
            // If there is no item at that position, the activity still opens, with an empty
            // bundle.
            if(noticeInfo != null){
                bundle.putSerializable("modelInfo",noticeInfo);
            }
            skipActivity(getActivity(), NoticeDetailActivity.class,bundle);
        });
    }

    @Override
    protected void initData() {
        noticeListPresenter.getNoticeList();
    }



    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
        if (noticeListSrlt!=null){
            noticeListSrlt.finishRefresh();
        }
    }

    @Override
    public void setPresenter(NoticeListContract.Presenter presenter) {
        // Replaces the presenter built in initView; the cast throws if a different
        // Contract.Presenter implementation is passed in.
        noticeListPresenter = (NoticeListPresenter) presenter;
    }

    @Override
    public void getNoticeList(NoticeListInfo noticeListInfo) {
        // A null response changes nothing on screen.
        if(noticeListInfo != null){
            if(type == SYSTEM_MESSAGE){
                updateData(noticeListInfo.getSysNoticeList());
            }else if(type == OFFICIAL_NOTICE){
                updateData(noticeListInfo.getOfficiallyList());
            }
        }
    }

    private void updateData(List<NoticeInfo> noticeInfoList){
        // Clearing happens only when new items arrive, so an empty list leaves the earlier notices
        // showing; for example, a refresh returning 0 items after 3 were shown still displays
        // those 3.
        if(noticeInfoList.size() > 0){
            noticeInfos.clear();
            noticeInfos.addAll(noticeInfoList);
            noticeListAdapter.notifyDataSetChanged();
        }
    }

}
