/*
 * Shows a paged list of account entries filtered by a date range, an account type and an
 * income-or-expense type, with the filter controls in a header row above the list. Every filter
 * change goes through refreshData, which resets to page 1 and calls initData. initData packs the
 * filters and the page into a JSON object for the presenter. The presenter answers through
 * getIncomeListSuccess or showError, which replace, append or roll back pages using the shared
 * pageNum. The value "0" in selectedAccount or selectedType means no filter, so that key is left
 * out of the request.
 */
package com.gallatix.easyagent.account.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.adapter.IncomeExpensesAdapter;
import com.gallatix.easyagent.account.contract.IncomeListContract;
import com.gallatix.easyagent.account.model.AccountModelImpl;
import com.gallatix.easyagent.account.presenter.GetIncomeListPresenter;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.IncomeInfo;
import com.gallatix.easyagent.common.bean.IncomeTotalInfo;
import com.gallatix.easyagent.common.bean.PickerInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.widget.MyDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeExpensesListActivity extends BaseListActivity implements View.OnClickListener, IncomeListContract.View {
    private TextView startDateTv, endDateTv, selectAccountTv, selectTypeTv;
    /**
     * Both date labels are written and read back with this pattern, so their text must stay in
     * yyyy-MM-dd form for the pickers' checks and for the request.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Page to request: 1 replaces the list and higher values append to it. The load methods change
     * it before sending, and showError steps it back on failure.
     */
    private int pageNum = 1;
    private List<PickerInfo> accountTypeList = new ArrayList<>();
    private List<PickerInfo> incomeTypeList = new ArrayList<>();
    /**
     * Row index of the last choice in each options picker, so the picker reopens on that row.
     */
    private int selectAccountOption, selectTypeOption;
    /**
     * Value sent for each filter; "0" keeps the key out of the request.
     */
    private String selectedAccount = "0", selectedType = "0";
    private GetIncomeListPresenter getIncomeListPresenter;
    private View headerView;
    private ArrayList<IncomeInfo> incomeInfos;
    private IncomeExpensesAdapter incomeExpensesAdapter;

    /**
     * Builds the header with its filter labels and default dates, then attaches the header, the
     * empty view and the adapter to the list; initListener and initData read the header views
     * created here.
     */
    @Override
    protected void initView() {
        super.initView();
        baseListSrlt.setRefreshFooter(new ClassicsFooter(this));
        getIncomeListPresenter = new GetIncomeListPresenter(AccountModelImpl.getInstance(), this);
        incomeInfos = new ArrayList<>();
        // Each entry pairs the shown label with the value sent; the last entry in both lists
        // carries "0", so picking it clears that filter.
        accountTypeList.add(new PickerInfo(getString(R.string
                .profit_account), Constants.PROFIT_ACCOUNT_TYPE));
        accountTypeList.add(new PickerInfo(getString(R.string
                .return_account), Constants.RETURN_ACCOUNT_TYPE));
        accountTypeList.add(new PickerInfo("暂不选择","0"));
        incomeTypeList.add(new PickerInfo("收入", "1"));
        incomeTypeList.add(new PickerInfo("支出", "2"));
        incomeTypeList.add(new PickerInfo("暂不选择","0"));
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        baseListRv.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        incomeExpensesAdapter = new IncomeExpensesAdapter(incomeInfos);
        // Inflated with no parent because the adapter places it as the list's header row.
        headerView = LayoutInflater.from(this).inflate(R.layout
                .income_list_header_view, null);
        startDateTv = headerView.findViewById(R.id.start_date_tv);
        endDateTv = headerView.findViewById(R.id.end_date_tv);
        selectAccountTv = headerView.findViewById(R.id.select_account_tv);
        selectTypeTv = headerView.findViewById(R.id.select_type_tv);
        // default range starts 90 days before today
        String startDateStr = TimeUtils.getStringByNow(-90L, simpleDateFormat, TimeConstants.DAY);
        startDateTv.setText(startDateStr);
        endDateTv.setText(TimeUtils.getNowString(simpleDateFormat));
        incomeExpensesAdapter.addHeaderView(headerView);
        incomeExpensesAdapter.setEmptyView(noDataView);
        baseListRv.setAdapter(incomeExpensesAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        startDateTv.setOnClickListener(this);
        endDateTv.setOnClickListener(this);
        selectAccountTv.setOnClickListener(this);
        selectTypeTv.setOnClickListener(this);
    }

    /**
     * Sends the current filters with the label text as the dates. For example, selectedType "2"
     * and selectedAccount "0" send startDate, endDate, pageNum and incomeOrPay "2", with no
     * acctType.
     */
    @Override
    protected void initData() {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate", startDateTv.getText());
            jsonObject.put("endDate", endDateTv.getText());
            jsonObject.put("pageNum", pageNum);
            if (!"0".equals(selectedType))
                jsonObject.put("incomeOrPay", selectedType);
            if (!"0".equals(selectedAccount))
                jsonObject.put("acctType", selectedAccount);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out with the keys set up
            // to that point.
            e.printStackTrace();
        }
        getIncomeListPresenter.getIncomeList(jsonObject);
    }

    @Override
    public void setBarTitle() {
        titleBar.setTitle(R.string.income_detail);
    }

    /**
     * Going back to page 1 makes the next success replace the adapter's data instead of appending
     * to it.
     */
    @Override
    public void refreshData() {
        pageNum = 1;
        initData();
    }

    /**
     * The page is raised before sending; if the request fails, showError lowers it again.
     */
    @Override
    public void loadMoreData() {
        pageNum++;
        initData();
    }

    /**
     * Each date picker opens on the date in its label, or on today if that text does not parse.
     * Each options picker opens on its last chosen row. A confirmed choice updates the label and
     * reloads from page 1.
     */
    @Override
    public void onClick(View view) {
        Date date;
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.start_date_tv:
                date = TimeUtils.string2Date(startDateTv.getText().toString(), simpleDateFormat);
                if (date != null) {
                    calendar.setTime(date);
                }
                new TimePickerBuilder(this, (date1, v) -> {
                    Date date2;
                    date2 = TimeUtils.string2Date(endDateTv.getText().toString(), simpleDateFormat);
                    // A start date after the end date is refused: the shown start date stays, and
                    // nothing reloads.
                    if (date1.getTime() > date2.getTime()) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                        return;
                    }
                    startDateTv.setText(TimeUtils.date2String(date1, simpleDateFormat));
                    refreshData();
                })
                        .setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                        .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red))
                        .setDate(calendar)
                        .build()
                        .show();
                break;
            case R.id.end_date_tv:
                date = TimeUtils.string2Date(endDateTv.getText().toString(), simpleDateFormat);
                if (date != null) {
                    calendar.setTime(date);
                }
                new TimePickerBuilder(this, (date1, v) -> {
                    Date date2;
                    // End dates later than the current moment are refused before the end date is
                    // compared with the start date.
                    if (date1.getTime() > TimeUtils.getNowMills()) {
                        ToastUtils.showShort("结束时间不能大于今天");
                        return;
                    }
                    date2 = TimeUtils.string2Date(startDateTv.getText().toString(), simpleDateFormat);
                    // An end date before the start date is refused the same way.
                    if (date1.getTime() < date2.getTime()) {
                        ToastUtils.showShort("结束时间不能小于开始时间");
                        return;
                    }
                    endDateTv.setText(TimeUtils.date2String(date1, simpleDateFormat));
                    refreshData();
                })
                        .setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                        .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red))
                        .setDate(calendar)
                        .build()
                        .show();
                break;
            case R.id.select_account_tv:
                // On a choice, stores the row index, the value to send and the shown label, then
                // reloads from page 1.
                OptionsPickerView accountPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (accountTypeList.size() > 0) {
                            selectAccountOption = options1;
                            selectedAccount = accountTypeList.get(options1).getValue();
                            selectAccountTv.setText(accountTypeList.get(options1).getKey());
                            refreshData();
                        }
                    }
                })
                        .setSelectOptions(selectAccountOption)
                        .setTitleText(getString(R.string.select_account))
                        .setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                        .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red))
                        .build();
                accountPickerView.setPicker(accountTypeList);
                accountPickerView.show();
                break;
            case R.id.select_type_tv:
                OptionsPickerView typePickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (incomeTypeList.size() > 0) {
                            selectTypeOption = options1;
                            selectedType = incomeTypeList.get(options1).getValue();
                            selectTypeTv.setText(incomeTypeList.get(options1).getKey());
                            refreshData();
                        }
                    }
                })
                        .setSelectOptions(selectTypeOption)
                        .setTitleText(getString(R.string.select_type))
                        .setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                        .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red))
                        .build();
                typePickerView.setPicker(incomeTypeList);
                typePickerView.show();
                break;
        }
    }

    /**
     * Page 1 replaces the adapter data with the returned list. A later page appends its rows, and
     * an empty or missing list marks the footer as having no more data: if page 3 returns 0 rows,
     * the footer stops loading and pageNum stays 3. A null result changes no data, but loading is
     * still dismissed.
     */
    @Override
    public void getIncomeListSuccess(IncomeTotalInfo incomeTotalInfo) {
        if (incomeTotalInfo != null) {
            if (pageNum == 1) {
                incomeExpensesAdapter.setNewData(incomeTotalInfo.getAcctDetailsList());
            } else {
                if (incomeTotalInfo.getAcctDetailsList() != null &&
                        incomeTotalInfo.getAcctDetailsList().size() > 0) {
                    incomeExpensesAdapter.addData(incomeTotalInfo.getAcctDetailsList());
                } else {
                    baseListSrlt.finishLoadMoreWithNoMoreData();
                }
            }
        }
        dismissLoading();
    }

    @Override
    public void showError(Throwable e) {
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (pageNum > 1) {
            pageNum--;
        }
        super.showError(e);
    }

    /**
     * The cast throws ClassCastException for any presenter that is not a GetIncomeListPresenter.
     */
    @Override
    public void setPresenter(IncomeListContract.Presenter presenter) {
        getIncomeListPresenter = (GetIncomeListPresenter) presenter;
    }

    /**
     * Unsubscribes the presenter when the activity is destroyed; the null check covers a destroy
     * before initView has created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getIncomeListPresenter != null) {
            getIncomeListPresenter.unSubscribe();
        }
    }
}
