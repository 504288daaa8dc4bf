/*
 * Implements TerminalModel by forwarding each call to the API service held by HttpClient and
 * composing the result with RxTransformerUtils.io2Main. JSONObject arguments are first turned into
 * a request body by SUtils.getRequestBody, while String arguments are passed on unchanged. The
 * only state kept is the lazily created shared instance, and every method looks up the API service
 * afresh on each call.
 */
package com.gallatix.easyagent.terminal.model;

import com.gallatix.easyagent.common.bean.BatchListInfo;
import com.gallatix.easyagent.common.bean.CheckTerminalInfo;
import com.gallatix.easyagent.common.bean.RecordInfo;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;
import com.gallatix.easyagent.common.bean.TerminalInfo;
import com.gallatix.easyagent.common.bean.TerminalListInfo;
import com.gallatix.easyagent.common.bean.TerminalTotalInfo;
import com.gallatix.easyagent.common.bean.commonbean.GroupBlockDataInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public class TerminalModelImpl implements TerminalModel {
    /**
     * The shared instance is created on the first getInstance call and reused afterwards; since
     * the class has no other fields, it carries no per-request state.
     */
    private static TerminalModelImpl INSTANCE;

    /**
     * The first call constructs the instance and every later call returns that same object.
     */
    public static TerminalModelImpl getInstance () {
        if (INSTANCE == null) {
            INSTANCE = new TerminalModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<TerminalTotalInfo> getTerminalCount() {
        // Takes no arguments, so the request is sent with no body or parameter.
        return HttpClient.getInstance().getApiService().getTerminalCount().compose(RxTransformerUtils.<TerminalTotalInfo>io2Main());
    }

    @Override
    public Observable<GroupBlockDataInfo> getTerminalMenuList() {
        // The argument to getMenuList is the fixed literal "2002", so every caller of this method
        // receives the same menu list.
        return HttpClient.getInstance().getApiService().getMenuList("2002").compose(RxTransformerUtils.<GroupBlockDataInfo>io2Main());
    }

    @Override
    public Observable<String> transferTerminal(JSONObject jsonObject) {
        // The JSONObject goes through SUtils.getRequestBody before the call, the same conversion
        // every JSONObject method in this class applies.
        return HttpClient.getInstance().getApiService().transferTerminal(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<String>io2Main());
    }

    @Override
    public Observable<String> returnTerminal(JSONObject jsonObject) {
        return HttpClient.getInstance().getApiService().returnTerminal(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<String>io2Main());
    }

    @Override
    public Observable<List<RecordInfo>> getTransferRecordList() {
        // The transfer and return record lists take no arguments and differ only in which service
        // method they call.
        return HttpClient.getInstance().getApiService().getTransferRecordList().compose(RxTransformerUtils.<List<RecordInfo>>io2Main());
    }

    @Override
    public Observable<List<RecordInfo>> getReturnRecordList() {
        return HttpClient.getInstance().getApiService().getReturnRecordList().compose(RxTransformerUtils.<List<RecordInfo>>io2Main());
    }

    @Override
    public Observable<TerminalListInfo> getTerminalList(JSONObject jsonObject) {
        return HttpClient.getInstance().getApiService().getTerminalList(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<TerminalListInfo>io2Main());
    }

    @Override
    public Observable<List<TerminalFailInfo>> getTransferFail(String batchNum) {
        // batchNum is passed through unchanged. The return variant below follows the same pattern
        // against its own endpoint.
        return HttpClient.getInstance().getApiService().getTransferFail(batchNum).compose(RxTransformerUtils.<List<TerminalFailInfo>>io2Main());
    }

    @Override
    public Observable<List<TerminalFailInfo>> getReturnFail(String batchNum) {
        return HttpClient.getInstance().getApiService().getReturnFail(batchNum).compose(RxTransformerUtils.<List<TerminalFailInfo>>io2Main());
    }

    @Override
    public Observable<CheckTerminalInfo> checkTransferTerminal(JSONObject jsonObject) {
        // Unlike checkReturnTerminal below, this check decodes into CheckTerminalInfo rather than
        // a plain String.
        return HttpClient.getInstance().getApiService().checkTransferTerminal(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<CheckTerminalInfo>io2Main());
    }

    @Override
    public Observable<String> checkReturnTerminal(JSONObject jsonObject) {
        return HttpClient.getInstance().getApiService().checkReturnTerminal(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<String>io2Main());
    }

    @Override
    public Observable<TerminalInfo> getTerminalInfo(String termSn) {
        // termSn reaches the service exactly as given, with no check here for null or empty
        // values.
        return HttpClient.getInstance().getApiService().getTerminalInfo(termSn).compose(RxTransformerUtils.<TerminalInfo>io2Main());
    }

    @Override
    public Observable<BatchListInfo> getBatchList(JSONObject jsonObject) {
        // The filter fields are whatever the caller put into the JSONObject; nothing is added or
        // validated here.
        return HttpClient.getInstance().getApiService().getBatchList(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<BatchListInfo>io2Main());
    }

    @Override
    public Observable<TerminalListInfo> getBatchTerminalList(JSONObject jsonObject) {
        // Follows the same JSON-body pattern as getBatchList but decodes into TerminalListInfo.
        return HttpClient.getInstance().getApiService().getBatchTerminalList(SUtils.getRequestBody(jsonObject)).compose(RxTransformerUtils.<TerminalListInfo>io2Main());
    }
}
