/*
 * Implements the template operations by forwarding each call to the API service of the shared
 * HttpClient and composing the result with RxTransformerUtils.io2Main. Methods taking a JSONObject
 * turn it into a request body through SUtils; methods taking an id pass the string unchanged. One
 * method adds a fixed argument of its own; all others add nothing to what the caller supplies.
 * Instances hold no state and are reached through getInstance.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.http.utils.RxTransformerUtils;
import com.gallatix.easyagent.common.utils.SUtils;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public class TemplateModelImpl implements TemplateModel {
    private static TemplateModelImpl INSTANCE;

    /**
     * Creates the instance on the first call and returns that same one afterwards; no constructor
     * is declared, so new can also create equivalent instances.
     */
    public static TemplateModelImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TemplateModelImpl();
        }
        return INSTANCE;
    }

    @Override
    public Observable<List<TemplateBaseInfo>> getTerminalTemplateList() {
        // Each list method maps one-to-one onto its own API endpoint with no client-side filtering
        // or merging.
        return HttpClient.getInstance()
                .getApiService()
                .getTerminalTemplateList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<TemplateBaseInfo>> getCostTemplateList() {
        return HttpClient.getInstance()
                .getApiService()
                .getCostTemplateList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<TemplateBaseInfo>> getTerminalTemplateCopyList() {
        // The copy lists use separate endpoints from the plain lists, so the two can return
        // different templates.
        return HttpClient.getInstance()
                .getApiService()
                .getTerminalTemplateCopyList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<TemplateBaseInfo>> getCostTemplateCopyList() {
        return HttpClient.getInstance()
                .getApiService()
                .getCostTemplateCopyList()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> createTerminalTemplate(JSONObject jsonObject) {
        // Creation payloads are built by the caller as JSON; this method only converts that JSON
        // to a body via SUtils.
        return HttpClient.getInstance()
                .getApiService()
                .createTerminalTemplate(SUtils.getRequestBody(jsonObject))
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> createCostTemplate(JSONObject jsonObject) {
        return HttpClient.getInstance()
                .getApiService()
                .createCostTemplate(SUtils.getRequestBody(jsonObject))
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<TemplateBaseInfo> getTemplateInfo(String templateId) {
        // The full and simple lookups use separate endpoints and return different types for the
        // same id.
        return HttpClient.getInstance()
                .getApiService()
                .getTemplateInfo(templateId)
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<SimpleTemplateInfo> getSimpleTemplateInfo(String templateId) {
        return HttpClient.getInstance()
                .getApiService()
                .getSimpleTemplateInfo(templateId)
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<List<SimpleTemplateInfo>> getSimpleTerminalTemplateList(JSONObject jsonObject) {
        // The JSON carries the caller's query and is sent as the request body, unlike the id
        // lookups.
        return HttpClient.getInstance()
                .getApiService()
                .getSimpleTerminalTemplateList(SUtils.getRequestBody(jsonObject))
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<TemplateBaseInfo> getMyCostTemplateInfo() {
        return HttpClient.getInstance()
                .getApiService()
                .getMyCostTemplateInfo()
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<TemplateBaseInfo> getMyCostTemplateInfoByCreate() {
        // Sends the constant string "1" as the only argument, which callers cannot change; this is
        // the only difference from getMyCostTemplateInfo.
        return HttpClient.getInstance()
                .getApiService()
                .getMyCostTemplateInfoByCreate("1")
                .compose(RxTransformerUtils.io2Main());
    }

    @Override
    public Observable<String> deleteTemplate(String templateId) {
        // Deletion reports its result as a plain String.
        return HttpClient.getInstance()
                .getApiService()
                .deleteTemplate(templateId)
                .compose(RxTransformerUtils.io2Main());
    }
}
