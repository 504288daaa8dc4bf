/*
 * Binds TerminalFailInfo items to rows of the fail_terminal_list_item_view layout, and each row
 * shows only the item's PSAM id. The base adapter calls convert once for every row it binds.
 */
package com.gallatix.easyagent.terminal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;

import java.util.List;

/**
 * Title: EasyAgent
 * <p>
 * Description: 失败终端列表适配器
 * </p>
 */
public class FailTerminalListAdapter extends BaseQuickAdapter<TerminalFailInfo, BaseViewHolder> {
    public FailTerminalListAdapter(List<TerminalFailInfo> data) {
        super(R.layout.fail_terminal_list_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TerminalFailInfo item) {
        helper.setText(R.id.terminal_code_tv, item.getPsamId());//设备号（PSAMID）
    }
}
