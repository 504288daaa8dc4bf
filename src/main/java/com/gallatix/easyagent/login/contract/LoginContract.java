/*
 * Declares the login screen's exchange. The presenter handles login, the app update check and
 * verification codes, and the view gets each result back; SplashActivity uses only the update
 * check.
 */
package com.gallatix.easyagent.login.contract;

import com.gallatix.easyagent.common.base.BasePresenter;
import com.gallatix.easyagent.common.base.BaseView;
import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.VerifyInfo;

import org.json.JSONObject;

public interface LoginContract {

	interface View extends BaseView<Presenter> {
		void loginSuccess(LoginInfo loginInfo);

		void checkAppSuccess(AppUpdateInfo appUpdateInfo);

		void getVerifyCodeSuccess(VerifyInfo verifyInfo);
	}

	interface Presenter extends BasePresenter {
		void login(String userName, String password);

		/**
		 * Takes a prebuilt JSON body, such as the app and device fields SplashActivity puts
		 * together.
		 */
		void checkApp(JSONObject params);

		void getVerifyCode(String mobile);
	}

}
