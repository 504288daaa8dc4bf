/*
 * Lets the user edit the server root address stored under SERVICE_ROOT_PATH. The field starts with
 * the stored value. On confirm, whatever was typed is saved and delayedRestartApp is asked to
 * restart the app after 1000 ms.
 */
package com.gallatix.easyagent.login.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;

public class ServiceSettingActivity extends BaseActivity {


    @BindView(R.id.service_address_et)
    EditText serviceAddressEt;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    @Override
    protected int bindLayout() {
        return R.layout.activity_service_setting;
    }

    @Override
    protected void initView() {
        String serviceAddress = SPUtils.getInstance().getString("SERVICE_ROOT_PATH");
        serviceAddressEt.setText(serviceAddress);
        // Moves the cursor to the end of the loaded address, so edits append to it.
        serviceAddressEt.setSelection(serviceAddressEt.getText().toString().length());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // The text is saved exactly as typed, with no trimming. An empty field saves an empty
        // value.
        SPUtils.getInstance().put("SERVICE_ROOT_PATH", serviceAddressEt.getText().toString());

        KeyboardUtils.hideSoftInput(this);
        ToastUtils.showShort(R.string.restart_effective);
        delayedRestartApp(1000);
    }
}
