/*
 * Collects transaction search criteria and opens BusinessListActivity with them packed into a JSON
 * string. The criteria are a date range, member merchant code, terminal code, mobile number and an
 * agent picked in SelectAgentActivity. Both date labels start at today in yyyy-MM-dd. Each is
 * changed through a picker that opens on the date currently shown. The pickers reject an end after
 * now, an end before the start, and a start after the end. The chosen agent's code comes back
 * through onActivityResult and is kept in prvdCode until the query is sent.
 */
package com.gallatix.easyagent.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.widget.HorizonItemView;
import com.gallatix.easyagent.terminal.activity.SelectAgentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQueryActivity extends BaseActivity {

    @BindView(R.id.start_date_tv)
    TextView startDateTv;
    @BindView(R.id.end_date_tv)
    TextView endDateTv;
    @BindView(R.id.member_merchant_code_et)
    EditText memberMerchantCodeEt;
    @BindView(R.id.agent_name_et)
    EditText agentNameEt;
    @BindView(R.id.terminal_code_et)
    EditText terminalCodeEt;
    @BindView(R.id.mobile_phone_et)
    EditText mobilePhoneEt;
    @BindView(R.id.select_agent_hiv)
    HorizonItemView selectAgentHiv;

    /**
     * One format shows the dates, parses them back for the pickers and the range checks, and
     * produces the strings sent in the query.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * This request code ties the agent picker's result to the case in onActivityResult.
     */
    private static final int SELECT_AGENT_REQUEST_CODE = 10;
    /**
     * The code stays empty until an agent is picked, so a query sent before then carries an empty
     * prvdCode.
     */
    private String prvdCode = "";

    @Override
    protected void initView() {
        // Both labels start at today, so an untouched query covers a single day.
        startDateTv.setText(TimeUtils.getNowString(simpleDateFormat));
        endDateTv.setText(TimeUtils.getNowString(simpleDateFormat));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.confirm_btn, R.id.end_date_tv, R.id.select_agent_hiv, R.id.start_date_tv})
    public void onViewClicked(View view) {
        // A fresh calendar at the current time is used as the picker's opening date whenever the
        // shown text cannot be parsed.
        final Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.confirm_btn:
                String memberMerchantCode = memberMerchantCodeEt.getText().toString();
                String terminalCode = terminalCodeEt.getText().toString();
                String mobilePhone = mobilePhoneEt.getText().toString();
                String startDate = startDateTv.getText().toString();
                String endDate = endDateTv.getText().toString();
                // BusinessListActivity forwards these keys to its presenter after adding pageNum.
                JSONObject mapInfo = new JSONObject();
                try {
                    mapInfo.put("startDate", startDate);
                    mapInfo.put("endDate", endDate);
                    mapInfo.put("prvdCode", prvdCode);
                    mapInfo.put("bindMobile", mobilePhone);
                    mapInfo.put("psamId", terminalCode);
                    mapInfo.put("memberMerchantNum", memberMerchantCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                // The criteria travel as a string, and BusinessListActivity parses them again on
                // every page load.
                bundle.putString("modelInfo", mapInfo.toString());
                skipActivity(BusinessListActivity.class, bundle);
                break;
            case R.id.end_date_tv:
                // The picker opens on the end date currently shown, not on today, once a date has
                // been chosen.
                Date selectedEndDate = TimeUtils.string2Date(endDateTv.getText().toString(), simpleDateFormat);
                if (selectedEndDate != null) {
                    calendar.setTime(selectedEndDate);
                }
                TimePickerView endPickerView = new TimePickerBuilder(this, (date, v) -> {
                    // The picked date is compared in milliseconds against the current moment, not
                    // against the start of today.
                    if (date.getTime() > TimeUtils.getNowMills()) {
                        ToastUtils.showShort("结束时间不能大于今天");
                    } else {
                        // The start text parses to midnight of its day, so any time on the start's
                        // own day passes as an end.
                        Date startDate1 = TimeUtils.string2Date(startDateTv.getText().toString(), simpleDateFormat);
                        if (date.getTime() < startDate1.getTime()) {
                            ToastUtils.showShort("结束时间不能小于开始时间");
                        } else {
                            endDateTv.setText(TimeUtils.date2String(date, simpleDateFormat));
                        }
                    }
                }).setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                        .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red)).setDate(calendar).build();
                endPickerView.show();
                break;
            case R.id.select_agent_hiv:
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isAll", false);
                // The chosen agent arrives in onActivityResult under SELECT_AGENT_REQUEST_CODE.
                skipActivityForResult(SelectAgentActivity.class, bundle1, SELECT_AGENT_REQUEST_CODE);
                break;
            case R.id.start_date_tv:
                Date selectedStartDate = TimeUtils.string2Date(startDateTv.getText().toString(), simpleDateFormat);
                if (selectedStartDate != null) {
                    calendar.setTime(selectedStartDate);
                }
                TimePickerView startPickerView = new TimePickerBuilder(this, (date, v) -> {
                    // The end text parses to midnight of its day, and the check compares the
                    // picked date's milliseconds against that midnight.
                    Date endDate1 = TimeUtils.string2Date(endDateTv.getText().toString(), simpleDateFormat);
                    if (date.getTime() > endDate1.getTime()) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                    } else {
                        startDateTv.setText(TimeUtils.date2String(date, simpleDateFormat));
                    }
                }).setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                        .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red)).setDate(calendar).build();
                startPickerView.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the shown agent and prvdCode unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_AGENT_REQUEST_CODE:
                    // With no result intent, both name and code become empty. With an intent
                    // lacking these extras, getStringExtra gives null.
                    String name = data != null ? data.getStringExtra("name") : "";
                    prvdCode = data != null ? data.getStringExtra("modelId") : "";
                    selectAgentHiv.setRightTitleText(name);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_business_query;
    }
}
