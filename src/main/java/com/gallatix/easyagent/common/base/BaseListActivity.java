/*
 * Builds a list screen from a RecyclerView inside a SmartRefreshLayout on the activity_base_list
 * layout, leaving the title, refresh and load-more work to subclasses. Pull-to-refresh calls
 * refreshData and pull-up calls loadMoreData. dismissLoading then stops both indicators, so a
 * subclass ends a load by calling it. initView prepares an empty-state view and a no-more-data
 * footer that subclasses attach themselves.
 */
package com.gallatix.easyagent.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.gallatix.easyagent.R;

/**
 * 列表页面
 */
public abstract class BaseListActivity extends BaseActivity {

    @BindView(R.id.base_list_rv)
    public RecyclerView baseListRv;
    @BindView(R.id.base_list_srlt)
    public SmartRefreshLayout baseListSrlt;
    @BindView(R.id.add_tv)
    public TextView addTv;

    public View noDataView;//无数据显示的View
    public View commonFooterView;//底部没有更多数据的View

    @Override
    protected int bindLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initView() {
        //初始化空数据时候显示的视图
        noDataView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        // Both views are inflated with no parent, so a subclass can attach them wherever it needs
        // them later.
        commonFooterView = LayoutInflater.from(this).inflate(R.layout.common_footer_view, null);
        ((TextView) noDataView.findViewById(R.id.empty_view_tip_tv)).setText("暂无数据");

    }

    @Override
    public void setTitleBarText() {
        // The parent's title setup runs first, and then the subclass supplies its own title text.
        super.setTitleBarText();
        setBarTitle();
    }

    @Override
    protected void initListener() {
        // The listener is set only when the layout actually contains the refresh view.
        if (null != baseListSrlt) {
            baseListSrlt.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    loadMoreData();
                }

                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    refreshData();
                }
            });
        }
    }

    /**
     * 设置标题文字
     */
    public abstract void setBarTitle();

    /**
     * 刷新页面
     */
    public abstract void refreshData();

    /**
     * 加载更多列表
     */
    public abstract void loadMoreData();

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (null != baseListSrlt) {
            // Both indicators are finished whichever gesture started the load.
            baseListSrlt.finishRefresh();
            baseListSrlt.finishLoadMore();
        }
    }

    /**
     * Empty by default; subclasses override it to react to the add button.
     */
    @OnClick(R.id.add_tv)
    public void onViewClicked(View view) {
    }
}
