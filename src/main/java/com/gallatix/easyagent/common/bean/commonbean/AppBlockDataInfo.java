/*
 * Holds the data for one display block: a name, a text value, an image address, an ordering
 * position and a nested BlockLinkInfo, each with a getter and setter that store and return the
 * value unchanged, with no checks or conversion.
 */
package com.gallatix.easyagent.common.bean.commonbean;

import com.gallatix.easyagent.common.base.BaseInfo;

/**
 *
 * function: 首页面板信息内容
 * describe: -
 *
 */
public class AppBlockDataInfo extends BaseInfo {

    private BlockLinkInfo blockLinkInfo;
    private String value;
    private String blockName;
    private String imgUrl;
    /**
     * As an int field, position reads as 0 until it is set, so blocks that never get a position
     * all share the same value.
     */
    private int position;

    public BlockLinkInfo getBlockLinkInfo() {
        return blockLinkInfo;
    }

    public void setBlockLinkInfo(BlockLinkInfo blockLinkInfo) {
        this.blockLinkInfo = blockLinkInfo;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
