/*
 * Leaf node in a tree list that holds one template's field items, its id and two selection flags.
 * getChildNode returns null, so this node has no children to expand; TemplateNameNode is the
 * expandable parent type.
 */
package com.gallatix.easyagent.common.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class TemplateInfoNode extends BaseNode {

    private List<CommonTemplateListItemInfo> listItemInfos;
    private String templateId = "";
    /**
     * isSelect is set by the constructor; isSelected always starts false and changes only through
     * setSelected.
     */
    private boolean isSelect = false, isSelected = false;


    public TemplateInfoNode(List<CommonTemplateListItemInfo> listItemInfos, boolean isSelect, String templateId) {
        this.listItemInfos = listItemInfos;
        this.isSelect = isSelect;
        this.templateId = templateId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public List<CommonTemplateListItemInfo> getListItemInfos() {
        return listItemInfos;
    }
}
