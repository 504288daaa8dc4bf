/*
 * Terminal query form. The serial-number fields startSerialNumberEt and endSerialNumberEt come
 * from BaseTerminalScanActivity, and onActivityResult fills them from scan results. The agent is
 * chosen in SelectAgentActivity and returned as a name and code. The activation picker sets
 * selectActive, and updateStatus then rebuilds the second picker: expiry options for "0", cashback
 * options for "1", hidden for "-1". On confirm, checkValue packs the filters into JSON and opens
 * TerminalQueryListActivity with it under "modelInfo".
 */
package com.gallatix.easyagent.terminal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.PickerInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.HorizonItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终端查询
 */
public class TerminalQueryActivity extends BaseTerminalScanActivity {

    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.select_agent)
    HorizonItemView selectAgent;
    @BindView(R.id.select_active_tv)
    TextView selectActiveTv;
    @BindView(R.id.select_return_tv)
    TextView selectReturnTv;

    /**
     * In each PickerInfo, the key is the text shown and the value is the code sent in the query.
     */
    private List<PickerInfo> activeTypeList;
    private List<PickerInfo> expiredTypeList;
    private List<PickerInfo> returnTypeList;
    private String prvdCode = "";
    private String startPsamId = "";
    private String endPsamId = "";
    /**
     * Defaults to "0", the first activation option, so the first updateStatus call builds the
     * expiry picker.
     */
    private String selectActive = "0";
    private String selectStatus = "0";
    private int selectActiveOption;
    private int selectStatusOption;
    /**
     * Replaced by updateStatus on each activation change; the status text view's click shows
     * whichever picker is current.
     */
    private OptionsPickerView statusPvOptions;
    /**
     * These codes tell onActivityResult which field a returned result belongs to.
     */
    private static final int START_SCAN_REQUEST_CODE = 10;
    private static final int END_SCAN_REQUEST_CODE = 20;
    private static final int SELECT_AGENT_REQUEST_CODE = 30;


    @Override
    protected int bindLayout() {
        return R.layout.activity_terminal_query;
    }

    @Override
    protected void initView() {
        activeTypeList = new ArrayList<>();
        activeTypeList.add(new PickerInfo("未激活", "0"));
        activeTypeList.add(new PickerInfo("已激活", "1"));
        activeTypeList.add(new PickerInfo("暂不选择", "-1"));
        expiredTypeList = new ArrayList<>();
        expiredTypeList.add(new PickerInfo("未过期", "0"));
        expiredTypeList.add(new PickerInfo("已过期", "1"));
        returnTypeList = new ArrayList<>();
        returnTypeList.add(new PickerInfo("未返现", "0"));
        returnTypeList.add(new PickerInfo("已返现", "1"));

        // Must run here so statusPvOptions exists before the status view can be tapped; otherwise
        // that click would hit a null picker.
        updateStatus();
    }

    @Override
    @OnClick({R.id.confirm_btn, R.id.select_agent, R.id.select_active_tv, R.id.select_return_tv})
    public void onViewClicked(View view) {
        // The base class handles its clicks first, before the fast-click guard can drop the tap.
        super.onViewClicked(view);
        if (SUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.confirm_btn:
                checkValue();
                break;
            case R.id.select_agent:
                skipActivityForResult(SelectAgentActivity.class, SELECT_AGENT_REQUEST_CODE);
                break;
            case R.id.select_active_tv:
                // A new picker is built on each tap and opens at the last chosen activation index.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (activeTypeList.size() > 0) {
                            selectActiveOption = options1;
                            selectActive = activeTypeList.get(options1).getValue();
                            selectActiveTv.setText(activeTypeList.get(options1).getKey());
                            // Changing activation resets the status filter to the first option of
                            // the matching list.
                            updateStatus();
                        }
                    }
                }).setSelectOptions(selectActiveOption).setTitleText("")
                        .setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                        .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red)).build();
                pvOptions.setPicker(activeTypeList);
                pvOptions.show();
                break;
            case R.id.select_return_tv:
                // Shows the picker that updateStatus built for the current activation choice.
                statusPvOptions.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void checkValue() {
        // Both serial fields are read at confirm time, so edits and scans made up to that moment
        // are included.
        startPsamId = startSerialNumberEt.getText().toString();
        endPsamId = endSerialNumberEt.getText().toString();
        Bundle bundle = new Bundle();
        JSONObject json = new JSONObject();
        try {
            json.put("prvdCode", prvdCode);
            json.put("startPsamId", startPsamId);
            json.put("endPsamId", endPsamId);
            // "-1" leaves out both activeStatus and pastDueStatus. When activated, pastDueStatus
            // carries the cashback choice. For example, active "1" with status "0" sends
            // activeStatus "1" and pastDueStatus "0".
            if (!"-1".equals(selectActive)) {
                json.put("activeStatus", selectActive);
                json.put("pastDueStatus", selectStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("modelInfo", json.toString());
        skipActivity(TerminalQueryListActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fields keep their values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case START_SCAN_REQUEST_CODE:
                    // A null intent gives an empty field.
                    String codeStart = data != null ? data.getStringExtra("result") : "";
                    startSerialNumberEt.setText(codeStart);
                    startSerialNumberEt.setSelection(startSerialNumberEt.getText().toString().length());
                    break;
                case END_SCAN_REQUEST_CODE:
                    String codeEnd = data != null ? data.getStringExtra("result") : "";
                    endSerialNumberEt.setText(codeEnd);
                    endSerialNumberEt.setSelection(endSerialNumberEt.getText().toString().length());
                    break;
                case SELECT_AGENT_REQUEST_CODE:
                    String name = data != null ? data.getStringExtra("name") : "";
                    selectAgent.setRightTitleText(name);
                    // If the "modelId" extra is missing, prvdCode becomes null, and JSONObject.put
                    // with a null value leaves the key out of the query.
                    prvdCode = data != null ? data.getStringExtra("modelId") : "";
                    selectAgent.setRightTitleText(name);
                    break;
            }
        }
    }

    private void updateStatus() {
        // Rebuilds the status picker for the current activation filter. "0" uses the expiry
        // options and "1" the cashback options. In both cases status, and the picker, reset to
        // the first option.
        if ("0".equals(selectActive)) {
            selectReturnTv.setVisibility(View.VISIBLE);
            statusPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (expiredTypeList.size() > 0) {
                        selectStatusOption = options1;
                        selectStatus = expiredTypeList.get(options1).getValue();
                        selectReturnTv.setText(expiredTypeList.get(options1).getKey());
                    }
                }
            }).setSelectOptions(0).setTitleText("")
                    .setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                    .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red)).build();
            statusPvOptions.setPicker(expiredTypeList);
            if (expiredTypeList != null && expiredTypeList.size() > 0) {
                selectStatusOption = 0;
                selectStatus = expiredTypeList.get(0).getValue();
                selectReturnTv.setText(expiredTypeList.get(0).getKey());
            }
        } else if ("1".equals(selectActive)) {
            selectReturnTv.setVisibility(View.VISIBLE);
            statusPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (returnTypeList.size() > 0) {
                        selectStatusOption = options1;
                        selectStatus = returnTypeList.get(options1).getValue();
                        selectReturnTv.setText(returnTypeList.get(options1).getKey());
                    }
                }
            }).setSelectOptions(0).setTitleText("")
                    .setCancelColor(ActivityCompat.getColor(this, R.color.font_black))
                    .setSubmitColor(ActivityCompat.getColor(this, R.color.font_red)).build();
            statusPvOptions.setPicker(returnTypeList);
            if (returnTypeList != null && returnTypeList.size() > 0) {
                selectStatusOption = 0;
                selectStatus = returnTypeList.get(0).getValue();
                selectReturnTv.setText(returnTypeList.get(0).getKey());
            }
        } else if ("-1".equals(selectActive)) {
            // For "-1", only the status view is hidden; statusPvOptions and selectStatus keep
            // their old values, which checkValue leaves out anyway.
            selectReturnTv.setVisibility(View.GONE);
        }
    }
}
