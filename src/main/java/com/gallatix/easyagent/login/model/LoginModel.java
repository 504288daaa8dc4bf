/*
 * Lists the login module's server calls, each returning an RxJava Observable for one reply:
 * verification codes, registration, login, logout, user info, password change and reset, the
 * update check, and a protocol text.
 */
package com.gallatix.easyagent.login.model;

import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.UserInfo;
import com.gallatix.easyagent.common.bean.VerifyInfo;

import io.reactivex.Observable;

import org.json.JSONObject;

public interface LoginModel {
	Observable<VerifyInfo> getVerifyCode(String telNum, String scene);

	Observable<VerifyInfo> getVerifyByUserCode(String userName, String mobile);

	Observable<UserInfo> register(String loginId, String captcha, String password);

	Observable<LoginInfo> login(String userName, String password);

	Observable<String> getProtocol(String type);

	Observable<AppUpdateInfo> checkApp(JSONObject params);

	Observable<String> logout();

	/**
	 * Both password methods take a JSON body that the caller builds.
	 */
	Observable<String> modifyPassword(JSONObject jsonObject);

	Observable<String> forgetPassword(JSONObject jsonObject);

	Observable<UserInfo> getUserInfo();
}
