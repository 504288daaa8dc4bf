/*
 * Shows an agent's four withdrawal rate values for one product code and, when pageState is 2, lets
 * them be edited. initView reads pageState and prvdCode from the arguments and builds a
 * RecyclerView whose header holds the four rate fields and whose rows are template groups.
 * initData asks GetAgentInfoPresenter for the cost info and the allowed ranges, and the presenter
 * answers through the AgentInfoContract.View callbacks here. getAgentCostInfoSuccess fills the
 * header and rows, getRateRangeByModifySuccess stores the ranges, and picking another template in
 * TemplateListActivity reloads only the rows. The host reads the values through the four getters
 * and gates them with checkValue.
 */
package com.gallatix.easyagent.agent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.adapter.AgentRateAdapter;
import com.gallatix.easyagent.agent.contract.AgentInfoContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.agent.presenter.GetAgentInfoPresenter;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.CommonTemplateListItemInfo;
import com.gallatix.easyagent.common.bean.CostInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.bean.TemplateGroupInfo;
import com.gallatix.easyagent.common.bean.TemplateGroupMultiEntity;
import com.gallatix.easyagent.my.activity.TemplateListActivity;
import com.gallatix.easyagent.my.model.TemplateModelImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AgentRateInfoFragment
        extends BaseFragment
        implements AgentInfoContract.View {

    public static final String TAG = AgentRateInfoFragment.class.getSimpleName();
    /**
     * Assigned by AgentRateInfoFragment_ViewBinding from R.id.agent_rate_rv; it is package-private
     * so the binding class can set it directly.
     */
    @BindView(R.id.agent_rate_rv)
    RecyclerView agentRateRv;
    private AgentRateAdapter agentRateAdapter;
    private GetAgentInfoPresenter getAgentInfoPresenter;
    private TextView profitWithdrawRateTv;
    private TextView returnWithdrawRateTv;
    private TextView profitWithdrawFeeTv;
    private TextView returnWithdrawFeeTv;
    /**
     * The four inputs are looked up only when pageState is 2; in other modes they stay null, and
     * every method that touches them checks either pageState or null first.
     */
    private EditText profitWithdrawEt;
    private EditText returnWithdrawEt;
    private EditText profitWithdrawFeeEt;
    private EditText returnWithdrawFeeEt;
    private TextView templateNameTv;
    private TextView changeTemplateTv;
    /**
     * Defaults to 0 when the arguments don't set it; 2 is the only value the code tests, and it
     * turns the header into inputs with range labels.
     */
    private int pageState = 0;
    /**
     * Sent with the cost-info and range requests; when it is left empty, initData sends nothing.
     */
    private String prvdCode = "";
    //更换模板时 的请求码
    private static final int SELECT_TEMPLATE_REQUEST_CODE = 10;
    //查询productCode 详细费率信息后返回的模板的模板id
    public String templateId = "";
    //代理商自选模板的模板id
    public String newTemplateId = "";

    /**
     * Set only by getRateRangeByModifySuccess; while it is null, checkValue accepts any input.
     */
    private RateRangeInfo rateRangeInfo;
    /**
     * The same list instance is given to the adapter, and every update clears and refills it in
     * place and then calls notifyDataSetChanged rather than assigning a new list.
     */
    private ArrayList<TemplateGroupMultiEntity> templateGroupMultiEntities;

    /**
     * The Bundle is expected to carry the int "pageState" and the String "prvdCode", both read
     * back in initView.
     */
    public static AgentRateInfoFragment newInstance(Bundle bundle) {
        AgentRateInfoFragment agentRateInfoFragment = new AgentRateInfoFragment();
        agentRateInfoFragment.setArguments(bundle);
        return agentRateInfoFragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_agent_rate_info;
    }

    @Override
    protected void initView() {
        // Built with this fragment as its view, so the success callbacks below arrive through it;
        // setPresenter can later replace this instance.
        getAgentInfoPresenter = new GetAgentInfoPresenter(AgentModelImpl.getInstance(), TemplateModelImpl.getInstance(), this);
        // The arguments must be read before the adapter and header are built, since both the
        // AgentRateAdapter constructor and findHeaderChildView take pageState.
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageState = arguments.getInt("pageState", 0);
            prvdCode = arguments.getString("prvdCode", "");
        }
        templateGroupMultiEntities = new ArrayList<>();
        agentRateRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        agentRateAdapter = new AgentRateAdapter(templateGroupMultiEntities, pageState);
        View rateHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.agent_rate_header_view, null);
        findHeaderChildView(rateHeaderView);
        agentRateAdapter.setHeaderView(rateHeaderView);
        //列表底部的白色占位footView
        View footView = new View(getActivity());
        footView.setBackgroundColor(ActivityCompat.getColor(Objects.requireNonNull(getActivity()), R.color.bg_white));
        // The height of 100 is in raw pixels, because ViewGroup.LayoutParams takes pixel sizes.
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        agentRateAdapter.setFooterView(footView);
        agentRateRv.setAdapter(agentRateAdapter);
    }

    private void findHeaderChildView(View rateHeaderView) {
        profitWithdrawRateTv = rateHeaderView.findViewById(R.id.profit_withdraw_rate_tv);
        returnWithdrawRateTv = rateHeaderView.findViewById(R.id.return_withdraw_rate_tv);
        profitWithdrawFeeTv = rateHeaderView.findViewById(R.id.profit_withdraw_fee_tv);
        returnWithdrawFeeTv = rateHeaderView.findViewById(R.id.return_withdraw_fee_tv);
        templateNameTv = rateHeaderView.findViewById(R.id.template_name_tv);
        changeTemplateTv = rateHeaderView.findViewById(R.id.change_template_tv);
        // Only edit mode looks up the inputs and makes them visible along with the change-template
        // button; in other modes those views keep their layout visibility and the four EditText
        // fields stay null.
        if (pageState == 2) {
            profitWithdrawEt = rateHeaderView.findViewById(R.id.profit_withdraw_service_money_et);
            returnWithdrawEt = rateHeaderView.findViewById(R.id.return_withdraw_service_money_et);
            profitWithdrawFeeEt = rateHeaderView.findViewById(R.id.profit_withdraw_fee_money_et);
            returnWithdrawFeeEt = rateHeaderView.findViewById(R.id.return_withdraw_fee_money_et);

            profitWithdrawFeeEt.setVisibility(View.VISIBLE);
            returnWithdrawFeeEt.setVisibility(View.VISIBLE);
            profitWithdrawEt.setVisibility(View.VISIBLE);
            profitWithdrawEt.requestFocus();
            returnWithdrawEt.setVisibility(View.VISIBLE);
            changeTemplateTv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and keyboard are requested on every resume, so coming back to the page in edit
        // mode puts the cursor back in the first input; onPause hides the keyboard again.
        if (pageState == 2) {
            profitWithdrawEt.requestFocus();
            KeyboardUtils.showSoftInput(profitWithdrawEt);
        }
        Log.i(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageState == 2) {
            KeyboardUtils.hideSoftInput(profitWithdrawEt);
        }
        Log.i(TAG, "onPause: ");
    }

    @Override
    protected void initListener() {
        // The listener is attached in every mode, but the button is only made visible in edit
        // mode. The picked template comes back in onActivityResult under
        // SELECT_TEMPLATE_REQUEST_CODE.
        changeTemplateTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelected", true);
            bundle.putInt("pageType", 1);
            skipActivityForResult(getActivity(), TemplateListActivity.class, bundle, SELECT_TEMPLATE_REQUEST_CODE);
        });
        // Only the two service-fee inputs get this watcher; the two fee inputs keep a leading dot
        // as typed.
        if (profitWithdrawEt != null) {
            profitWithdrawEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    // A value typed as ".5" becomes "0.5" and the cursor moves to the end. setText
                    // runs this watcher again, but the new text starts with "0", so it stops after
                    // one pass.
                    if (!TextUtils.isEmpty(temp) && temp.startsWith(".")) {
                        String s1 = "0" + temp;
                        profitWithdrawEt.setText(s1);
                        profitWithdrawEt.setSelection(profitWithdrawEt.getText().toString().length());
                    }
                }
            });
        }
        if (returnWithdrawEt != null) {
            returnWithdrawEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    // Same leading-dot rule as the profit input: ".8" becomes "0.8".
                    if (!TextUtils.isEmpty(temp) && temp.startsWith(".")) {
                        String s1 = "0" + temp;
                        returnWithdrawEt.setText(s1);
                        returnWithdrawEt.setSelection(returnWithdrawEt.getText().toString().length());
                    }
                }
            });
        }
    }


    @Override
    protected void initData() {
        // The cost info and the ranges are requested together; each success callback calls
        // dismissLoading, and neither callback reads what the other one stores.
        if (!TextUtils.isEmpty(prvdCode)) {
            showLoading();
            getAgentInfoPresenter.getAgentCostInfo(prvdCode);
            getAgentInfoPresenter.getRateRangeByModify(prvdCode);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled picker or a missing Intent, leaves the current
        // template and rows untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_TEMPLATE_REQUEST_CODE && data != null) {
            TemplateBaseInfo templateBaseInfo = (TemplateBaseInfo) data.getSerializableExtra("modelInfo");
            if (templateBaseInfo != null) {
                //新选择的模板的模板id
                templateId = templateBaseInfo.getTmpltId();
                // Both ids take the picked template here, but a later getAgentCostInfoSuccess, as
                // after update, overwrites templateId with the server's template while
                // newTemplateId keeps the pick.
                newTemplateId = templateBaseInfo.getTmpltId();
                templateNameTv.setText("模板名称:" + templateBaseInfo.getTmpltName());
                //查询模板信息
                getAgentInfoPresenter.getTemplateInfo(newTemplateId);
            }
        }
    }

    /**
     * Required by AgentInfoContract.View; this screen does nothing with the base info.
     */
    @Override
    public void getAgentBaseInfoSuccess(AgentInfo agentInfo) {

    }

    //获取代理产品费率详情成功
    @Override
    public void getAgentCostInfoSuccess(CostInfo costInfo) {
        // Loading is dismissed before the null check, so a null result still ends the loading
        // state but changes nothing else.
        dismissLoading();
        if (costInfo != null) {
            // The rows are cleared first, so a response with no template groups leaves the list
            // empty after notifyDataSetChanged.
            templateGroupMultiEntities.clear();
            // The header values come from getBizBlockData, while the rows below come from
            // getTmpltGroups; the two lists are read separately.
            List<TemplateGroupInfo> tmpltGroups = costInfo.getBizBlockData();
            if (tmpltGroups != null && tmpltGroups.size() > 0) {
                // Only the first group feeds the header, and its fields are read by position: 0 is
                // the profit service fee, 1 the return service fee, 2 the profit fee and 3 the
                // return fee. The order from the server decides which field gets which value, and a
                // group without all four leaves the header as it was.
                List<CommonTemplateListItemInfo> commonTemplateListItemInfos = tmpltGroups.get(0).getTmpltFieldList();
                if (commonTemplateListItemInfos != null && commonTemplateListItemInfos.size() > 3) {
                    //分润提现
                    CommonTemplateListItemInfo profitItemInfo = commonTemplateListItemInfos.get(0);
                    if (profitItemInfo != null) {
                        // In edit mode the current value becomes the hint. An untouched field
                        // still returns it through the getters; with no hint it returns "".
                        if (pageState == 2) {
                            profitWithdrawEt.setHint(profitItemInfo.getOptValue());
                        } else {
                            profitWithdrawRateTv.setText(profitItemInfo.getOptValue());
                        }
                    }
                    //返现提现
                    CommonTemplateListItemInfo returnItemInfo = commonTemplateListItemInfos.get(1);
                    if (returnItemInfo != null) {
                        if (pageState == 2) {
                            returnWithdrawEt.setHint(returnItemInfo.getOptValue());
                        } else {
                            returnWithdrawRateTv.setText(returnItemInfo.getOptValue());
                        }
                    }
                    //分润提现手续费
                    CommonTemplateListItemInfo profitFeeItemInfo = commonTemplateListItemInfos.get(2);
                    if (profitFeeItemInfo != null) {
                        if (pageState == 2) {
                            profitWithdrawFeeEt.setHint(profitFeeItemInfo.getOptValue());
                        } else {
                            profitWithdrawFeeTv.setText(profitFeeItemInfo.getOptValue());
                        }
                    }
                    //返现提现手续费
                    CommonTemplateListItemInfo returnFeeItemInfo = commonTemplateListItemInfos.get(3);
                    if (returnFeeItemInfo != null) {
                        if (pageState == 2) {
                            returnWithdrawFeeEt.setHint(returnFeeItemInfo.getOptValue());
                        } else {
                            returnWithdrawFeeTv.setText(returnFeeItemInfo.getOptValue());
                        }
                    }
                }
            }
            //选择此产品从业务收费接口返回的模板的模板id
            templateId = costInfo.getTmpltId();
            templateNameTv.setText("模板名称:" + costInfo.getTmpltName());
            List<TemplateGroupInfo> tmpltGroups1 = costInfo.getTmpltGroups();
            if (tmpltGroups1 != null) {
                for (TemplateGroupInfo groupInfo : tmpltGroups1) {
                    templateGroupMultiEntities.add(new TemplateGroupMultiEntity(groupInfo, TemplateGroupMultiEntity.TEMPLATE_ITEM));
                }
            }
            agentRateAdapter.notifyDataSetChanged();
        }
    }

    //获取服务费和手续费的可选范围成功
    @Override
    public void getRateRangeByModifySuccess(RateRangeInfo rateRangeInfo) {
        // Ranges are stored in every mode but shown only in edit mode; in other modes the same
        // TextViews hold the current values set by getAgentCostInfoSuccess.
        dismissLoading();
        if (rateRangeInfo != null) {
            this.rateRangeInfo = rateRangeInfo;
            if (pageState == 2) {
                // Each label joins the two strings as "min-max": for example, min "0.5" and max
                // "3" give "0.5-3".
                profitWithdrawRateTv.setText(String.format("%s-%s", rateRangeInfo.getMinShareFee(), rateRangeInfo.getMaxShareFee()));
                returnWithdrawRateTv.setText(String.format("%s-%s", rateRangeInfo.getMinReturnFee(), rateRangeInfo.getMaxReturnFee()));
                profitWithdrawFeeTv.setText(String.format("%s-%s", rateRangeInfo.getMinShareExtractFee(), rateRangeInfo.getMaxShareExtractFee()));
                returnWithdrawFeeTv.setText(String.format("%s-%s", rateRangeInfo.getMinReturnExtractFee(), rateRangeInfo.getMaxReturnExtractFee()));
            }
        }
    }

    //更换模板 时 获取模板成功
    @Override
    public void getTemplateInfoSuccess(TemplateBaseInfo templateBaseInfo) {
        // Only the rows change; the header values and the stored ranges stay as loaded for the
        // product. No loading was shown for this request, so none is dismissed.
        if (templateBaseInfo != null) {
            List<TemplateGroupInfo> tmpltGroups1 = templateBaseInfo.getTmpltGroups();
            // A response without groups keeps the old rows, while getAgentCostInfoSuccess clears
            // them before reading its groups.
            if (tmpltGroups1 != null) {
                templateGroupMultiEntities.clear();
                for (TemplateGroupInfo groupInfo : tmpltGroups1) {
                    templateGroupMultiEntities.add(new TemplateGroupMultiEntity(groupInfo, TemplateGroupMultiEntity.TEMPLATE_ITEM));
                }
            }
            agentRateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(AgentInfoContract.Presenter presenter) {
        // Replaces the presenter built in initView; the cast throws ClassCastException for any
        // AgentInfoContract.Presenter that is not a GetAgentInfoPresenter.
        getAgentInfoPresenter = (GetAgentInfoPresenter) presenter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getAgentInfoPresenter != null) {
            getAgentInfoPresenter.unSubscribe();
        }
    }

    /**
     * 校验 各值 输入信息是否 是所属业务的产品模板 在该区间内
     */
    public boolean checkValue() {
        // Until the ranges have arrived there is nothing to check against, as on step 3 of
        // creating an agent.
        if (rateRangeInfo != null && profitWithdrawEt != null && returnWithdrawEt != null && profitWithdrawFeeEt != null && returnWithdrawFeeEt != null) {
            //判断分润提现的值 是否在业务产品模板分润提现范围内
            String profitStr = profitWithdrawEt.getText().toString();
            // An empty input is skipped here, since the getters then fall back to the hint. Bounds
            // are inclusive: with a range of "0.5" to "3", "3" passes and "3.1" fails with a toast
            // ending in "(0.5-3)".
            if (!TextUtils.isEmpty(profitStr)) {
                double profitDouble = Double.parseDouble(profitStr);
                String minShareFee = rateRangeInfo.getMinShareFee();
                double minShareFeeDouble = Double.parseDouble(minShareFee);
                String maxShareFee = rateRangeInfo.getMaxShareFee();
                //不在区间内时 返回false  提示
                if (profitDouble > Double.parseDouble(maxShareFee) || profitDouble < minShareFeeDouble) {
                    ToastUtils.showShort("请输入正确分润提现服务费范围(" + minShareFee + "-" + maxShareFee + ")");
                    return false;
                }
            }
            //判断返现提现 的值 是否在业务产品模板返现提现范围内
            String returnStr = returnWithdrawEt.getText().toString();
            // The fields are checked in order, profit service fee, return service fee, profit fee,
            // return fee, and the first one out of range returns false, so at most one toast
            // appears per call.
            if (!TextUtils.isEmpty(returnStr)) {
                double returnValue = Double.parseDouble(returnStr);
                String minReturnFee = rateRangeInfo.getMinReturnFee();
                double minReturnFeeDouble = Double.parseDouble(minReturnFee);
                String maxReturnFee = rateRangeInfo.getMaxReturnFee();
                if (returnValue > Double.parseDouble(maxReturnFee) || returnValue < minReturnFeeDouble) {
                    ToastUtils.showShort("请输入正确返现提现服务费范围(" + minReturnFee + "-" + maxReturnFee + ")");
                    return false;
                }
            }
            //判断分润提现手续费范围
            String profitFee = profitWithdrawFeeEt.getText().toString();
            // Same inclusive check against the share-extract range, for example "0" to "2": an
            // input of "2" passes and "2.5" fails.
            if (!TextUtils.isEmpty(profitFee)) {
                double profitFeeDouble = Double.parseDouble(profitFee);
                String minShareExtractFee = rateRangeInfo.getMinShareExtractFee();
                double minShareExtractFeeDouble = Double.parseDouble(minShareExtractFee);
                String maxShareExtractFee = rateRangeInfo.getMaxShareExtractFee();
                if (profitFeeDouble > Double.parseDouble(maxShareExtractFee) || profitFeeDouble < minShareExtractFeeDouble) {
                    ToastUtils.showShort("请输入正确分润提现手续费返现范围(" + minShareExtractFee + "-" + maxShareExtractFee + ")");
                    return false;
                }
            }
            //判断返现提现手续费范围
            String returnFee = returnWithdrawFeeEt.getText().toString();
            if (!TextUtils.isEmpty(returnFee)) {
                double returnFeeDouble = Double.parseDouble(returnFee);
                String minReturnExtractFee = rateRangeInfo.getMinReturnExtractFee();
                double minReturnExtractFeeDouble = Double.parseDouble(minReturnExtractFee);
                String maxReturnExtractFee = rateRangeInfo.getMaxReturnExtractFee();
                if (returnFeeDouble > Double.parseDouble(maxReturnExtractFee) || returnFeeDouble < minReturnExtractFeeDouble) {
                    ToastUtils.showShort("请输入正确返现提现手续费返现范围(" + minReturnExtractFee + "-" + maxReturnExtractFee + ")");
                    return false;
                }
            }
        }
        // Reached when every filled input is within its range, when the ranges have not arrived,
        // or outside edit mode, where the inputs are null.
        return true;
    }

    /**
     * 获取 分润提现服务费
     */
    public String getProfitStr() {
        // Outside edit mode there is no input, so the getter returns "" rather than the value
        // shown in the TextView.
        if (profitWithdrawEt == null) {
            return "";
        }
        String profitStr = profitWithdrawEt.getText().toString();
        // Typed text takes priority; only an empty field falls back to the hint, and a field with
        // neither returns "".
        if (TextUtils.isEmpty(profitStr) && profitWithdrawEt.getHint() != null) {
            profitStr = profitWithdrawEt.getHint().toString();
        }
        return profitStr;
    }

    /**
     * 获取返现提现服务费
     */
    public String getReturnStr() {
        // Same text-then-hint rule as getProfitStr, and "" outside edit mode.
        if (returnWithdrawEt == null) {
            return "";
        }
        String returnStr = returnWithdrawEt.getText().toString();
        if (TextUtils.isEmpty(returnStr) && returnWithdrawEt.getHint() != null) {
            returnStr = returnWithdrawEt.getHint().toString();
        }
        return returnStr;
    }

    /**
     * 获取分润提现手续费
     */
    public String getProfitFeeStr() {
        // Same text-then-hint rule as getProfitStr, and "" outside edit mode.
        if (profitWithdrawFeeEt == null) {
            return "";
        }
        String profitFeeStr = profitWithdrawFeeEt.getText().toString();
        if (TextUtils.isEmpty(profitFeeStr) && profitWithdrawFeeEt.getHint() != null) {
            profitFeeStr = profitWithdrawFeeEt.getHint().toString();
        }
        return profitFeeStr;
    }

    /**
     * 获取返现提现手续费
     */
    public String getReturnFeeStr() {
        // Same text-then-hint rule as getProfitStr, and "" outside edit mode.
        if (returnWithdrawFeeEt == null) {
            return "";
        }
        String returnFeeStr = returnWithdrawFeeEt.getText().toString();
        if (TextUtils.isEmpty(returnFeeStr) && returnWithdrawFeeEt.getHint() != null) {
            returnFeeStr = returnWithdrawFeeEt.getHint().toString();
        }
        return returnFeeStr;
    }

    /**
     * 重新获取代理产品费率信息
     */
    public void update() {
        // Refreshes only the cost info, not the ranges, and shows no loading; prvdCode is sent
        // even when it is empty. The result replaces the rows and header values and resets
        // templateId to the server's template, while newTemplateId keeps any earlier pick.
        if (getAgentInfoPresenter != null) {
            getAgentInfoPresenter
                    //根据进件产品 获取 详细费率 信息
                    .getAgentCostInfo(prvdCode);
        }
    }
}
