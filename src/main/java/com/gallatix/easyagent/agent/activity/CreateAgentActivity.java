/*
 * A three-step wizard that collects an agent's basic details, settlement details and cost
 * configuration, and saves each step on its own through SaveAgentInfoPresenter. Each step's form
 * sits in its own ViewStub. Showing a stub inflates it on first use, and that step's find-view
 * method then looks up its fields and fills them from agentInfo once it has loaded. The next
 * button validates the visible step, builds a JSON body and saves it. The presenter's success
 * callback stores the returned prvdCode and moves to the next page, so later steps send the code
 * that the earlier save returned. The shared currentStep (1-based) decides which fields are read,
 * and rate ranges fetched on reaching step 3 bound the four fee inputs.
 */
package com.gallatix.easyagent.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.contract.SaveAgentInfoContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.agent.presenter.SaveAgentInfoPresenter;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.HorizonItemView;
import com.gallatix.easyagent.common.widget.StepView;
import com.gallatix.easyagent.my.activity.TemplateListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the contract's View so the presenter can report saves, loaded agent data and rate
 * ranges back through the success callbacks below.
 */
public class CreateAgentActivity extends BaseActivity implements SaveAgentInfoContract.View {
    @BindView(R.id.step_view)
    StepView stepView;
    /**
     * The three stubs are toggled between VISIBLE and GONE as the user moves. After the first
     * inflation, setVisibility on a ViewStub applies to the inflated layout, so hiding a step
     * keeps whatever was typed into it.
     */
    @BindView(R.id.one_step_vs)
    ViewStub oneStepVs;
    @BindView(R.id.two_step_vs)
    ViewStub twoStepVs;
    @BindView(R.id.three_step_vs)
    ViewStub threeStepVs;
    @BindView(R.id.previous_btn)
    Button previousBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;

    /**
     * Step labels, indexed 0 to 2 in step order. The two icon arrays below must keep the same
     * order, because StepView pairs labels and icons by position.
     */
    private String[] titles = {"基本信息", "结算信息", "成本配置"};
    private int[] unCompleteImageArray = {R.mipmap.base_info_normal_icon, R.mipmap.close_info_normal_icon, R.mipmap.cost_info_normal_icon};
    private int[] completeImageArray = {R.mipmap.base_info_select_icon, R.mipmap.close_info_select_icon, R.mipmap.cost_info_select_icon};

    /**
     * Empty until a template is picked in TemplateListActivity. saveThirdInfo refuses to submit
     * while it is empty, and hasContent counts a picked template as unsaved input.
     */
    private String templateId = "";
    /**
     * 1-based step number: 1 is basic info, 2 is settlement, 3 is cost. StepView takes it minus
     * one, so step 3 highlights index 2. hasContent, onViewClicked and saveAgentInfoSuccess all
     * branch on it, so it must change whenever the visible stub changes.
     */
    private int currentStep = 1;

    private SaveAgentInfoPresenter saveAgentInfoPresenter;
    /**
     * Set only by getAgentBaseInfoSuccess, which runs only when a prvdCode came in through the
     * extras. For a new agent it stays null, and the find-view methods then leave the fields as
     * they are.
     */
    private AgentInfo agentInfo;
    /**
     * Null until getRateRangeSuccess runs. While it is null, saveThirdInfo skips the range checks
     * and sends the input unchecked.
     */
    private RateRangeInfo rateRangeInfo;

    //基本信息视图控件
    private EditText agentNameEt;
    private EditText userNameEt;
    private EditText passwordEt;
    private EditText nameEt;
    private EditText mobilePhoneEt;

    //结算信息视图控件
    private EditText receiptNameEt;
    private EditText idNumberEt;
    private EditText bankCardEt;

    //成本配置信息视图控件
    private HorizonItemView selectTemplateHiv;
    /**
     * Null until step 3 is first looked up. initListener and showCostPage use that null to tell
     * whether the fee watchers have been attached yet.
     */
    private EditText profitWithdrawEt;
    private EditText returnWithdrawEt;
    private EditText profitWithdrawFeeEt;
    private EditText returnWithdrawFeeEt;

    /**
     * Request code that onActivityResult matches to recognise the template picker's result.
     */
    private static final int SELECT_TEMPLATE = 0x0A;

    /**
     * Null or empty for a new agent. Each successful save replaces it with the code the presenter
     * returns, so steps 2 and 3 are sent with the code issued at step 1.
     */
    private String prvdCode;

