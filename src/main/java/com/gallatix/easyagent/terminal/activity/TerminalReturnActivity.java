/*
 * Runs a two-step return ("回拨") of a range of terminals given by a start and an end SN. The SN
 * fields come from the base scan activity and can also be filled from scan results in
 * onActivityResult. Confirm checks that both SNs are filled in and sends them to the presenter's
 * checkReturn. A successful check that returns a non-empty message shows a confirm dialog.
 * Accepting the dialog sends the same range to terminalReturn, and success shows a toast. The
 * title bar's right text opens ReturnRecordActivity with type "return".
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
import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.terminal.contract.TerminalReturnContract;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.gallatix.easyagent.terminal.presenter.TerminalReturnPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**=================================
 * @title: 回拨
 *
 *==================================
 */
public class TerminalReturnActivity extends BaseTerminalScanActivity implements TerminalReturnContract.View {
    /**
     * onActivityResult matches these codes to decide which field gets the scanned result.
     */
    private static final int END_SCAN_REQUEST_CODE = 20;
    private static final int START_SCAN_REQUEST_CODE = 10;

    private TerminalReturnPresenter  terminalReturnPresenter;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * These hold the range as it was checked, so the dialog sends that same range even if the
     * fields are edited while it is open.
     */
    private String startPsamId="";
    private String endPsamId="";

    @Override
    protected void initView() {
        // initView only creates the presenter, giving it this activity as its view.
        terminalReturnPresenter = new TerminalReturnPresenter(TerminalModelImpl.getInstance(),this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setBarListener() {
        if(null!=titleBar){
            titleBar.setRightTitle(R.string.return_record);//the records entry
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
                    Bundle bundle = new Bundle();
                    // The type "return" is put in the bundle for ReturnRecordActivity.
                    bundle.putString("type", "return");
                    skipActivity(ReturnRecordActivity.class, bundle);

                }
            });
        }
    }
    @Override
    protected int bindLayout() {
        return R.layout.activity_terminal_return;
    }
    @OnClick({R.id.confirm_btn})
    @Override
    public void onViewClicked(View view) {
        // The base class's handler runs first for every click; this override adds only the confirm
        // button.
        super.onViewClicked(view);
        switch (view.getId()){
            case R.id.confirm_btn:
                checkValue();
                break;
        }
    }


    private void checkValue() {
        startPsamId = startSerialNumberEt.getText().toString();
        endPsamId = endSerialNumberEt.getText().toString();
        // An empty start or end SN shows a toast and sends nothing. The start SN is checked first.
        if(TextUtils.isEmpty(startPsamId)){
            ToastUtils.showShort("请输入SN起始值");
            return;
        }
        if(TextUtils.isEmpty(endPsamId)){
            ToastUtils.showShort("请输入SN结束值");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startPsamId",startPsamId);
            jsonObject.put("endPsamId",endPsamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        terminalReturnPresenter.checkReturn(jsonObject);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes leave both fields unchanged.
        if (resultCode == RESULT_OK) {
            //结果回调
            switch (requestCode) {
                case START_SCAN_REQUEST_CODE:
                    // A result with no data clears the field to an empty string.
                    String startResult = data != null ? data.getStringExtra("result") : "";
                    startSerialNumberEt.setText(startResult);
                    // The cursor moves to the end of the filled-in text.
                    startSerialNumberEt.setSelection(startSerialNumberEt.getText().toString().length());
                    break;
                case END_SCAN_REQUEST_CODE:
                    String endResult = data != null ? data.getStringExtra("result") : "";
                    endSerialNumberEt.setText(endResult);
                    endSerialNumberEt.setSelection(endSerialNumberEt.getText().toString().length());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void checkReturnSuccess(String returnTitle) {
        // An empty message shows no dialog, so the return is never sent.
        if(!TextUtils.isEmpty(returnTitle)){
            SUiUtils.showOkCancelDialog(this, getString(R.string.warm_tips_title), returnTitle, getString(R.string.confirm), new SDialogClickListener() {
                @Override
                public void onPositiveClick() {
                    // The request is rebuilt from the saved start and end values, not read again
                    // from the fields.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("startPsamId",startPsamId);
                        jsonObject.put("endPsamId",endPsamId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    terminalReturnPresenter.terminalReturn(jsonObject);
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }
    }



    @Override
    public void terminalReturnSuccess() {
        // Success only shows a toast; the SN fields keep their values.
        ToastUtils.showShort("回拨成功");
    }

    @Override
    public void setPresenter(TerminalReturnContract.Presenter presenter) {
        // The cast fails with ClassCastException for any presenter that is not a
        // TerminalReturnPresenter.
        this.terminalReturnPresenter = (TerminalReturnPresenter) presenter;
    }
}
