/*
 * Adds nothing to TemplateBaseInfo; it is a separate type with identical fields.
 */
package com.gallatix.easyagent.common.bean;

public class TerminalTemplateInfo extends TemplateBaseInfo {
}
