/*
 * Wraps either a count or an AgentInfo as one row of a multi-type list adapter. getItemType
 * reports the row's type through MultiItemEntity, and that type has no setter, so it is fixed at
 * construction.
 */
package com.gallatix.easyagent.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AgentMultiEntity implements MultiItemEntity {
    public static final int ITEM_TYPE_TOTAL = 0;
    public static final int ITEM_TYPE_ONE = 1;
    public static final int ITEM_TYPE_TWO = 2;
    /**
     * -1 sits apart from the three non-negative row types.
     */
    public static final int BLANK = -1;
    private int itemType;

    private AgentInfo agentInfo;

    private int total;


    /**
     * Count-row constructor: agentInfo stays null here, so getAgentInfo returns null for such
     * rows.
     */
    public AgentMultiEntity(int itemType, int total) {
        this.itemType = itemType;
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Agent-row constructor: total stays 0. For example, new AgentMultiEntity(ITEM_TYPE_ONE, info)
     * gives getItemType() 1 and getTotal() 0.
     */
    public AgentMultiEntity(int itemType, AgentInfo agentInfo) {
        this.itemType = itemType;
        this.agentInfo = agentInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }
}
