/*
 * Wraps template data as one row of a multi-type list, with getItemType telling the adapter which
 * kind of row to draw. One constructor fills a group, the other a template id and name; both take
 * itemType as given.
 */
package com.gallatix.easyagent.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TemplateGroupMultiEntity implements MultiItemEntity {

    /**
     * Row kind codes; they only need to differ from each other.
     */
    public static final int TEMPLATE_NAME_SECTION = 1;
    public static final int TEMPLATE_ITEM = 0;
    private int itemType;
    private String templateId, templateName;
    private TemplateGroupInfo templateGroupInfo;


    public TemplateGroupInfo getTemplateGroupInfo() {
        return templateGroupInfo;
    }

    public void setTemplateGroupInfo(TemplateGroupInfo templateGroupInfo) {
        this.templateGroupInfo = templateGroupInfo;
    }

    /**
     * Leaves templateId and templateName null.
     */
    public TemplateGroupMultiEntity(TemplateGroupInfo templateGroupInfo, int itemType) {
        this.templateGroupInfo = templateGroupInfo;
        this.itemType = itemType;
    }

    /**
     * Leaves templateGroupInfo null.
     */
    public TemplateGroupMultiEntity(int itemType, String templateId, String templateName) {
        this.itemType = itemType;
        this.templateId = templateId;
        this.templateName = templateName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
