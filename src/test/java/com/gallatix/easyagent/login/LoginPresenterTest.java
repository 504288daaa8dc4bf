/*
 * Checks the login presenter and the response pipeline against the test backend. The first two
 * tests drive LoginPresenter with LoginModelImpl's shared instance and a recording View, then read
 * back whichever of the token or the error reached that View. The third test feeds a hand-written
 * code 41 envelope through RxTransformerUtils.io2Main and reads the ApiException it turns into.
 */
package com.gallatix.easyagent.login;

import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.common.bean.AppUpdateInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.VerifyInfo;
import com.gallatix.easyagent.common.bean.commonbean.AppActionInfo;
import com.gallatix.easyagent.common.http.base.BaseEntity;
import com.gallatix.easyagent.common.http.exception.ApiException;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.login.contract.LoginContract;
import com.gallatix.easyagent.login.model.LoginModelImpl;
import com.gallatix.easyagent.login.presenter.LoginPresenter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginPresenterTest extends BackendTest {

    /**
     * Records only the two outcomes the tests check: loginSuccess keeps the LoginInfo and
     * showError keeps the throwable, while the other callbacks do nothing.
     */
    static class View implements LoginContract.View {
        LoginInfo loginInfo;
        Throwable error;

        public void loginSuccess(LoginInfo loginInfo) { this.loginInfo = loginInfo; }
        public void checkAppSuccess(AppUpdateInfo appUpdateInfo) { }
        public void getVerifyCodeSuccess(VerifyInfo verifyInfo) { }
        public void setPresenter(LoginContract.Presenter presenter) { }
        public void showLoading() { }
        public void dismissLoading() { }
        public void showError(Throwable throwable) { error = throwable; }
    }

    @Test
    public void loginHandsTheTokenToTheView() {
        View view = new View();
        new LoginPresenter(LoginModelImpl.getInstance(), view).login("admin", "admin1234");
        // The condition accepts either outcome, so a failed login also ends the wait once it
        // reaches showError.
        await(() -> view.loginInfo != null || view.error != null);
        assertFalse(view.loginInfo.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordReachesShowErrorWithTheServersMessage() {
        View view = new View();
        new LoginPresenter(LoginModelImpl.getInstance(), view).login("admin", "wrong1234");
        await(() -> view.loginInfo != null || view.error != null);
        assertEquals("用户名或密码错误", view.error.getMessage());
    }

    @Test
    public void code41CarriesTheAppActionList() {
        // The envelope's data is an array of actions rather than a LoginInfo, and with code 41 the
        // assertions below find that array on the exception.
        BaseEntity<LoginInfo> entity = new GsonBuilder().registerTypeAdapterFactory(BaseEntity.ADAPTER_FACTORY).create()
                .fromJson("{\"code\":41,\"msg\":\"new version\",\"data\":[{\"appActionType\":1,\"msg\":\"m\",\"data\":\"u\"}]}",
                        new TypeToken<BaseEntity<LoginInfo>>() { }.getType());
        // A one-element array lets the error lambda store the throwable, since a lambda may only
        // capture effectively final locals.
        Throwable[] error = new Throwable[1];
        Observable.just(entity).compose(RxTransformerUtils.<LoginInfo>io2Main())
                .subscribe(info -> { }, e -> error[0] = e);
        await(() -> error[0] != null);
        // getData is generic, so this assignment types the list, and its one action keeps
        // appActionType 1 and data "u" from the JSON above.
        List<AppActionInfo> actions = ((ApiException) error[0]).getData();
        assertEquals(41, ((ApiException) error[0]).getCode());
        assertEquals(1, actions.get(0).getAppActionType());
        assertEquals("u", actions.get(0).getData());
    }
}
