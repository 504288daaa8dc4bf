/*
 * Binds a mixed list of agent rows to a RecyclerView. The constructor maps each entity type to a
 * layout, and convert fills a row according to the holder's view type. A total row shows a count,
 * an agent row shows the agent's name and a status word coloured by status, and a blank row is
 * bound with nothing.
 */
package com.gallatix.easyagent.agent.adapter;

import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.AgentMultiEntity;

import java.util.List;

public class AgentManageAdapter extends BaseMultiItemQuickAdapter<AgentMultiEntity, BaseViewHolder> {

    public AgentManageAdapter(List<AgentMultiEntity> data) {
        super(data);

        // 0: total row, 1: agent row, -1: blank row
        addItemType(AgentMultiEntity.ITEM_TYPE_TOTAL, R.layout.agent_list_total_item_view);
        addItemType(AgentMultiEntity.ITEM_TYPE_ONE, R.layout.agent_list_item_view);
        addItemType(AgentMultiEntity.BLANK, R.layout.blank_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentMultiEntity item) {
        AgentInfo agentInfo = item.getAgentInfo();
        switch (helper.getItemViewType()){
            case AgentMultiEntity.ITEM_TYPE_TOTAL:
                // Concatenating with an empty string converts the total to text, whatever type
                // getTotal returns.
                helper.setText(R.id.total_tv, "" + item.getTotal());
                break;
            case AgentMultiEntity.ITEM_TYPE_ONE:
                // An agent row with no AgentInfo has none of its views written.
                if (agentInfo != null) {
                    String stateStr;
                    TextView stateTv = helper.getView(R.id.agent_state_tv);
                    // Status 0 shows 正常 in black; any other value, e.g. 1 or -1, shows 待完善 in
                    // green.
                    if (agentInfo.getPrvdInfoStatus() == 0) {
                        stateStr = "正常";
                        stateTv.setTextColor(ActivityCompat.getColor(getContext(), R.color.font_black));
                    }else {
                        stateStr = "待完善";
                        stateTv.setTextColor(ActivityCompat.getColor(getContext(), R.color.font_green));
                    }

                    // The state text is set after its colour, on the same TextView that was
                    // fetched as stateTv.
                    helper.setText(R.id.agent_name_tv, agentInfo.getPrvdName())
                            .setText(R.id.agent_state_tv, stateStr);
                }
                break;
            case AgentMultiEntity.BLANK:
                break;
        }
    }
}