    @Override
    protected int bindLayout() {
        return R.layout.activity_create_agent;
    }


    @Override
    protected void initView() {
        // The model is a shared singleton instance, and the presenter is released in onDestroy.
        saveAgentInfoPresenter = new SaveAgentInfoPresenter(AgentModelImpl.getInstance(), this);
        stepView.setBottomTitles(titles);
        stepView.setCompleteImageArray(completeImageArray);
        stepView.setUncompletedImageArray(unCompleteImageArray);
        // Extras let a caller resume at a given step for an existing agent. Without them the
        // wizard starts at step 1 with prvdCode left null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentStep = bundle.getInt("step", 1);
            prvdCode = bundle.getString("prvdCode", "");
            stepView.setCurrentStep(currentStep - 1);
        }
        // Making a ViewStub visible inflates its layout the first time, so each find-view call
        // must come after setVisibility, or findViewById returns null. A step number outside 1 to
        // 3 falls to default and shows no form.
        switch (currentStep) {
            case 1:
                oneStepVs.setVisibility(View.VISIBLE);
                oneStepFindView();
                break;
            case 2:
                twoStepVs.setVisibility(View.VISIBLE);
                twoStepFindView();
                previousBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                threeStepVs.setVisibility(View.VISIBLE);
                threeStepFindView();
                previousBtn.setVisibility(View.VISIBLE);
                // Step 3 is the last step, so the same button submits.
                nextBtn.setText(R.string.submit);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // Only fields that have already been looked up get a watcher. threeStepFindView adds none
        // itself: when the wizard starts at step 1 or 2, showCostPage runs this again the first
        // time step 3 is found.
        if (profitWithdrawEt != null) {
            profitWithdrawEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();
                    if (!TextUtils.isEmpty(text)) {
                        // A leading dot gets a zero in front: ".5" becomes "0.5", and the cursor
                        // moves to the end. setText fires this watcher again, but the new text
                        // starts with "0", so it settles after one extra pass.
                        if (text.startsWith(".")) {
                            text = "0" + text;
                            profitWithdrawEt.setText(text);
                            profitWithdrawEt.setSelection(profitWithdrawEt.getText().toString().length());
                        }
                    }
                }
            });
        }
        if (returnWithdrawEt != null) {
            returnWithdrawEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Same leading-zero rule as the profit withdraw watcher: ".3" becomes
                        // "0.3".
                        if (text.startsWith(".")) {
                            text = "0" + text;
                            returnWithdrawEt.setText(text);
                            returnWithdrawEt.setSelection(returnWithdrawEt.getText().toString().length());
                        }
                    }
                }
            });
        }
        if (profitWithdrawFeeEt != null) {
            profitWithdrawFeeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Same leading-zero rule. A lone "." becomes "0.", which still parses as a
                        // number in saveThirdInfo.
                        if (text.startsWith(".")) {
                            text = "0" + text;
                            profitWithdrawFeeEt.setText(text);
                            profitWithdrawFeeEt.setSelection(profitWithdrawFeeEt.getText().toString().length());
                        }
                    }
                }
            });
        }
        if (returnWithdrawFeeEt != null) {
            returnWithdrawFeeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Same leading-zero rule as the other three fee fields.
                        if (text.startsWith(".")) {
                            text = "0" + text;
                            returnWithdrawFeeEt.setText(text);
                            returnWithdrawFeeEt.setSelection(returnWithdrawFeeEt.getText().toString().length());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setBarListener() {
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {

                @Override
                public void onLeftClick(View v) {
                    // Only the visible step's fields are checked, so text left in a hidden earlier
                    // step does not raise the dialog. Confirming the dialog and leaving with
                    // nothing typed both finish with RESULT_OK.
                    if (hasContent()) {
                        SUiUtils.showOkCancelDialog(CreateAgentActivity.this,
                                R.string.warm_tips_title, "返回将不会保存你的信息", R.string.confirm, new SDialogClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onNegativeClick() {

                                    }
                                });
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {

                }
            });
        }
    }

    /**
     * Returns true when any field of the current step is non-empty, and for step 3 a chosen
     * template also counts. It relies on the current step's fields having been looked up, which
     * every path that sets currentStep does first.
     */
    private boolean hasContent() {
        switch (currentStep) {
            case 1:
                if (!TextUtils.isEmpty(agentNameEt.getText().toString())
                        || !TextUtils.isEmpty(userNameEt.getText().toString())
                        || !TextUtils.isEmpty(passwordEt.getText().toString())
                        || !TextUtils.isEmpty(nameEt.getText().toString())
                        || !TextUtils.isEmpty(mobilePhoneEt.getText().toString())) {
                    return true;
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(receiptNameEt.getText().toString())
                        || !TextUtils.isEmpty(idNumberEt.getText().toString())
                        || !TextUtils.isEmpty(bankCardEt.getText().toString())) {
                    return true;
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(profitWithdrawEt.getText().toString())
                        || !TextUtils.isEmpty(returnWithdrawEt.getText().toString())
                        || !TextUtils.isEmpty(profitWithdrawFeeEt.getText().toString())
                        || !TextUtils.isEmpty(returnWithdrawFeeEt.getText().toString())
                        || !TextUtils.isEmpty(templateId)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void initData() {
        // Existing agents only: their stored data is fetched so the forms can be prefilled, while
        // a new agent has nothing to fetch.
        if (!TextUtils.isEmpty(prvdCode)) {
            saveAgentInfoPresenter.getAgentBaseInfo(prvdCode);
        }
    }

    @OnClick({R.id.next_btn, R.id.previous_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.previous_btn:
                // Going back only swaps stubs and sends nothing to the server. The earlier form
                // keeps its typed text, and its find-view call refills it from agentInfo when that
                // is loaded.
                switch (currentStep) {
                    case 2:
                        oneStepVs.setVisibility(View.VISIBLE);
                        twoStepVs.setVisibility(View.GONE);
                        oneStepFindView();
                        currentStep = 1;
                        previousBtn.setVisibility(View.GONE);
                        nextBtn.setText(R.string.next);
                        break;
                    case 3:
                        twoStepVs.setVisibility(View.VISIBLE);
                        threeStepVs.setVisibility(View.GONE);
                        twoStepFindView();
                        currentStep = 2;
                        // Previous stays visible here, because step 2 still has a step before it.
                        nextBtn.setText(R.string.next);
                        break;
                    default:
                        break;
                }
                // The same 1-based to 0-based shift as in initView: returning to step 1 highlights
                // index 0.
                stepView.setCurrentStep(currentStep - 1);
                break;
            case R.id.next_btn:
                // Each save method validates and returns early with a toast on the first problem.
                // The step only advances in saveAgentInfoSuccess, after the server accepts the
                // data, not here.
                switch (currentStep) {
                    case 1:
                        saveFirstInfo();
                        break;
                    case 2:
                        saveSecondInfo();
                        break;
                    case 3:
                        saveThirdInfo();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs each time step 1 is shown. When agentInfo is loaded it overwrites the fields with the
     * stored values, which saveAgentInfoSuccess keeps in line with the last successful save.
     */
    private void oneStepFindView() {
        agentNameEt = findViewById(R.id.agent_name_et);
        userNameEt = findViewById(R.id.user_name_et);
        passwordEt = findViewById(R.id.password_et);
        nameEt = findViewById(R.id.name_et);
        mobilePhoneEt = findViewById(R.id.mobile_phone_et);
        if (agentInfo != null) {
            agentNameEt.setText(agentInfo.getPrvdName());
            userNameEt.setText(agentInfo.getUserName());
            passwordEt.setText(agentInfo.getPassword());
            nameEt.setText(agentInfo.getRealName());
            mobilePhoneEt.setText(agentInfo.getPrvdMobile());
        }
    }

    private void twoStepFindView() {
        receiptNameEt = findViewById(R.id.receipt_name_et);
        idNumberEt = findViewById(R.id.id_number_et);
        bankCardEt = findViewById(R.id.bank_card_number_et);
        if (agentInfo != null) {
            // billingInfo can be absent even when agentInfo has loaded, and then the fields keep
            // whatever was typed.
            AgentInfo.BillingInfoBean billingInfoBean = agentInfo.getBillingInfo();
            if (billingInfoBean != null) {
                receiptNameEt.setText(billingInfoBean.getPayees());
                idNumberEt.setText(billingInfoBean.getIdcNum());
                bankCardEt.setText(billingInfoBean.getBankNum());
            }
        }
    }

    private void threeStepFindView() {
        selectTemplateHiv = findViewById(R.id.select_template_hiv);
        profitWithdrawEt = findViewById(R.id.profit_withdraw_et);
        returnWithdrawEt = findViewById(R.id.return_withdraw_et);
        profitWithdrawFeeEt = findViewById(R.id.profit_withdraw_fee_et);
        returnWithdrawFeeEt = findViewById(R.id.return_withdraw_fee_et);
        // Opens the template list in selection mode and passes the current templateId as modelId.
        // The choice comes back through onActivityResult under SELECT_TEMPLATE.
        selectTemplateHiv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelected", true);
            bundle.putInt("pageType", 1);
            bundle.putString("modelId", templateId);
            skipActivityForResult(TemplateListActivity.class, bundle, SELECT_TEMPLATE);
        });
        // Fetched on every visit to step 3. getRateRangeSuccess writes hints into the fields found
        // just above, so this call must stay after the lookups.
        saveAgentInfoPresenter.getRateRange();
    }

    /**
     * Checks run in field order and stop at the first failure, so one toast names one problem. The
     * password must also pass SUtils.isRightPassword, and the phone must pass
     * RegexUtils.isMobileSimple.
     */
    private void saveFirstInfo() {
        String agentName = agentNameEt.getText().toString();
        String userName = userNameEt.getText().toString();
        String password = passwordEt.getText().toString();
        String realName = nameEt.getText().toString();
        String mobilePhone = mobilePhoneEt.getText().toString();
        if (TextUtils.isEmpty(agentName)) {
            ToastUtils.showShort("请输入服务商姓名");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        if (!SUtils.isRightPassword(password)) {
            ToastUtils.showShort("请输入正确的密码组合");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(mobilePhone)) {
            ToastUtils.showShort("请输入手机号码");
            return;
        }
        if (!RegexUtils.isMobileSimple(mobilePhone)) {
            ToastUtils.showShort("手机号码格式不正确");
            return;
        }
        // prvdNature is always sent as the string "1". With Android's org.json, putting a null
        // value removes the key, so a new agent's first save carries no prvdCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("prvdNature", "1");
            jsonObject.put("prvdName", agentName);
            jsonObject.put("prvdCode", prvdCode);
            jsonObject.put("userName", userName);
            jsonObject.put("password", password);
            jsonObject.put("realName", realName);
            jsonObject.put("prvdMobile", mobilePhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        saveAgentInfoPresenter.saveAgentInfo(jsonObject);
    }

    /**
     * Only emptiness is checked, in the order name, ID number, card number.
     */
    private void saveSecondInfo() {
        String receiptName = receiptNameEt.getText().toString();
        String idNumber = idNumberEt.getText().toString();
        String bankCardNumber = bankCardEt.getText().toString();
        if (TextUtils.isEmpty(receiptName)) {
            ToastUtils.showShort("请输入收款姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showShort("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(bankCardNumber)) {
            ToastUtils.showShort("请输入银行卡号");
            return;
        }
        // The settlement fields are nested under "billingInfo", with prvdCode inside the nested
        // object rather than at the top level.
        JSONObject jsonObject = new JSONObject();
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("bankNum", bankCardNumber);
            paramObject.put("idcNum", idNumber);
            paramObject.put("payees", receiptName);
            paramObject.put("prvdCode", prvdCode);
            jsonObject.put("billingInfo", paramObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        saveAgentInfoPresenter.saveAgentInfo(jsonObject);
    }

    private void saveThirdInfo() {
        // The template is checked before the fees are read, so with no template chosen the toast
        // asks for one even when the fee fields are also empty.
        if (TextUtils.isEmpty(templateId)) {
            ToastUtils.showShort("请选择模板");
            return;
        }
        String profitWithdraw = profitWithdrawEt.getText().toString();
        String returnWithdraw = returnWithdrawEt.getText().toString();
        String profitWithdrawFee = profitWithdrawFeeEt.getText().toString();
        String returnWithdrawFee = returnWithdrawFeeEt.getText().toString();
        if (TextUtils.isEmpty(profitWithdraw)) {
            ToastUtils.showShort("请输入分润提现服务费");
            return;
        }
        if (TextUtils.isEmpty(returnWithdraw)) {
            ToastUtils.showShort("请输入返现提现服务费");
            return;
        }
        if (TextUtils.isEmpty(profitWithdrawFee)) {
            ToastUtils.showShort("请输入分润提现手续费返现");
            return;
        }
        if (TextUtils.isEmpty(returnWithdrawFee)) {
            ToastUtils.showShort("请输入返现提现手续费返现");
            return;
        }
        // Each fee is parsed and compared with the server's bounds, inclusive at both ends. With
        // min "0.1" and max "2", an input of "2" passes and "2.5" fails with a toast ending
        // "(0.1-2)". The checks stop at the first fee out of range.
        try {
            if (rateRangeInfo != null) {
                double profitWithdrawDouble = Double.parseDouble(profitWithdraw);
                String profitWithdrawMin = rateRangeInfo.getMinShareFee();
                double profitWithdrawMinDouble = Double.parseDouble(profitWithdrawMin);
                String profitWithdrawMax = rateRangeInfo.getMaxShareFee();
                double profitWithdrawMaxDouble = Double.parseDouble(profitWithdrawMax);
                if (profitWithdrawDouble > profitWithdrawMaxDouble || profitWithdrawDouble < profitWithdrawMinDouble) {
                    ToastUtils.showShort("请输入正确分润提现服务费范围(" + profitWithdrawMin + "-" + profitWithdrawMax + ")");
                    return;
                }

                double returnWithdrawDouble = Double.parseDouble(returnWithdraw);
                String returnWithdrawMin = rateRangeInfo.getMinReturnFee();
                double returnWithdrawMinDouble = Double.parseDouble(returnWithdrawMin);
                String returnWithdrawMax = rateRangeInfo.getMaxReturnFee();
                double returnWithdrawMaxDouble = Double.parseDouble(returnWithdrawMax);
                if (returnWithdrawDouble > returnWithdrawMaxDouble || returnWithdrawDouble < returnWithdrawMinDouble) {
                    ToastUtils.showShort("请输入正确返现提现服务费范围(" + returnWithdrawMin + "-" + returnWithdrawMax + ")");
                    return;
                }

                double profitWithdrawFeeDouble = Double.parseDouble(profitWithdrawFee);
                String profitWithdrawFeeMin = rateRangeInfo.getMinShareExtractFee();
                double profitWithdrawFeeMinDouble = Double.parseDouble(profitWithdrawFeeMin);
                String profitWithdrawFeeMax = rateRangeInfo.getMaxShareExtractFee();
                double profitWithdrawFeeMaxDouble = Double.parseDouble(profitWithdrawFeeMax);
                if (profitWithdrawFeeDouble > profitWithdrawFeeMaxDouble || profitWithdrawFeeDouble < profitWithdrawFeeMinDouble) {
                    ToastUtils.showShort("请输入正确分润提现手续费返现范围(" + profitWithdrawFeeMin + "-" + profitWithdrawFeeMax + ")");
                    return;
                }

                double returnWithdrawFeeDouble = Double.parseDouble(returnWithdrawFee);
                String returnWithdrawFeeMin = rateRangeInfo.getMinReturnExtractFee();
                double returnWithdrawFeeMinDouble = Double.parseDouble(returnWithdrawFeeMin);
                String returnWithdrawFeeMax = rateRangeInfo.getMaxReturnExtractFee();
                double returnWithdrawFeeMaxDouble = Double.parseDouble(returnWithdrawFeeMax);
                if (returnWithdrawFeeDouble > returnWithdrawFeeMaxDouble || returnWithdrawFeeDouble < returnWithdrawFeeMinDouble) {
                    ToastUtils.showShort("请输入正确返现提现手续费返现范围(" + returnWithdrawFeeMin + "-" + returnWithdrawFeeMax + ")");
                    return;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.showShort("数据转换错误");
            return;
        }

        // The fees are sent as the typed strings, not as the parsed doubles. They are nested under
        // "costConfig" together with the template id and prvdCode.
        JSONObject jsonObject = new JSONObject();
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("returnFee", returnWithdraw);
            paramObject.put("shareFee", profitWithdraw);
            paramObject.put("returnExtractFee", returnWithdrawFee);
            paramObject.put("shareExtractFee", profitWithdrawFee);
            paramObject.put("tmpltId", templateId);
            paramObject.put("prvdCode", prvdCode);
            jsonObject.put("costConfig", paramObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        saveAgentInfoPresenter.saveAgentInfo(jsonObject);
    }

    @Override
    public void saveAgentInfoSuccess(String prvdCode) {
        dismissLoading();
        // Stored before advancing so that the next step's JSON carries the code the presenter
        // returned.
        this.prvdCode = prvdCode;
        switch (currentStep) {
            case 1:
                ToastUtils.showShort("基本信息保存成功");
                // As for step 2 below, the saved values are copied back into agentInfo, so going
                // back to step 1 shows them.
                if (agentInfo != null) {
                    agentInfo.setPrvdName(agentNameEt.getText().toString());
                    agentInfo.setUserName(userNameEt.getText().toString());
                    agentInfo.setPassword(passwordEt.getText().toString());
                    agentInfo.setRealName(nameEt.getText().toString());
                    agentInfo.setPrvdMobile(mobilePhoneEt.getText().toString());
                }
                showSettlePage();
                break;
            case 2:
                ToastUtils.showShort("结算信息保存成功");
                if (agentInfo != null) {
                    AgentInfo.BillingInfoBean billingInfoBean = agentInfo.getBillingInfo();
                    if (billingInfoBean != null) {
                        billingInfoBean.setPayees(receiptNameEt.getText().toString());
                        billingInfoBean.setIdcNum(idNumberEt.getText().toString());
                        billingInfoBean.setBankNum(bankCardEt.getText().toString());
                    }
                }
                showCostPage();
                break;
            case 3:
                ToastUtils.showShort("成本配置保存成功");
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    private void showCostPage() {
        // This must be read before threeStepFindView assigns the field. Null here means step 3 has
        // never been looked up, so the watchers are attached once and not stacked again when the
        // user goes back and forward.
        boolean firstShown = profitWithdrawEt == null;
        twoStepVs.setVisibility(View.GONE);
        threeStepVs.setVisibility(View.VISIBLE);
        threeStepFindView();
        if (firstShown) {
            initListener();
        }
        currentStep = 3;
        stepView.setCurrentStep(currentStep - 1);
        nextBtn.setText(R.string.submit);
    }

    /**
     * Step 2 keeps the "next" label it already has, so only the previous button needs showing.
     */
    private void showSettlePage() {
        oneStepVs.setVisibility(View.GONE);
        twoStepVs.setVisibility(View.VISIBLE);
        twoStepFindView();
        currentStep = 2;
        stepView.setCurrentStep(currentStep - 1);
        previousBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void getAgentBaseInfoSuccess(AgentInfo agentInfo) {
        dismissLoading();
        if (agentInfo != null) {
            this.agentInfo = agentInfo;
            // The visible step's fields were looked up before the data arrived, so they are
            // filled now.
            if (currentStep == 1) {
                oneStepFindView();
            } else if (currentStep == 2) {
                twoStepFindView();
            }
        }
    }

    @Override
    public void getRateRangeSuccess(RateRangeInfo rateRangeInfo) {
        // Uses step 3's fields without a null check. They exist because getRateRange is only
        // requested from threeStepFindView after the lookups. Each hint shows its range, built
        // from the min value, "-" and the max value.
        if (rateRangeInfo != null) {
            this.rateRangeInfo = rateRangeInfo;
            profitWithdrawEt.setHint("请设置区间" + rateRangeInfo.getMinShareFee() + "-" + rateRangeInfo.getMaxShareFee());
            returnWithdrawEt.setHint("请设置区间" + rateRangeInfo.getMinReturnFee() + "-" + rateRangeInfo.getMaxReturnFee());
            profitWithdrawFeeEt.setHint("请设置区间" + rateRangeInfo.getMinShareExtractFee() + "-" + rateRangeInfo.getMaxShareExtractFee());
            returnWithdrawFeeEt.setHint("请设置区间" + rateRangeInfo.getMinReturnExtractFee() + "-" + rateRangeInfo.getMaxReturnExtractFee());
        }
    }

    @Override
    public void setPresenter(SaveAgentInfoContract.Presenter presenter) {
        this.saveAgentInfoPresenter = (SaveAgentInfoPresenter) presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier template choice in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_TEMPLATE:
                    if (data != null) {
                        // The picker returns its choice as a Serializable TemplateBaseInfo under
                        // "modelInfo". templateId feeds saveThirdInfo, and the name is shown on
                        // the row.
                        TemplateBaseInfo templateBaseInfo = (TemplateBaseInfo) data.getSerializableExtra("modelInfo");
                        if (templateBaseInfo != null) {
                            templateId = templateBaseInfo.getTmpltId();
                            selectTemplateHiv.setRightTitleText(templateBaseInfo.getTmpltName());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions through unSubscribe. The null check covers a destroy
        // that happens before initView has created the presenter.
        super.onDestroy();
        if (saveAgentInfoPresenter != null) {
            saveAgentInfoPresenter.unSubscribe();
        }
    }

}
