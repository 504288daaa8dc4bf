/*
 * Shows paged terminal search results and a date-range filter for them. The base filter comes in
 * as JSON in the "modelInfo" extra. Each load parses it again, adds the chosen start and end dates
 * and pageNum, and hands the result to the presenter. Success on page 1 replaces the list and sets
 * the total header; success on a later page appends rows. An error on a later page moves pageNum
 * back one. The title bar's right icon opens a popup with two date fields that open a time picker.
 * Confirm closes the popup and reloads from page 1, and while the popup is open the list behind it
 * ignores touches.
 */
package com.gallatix.easyagent.terminal.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.TerminalInfo;
import com.gallatix.easyagent.common.bean.TerminalListInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.MyDecoration;
import com.gallatix.easyagent.terminal.adapter.TerminalListAdapter;
import com.gallatix.easyagent.terminal.contract.TerminalListContract;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.gallatix.easyagent.terminal.presenter.GetTerminalListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**=================================
 * @title: 终端查询列表
 *
 *==================================
 */
public class TerminalQueryListActivity extends BaseListActivity implements TerminalListContract.View, View.OnClickListener {
    private TerminalListAdapter terminalListAdapter;
    private ArrayList<TerminalInfo> terminalInfos;
    /**
     * Filter JSON taken from the "modelInfo" extra. initData parses it on every load, so the extra
     * must be a JSON object string.
     */
    private String conditionJson;
    /**
     * The page asked for by the latest load. Page 1 replaces the list; larger values append to it.
     */
    private int pageNum = 1;
    private TextView headerView;
    private GetTerminalListPresenter getTerminalListPresenter;

    private PopupWindow filterPopup;
    private TimePickerView timePickerView;
    /**
     * The same format writes picked dates into the fields and parses them back for comparisons, so
     * all stored dates look like yyyy-MM-dd.
     */
    private final SimpleDateFormat  simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private TextView startDateTv;
    private TextView endDateTv;
    private TextView cancelTv;
    private TextView confirmTv;
    /**
     * An empty string means the bound is not sent. A value stays set once chosen, even after
     * Cancel.
     */
    private String selectStartDate = "";
    private String selectEndDate = "";
    private boolean isSelectEndDate;//the picker is open for the end date
    @Override
    protected void initView() {
        super.initView();
        // Load more is turned on here; loadMoreData then asks for the next page.
        baseListSrlt.setEnableLoadMore(true);
        baseListSrlt.setRefreshFooter(new ClassicsFooter(this));
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            conditionJson = bundle.getString("modelInfo");
        }
       // The presenter is given this activity as its view. setPresenter may replace it later.
       getTerminalListPresenter = new GetTerminalListPresenter(TerminalModelImpl.getInstance(),this);
        terminalInfos = new ArrayList<>();
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        baseListRv.addItemDecoration(new MyDecoration(this, LinearLayout.VERTICAL));
        terminalListAdapter = new TerminalListAdapter(terminalInfos);
        headerView = new TextView(this);
        // The header is 100 pixels high and its padding is in pixels, so its size changes with
        // screen density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        headerView.setLayoutParams(layoutParams);
        headerView.setBackground(getDrawable(R.color.bg_gray));
        headerView.setTextColor(ActivityCompat.getColor(this,R.color.font_black));
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        headerView.setPadding(15,5,5,5);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        // The header sits above the rows and shows the total count from the page-1 response.
        terminalListAdapter.addHeaderView(headerView);
        terminalListAdapter.setEmptyView(noDataView);
        baseListRv.setAdapter(terminalListAdapter);
        // The popup view is inflated with no parent. The PopupWindow below supplies its width and
        // height.
        View popupView = LayoutInflater.from(this).inflate(R.layout.filter_time_popup_view, null);
        startDateTv = popupView.findViewById(R.id.start_date_tv);
        endDateTv = popupView.findViewById(R.id.end_date_tv);
        cancelTv = popupView.findViewById(R.id.cancel_tv);
        confirmTv = popupView.findViewById(R.id.confirm_tv);
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is neither focusable nor dismissed by outside touches, so it closes only
        // through Cancel or Confirm.
        filterPopup.setFocusable(false);
        filterPopup.setOutsideTouchable(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the filter popup is open, touches on this window are swallowed so the list behind
        // it can't be used. The popup has its own window and still gets its touches.
        if(null!=filterPopup&& filterPopup.isShowing()){
            //时间选择器是否显示
            if(null!=timePickerView&&timePickerView.isShowing()){
                // When the time picker is showing, touches pass through normally so the picker can
                // be used.
                return super.dispatchTouchEvent(ev);
            }
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initListener() {
        super.initListener();
        startDateTv.setOnClickListener(this);
        endDateTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        terminalListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Quick repeated taps are dropped, so one detail screen opens rather than
                    // several.
                    if(SUtils.isFastClick()){
                        return;
                    }
                    TerminalInfo terminalInfo = terminalListAdapter.getItem(position);
                    if(null==terminalInfo){
                        return;
                    }
            Bundle bundle = new Bundle();
            // The detail screen gets the terminal's psam id under the key "modelId".
            bundle.putString("modelId",terminalInfo.getPsamId());
            skipActivity(TerminalDetailActivity.class,bundle);
        });
        // isSelectEndDate, set in onClick, tells this callback which field the picked date belongs
        // to.
        timePickerView = new TimePickerBuilder(this, (date, v) -> {
            // The end date may be neither after today nor before the start date.
            if(isSelectEndDate){
                if(date.getTime()>TimeUtils.getNowMills()){
                    ToastUtils.showShort("结束时间不能大于今天");
                    return;
                }
                // The start date is parsed back from its text, which is midnight of that day. So
                // an end date on the same day as the start date passes this check.
                if(!TextUtils.isEmpty(selectStartDate)&&date.getTime()<TimeUtils.string2Date(selectStartDate, simpleDateFormat).getTime()){
                    ToastUtils.showShort("结束时间不能小于开始时间");
                    return;
                }
                // The accepted end date is stored as text, so initData can send it and the
                // start-date check can parse it back.
                selectEndDate = TimeUtils.date2String(date,simpleDateFormat);
                endDateTv.setText(selectEndDate);
                return;
            }
            // A start date later than the chosen end date is refused: the field and selectStartDate
            // keep their earlier value.
            if(!TextUtils.isEmpty(selectEndDate)){
                Date dateEnd = TimeUtils.string2Date(selectEndDate, simpleDateFormat);
                if(date.getTime()>dateEnd.getTime()){
                    ToastUtils.showShort("开始时间不能大于结束时间");
                    return;
                }
            }
            // A start date is checked only against the end date, not against today.
            selectStartDate = TimeUtils.date2String(date,simpleDateFormat);
            startDateTv.setText(TimeUtils.date2String(date, simpleDateFormat));
        })
                .setCancelColor(ActivityCompat.getColor(this,R.color.font_black))
                .setSubmitColor(ActivityCompat.getColor(this,R.color.font_red))
                .build();

    }

