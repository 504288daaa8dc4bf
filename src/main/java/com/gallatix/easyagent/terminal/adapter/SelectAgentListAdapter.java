/*
 * Binds AgentInfo items to select_agent_list_item_view rows, putting each agent's provider name
 * from getPrvdName into agent_name_tv. The base adapter calls convert for each row it binds.
 */
package com.gallatix.easyagent.terminal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.AgentInfo;

import java.util.List;

/**
 * Title: EasyAgent
 * <p>
 * Description: 选择代理商界面列表adapter
 * </p>
 */
public class SelectAgentListAdapter extends BaseQuickAdapter<AgentInfo, BaseViewHolder> {
    public SelectAgentListAdapter(List<AgentInfo> list) {
        super(R.layout.select_agent_list_item_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentInfo item) {
        helper.setText(R.id.agent_name_tv, item.getPrvdName());
    }
}
