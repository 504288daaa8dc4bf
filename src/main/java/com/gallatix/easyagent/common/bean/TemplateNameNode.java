/*
 * Expandable parent node for a tree list: it carries a template name and id and returns the child
 * list it was built with from getChildNode.
 */
package com.gallatix.easyagent.common.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class TemplateNameNode extends BaseExpandNode {

    private List<BaseNode> templateInfoNodes;

    private String templateName;

    private String templateId;

    public TemplateNameNode(List<BaseNode> templateInfoNodes, String templateName, String templateId) {
        this.templateInfoNodes = templateInfoNodes;
        this.templateName = templateName;
        this.templateId = templateId;
        // Every node starts collapsed, so its children stay hidden until the list expands it.
        setExpanded(false);
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return templateInfoNodes;
    }
}
