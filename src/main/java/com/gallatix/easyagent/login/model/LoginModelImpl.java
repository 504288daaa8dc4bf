/*
 * Makes the calls declared by LoginModel through a single shared instance. Most methods build a
 * JSON object from their arguments, turn it into a request body with SUtils.getRequestBody, call
 * the matching method on HttpClient's API service, and apply RxTransformerUtils.io2Main to the
 * result. The password, update-check, logout and user-info methods pass the caller's JSON through
 * or send no body at all. A JSONException from a put is only printed, so the request still goes
 * out with the keys already set.
 */
package com.gallatix.easyagent.login.model;

import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.UserInfo;
import com.gallatix.easyagent.common.bean.VerifyInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {
	private LoginModelImpl() {
	}

	private static LoginModelImpl INSTANCE;

	/**
	 * Creates the instance on the first call and returns that same object afterward; the check and
	 * assignment are not synchronized.
	 */
	public static LoginModelImpl getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LoginModelImpl();
		}

		return INSTANCE;
	}

	@Override
	public Observable<VerifyInfo> getVerifyCode(String telNum, String scene) {
		JSONObject param = new JSONObject();
		try {
			param.put("mobile", telNum);
			param.put("scene", scene);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HttpClient.getInstance().getApiService().getVerifyCode(SUtils.getRequestBody(param))
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<VerifyInfo> getVerifyByUserCode(String userName, String mobile) {
		JSONObject param = new JSONObject();
		try {
			param.put("userName", userName);
			param.put("mobile", mobile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The user name and mobile number go to the service as separate arguments.
		return HttpClient.getInstance().getApiService().getVerifyCodeByUser(userName, mobile)
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<UserInfo> register(String loginId, String captcha, String password) {
		JSONObject param = new JSONObject();
		try {
			// The referral code is always the fixed value "00".
			param.put("referralCode", "00");
			param.put("loginId", loginId);
			// The login ID is also sent as the mobile number, so registration expects a phone
			// number as the login ID.
			param.put("mobile", loginId);
			param.put("password", password);
			param.put("captcha", captcha);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return HttpClient.getInstance().getApiService().register(SUtils.getRequestBody(param))
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<LoginInfo> login(String userName, String password) {
		JSONObject param = new JSONObject();
		try {
			param.put("loginId", userName);
			param.put("password", password);
			// Adds terminal details from SUtils.getTermInfo next to the credentials.
			param.put("loginTermInf", SUtils.getTermInfo());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return HttpClient.getInstance().getApiService().login(SUtils.getRequestBody(param))
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<String> getProtocol(String scene) {
		return Observable.create(emitter -> new JSONObject());
	}

	@Override
	public Observable<AppUpdateInfo> checkApp(JSONObject params) {
		return HttpClient.getInstance().getApiService().checkApp(SUtils.getRequestBody(params))
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<String> logout() {
		return HttpClient.getInstance().getApiService().logout()
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<String> modifyPassword(JSONObject jsonObject) {
		return HttpClient.getInstance().getApiService().modifyPassword(SUtils.getRequestBody(jsonObject))
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<String> forgetPassword(JSONObject jsonObject) {
		return HttpClient.getInstance().getApiService().forgetPassword(SUtils.getRequestBody(jsonObject))
				.compose(RxTransformerUtils.io2Main());
	}

	@Override
	public Observable<UserInfo> getUserInfo() {
		return HttpClient.getInstance().getApiService().getUserInfo()
				.compose(RxTransformerUtils.io2Main());
	}
}
