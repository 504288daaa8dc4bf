/*
 * Shows the activity_sign_success layout with one bound text view and empty init steps.
 */
package com.gallatix.easyagent.account.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;

public class SignSuccessActivity extends BaseActivity {

    @BindView(R.id.success_msg_tv)
    TextView successMsgTv;

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_sign_success;
    }
}
