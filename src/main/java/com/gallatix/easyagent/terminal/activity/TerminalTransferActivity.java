/*
 * Collects a terminal-transfer request and sends it to the presenter for a pre-check before the
 * transfer itself. The user picks a template and a target agent in list screens, and their results
 * come back through onActivityResult. The start and end serial numbers are typed or scanned into
 * text fields inherited from BaseTerminalScanActivity. The confirm click runs checkValue, which
 * validates the inputs, builds a JSON body and shows loading before calling checkTransfer.
 * checkTransferSuccess then opens TransferConfirmActivity with the check result and the serial
 * range.
 */
package com.gallatix.easyagent.terminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.CheckTerminalInfo;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.HorizonItemView;
import com.gallatix.easyagent.my.activity.TemplateListActivity;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.terminal.contract.TerminalTransferContract;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.gallatix.easyagent.terminal.presenter.TerminalTransferPresenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TerminalTransferActivity extends BaseTerminalScanActivity implements TerminalTransferContract.View {


    /**
     * Request codes that tell onActivityResult which screen returned: the two scan results, the
     * agent picker and the template picker.
     */
    private static final int END_SCAN_REQUEST_CODE = 20;
    private static final int START_SCAN_REQUEST_CODE = 10;
    private static final int SELECT_AGENT_REQUEST_CODE = 30;
    private static final int SELECT_TEMPLATE_REQUEST_CODE = 40;

    @BindView(R.id.select_terminal_template)
    HorizonItemView selectTerminalTemplate;
    @BindView(R.id.select_agent)
    HorizonItemView selectAgent;
    @BindView(R.id.start_scan_iv)
    ImageView startScanIv;
    @BindView(R.id.end_scan_iv)
    ImageView endScanIv;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;


    private TerminalTransferPresenter terminalTransferPresenter;
    /**
     * The inputs start as empty strings rather than null, so the TextUtils.isEmpty checks and the
     * JSON puts work before anything is chosen.
     */
    private String startPsamId = "";
    private String endPsamId = "";
    /**
     * Holds the "modelId" extra returned by the agent picker; checkValue refuses to continue while
     * it is empty.
     */
    private String prvdCode = "";
    /**
     * Not validated by checkValue, so the check request is sent with an empty tmpltId when no
     * template has been picked.
     */
    private String templateId = "";

    @Override
    protected int bindLayout() {
        return R.layout.activity_terminal_transfer;
    }

    @Override
    protected void initView() {
        // The presenter is created here, and setPresenter may replace it later.
        terminalTransferPresenter = new TerminalTransferPresenter(TerminalModelImpl.getInstance(), TemplateModelImpl.getInstance(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setBarListener() {
        if (titleBar != null) {
            titleBar.setRightTitle(R.string.transfer_record);//the records entry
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
                    // The right title opens ReturnRecordActivity with type "transfer", so that
                    // screen lists records of this kind.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "transfer");
                    skipActivity(ReturnRecordActivity.class, bundle);
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.select_terminal_template, R.id.select_agent, R.id.confirm_btn})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any handling, so one tap cannot open two pickers or
        // send two checks.
        if (SUtils.isFastClick()) {
            return;
        }
        // Passes the click to the base implementation before handling the three ids bound in this
        // class.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.select_terminal_template:
                Bundle bundle = new Bundle();
                // Passes the current templateId as "modelId" so the list can mark the existing
                // choice; it is empty on the first pick.
                bundle.putBoolean("isSelected", true);
                bundle.putInt("pageType", 0);
                bundle.putString("modelId", templateId);
                skipActivityForResult(TemplateListActivity.class, bundle, SELECT_TEMPLATE_REQUEST_CODE);
                break;

            case R.id.select_agent:
                // Reuses the bundle variable declared in the first case, because every case of the
                // switch shares one scope.
                bundle = new Bundle();
                bundle.putBoolean("isAll", false);
                skipActivityForResult(SelectAgentActivity.class, bundle, SELECT_AGENT_REQUEST_CODE);
                break;


            case R.id.confirm_btn:
                checkValue();
                break;
        }
    }

    /**
     * Checks run in a fixed order: agent first, then the start serial, then the end serial. The
     * first failure shows a toast and returns without sending a request.
     */
    private void checkValue() {
        if (TextUtils.isEmpty(prvdCode)) {
            ToastUtils.showShort(getString(R.string.please_select_agent));
            return;
        }

        // The serials are stored in fields, not locals, because checkTransferSuccess forwards
        // these exact values to the confirm screen.
        startPsamId = startSerialNumberEt.getText().toString();
        endPsamId = endSerialNumberEt.getText().toString();
        if (TextUtils.isEmpty(startPsamId)) {
            ToastUtils.showShort("请输入SN起始值");
            return;
        }

        if (TextUtils.isEmpty(endPsamId)) {
            ToastUtils.showShort("请输入SN结束值");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tmpltId", templateId);
            jsonObject.put("prvdCode", prvdCode);
            jsonObject.put("startPsamId", startPsamId);
            jsonObject.put("endPsamId", endPsamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Loading is shown here and is only dismissed in checkTransferSuccess.
        showLoading();
        terminalTransferPresenter.checkTransfer(jsonObject);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous selections stay in place.
        if (resultCode == RESULT_OK) {
            String resultStr = "";
            String agentNo = "";
            switch (requestCode) {
                case START_SCAN_REQUEST_CODE:
                    resultStr = data != null ? data.getStringExtra("result") : "";
                    startSerialNumberEt.setText(resultStr);
                    // Moves the cursor to the end of the scanned text, so any further typing
                    // appends to it.
                    startSerialNumberEt.setSelection(startSerialNumberEt.getText().toString().length());
                    break;

                case END_SCAN_REQUEST_CODE:
                    resultStr = data != null ? data.getStringExtra("result") : "";
                    endSerialNumberEt.setText(resultStr);
                    endSerialNumberEt.setSelection(endSerialNumberEt.getText().toString().length());
                    break;

                case SELECT_AGENT_REQUEST_CODE:
                    String agentName = data != null ? data.getStringExtra("name") : "";
                    // The picker returns the agent code under "modelId", and it becomes prvdCode
                    // for the check request.
                    agentNo = data != null ? data.getStringExtra("modelId") : "";
                    prvdCode = agentNo;
                    selectAgent.setRightTitleText(agentName);
                    break;

                case SELECT_TEMPLATE_REQUEST_CODE:
                    TemplateBaseInfo modelInfo = data != null ? (TemplateBaseInfo) data.getSerializableExtra("modelInfo") : null;
                    // A result without a "modelInfo" extra leaves the earlier template and its
                    // label unchanged.
                    if (modelInfo != null) {
                        templateId = modelInfo.getTmpltId();
                        selectTerminalTemplate.setRightTitleText(modelInfo.getTmpltName());
                    }
                    break;
            }
        }
    }

    @Override
    public void checkTransferSuccess(CheckTerminalInfo checkTerminalInfo) {
        dismissLoading();
        // With a null result, the loading indicator is dismissed and the user stays on this
        // screen.
        if (checkTerminalInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("modelInfo", checkTerminalInfo);
            bundle.putString("startPsamId", startPsamId);
            bundle.putString("endPsamId", endPsamId);
            skipActivity(TransferConfirmActivity.class, bundle);
        }
    }

    @Override
    public void getSimpleTemplateListSuccess(List<SimpleTemplateInfo> beans) {

    }

    @Override
    public void terminalTransferSuccess() {
        // The shared contract calls this after a transfer. This screen only sends checks, so it
        // just shows a toast.
        ToastUtils.showShort("划拨成功");
    }

    @Override
    public void setPresenter(TerminalTransferContract.Presenter presenter) {
        terminalTransferPresenter = (TerminalTransferPresenter) presenter;
    }
}
