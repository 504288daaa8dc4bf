/*
 * Declares the password-reset exchange: the presenter requests a verification code for a user name
 * and mobile number and submits the reset, and the view gets each result back.
 */
package com.gallatix.easyagent.login.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.VerifyInfo;

public interface ForgetPasswordContract {
	interface View extends BaseView<Presenter> {
		void getVerifyCodeSuccess(VerifyInfo verifyInfo);

		void forgetPasswordSuccess(String result);
	}

	interface Presenter extends BasePresenter {
		void getVerifyCode(String userName, String mobile);

		void forgetPassword(String username, String mobile, String newPwd, String verifyCode);
	}
}
