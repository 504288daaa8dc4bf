/*
 * Shows one second-level template and lets the user view it, create from it or modify it, as
 * chosen by the "pageState" extra (0, 1 or 2). initView reads the extras and adds an
 * ActiveStageFragment, initData requests the template by id, and the success callback sets the
 * title and button, stores the result in simpleTemplateInfo and calls the fragment's updateData.
 * The confirm button validates the fragment's rows and packs them into an optsList body. In create
 * mode it asks for a new name before submitting; in modify mode it submits straight away. A
 * successful save returns the template name and the returned id with RESULT_OK.
 */
package com.gallatix.easyagent.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.CommonTemplateListItemInfo;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.my.contract.SimpleTemplateInfoContract;
import com.gallatix.easyagent.my.fragment.ActiveStageFragment;
import com.gallatix.easyagent.my.fragment.InputTemplateNameDialogFragment;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.my.presenter.GetSimpleTemplateInfoPresenter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 二级模板信息
 * 0:查看配置 1：创建配置 2：修改配置
 */
public class SimpleTemplateInfoActivity extends BaseActivity implements SimpleTemplateInfoContract.View {
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    //获取二级模板详情
    private GetSimpleTemplateInfoPresenter getSimpleTemplateInfoPresenter;

    //页面状态
    private int pageState = 0;
    //模板id
    private String templateId = "";
    //模板名称
    private String templateName = "";

    //二级模板vo
    public SimpleTemplateInfo simpleTemplateInfo;

    //子模板fragment
    private ActiveStageFragment activeStageFragment;

    @Override
    protected int bindLayout() {
        return R.layout.activity_simple_template_info;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras keep pageState 0 (view only) and an empty template id; "name" is read
            // with no default.
            pageState = bundle.getInt("pageState", 0);
            templateId = bundle.getString("modelId", "");
            templateName = bundle.getString("name");
        }

        //Presenter初始化
        getSimpleTemplateInfoPresenter = new GetSimpleTemplateInfoPresenter(TemplateModelImpl.getInstance(), this);

        // The fragment is given the same pageState value as this screen.
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putInt("pageState", pageState);
        activeStageFragment = ActiveStageFragment.newInstance(fragmentBundle);

        // The fragment goes into the container with id fl, under ActiveStageFragment.TAG.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, activeStageFragment, ActiveStageFragment.TAG).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getSimpleTemplateInfoPresenter.getSimpleTemplateInfo(templateId);
    }

    @Override
    public void getSimpleTemplateInfoSuccess(SimpleTemplateInfo data) {
        // A null result leaves the title unset and the button as the layout defines it.
        if (data != null) {
            // State 0 hides the confirm button, while states 1 and 2 show it; any other value
            // changes neither the title nor the button.
            switch (pageState) {
                case 0:
                    titleBar.setTitle(data.getTmpltName());
                    confirmBtn.setVisibility(View.GONE);
                    break;
                case 1:
                    titleBar.setTitle("新建配置");
                    confirmBtn.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    titleBar.setTitle("修改配置");
                    confirmBtn.setVisibility(View.VISIBLE);
                    break;
            }

            // Assigned before updateData is called on the fragment.
            simpleTemplateInfo = data;
            if (activeStageFragment != null) {
                activeStageFragment.updateData();
            }
        }
    }

    @Override
    public void createTemplateSuccess(String data) {
        // Pairs with the showLoading calls made before submitting in modify mode and in the name
        // dialog.
        dismissLoading();
        switch (pageState) {
            case 1:
                ToastUtils.showShort("新建模板成功");
                break;
            case 2:
                ToastUtils.showShort("修改模板成功");
                break;
        }

        // templateName is the "name" extra in modify mode, or the name typed into the dialog in
        // create mode; data is passed back as "tmpltId".
        Intent intent =new Intent();
        intent.putExtra("tmpltName", templateName);
        intent.putExtra("tmpltId", data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setPresenter(SimpleTemplateInfoContract.Presenter presenter) {
        getSimpleTemplateInfoPresenter = (GetSimpleTemplateInfoPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getSimpleTemplateInfoPresenter != null) {
            getSimpleTemplateInfoPresenter.unSubscribe();
        }
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        checkValue();
    }

    /**
     * 校验输入值并提交
     */
    private void checkValue() {
        // Only rows with a non-empty input end up in optsList; in modify mode empty rows are
        // skipped rather than rejected.
        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        if (activeStageFragment != null) {
            List<CommonTemplateListItemInfo> list = activeStageFragment.getListData();
            if (list != null) {
                for (CommonTemplateListItemInfo info : list) {
                    String inputValue = info.getInputValue();

                    // Create mode requires every row; the first empty one shows a prompt and stops
                    // the submit.
                    if (pageState == 1 && TextUtils.isEmpty(inputValue)) {
                        ToastUtils.showShort("请输入" + info.getOptName());
                        return;
                    }

                    if (!TextUtils.isEmpty(inputValue)) {
                        // Both the input and the row's compare value must parse as numbers. With
                        // OPT_ID_LESS_THAN_OR_EQUAL and compareVal "10", input "12" gives 12 > 10,
                        // so "不能大于10" is shown and nothing is sent, while input "10" passes.
                        double inputValueDouble = Double.parseDouble(inputValue);
                        String compareVal = info.getCompareVal();
                        double compareValDouble = Double.parseDouble(compareVal);

                        // Other option ids skip the range check but are still added to the list.
                        switch (info.getOptId()) {
                            case Constants.OPT_ID_LESS_THAN_OR_EQUAL:
                                if (inputValueDouble > compareValDouble) {
                                    ToastUtils.showShort(info.getOptName() + "不能大于" + compareVal);
                                    return;
                                }
                                break;
                            case Constants.OPT_ID_GREATER_OR_EQUAL:
                                if (inputValueDouble < compareValDouble) {
                                    ToastUtils.showShort(info.getOptName() + "不能小于" + compareVal);
                                    return;
                                }
                                break;
                        }

                        // Each accepted row becomes an entry holding its position, this template's
                        // id and the entered value.
                        JSONObject rateJo = new JSONObject();
                        try {
                            rateJo.put("position", info.getPosition());
                            rateJo.put("tmpltId", templateId);
                            rateJo.put("optValue", info.getInputValue());
                            jsonArray.put(rateJo);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }

        try {
            jsonObject.put("optsList", jsonArray);
            // In pageState 0 the body is built but nothing is sent.
            switch (this.pageState) {
                case 1:
                    showInputNameDialog(jsonObject);
                    break;
                case 2:
                    showLoading();
                    getSimpleTemplateInfoPresenter.createTemplate(jsonObject);
                    break;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    private void showInputNameDialog(JSONObject jsonObject) {
        // The request is sent from the input listener once a name is entered, not when the dialog
        // is shown.
        InputTemplateNameDialogFragment inputTemplateNameDialogFragment = InputTemplateNameDialogFragment.newInstance(new Bundle());
        inputTemplateNameDialogFragment.setInputListener(templateName -> {
            try {
                this.templateName = templateName;
                // copyId carries the current template id, and newTmpltName carries the name the
                // user entered.
                jsonObject.put("copyId", templateId);
                jsonObject.put("newTmpltName", templateName);
                showLoading("正在创建...");
                getSimpleTemplateInfoPresenter.createTemplate(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        inputTemplateNameDialogFragment.show(getSupportFragmentManager(), "EditNameDialog");
    }
}
