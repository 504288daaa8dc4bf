/*
 * Shows one template's groups as tabbed pages and, when creating or modifying, collects the
 * entered values and submits them. Intent extras set the page type and state. initData either uses
 * a template passed in or asks the presenter to load one, and both load callbacks lead to
 * updateData, which builds one ActiveStageFragment per group and binds the tabs to the pager. The
 * save button walks those fragments' list data and checks each value against its compare bound. It
 * then builds an optsList JSON payload and either asks for a new name (state 1) or submits at once
 * (state 2). The edit icon opens a modify screen for a result, and a successful return reloads the
 * template.
 */
package com.gallatix.easyagent.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.adapter.AgentInfoVpAdapter;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.CommonTemplateListItemInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.bean.TemplateGroupInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.my.contract.TemplateInfoContract;
import com.gallatix.easyagent.my.fragment.ActiveStageFragment;
import com.gallatix.easyagent.my.fragment.InputTemplateNameDialogFragment;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.my.presenter.GetTemplateInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateInfoActivity extends BaseActivity implements TemplateInfoContract.View {
    @BindView(R.id.template_info_tab)
    TabLayout templateInfoTab;
    @BindView(R.id.template_info_vp)
    ViewPager2 templateInfoVp;
    @BindView(R.id.save_tv)
    TextView saveTv;
    /**
     * Created in initView before initData needs it, and replaceable through setPresenter.
     */
    private GetTemplateInfoPresenter getTemplateInfoPresenter;

    /**
     * Request code for the modify screen opened from the edit icon; onActivityResult reloads only
     * when this code comes back with RESULT_OK.
     */
    private static final int MODIFY_TEMPLATE_INFO = 10;
    private ArrayList<Fragment> fragmentDatas;
    private int pageType = 0; //0: 终端模板  1： 代理商成本
    private int pageState = 0; //0:查看  1： 新建  2： 修改
    /**
     * Starts from the modelId extra and is overwritten by updateData with the loaded template's
     * id. It is sent as tmpltId in every submitted item, as copyId when creating, and is used for
     * reloads.
     */
    private String templateId = "";
    private String templateName = "";
    /**
     * Either passed in as the modelInfo extra, which skips the network load, or filled by a
     * presenter callback; updateData does nothing while it is null.
     */
    public TemplateBaseInfo templateBaseInfo;
    /**
     * Only affects view state (0), where it decides whether the edit icon is shown.
     */
    private boolean isModify = true;//是否可以修改
    /**
     * When no template is passed in, this chooses getMyCostTemplateInfo instead of loading by id.
     */
    private boolean isMyCost = false;//是否是代理商成本

    @Override
    protected int bindLayout() {
        return R.layout.activity_template_info;
    }

    @Override
    protected void initView() {
        getTemplateInfoPresenter = new GetTemplateInfoPresenter(TemplateModelImpl.getInstance(), this);
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: view state, terminal template, empty id.
        if (null != bundle) {
            isMyCost = bundle.getBoolean("isMyCost", false);
            pageType = bundle.getInt("pageType", 0);
            pageState = bundle.getInt("pageState", 0);
            templateId = bundle.getString("modelId", "");
            // No default is given, so this may be null; it is only used as the view-state title.
            templateName = bundle.getString("name");
            isModify = bundle.getBoolean("isModify", true);
            templateBaseInfo = (TemplateBaseInfo) bundle.getSerializable("modelInfo");
        }
        fragmentDatas = new ArrayList<>();
    }

    @Override
    public void setTitleBarText() {
        // The save button is made visible here only for states 1 and 2; in view state only the
        // title and the edit icon change.
        switch (pageState) {
            case 0:
                if (pageType == 0) {
                    titleBar.setTitle(templateName);
                } else {
                    titleBar.setTitle("我的成本");
                }
                if (isModify) {
                    titleBar.setRightIcon(R.mipmap.edit_icon);
                } else {
                    titleBar.setRightIcon(null);
                }
                break;
            case 1:
                //新增
                if (pageType == 0) {
                    titleBar.setTitle(getString(R.string.create) + getString(R.string.terminal_template));
                } else {
                    titleBar.setTitle(getString(R.string.create) + getString(R.string.cost_template));
                }
                titleBar.setRightIcon(null);
                saveTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                //修改
                if (pageType == 0) {
                    titleBar.setTitle(getString(R.string.modify) + getString(R.string.terminal_template));
                } else {
                    titleBar.setTitle(getString(R.string.modify) + getString(R.string.cost_template));
                }
                titleBar.setRightIcon(null);
                saveTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {
        // A template passed through the intent is shown at once. Otherwise the loading indicator
        // stays up until one of the success callbacks dismisses it.
        if (templateBaseInfo == null) {
            showLoading();
            if (isMyCost) {
                getTemplateInfoPresenter.getMyCostTemplateInfo(pageState);
            } else {
                getTemplateInfoPresenter.getTemplateInfo(templateId);
            }
        } else {
            updateData();
        }

    }

    private void updateData() {
        if (templateBaseInfo == null) {
            return;
        }
        // The loaded name replaces the intent name only in view state; create and modify keep the
        // fixed titles set in setTitleBarText.
        if (pageState == 0) {
            //仅在查看情况下使用接口返回值
            if (pageType == 0) {
                titleBar.setTitle(templateBaseInfo.getTmpltName());
            } else {
                titleBar.setTitle("我的成本");
            }
        }
        // Adopt the loaded id so later submits and reloads refer to the template actually shown.
        templateId = templateBaseInfo.getTmpltId();

        List<TemplateGroupInfo> templateGroupInfoList = templateBaseInfo.getTmpltGroups();
        // Cleared so that a reload after a modify replaces the pages instead of adding to them.
        fragmentDatas.clear();
        if (templateGroupInfoList.size() > 0) {
            for (int i = 0; i < templateGroupInfoList.size(); i++) {
                Bundle bundle = new Bundle();
                // Each page receives only the state and its group index; for example, three groups
                // give fragments with CURRENT_ITEM 0, 1 and 2.
                bundle.putInt("pageState", pageState);
                bundle.putInt("CURRENT_ITEM", i);
                ActiveStageFragment activeStageFragment = ActiveStageFragment.newInstance(bundle);
                fragmentDatas.add(activeStageFragment);
            }
        }
        templateInfoVp.setAdapter(new AgentInfoVpAdapter(this, fragmentDatas));
        // Each tab's text comes from the group at the same position in the same list, so the tabs
        // line up one-to-one with the pages.
        new TabLayoutMediator(templateInfoTab, templateInfoVp, ((tab, position) -> tab.setText(templateGroupInfoList.get(position).getGroupName()))).attach();
        // ViewPager2 only accepts a limit of at least 1
        if (fragmentDatas.size() > 1) {
            // For example, 4 groups give a limit of 3, so every page stays alive and its input is
            // kept while switching tabs.
            templateInfoVp.setOffscreenPageLimit(fragmentDatas.size() - 1);
        }
    }


    @Override
    public void setBarListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            // Cost templates reopen this activity in state 2 with the current template passed
            // along, so no reload is needed there. Terminal templates go to
            // SimpleTemplateInfoActivity with just the id. Both use MODIFY_TEMPLATE_INFO, so a
            // successful edit triggers a reload here.
            @Override
            public void onRightClick(View v) {
                //修改按钮
                if (pageType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageState", 2);
                    bundle.putInt("pageType", pageType);
                    if (null != templateBaseInfo) {
                        bundle.putSerializable("modelInfo", templateBaseInfo);
                    }
                    skipActivityForResult(TemplateInfoActivity.class, bundle, MODIFY_TEMPLATE_INFO);
                } else {
                    //终端模板
                    Bundle bundle = new Bundle();
                    if (null != templateBaseInfo) {
                        bundle.putString("modelId", templateBaseInfo.getTmpltId());
                    }
                    bundle.putInt("pageState", 2);
                    skipActivityForResult(SimpleTemplateInfoActivity.class, bundle, MODIFY_TEMPLATE_INFO);
                }

            }
        });
    }


    @Override
    protected void initListener() {

    }

    @OnClick(R.id.save_tv)
    public void onViewClicked() {
        checkValue();
    }

    /**
     * Builds the upload payload from every ActiveStageFragment's list. Any failed check shows a
     * toast and returns before anything is submitted. In state 1 every item must be filled; in
     * other states blank items are simply left out of the payload.
     */
    private void checkValue() {
        JSONObject uploadData = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (Fragment fragment : fragmentDatas) {
            if (fragment instanceof ActiveStageFragment) {
                ActiveStageFragment activeStageFragment = (ActiveStageFragment) fragment;
                List<CommonTemplateListItemInfo> list = activeStageFragment.getListData();
                if (null != list) {
                    for (CommonTemplateListItemInfo info : list) {
                        String value = info.getInputValue();
                        if (pageState == 1) {
                            if (TextUtils.isEmpty(value)) {
                                ToastUtils.showShort("请输入" + info.getOptName());
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(value)) {
                            // Both strings are parsed as doubles. For example, with
                            // OPT_ID_LESS_THAN_OR_EQUAL, an input of 12 against a compare value of
                            // 10 gives 12 > 10, so the toast says it cannot exceed 10 and saving
                            // stops. Other option ids skip the bound check.
                            double currentValue = Double.parseDouble(value);
                            String target = info.getCompareVal();
                            double targetValue = Double.parseDouble(target);
                            switch (info.getOptId()) {
                                case Constants.OPT_ID_LESS_THAN_OR_EQUAL:
                                    if (currentValue > targetValue) {
                                        ToastUtils.showShort(info.getOptName() + "不能大于" + target);
                                        return;
                                    }
                                    break;
                                case Constants.OPT_ID_GREATER_OR_EQUAL:
                                    if (currentValue < targetValue) {
                                        ToastUtils.showShort(info.getOptName() + "不能小于" + target);
                                        return;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Each accepted value becomes one entry holding its position, the
                            // current templateId and the raw input text.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("position", info.getPosition());
                                jsonObject.put("tmpltId", templateId);
                                jsonObject.put("optValue", info.getInputValue());
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        try {
            uploadData.put("optsList", jsonArray);
            // State 1 first asks for a new template name, while state 2 submits straight away
            // through the same createTemplate call. View state builds the payload but sends
            // nothing.
            switch (pageState) {
                case 1:
                    showInputNameDialog(uploadData);
                    break;
                case 2:
                    showLoading();
                    getTemplateInfoPresenter.createTemplate(uploadData, pageType);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener adds copyId (the shown template's id) and the typed name to the same payload
     * before submitting, so nothing is sent until a name is entered.
     */
    private void showInputNameDialog(JSONObject uploadData) {
        final InputTemplateNameDialogFragment inputTemplateNameDialogFragment = InputTemplateNameDialogFragment.newInstance(new Bundle());
        inputTemplateNameDialogFragment.setInputListener(s -> {
            try {
                uploadData.put("copyId", templateId);
                uploadData.put("newTmpltName", s);
                showLoading("正在创建...");
                getTemplateInfoPresenter.createTemplate(uploadData, pageType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        inputTemplateNameDialogFragment.show(getSupportFragmentManager(), "EditNameDialog");
    }

    /**
     * The loading indicator is hidden even when the result is null; a null result leaves the
     * current pages as they are.
     */
    @Override
    public void getTemplateInfoSuccess(TemplateBaseInfo templateBaseInfo) {
        dismissLoading();
        if (null != templateBaseInfo) {
            this.templateBaseInfo = templateBaseInfo;
            updateData();
        }
    }

    @Override
    public void createTemplateSuccess(String content) {
        dismissLoading();
        switch (pageState) {
            case 0:
                break;
            case 1:
                //新增
                ToastUtils.showShort("新建模板成功");
                break;
            case 2:
                //修改
                ToastUtils.showShort("修改模板成功");
                break;
            default:
                break;
        }
        // RESULT_OK lets the caller react; the list screen finishes itself after a create and
        // reloads after anything else.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handled the same way as getTemplateInfoSuccess, so both load paths end in updateData.
     */
    @Override
    public void getMyCostTemplateInfoSuccess(TemplateBaseInfo templateBaseInfo) {
        dismissLoading();
        if (null != templateBaseInfo) {
            this.templateBaseInfo = templateBaseInfo;
            updateData();
        }
    }

    /**
     * The cast means any presenter other than GetTemplateInfoPresenter throws ClassCastException
     * here.
     */
    @Override
    public void setPresenter(TemplateInfoContract.Presenter presenter) {
        getTemplateInfoPresenter = (GetTemplateInfoPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != getTemplateInfoPresenter) {
            getTemplateInfoPresenter.unSubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the modify screen reloads, and it reloads by id through
        // getTemplateInfo.
        if (resultCode == RESULT_OK) {
            if (requestCode == MODIFY_TEMPLATE_INFO) {
                showLoading();
                getTemplateInfoPresenter.getTemplateInfo(templateId);
            }
        }
    }
}
