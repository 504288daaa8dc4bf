/*
 * Password reset screen: it fills in the user name passed by the caller, asks for an SMS
 * verification code for the user name and manager phone, then checks the whole form and submits
 * the reset through the presenter. The presenter reports back through getVerifyCodeSuccess and
 * forgetPasswordSuccess, and both close the loading dialog opened before each request. A
 * successful reset hands the user name back with RESULT_OK and closes the screen. The presenter is
 * built in initView and may be replaced through setPresenter.
 */
package com.gallatix.easyagent.login.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.base.BaseActivity
import com.gallatix.easyagent.common.bean.VerifyInfo
import com.gallatix.easyagent.common.utils.CountDownTimerUtils
import com.gallatix.easyagent.common.utils.SUtils
import com.gallatix.easyagent.login.contract.ForgetPasswordContract
import com.gallatix.easyagent.login.model.LoginModelImpl
import com.gallatix.easyagent.login.presenter.ForgetPasswordPresenter
import kotlinx.android.synthetic.main.activity_forget_password.*

/**
 * 忘记密码界面
 *
 */
class ForgetPasswordActivity : BaseActivity(), View.OnClickListener, ForgetPasswordContract.View {
    // Created anew on every code request, not at setup, so it can still be uninitialized when the
    // screen is destroyed, which is why onDestroy checks it.
    private lateinit var countDownTimerUtils: CountDownTimerUtils
    private lateinit var forgetPasswordPresenter: ForgetPasswordPresenter

    override fun initData() {

    }

    override fun initView() {
        // Null when the caller put no "userName" extra, so the field starts empty.
        val userName = intent.getStringExtra("userName")
        user_name_et.setText(userName)
        // This activity is passed in as the view, so results come back through the callbacks
        // below.
        forgetPasswordPresenter = ForgetPasswordPresenter(LoginModelImpl.getInstance(), this)
    }

    override fun initListener() {
        get_verification_code_tv.setOnClickListener(this)
        submit_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.get_verification_code_tv -> {


                // Both fields are checked before anything starts, so the countdown never runs for
                // a request that was never sent.
                if (TextUtils.isEmpty(user_name_et.text.toString())) {
                    ToastUtils.showShort("请输入用户名")
                    return
                }
                if (TextUtils.isEmpty(manager_phone_et.text.toString())) {
                    ToastUtils.showShort("请输入负责人手机号")
                    return
                }

                // 60_000 ms in 1_000 ms steps gives 60 one-second ticks on the code button. It
                // starts before the request, whatever the result.
                countDownTimerUtils = CountDownTimerUtils(this, get_verification_code_tv, 60_000, 1_000)
                countDownTimerUtils.start()

                // Closed in getVerifyCodeSuccess.
                showLoading("正在发送验证码")
                forgetPasswordPresenter.getVerifyCode(user_name_et.text.toString(), manager_phone_et.text.toString())
            }
            R.id.submit_btn -> checkParameter()
        }
    }

    /**
     * 检查输入框
     * */
    private fun checkParameter() {
        // Fields are checked top to bottom, so only the first empty field's prompt is shown.
        val userName = user_name_et.text.toString()
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入用户名")
            return
        }
        val managerMobile = manager_phone_et.text.toString()
        if (TextUtils.isEmpty(managerMobile)) {
            ToastUtils.showShort("请输入负责人手机号")
            return
        }
        val smsCode = verification_code_et.text.toString()
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        val password = password_et.text.toString()
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入新密码")
            return
        }
        val confirmPassword = confirm_password_et.text.toString()
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请输入确认密码")
            return
        }
        // The format is checked only after every field is filled, and before the two passwords are
        // compared, so a badly formed password reports the format message even when the two
        // entries differ.
        if (!SUtils.isRightPassword(password)) {
            ToastUtils.showShort("请输入8-20位字母数字组合密码组合")
            return
        }
        if (password != confirmPassword) {
            ToastUtils.showShort("两次密码不一致,请重新输入")
            return
        }
        showLoading()
        // Arguments go in the order name, phone, password, code, not the order of the form.
        forgetPasswordPresenter.forgetPassword(userName, managerMobile, password, smsCode)

    }

    override fun bindLayout(): Int {
        return R.layout.activity_forget_password
    }

    /**
     * 忘记密码成功
     * */
    override fun forgetPasswordSuccess(result: String?) {
        // Closes the dialog opened in checkParameter.
        dismissLoading()
        ToastUtils.showShort("密码重置成功")
        val intent = Intent()
        // The caller gets back the name as typed here, which may differ from the one it passed in.
        intent.putExtra("userName", user_name_et.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 获取验证码成功
     * */
    override fun getVerifyCodeSuccess(verifyInfo: VerifyInfo?) {
        dismissLoading()
        ToastUtils.showShort("验证码发送成功")
    }


    override fun setPresenter(presenter: ForgetPasswordContract.Presenter?) {
        // Throws for null or for any other Presenter implementation.
        this.forgetPasswordPresenter = presenter as ForgetPasswordPresenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown stops with the screen, as on the login screen.
        if (::countDownTimerUtils.isInitialized) {
            countDownTimerUtils.cancel()
        }
    }


}
