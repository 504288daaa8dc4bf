/*
 * Declares the template operations: four list queries (terminal and cost templates, each with a
 * copy variant), creation of each template kind from JSON, lookups of a template by id in full or
 * simple form, a filtered simple terminal list, two queries for the user's cost template, and
 * deletion by id.
 */
package com.gallatix.easyagent.my.model;

import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

public interface TemplateModel {

    Observable<List<TemplateBaseInfo>> getTerminalTemplateList();

    Observable<List<TemplateBaseInfo>> getCostTemplateList();

    Observable<List<TemplateBaseInfo>> getTerminalTemplateCopyList();

    Observable<List<TemplateBaseInfo>> getCostTemplateCopyList();

    Observable<String> createTerminalTemplate(JSONObject jsonObject);

    Observable<String> createCostTemplate(JSONObject jsonObject);

    Observable<TemplateBaseInfo> getTemplateInfo(String templateId);

    Observable<SimpleTemplateInfo> getSimpleTemplateInfo(String templateId);

    Observable<List<SimpleTemplateInfo>> getSimpleTerminalTemplateList(JSONObject jsonObject);

    Observable<TemplateBaseInfo> getMyCostTemplateInfo();

    Observable<TemplateBaseInfo> getMyCostTemplateInfoByCreate();

    Observable<String> deleteTemplate(String templateId);
}
