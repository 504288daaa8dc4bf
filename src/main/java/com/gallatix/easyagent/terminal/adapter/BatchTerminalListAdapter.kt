/*
 * Binds each TerminalInfo to a batch_terminal_list_item_view row that shows its psamId.
 * BatchTerminalResultActivity fills it page by page through setNewData and addData.
 */
package com.gallatix.easyagent.terminal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.bean.TerminalInfo

class BatchTerminalListAdapter(data: List<TerminalInfo>) :
        BaseQuickAdapter<TerminalInfo, BaseViewHolder>(R.layout.batch_terminal_list_item_view, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: TerminalInfo) {
        item?.let {
            helper.setText(R.id.terminal_code_tv, it.psamId)
        }
    }
}
