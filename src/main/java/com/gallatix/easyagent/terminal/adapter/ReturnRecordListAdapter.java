/*
 * Renders RecordInfo rows in two modes that share one layout, chosen by the type string. Transfer
 * records show transfer time, provider name, batch number and template name. Return records show
 * recovery time and the batch number, and hide the template view. Both modes show the PSAM range
 * and the success and fail counts.
 */
package com.gallatix.easyagent.terminal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.RecordInfo;

import java.util.List;

/**
 * Title: EasyAgent
 * <p>
 * Description: 划拨、回收纪录列表适配器
 * </p>
 */
public class ReturnRecordListAdapter extends BaseQuickAdapter<RecordInfo, BaseViewHolder> {
    /**
     * Set only in the constructor, and convert reads it for every row.
     */
    private String type;

    /**
     * type picks the mode: only "transfer" shows transfer fields. Any other value, null included,
     * renders return records.
     */
    public ReturnRecordListAdapter(List<RecordInfo> data, String type) {
        super(R.layout.return_record_item_view, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfo item) {
        String date, agentName, orderNumber;
        if ("transfer".equals(type)) {
            date = item.getTransferTime();
            agentName = item.getPrvdName();
            orderNumber = item.getBatchNum();
            helper.setText(R.id.template_name_tv, item.getTmpltName())
                    .setGone(R.id.template_name_tv, false);
        } else {
            helper.setGone(R.id.template_name_tv, true);
            date = item.getRecoverTime();
            // In return mode the batch number goes into the agent-name view, and the order view
            // gets an empty string.
            agentName = item.getBatchNum();
            orderNumber = "";
        }
        // The range joins the start and end ids with a hyphen, so start A001 and end A050 give
        // "A001-A050". By Java string concatenation a null id shows as "null".
        helper.setText(R.id.terminal_code_tv, item.getStartPsamId() + "-" + item.getEndPsamId())//终端编码的区间
                .setText(R.id.date_tv, date)// 划拨或回收时间
                .setText(R.id.order_tv, orderNumber)//订单编号
                .setText(R.id.agent_name_tv, agentName)//代理商名称或批次号
                .setText(R.id.success_number_tv, "成功：" + item.getSuccessCount() + "台")// 成功台数
                .setText(R.id.fail_number_tv, "失败：" + item.getFailCount() + "台");//失败台数
    }
}
