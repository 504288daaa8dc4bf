/*
 * Builds the "more settings" screen, which has two actions. Tapping the password item opens
 * ModifyPasswordActivity. Tapping logout asks for confirmation in an OK/Cancel dialog, and only OK
 * shows loading and calls moreSettingPresenter.logout(). The presenter answers through
 * logoutSuccess, which hides loading, shows any tip and leaves through safeOut. Views and the
 * click handler are wired by MoreSettingActivity_ViewBinding.
 */
package com.gallatix.easyagent.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.HorizonItemView;
import com.gallatix.easyagent.login.activity.ModifyPasswordActivity;
import com.gallatix.easyagent.login.model.LoginModelImpl;
import com.gallatix.easyagent.my.contract.MoreSettingContract;
import com.gallatix.easyagent.my.presenter.MoreSettingPresenter;

/**
 * “更多设置”：修改密码、退出登录
 */
public class MoreSettingActivity extends BaseActivity implements MoreSettingContract.View {

    /**
     * Both fields must stay non-private, because MoreSettingActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.modify_password_htv)
    HorizonItemView modifyPasswordHtv;
    @BindView(R.id.logout_btn)
    Button logoutBtn;

    private MoreSettingPresenter moreSettingPresenter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void initView() {
        // The presenter is built on the shared LoginModelImpl instance, with this activity as its
        // view.
        moreSettingPresenter = new MoreSettingPresenter(LoginModelImpl.getInstance(), this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.modify_password_htv, R.id.logout_btn})
    public void onViewClicked(View view) {
        // Clicks that SUtils.isFastClick flags are dropped before the switch runs, so rapid taps
        // cannot open two password screens or stack two dialogs.
        if (SUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.modify_password_htv:
                skipActivity(ModifyPasswordActivity.class);
                break;
            case R.id.logout_btn:
                // Logout only begins from the dialog's positive button. Cancel leaves the screen
                // as it is.
                SUiUtils.showOkCancelDialog(this, getString(R.string.warm_tips_title), "确定退出登录吗？", getString(R.string.confirm), new SDialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        showLoading();
                        moreSettingPresenter.logout();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void logoutSuccess(String tip) {
        // TextUtils.isEmpty covers both null and "", so a missing tip is skipped and the screen
        // still exits.
        dismissLoading();
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showShort(tip);
        }
        safeOut(this);
    }

    @Override
    public void setPresenter(MoreSettingContract.Presenter presenter) {
        // The cast requires a MoreSettingPresenter and throws ClassCastException for other
        // implementations.
        moreSettingPresenter = (MoreSettingPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (moreSettingPresenter != null) {
            moreSettingPresenter.unSubscribe();
        }
    }
}