    @Override
    public void setBarListener() {
        if(null!=titleBar){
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
                    showFilterPopupWindow();
                }
            });
        }
    }

    //弹出
    private void showFilterPopupWindow(){
        WindowManager.LayoutParams lp;
        // The activity window is dimmed to 70% alpha while the popup shows; closePopupWindow sets
        // it back to full.
        lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        filterPopup.showAsDropDown(titleBar);
    }
    @Override
    protected void initData() {
        showLoading();
        try {
            // A new object is built from conditionJson on every call, so earlier dates and page
            // numbers are never carried over. put replaces any key of the same name that is
            // already in the filter.
            JSONObject jsonObject = new JSONObject(conditionJson);
            if(!TextUtils.isEmpty(selectStartDate)){
                jsonObject.put("startDate",selectStartDate);
            }
            if(!TextUtils.isEmpty(selectEndDate)){
                jsonObject.put("endDate",selectEndDate);
            }
            jsonObject.put("pageNum",pageNum);
            getTerminalListPresenter.getTerminalList(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBarTitle() {
        titleBar.setTitle("查询结果");
        titleBar.setRightIcon(R.mipmap.filter_icon);
    }
    @Override
    public void refreshData() {
        // A refresh always starts again from page 1, which makes the response replace the list.
        pageNum=1;
        initData();
    }

    @Override
    public void loadMoreData() {
        // The page is raised before the request; showError lowers it again if the request fails.
        pageNum++;
        initData();
    }

    @Override
    public void getTerminalListSuccess(TerminalListInfo terminalListInfo) {
        dismissLoading();
        // A null result only hides the loading state and leaves the list and header as they were.
        if(null!=terminalListInfo){
                if(pageNum==1){
                    terminalListAdapter.setNewData(terminalListInfo.getTermInfoList());
                    headerView.setText("共计："+terminalListInfo.getTotal()+"条数据");
                }else {
                    terminalListAdapter.addData(terminalListInfo.getTermInfoList());
                }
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
    public void setPresenter(TerminalListContract.Presenter presenter) {
        // The cast fails with ClassCastException for any presenter that is not a
        // GetTerminalListPresenter.
        getTerminalListPresenter = (GetTerminalListPresenter) presenter;
    }

    @Override
    public void onClick(View view) {
        // The picker opens on today's date unless the field's text parses as a yyyy-MM-dd date.
        Calendar selectedDate = Calendar.getInstance();
        switch (view.getId()){
            case R.id.start_date_tv:
                Date dateStart = TimeUtils.string2Date(startDateTv.getText().toString(), simpleDateFormat);
                if(null!=dateStart){
                    selectedDate.setTime(dateStart);
                }
                isSelectEndDate = false;
                timePickerView.setDate(selectedDate);
                timePickerView.show();
                break;
            case R.id.end_date_tv:
                Date dateEnd = TimeUtils.string2Date(endDateTv.getText().toString(), simpleDateFormat);
                if(null!=dateEnd){
                    selectedDate.setTime(dateEnd);
                }
                isSelectEndDate = true;
                timePickerView.setDate(selectedDate);
                timePickerView.show();
                break;
            case R.id.cancel_tv:
                // Cancel closes the popup without reloading, but any dates already picked are
                // still sent by the next load.
                closePopupWindow();
                break;
            case R.id.confirm_tv:
                closePopupWindow();
                // The popup is closed first, then the list is reloaded from page 1 with the chosen
                // dates.
                refreshData();
                break;
        }
    }
    //关闭弹窗
    private void closePopupWindow(){
        // The picker is dismissed before the popup, and then the window's full alpha is restored.
        if(null!=timePickerView&&timePickerView.isShowing()){
            timePickerView.dismiss();
        }
        filterPopup.dismiss();
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
