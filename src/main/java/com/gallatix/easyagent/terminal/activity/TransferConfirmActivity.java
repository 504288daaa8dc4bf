/*
 * Confirms a transfer that has already passed the check and asks for a terminal configuration
 * template. It reads the check result and serial range from the intent extras, shows them, and
 * keeps the agent code and parent template id that come with the result. Tapping the config row
 * fetches the child templates of that parent. If any exist, a list picker opens; if none exist, a
 * creation screen opens. Both return the chosen template through onActivityResult, and confirm
 * sends the transfer and closes the screen on success.
 */
package com.gallatix.easyagent.terminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.CheckTerminalInfo;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.DetailItemView;
import com.gallatix.easyagent.common.widget.HorizonItemView;
import com.gallatix.easyagent.my.activity.NewTemplateListActivity;
import com.gallatix.easyagent.my.activity.SimpleTemplateInfoActivity;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.terminal.contract.TerminalTransferContract;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.gallatix.easyagent.terminal.presenter.TerminalTransferPresenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferConfirmActivity extends BaseActivity implements TerminalTransferContract.View {

    /**
     * Both request codes are handled the same way in onActivityResult, since both screens return
     * tmpltId and tmpltName.
     */
    private static final int SELECT_TEMPLATE = 10;
    private static final int CREATE_TEMPLATE_IFNO = 20;



    @BindView(R.id.below_agent_div)
    DetailItemView belowAgentDiv;
    @BindView(R.id.select_count_div)
    DetailItemView selectCountDiv;
    @BindView(R.id.send_count_div)
    DetailItemView sendCountDiv;
    @BindView(R.id.band_div)
    DetailItemView bandDiv;
    @BindView(R.id.select_config_hiv)
    HorizonItemView selectConfigHiv;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;


    private TerminalTransferPresenter terminalTransferPresenter;
    /**
     * Starts as null and is set only from a picker result. TextUtils.isEmpty treats null as empty,
     * so confirm is blocked until a template is returned.
     */
    private String selectTemplateId;
    private String parentTmpltId = "";
    private String prvdCode = "";
    private CheckTerminalInfo checkTerminalInfo;
    private String startPsamId;
    private String endPsamId;

    @Override
    protected int bindLayout() {
        return R.layout.activity_transfer_confirm;
    }

    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkTerminalInfo = (CheckTerminalInfo) bundle.getSerializable("modelInfo");
            // Missing serial extras default to "", so the transfer body still carries both keys.
            startPsamId = bundle.getString("startPsamId", "");
            endPsamId = bundle.getString("endPsamId", "");
            if (checkTerminalInfo != null) {
                belowAgentDiv.setRightTitleText(checkTerminalInfo.getPrvdName());
                // The counts are joined with "" to make the strings the row text needs.
                selectCountDiv.setRightTitleText(checkTerminalInfo.getTotalTermNum() + "");
                sendCountDiv.setRightTitleText(checkTerminalInfo.getPassTermNum() + "");
                bandDiv.setRightTitleText(checkTerminalInfo.getOemTypeName());

                // The agent code and parent template come from the check result, not from the
                // first screen's own fields.
                parentTmpltId = checkTerminalInfo.getTmpltId();
                prvdCode = checkTerminalInfo.getPrvdCode();

            }
        }
        // The presenter is created after the extras are read, so an intent without extras still
        // gets one.
        terminalTransferPresenter = new TerminalTransferPresenter(TerminalModelImpl.getInstance(), TemplateModelImpl.getInstance(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.select_config_hiv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        if (SUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.select_config_hiv:
                getSimpleTemplateList();
                break;

            case R.id.confirm_btn:
                if (TextUtils.isEmpty(selectTemplateId)) {
                    ToastUtils.showShort("请选择终端配置");
                    return;
                }
                startTransferTerminal();
                break;
        }
    }

    /**
     * Sends the chosen child template together with the same agent code and serial range that
     * passed the check.
     */
    private void startTransferTerminal() {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tmpltId", selectTemplateId);
            jsonObject.put("prvdCode", prvdCode);
            jsonObject.put("startPsamId", startPsamId);
            jsonObject.put("endPsamId", endPsamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        terminalTransferPresenter.terminalTransfer(jsonObject);

    }

    private void getSimpleTemplateList() {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        // With no parent template, the request body is an empty JSON object.
        if (!TextUtils.isEmpty(parentTmpltId)) {
            try {
                jsonObject.put("parentTmpltId", parentTmpltId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        terminalTransferPresenter.getSimpleTemplateList(jsonObject);
    }

    @Override
    public void terminalTransferSuccess() {
        dismissLoading();
        ToastUtils.showShort("划拨成功");
        finish();
    }

    @Override
    public void getSimpleTemplateListSuccess(List<SimpleTemplateInfo> beans) {
        dismissLoading();
        Bundle bundle = new Bundle();
        // The decision rests on the number of child templates. For example, three entries open
        // NewTemplateListActivity with the current choice marked, while zero entries open
        // SimpleTemplateInfoActivity in page state 1, keyed by the parent id.
        if (beans != null && beans.size() > 0) {
            bundle.putString("parentTmpltId", parentTmpltId);
            bundle.putString("tmpltId", selectTemplateId);
            bundle.putBoolean("isSelected", true);
            skipActivityForResult(NewTemplateListActivity.class, bundle, SELECT_TEMPLATE);
        } else {
            bundle.putString("modelId", parentTmpltId);
            bundle.putInt("pageState", 1);
            skipActivityForResult(SimpleTemplateInfoActivity.class, bundle, CREATE_TEMPLATE_IFNO);
        }

    }

    @Override
    public void checkTransferSuccess(CheckTerminalInfo checkTerminalInfo) {

    }

    @Override
    public void setPresenter(TerminalTransferContract.Presenter presenter) {
        terminalTransferPresenter = (TerminalTransferPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (terminalTransferPresenter != null) {
            // Stops the presenter's pending work when the screen is destroyed.
            terminalTransferPresenter.unSubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_TEMPLATE:
                case CREATE_TEMPLATE_IFNO:
                    if (data != null) {
                        // Each extra is applied on its own, so a result with only tmpltId changes
                        // the selection but leaves the row label as it was.
                        if (data.hasExtra("tmpltId")) {
                            selectTemplateId = data.getStringExtra("tmpltId");
                        }

                        if (data.hasExtra("tmpltName")) {
                            String tmpltName = data.getStringExtra("tmpltName");
                            selectConfigHiv.setRightTitleText(tmpltName);
                        }
                    }
                    break;
            }
        }
    }
}
