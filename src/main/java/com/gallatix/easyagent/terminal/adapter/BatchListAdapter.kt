/*
 * Binds each BatchInfo to one batch_list_item_view row that shows only its tmpltId, working on the
 * adapter's own mutable copy of the list it is given.
 */
package com.gallatix.easyagent.terminal.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallatix.easyagent.R
import com.gallatix.easyagent.common.bean.BatchInfo

class BatchListAdapter(data: List<BatchInfo>) : BaseQuickAdapter<BatchInfo, BaseViewHolder>(R.layout.batch_list_item_view, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: BatchInfo) {
        item?.let {
            helper.setText(R.id.batch_code_tv, it.tmpltId)
        }
    }

}
