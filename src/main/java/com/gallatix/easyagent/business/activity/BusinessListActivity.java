/*
 * Shows a paged list of transactions matching a query. The query arrives as a JSON string in the
 * "modelInfo" extra, and a header shows the total count and amount. Each load parses that string
 * again, adds the current pageNum and hands it to the presenter. refreshData resets to page 1, and
 * loadMoreData moves forward one page. getBusinessListSuccess replaces the list on page 1, appends
 * on later pages and marks the end when a later page comes back empty. Tapping a row opens
 * BusinessDetailActivity with that transaction's id.
 */
package com.gallatix.easyagent.business.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.business.adapter.BusinessRecordAdapter;
import com.gallatix.easyagent.business.contract.BusinessListContract;
import com.gallatix.easyagent.business.model.BusinessModelImpl;
import com.gallatix.easyagent.business.presenter.GetBusinessListPresenter;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.BusinessDetailInfo;
import com.gallatix.easyagent.common.bean.BusinessTotalInfo;
import com.gallatix.easyagent.common.widget.MyDecoration;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListActivity extends BaseListActivity implements BusinessListContract.View {
    private BusinessRecordAdapter businessRecordAdapter;
    /**
     * This list is handed to the adapter at construction, and later changes go through setNewData
     * and addData.
     */
    private ArrayList<BusinessDetailInfo> businessDetailInfos;
    /**
     * The query JSON built by BusinessQueryActivity is kept unparsed, so each load starts from the
     * original criteria without a stale pageNum.
     */
    private String datString;
    /**
     * Page numbers start at 1, and getBusinessListSuccess treats 1 as a full replace.
     */
    private int pageNum = 1;
    private GetBusinessListPresenter getBusinessListPresenter;
    private TextView collectionCountTv, collectionMoneyTv;

    @Override
    protected void initView() {
        super.initView();
        // A footer is added so the refresh layout can page with load-more.
        baseListSrlt.setRefreshFooter(new ClassicsFooter(this));
        getBusinessListPresenter = new GetBusinessListPresenter(BusinessModelImpl.getInstance(), this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            datString = bundle.getString("modelInfo");
        }
        businessDetailInfos = new ArrayList<>();
        // The header is inflated without a parent, and its two text views are refreshed on every
        // successful load.
        View headView = LayoutInflater.from(this).inflate(R.layout.business_head_view, null);
        collectionCountTv = headView.findViewById(R.id.collection_count_tv);
        collectionMoneyTv = headView.findViewById(R.id.collection_money_tv);
        businessRecordAdapter = new BusinessRecordAdapter(businessDetailInfos);
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        baseListRv.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        businessRecordAdapter.setHeaderView(headView);
        // The adapter shows noDataView, from BaseListActivity, when it has no items.
        businessRecordAdapter.setEmptyView(noDataView);
        baseListRv.setAdapter(businessRecordAdapter);
    }

    @Override
    public void setBarTitle() {
        titleBar.setTitle(getString(R.string.business_query));
    }

    @Override
    public void refreshData() {
        // For example, after pages 1 to 3 have loaded, a refresh sets pageNum to 1, so the next
        // success replaces all rows.
        pageNum = 1;
        initData();
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request, and showError steps it back on failure.
        pageNum++;
        initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        businessRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            BusinessDetailInfo detailInfo = businessRecordAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // If getItem gives null for the position, the tap does nothing.
            if (detailInfo != null) {
                bundle.putString("modelId", detailInfo.getTransId());
                skipActivity(BusinessDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        try {
            // A string that is not a JSON object throws JSONException. The exception is only
            // printed, and no request is sent.
            JSONObject jsonObject = new JSONObject(datString);
            // put replaces any existing pageNum key in the freshly parsed object.
            jsonObject.put("pageNum", pageNum);
            getBusinessListPresenter.getBusinessList(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBusinessListSuccess(BusinessTotalInfo information) {
        dismissLoading();
        if (businessDetailInfos != null) {
            // Page 1 always replaces the rows, whether it comes from the first load or a refresh.
            if (pageNum == 1) {
                businessRecordAdapter.setNewData(information.getTransInfos());
            } else {
                if (information.getTransInfos() != null && information.getTransInfos().size() > 0) {
                    businessRecordAdapter.addData(information.getTransInfos());
                } else {
                    // A later page with null or no items tells the refresh layout there is nothing
                    // more to load. pageNum stays at that empty page's number.
                    baseListSrlt.finishLoadMoreWithNoMoreData();
                }
            }
            // The totals come from the latest response on every page, not summed across pages.
            collectionMoneyTv.setText("¥" + information.getTransMoney());
            collectionCountTv.setText(information.getCollectCount());
        }
    }

    @Override
    public void showError(Throwable e) {
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (pageNum > 1) {
            pageNum--;
        }
        super.showError(e);
    }

    @Override
    public void setPresenter(BusinessListContract.Presenter presenter) {
        // Any presenter passed here must be a GetBusinessListPresenter, or the cast throws
        // ClassCastException.
        getBusinessListPresenter = (GetBusinessListPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBusinessListPresenter != null) {
            getBusinessListPresenter.unSubscribe();
        }
    }
}
