/*
 * One option entry of a template list, holding its name, value, id, group, position, template id,
 * input value, compare value, prompt message and remark. optId and position are ints defaulting to
 * 0, and the rest are Strings defaulting to null. No logic here compares inputValue with
 * compareVal or shows promptMsg; that is left to callers.
 */
package com.gallatix.easyagent.common.bean;

import com.gallatix.easyagent.common.base.BaseInfo;

public class CommonTemplateListItemInfo  extends BaseInfo{

    private String inputValue;
    private int position;
    private String optValue;
    private String optName;
    /**
     * An int, while tmpltId is a String, so the two id kinds need different handling.
     */
    private int optId;
    private String remark;
    private String tmpltId;
    /**
     * Entries sharing an optGroup are not grouped by this class; grouping is the caller's job.
     */
    private String optGroup;
    private String compareVal;
    private String promptMsg;

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOptValue() {
        return optValue;
    }

    public void setOptValue(String optValue) {
        this.optValue = optValue;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public int getOptId() {
        return optId;
    }

    public void setOptId(int optId) {
        this.optId = optId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTmpltId() {
        return tmpltId;
    }

    public void setTmpltId(String tmpltId) {
        this.tmpltId = tmpltId;
    }

    public String getOptGroup() {
        return optGroup;
    }

    public void setOptGroup(String optGroup) {
        this.optGroup = optGroup;
    }

    public String getCompareVal() {
        return compareVal;
    }

    public void setCompareVal(String compareVal) {
        this.compareVal = compareVal;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }
}
