/*
 * Turns each agent-related API call into an Observable that runs on an io thread and delivers the
 * unwrapped data on the main thread. Each method fetches the ApiService from HttpClient at call
 * time, so a changed service root path applies to the next request. Each then composes io2Main,
 * which also converts every failure into an ApiException. The Observables are cold, so nothing is
 * sent until a presenter subscribes.
 */
package com.gallatix.easyagent.agent.model;

import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.AgentListInfo;
import com.gallatix.easyagent.common.bean.CostInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * 服务商 requests: each is one API call composed with io2Main.
 */
public class AgentModelImpl {
    /**
     * Created lazily by getInstance and then reused; the class keeps no other state.
     */
    private static AgentModelImpl INSTANCE;

    public static AgentModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AgentModelImpl();
        }
        return INSTANCE;
    }

    public Observable<AgentListInfo> getAgentList(String content) {
        return HttpClient.getInstance().getApiService().getAgentList(content).compose(RxTransformerUtils.<AgentListInfo>io2Main());
    }

    public Observable<AgentInfo> getAgentBaseInfo(String prvdCode) {
        return HttpClient.getInstance().getApiService().getAgentBaseInfo(prvdCode).compose(RxTransformerUtils.<AgentInfo>io2Main());
    }

    /** Emits the agent's prvdCode. */
    public Observable<String> saveAgentInfo(JSONObject jsonObject) {
        // SUtils turns the JSONObject into the request body before the call, and the emitted
        // String is the data field of a successful reply.
        return HttpClient.getInstance().getApiService().saveAgentInfo(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<String>io2Main());
    }

    public Observable<String> modifyAgentInfo(JSONObject jsonObject) {
        return HttpClient.getInstance().getApiService().modifyAgentInfo(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<String>io2Main());
    }

    public Observable<CostInfo> getAgentCostInfo(String prvdCode) {
        return HttpClient.getInstance().getApiService().getAgentCostInfo(prvdCode).compose(RxTransformerUtils.<CostInfo>io2Main());
    }

    public Observable<RateRangeInfo> getRateRange() {
        return HttpClient.getInstance().getApiService().getRateRange().compose(RxTransformerUtils.<RateRangeInfo>io2Main());
    }

    public Observable<RateRangeInfo> getRateRangeByModify(String prvdCode) {
        return HttpClient.getInstance().getApiService().getRateRangeByModify(prvdCode).compose(RxTransformerUtils.<RateRangeInfo>io2Main());
    }
}
