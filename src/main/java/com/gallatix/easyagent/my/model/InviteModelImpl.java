/*
 * Implements the invitation operations by forwarding each call to the API service of the shared
 * HttpClient and composing the result with RxTransformerUtils.io2Main. The two methods that take a
 * JSONObject turn it into a request body through SUtils first. Instances hold no state and are
 * reached through getInstance.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.FriendInfo;
import com.gallatix.easyagent.common.bean.ShareInfo;
import com.gallatix.easyagent.common.bean.TerminalApplyListInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public class InviteModelImpl implements InviteModel {
    private static InviteModelImpl INSTANCE;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static InviteModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InviteModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<ShareInfo> getShareInfo() {
        return HttpClient.getInstance()
                .getApiService()
                .getShareInfo()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<FriendInfo>> getMyFriendList() {
        return HttpClient.getInstance()
                .getApiService()
                .getMyFriendList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<TerminalApplyListInfo> getTerminalApplyInfo(JSONObject jsonObject) {
        // Although named as a list request, this emits one TerminalApplyListInfo object rather
        // than a List, with the query sent as the JSON body.
        return HttpClient.getInstance()
                .getApiService()
                .getTerminalApplyInfo(SUtils.getRequestBody(jsonObject))
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> updateApplyInfo(JSONObject jsonObject) {
        // The update result arrives as a plain String.
        return HttpClient.getInstance()
                .getApiService()
                .updateApplyInfo(SUtils.getRequestBody(jsonObject))
                .compose(RxTransformerUtils.io2Main());
    }
}
