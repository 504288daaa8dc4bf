/*
 * Password-change screen. It focuses the old-password field and opens the keyboard shortly after
 * start, then validates the three fields on confirm. Valid input is sent to
 * ModifyPasswordPresenter, and the success callback shows a toast and closes the screen.
 */
package com.gallatix.easyagent.login.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.login.contract.ModifyPasswordContract;
import com.gallatix.easyagent.login.model.LoginModelImpl;
import com.gallatix.easyagent.login.presenter.ModifyPasswordPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordContract.View {

    @BindView(R.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.confirm_password_et)
    EditText confirmPasswordEt;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Created in initView and replaceable through setPresenter. The confirm handler sends requests
     * through it.
     */
    private ModifyPasswordPresenter modifyPasswordPresenter;

    @Override
    protected void initListener() {

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        modifyPasswordPresenter = new ModifyPasswordPresenter(LoginModelImpl.getInstance(), this);
        oldPasswordEt.requestFocus();
        // The keyboard is opened 200 ms later on the main thread, after requestFocus has taken
        // effect, rather than in the same pass.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                KeyboardUtils.showSoftInput(oldPasswordEt);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // The keyboard is hidden before any check runs, so it closes even when validation fails.
        KeyboardUtils.hideSoftInput(this);
        String oldPassword = oldPasswordEt.getText().toString();
        String newPassword = newPasswordEt.getText().toString();
        String confirmPassword = confirmPasswordEt.getText().toString();
        // Checks run in this order: old, new, confirm, then equality. Only the first failure is
        // shown. For example, new "abc" with confirm "abd" passes all empty checks and stops at
        // the mismatch toast.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showShort("请输入原密码");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShort("请输入新密码");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请输入确认密码");
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showShort(R.string.two_password_not_same);
        } else {
            showLoading("正在提交");
            // The new password is passed first and the old one second.
            modifyPasswordPresenter.modifyPassword(newPassword, oldPassword);
        }
    }


    @Override
    public void modifyPasswordSuccess(String data) {
        // Dismisses the loading indicator shown before the request, then finishes so the user
        // returns to the previous screen.
        dismissLoading();
        ToastUtils.showShort("修改成功");

        finish();
    }

    @Override
    public void setPresenter(ModifyPasswordContract.Presenter presenter) {
        // The cast assumes a ModifyPasswordPresenter; any other implementation throws
        // ClassCastException.
        modifyPasswordPresenter = (ModifyPasswordPresenter) presenter;
    }
}
