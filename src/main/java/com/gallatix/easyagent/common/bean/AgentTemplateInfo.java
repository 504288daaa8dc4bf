/*
 * Adds no members; every field and behavior comes from TemplateBaseInfo.
 */
package com.gallatix.easyagent.common.bean;

public class AgentTemplateInfo extends TemplateBaseInfo {
}
