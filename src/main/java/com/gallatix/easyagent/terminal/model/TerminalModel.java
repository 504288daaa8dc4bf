/*
 * Declares the terminal data operations that the presenters in this package call, each returning
 * an RxJava Observable of the decoded result. Operations that take a JSONObject carry a request
 * body the caller has built. Those that take a String name one batch or one terminal serial.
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

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public interface TerminalModel {

    Observable<TerminalTotalInfo> getTerminalCount();

    Observable<GroupBlockDataInfo> getTerminalMenuList();

    /**
     * Transfer and return both report their outcome only as a String, and the shown presenters
     * discard its content on success.
     */
    Observable<String> transferTerminal(JSONObject jsonObject);

    Observable<String> returnTerminal(JSONObject jsonObject);

    Observable<List<RecordInfo>> getTransferRecordList();

    Observable<List<RecordInfo>> getReturnRecordList();

    Observable<TerminalListInfo> getTerminalList(JSONObject jsonObject);

    /**
     * batchNum selects which transfer batch's failed terminals to fetch.
     */
    Observable<List<TerminalFailInfo>> getTransferFail(String batchNum);

    /**
     * Works like getTransferFail but for a return batch, with the same list type as its result.
     */
    Observable<List<TerminalFailInfo>> getReturnFail(String batchNum);

    /**
     * Checking a transfer yields a structured CheckTerminalInfo, while checking a return below
     * yields only a String.
     */
    Observable<CheckTerminalInfo> checkTransferTerminal(JSONObject jsonObject);

    Observable<String> checkReturnTerminal(JSONObject jsonObject);

    /**
     * termSn selects the single terminal whose details are fetched.
     */
    Observable<TerminalInfo> getTerminalInfo(String termSn);

    Observable<BatchListInfo> getBatchList(JSONObject jsonObject);

    Observable<TerminalListInfo> getBatchTerminalList(JSONObject jsonObject);
}
