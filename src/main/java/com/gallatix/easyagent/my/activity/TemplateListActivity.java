/*
 * Lists templates of one type (terminal or agent cost) and sends each tap to a view, copy or
 * selection flow. Intent extras choose the type, whether the list is used for picking, a
 * preselected id and a mode string. initData maps type and mode to one of four list requests, and
 * getTemplateListSuccess loads the result into the adapter. Results from the detail screen either
 * finish this screen (after a create) or reload the list.
 */
package com.gallatix.easyagent.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.widget.MyDecoration;
import com.gallatix.easyagent.my.contract.TemplateListContract;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.my.presenter.GetTemplateListPresenter;
import com.gallatix.easyagent.terminal.adapter.TemplateListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TemplateListActivity extends BaseListActivity implements TemplateListContract.View {
    private TemplateListAdapter templateListAdapter;
    private ArrayList<TemplateBaseInfo> templateBaseInfos;
    /**
     * CREATE_TEMPLATE_INFO is the only request code whose RESULT_OK finishes this screen; any
     * other successful result reloads the list.
     */
    private static final int CREATE_TEMPLATE_INFO = 10;
    private static final int WATCH_TEMPLATE_INFO = 20;
    private static final int COPY_TEMPLATE_INFO = 30;
    /**
     * Compared against the type extra; an equal value switches the screen to copy mode.
     */
    public static final String COPY_TYPE = "copyType";
    private String selectId;
    private GetTemplateListPresenter getTemplateListPresenter;
    private boolean isSelected = false;
    private int templateType = 0; //0：终端模板（默认）  1 代理商成本
    private String type;//复制、查看

    @Override
    protected void initView() {
        super.initView();
        // The whole list comes from one request, so paging is off and loadMoreData does nothing.
        baseListSrlt.setEnableLoadMore(false);
        templateBaseInfos = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectId = bundle.getString("modelId", "");
            isSelected = bundle.getBoolean("isSelected", false);
            templateType = bundle.getInt("pageType", 0);
            type = bundle.getString("type", "");
        }
        getTemplateListPresenter = new GetTemplateListPresenter(TemplateModelImpl.getInstance(), this);
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        templateListAdapter = new TemplateListAdapter(templateBaseInfos, isSelected, selectId);
        baseListRv.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        templateListAdapter.setEmptyView(noDataView);
        baseListRv.setAdapter(templateListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Registers select_name_tv so that taps on it reach the child click listener below instead
        // of the item click listener.
        templateListAdapter.addChildClickViewIds(R.id.select_name_tv);
        templateListAdapter.setOnItemClickListener((adapter, view, position) -> {
            TemplateBaseInfo templateBaseInfo = templateListAdapter.getItem(position);
            if (null == templateBaseInfo) {
                return;
            }
            // Copy mode opens the template in state 1 so its values become a new template. Plain
            // selection hands the chosen template back as modelInfo and closes. Outside selection
            // mode the tap opens the template for viewing.
            if (isSelected) {
                if (COPY_TYPE.equals(type)) {
                    goTemplateInfoAc(templateBaseInfo, 1, CREATE_TEMPLATE_INFO);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("modelInfo", templateBaseInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                goTemplateInfoAc(templateBaseInfo, 0, WATCH_TEMPLATE_INFO);
            }
        });
        templateListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TemplateBaseInfo templateBaseInfo = templateListAdapter.getItem(position);
            if (null == templateBaseInfo) {
                return;
            }
            switch (view.getId()) {
                case R.id.select_name_tv:
                    //查看
                    if (COPY_TYPE.equals(type)) {
                        // In copy mode the template is opened with isModify false, so the detail
                        // screen shows no edit icon.
                        Bundle bundle = new Bundle();
                        bundle.putInt("pageState", 0);//查看页面
                        bundle.putInt("pageType", templateType);
                        bundle.putBoolean("isModify", false);
                        bundle.putString("modelId", templateBaseInfo.getTmpltId());
                        bundle.putString("name", templateBaseInfo.getTmpltName());
                        skipActivityForResult(TemplateInfoActivity.class, bundle, WATCH_TEMPLATE_INFO);
                    } else {
                        goTemplateInfoAc(templateBaseInfo, 0, WATCH_TEMPLATE_INFO);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * isModify is not passed here, so the detail screen falls back to its default of true and
     * shows the edit icon.
     */
    private void goTemplateInfoAc(TemplateBaseInfo templateBaseInfo, int pageState, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageState", pageState);
        bundle.putInt("pageType", templateType);
        bundle.putString("modelId", templateBaseInfo.getTmpltId());
        bundle.putString("name", templateBaseInfo.getTmpltName());
        skipActivityForResult(TemplateInfoActivity.class, bundle, requestCode);
    }


    /**
     * Opens a blank create screen; with isMyCost true and no modelInfo, the detail screen loads
     * its data through getMyCostTemplateInfo(1).
     */
    private void create() {
        Bundle bundle = new Bundle();
        bundle.putInt("pageState", 1);//新建页面
        bundle.putInt("pageType", templateType);
        bundle.putBoolean("isMyCost", true);
        bundle.putBoolean("isModify", false);
        skipActivityForResult(TemplateInfoActivity.class, bundle, CREATE_TEMPLATE_INFO);
    }


    @Override
    public void loadMoreData() {
    }

    @Override
    protected void initData() {
        // Request type: view terminal 0, copy terminal 1, view cost 2, copy cost 3.
        int listType = 0;
        // Any type other than COPY_TYPE, including the empty default, counts as view mode. For
        // example, copyType with templateType 1 gives COST_TEMPLATE_COPY, and any templateType
        // other than 0 picks a cost request.
        if (COPY_TYPE.equals(type)) {
            //复制
            listType = templateType == 0 ? GetTemplateListPresenter.TERMINAL_TEMPLATE_COPY : GetTemplateListPresenter.COST_TEMPLATE_COPY;
        } else {
            //查看
            listType = templateType == 0 ? GetTemplateListPresenter.TERMINAL_TEMPLATE : GetTemplateListPresenter.COST_TEMPLATE;
        }
        getTemplateListPresenter.getTemplateList(listType);
    }

    @Override
    public void setBarTitle() {
        // Copy selection clears the right title. Plain selection offers add_template there, which
        // calls create, while management mode shows the add button instead.
        if (isSelected) {
            //筛选 复制
            if (COPY_TYPE.equals(type)) {
                titleBar.setRightTitle("");
                titleBar.setTitle(R.string.copy_template);
            } else {
                titleBar.setRightTitle(R.string.add_template);
                titleBar.setTitle(R.string.select_template);
            }
        } else {
            addTv.setVisibility(View.VISIBLE);
            if (templateType == 0) {
                titleBar.setTitle(R.string.terminal_template_manage);
            } else {
                titleBar.setTitle(R.string.agent_cost_manage);
            }

        }
    }

    @Override
    public void refreshData() {
        // Reruns the same list request built from the current type and mode.
        initData();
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

            @Override
            public void onRightClick(View v) {
                create();
            }
        });
    }

    @Override
    public void setPresenter(TemplateListContract.Presenter presenter) {
        getTemplateListPresenter = (GetTemplateListPresenter) presenter;
    }

    /**
     * After the base class's handling, opens the create screen.
     */
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        create();
    }

    @Override
    public void getTemplateListSuccess(List<TemplateBaseInfo> templateList) {
        // A null list keeps the current rows; otherwise setNewData replaces them.
        dismissLoading();
        if (null != templateList) {
            templateListAdapter.setNewData(templateList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful create this screen also returns RESULT_OK and closes, so its own
        // caller can react; any other successful result reloads the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == CREATE_TEMPLATE_INFO) {
                setResult(RESULT_OK);
                finish();
            } else {
                refreshData();
            }
        }
    }
}
