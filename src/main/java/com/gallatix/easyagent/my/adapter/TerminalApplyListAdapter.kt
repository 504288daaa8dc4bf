/*
 * Binds one terminal request into a row showing contact details, address and apply time. Its
 * applyStatus decides whether the row shows the shipping fields or the status tag.
 */
package com.gallatix.easyagent.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.bean.TerminalApplyInfo

class TerminalApplyListAdapter(terminalApplyInfos: MutableList<TerminalApplyInfo>) :
    BaseQuickAdapter<TerminalApplyInfo, BaseViewHolder>(R.layout.terminal_apply_list_item_view, terminalApplyInfos) {

    override fun convert(helper: BaseViewHolder, item: TerminalApplyInfo) {
        item?.let {
            helper.setText(R.id.name_tv, it.userName).setText(R.id.phone_tv, it.mobile)
                .setText(R.id.address_tv, it.address)
                .setText(R.id.apply_time_tv, "申领时间:" + it.applyTime)
            // Only the value "1" hides the shipping fields and shows the tag. Any other value,
            // including null, shows the courier name, tracking number and mail time.
            if ("1" == it.applyStatus) {
                helper.setGone(R.id.express_name_tv, true).setGone(R.id.express_code_tv, true)
                    .setGone(R.id.mail_time_tv, true).setGone(R.id.tag_tv, false)
            } else {
                helper.setGone(R.id.express_name_tv, false).setGone(R.id.express_code_tv, false)
                    .setGone(R.id.mail_time_tv, false).setGone(R.id.tag_tv, true)
                helper.setText(R.id.express_name_tv, "快递名称:" + it.expressName)
                    .setText(R.id.express_code_tv, "快递单号:" + it.expressCode)
                    .setText(R.id.mail_time_tv, "邮寄时间:" + it.uptTime)
            }

        }
    }
}
