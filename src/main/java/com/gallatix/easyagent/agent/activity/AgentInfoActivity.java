/*
 * Shows one service provider's details in two swipeable tabs, one for base info and one for rates,
 * and in modify mode sends the edited values to the server. The pageState and prvdCode extras pick
 * the mode: state 0 only displays, and state 2 shows the save button and creates the presenter.
 * From display mode the title bar's right button reopens this same screen in state 2, and when
 * that copy reports RESULT_OK both fragments reload. Saving reads both fragments, builds a JSON
 * body and passes it to the presenter, whose success callback returns RESULT_OK to the caller and
 * closes.
 */
package com.gallatix.easyagent.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.adapter.AgentInfoVpAdapter;
import com.gallatix.easyagent.agent.contract.ModifyAgentInfoContract;
import com.gallatix.easyagent.agent.fragment.AgentBaseInfoFragment;
import com.gallatix.easyagent.agent.fragment.AgentRateInfoFragment;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.agent.presenter.ModifyAgentInfoPresenter;
import com.gallatix.easyagent.common.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentInfoActivity extends BaseActivity implements ModifyAgentInfoContract.View {
    /**
     * Request code for opening the modify copy of this screen; onActivityResult matches on it.
     */
    public static final int MODIFY_AGENT_INFO=10;
    @BindView(R.id.agent_info_tab)
    TabLayout agentInfoTab;
    @BindView(R.id.agent_info_vp)
    ViewPager2 agentInfoVp;
   @BindView(R.id.save_tv)
   TextView saveTv;
   private ArrayList<Fragment> fragmentDatas;
   private AgentInfoVpAdapter agentInfoVpAdapter;
   private ModifyAgentInfoPresenter modifyAgentInfoPresenter;
   /**
    * Tab labels indexed by pager position, so their order must follow fragmentDatas: base info
    * first, rates second.
    */
   private String[] titles={"基本信息","结算费率"};
   /**
    * 0 means display only and 2 means modify; any other value falls to the default branch, which
    * leaves the save button as the layout sets it and creates no presenter.
    */
   private int pageState=0;
   private String prvdCode="";
   private AgentBaseInfoFragment agentBaseInfoFragment;
   private AgentRateInfoFragment agentRateInfoFragment;
    @Override
    protected int bindLayout() {
        return R.layout.activity_agent_info;
    }

    @Override
    protected void initView() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Missing extras keep state 0 and an empty provider code.
            pageState=bundle.getInt("pageState",0);
            prvdCode=bundle.getString("prvdCode","");
        }
        // 0: view details, 2: modify
        switch (pageState){
            case 0:
                titleBar.setTitle("服务商信息");
                saveTv.setVisibility(View.GONE);
                break;
            case 2:
                saveTv.setVisibility(View.VISIBLE);
                titleBar.setTitle("修改服务商信息");
                // Clears the right icon in modify mode; in display mode onRightClick is what opens
                // the modify screen.
                titleBar.setRightIcon(null);
                // The presenter is created only on this branch, the same one that makes the save
                // button visible, and saving relies on it.
                modifyAgentInfoPresenter=new ModifyAgentInfoPresenter(AgentModelImpl.getInstance(),this);
                break;
            default:
                break;
        }
        fragmentDatas=new ArrayList<>();
        // Both fragments get the same extras bundle, which is null when the intent carried none.
        agentBaseInfoFragment=AgentBaseInfoFragment.newInstance(bundle);
        fragmentDatas.add(agentBaseInfoFragment);
        agentRateInfoFragment=AgentRateInfoFragment.newInstance(bundle);
        fragmentDatas.add(agentRateInfoFragment);
        agentInfoVpAdapter=new AgentInfoVpAdapter(this,fragmentDatas);
        agentInfoVp.setAdapter(agentInfoVpAdapter);
        // Attaching the mediator links tab selection to page swipes, and each tab's text comes
        // from titles at its position.
        new TabLayoutMediator(agentInfoTab, agentInfoVp,(tab, position)->tab.setText(titles[position])).attach();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setBarListener() {
        this.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                KeyboardUtils.hideSoftInput(AgentInfoActivity.this);
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // Only the provider code and state 2 travel to the modify copy.
                Bundle bundle=new Bundle();
                bundle.putString("prvdCode",prvdCode);
                bundle.putInt("pageState",2);
                skipActivityForResult(AgentInfoActivity.class,bundle,MODIFY_AGENT_INFO);
            }
        });
    }

    @OnClick({R.id.save_tv, R.id.title_bar})
    public void onViewClicked(View view) {
        // title_bar is also bound to this handler but has no case here, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.save_tv:
                KeyboardUtils.hideSoftInput(this);
                checkValue();
                break;

        }
    }

    /**
     * Validates the form and, when it passes, sends the modify request. Manager and phone are
     * required, and each failure shows a toast and sends nothing; the rate fragment's own
     * checkValue can also stop the save. Rate fields are added only when non-empty, so blank ones
     * are left out of the body rather than sent as empty strings.
     */
    private void checkValue(){
        String managerStr=agentBaseInfoFragment.getManagerStr();
        String phoneStr=agentBaseInfoFragment.getPhoneStr();
        if(agentBaseInfoFragment!=null){
            if (TextUtils.isEmpty(managerStr)){
                ToastUtils.showShort("请输入负责人");
                return;
            }
            if (TextUtils.isEmpty(phoneStr)){
                ToastUtils.showShort("请输入手机号");
                return;
            }
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("prvdCode",prvdCode);//服务商id
                jsonObject.put("realName",managerStr);
                jsonObject.put("prvdMobile",phoneStr);
                if(agentRateInfoFragment!=null){
                    if (!agentRateInfoFragment.checkValue()){
                        return;
                    }
                    String profitStr=agentRateInfoFragment.getProfitStr();//分润费率
                    if(!TextUtils.isEmpty(profitStr)){
                        jsonObject.put("shareFee",profitStr);
                    }
                    String returnStr=agentRateInfoFragment.getReturnStr();//返现费率
                    if(!TextUtils.isEmpty(returnStr)){
                        jsonObject.put("returnFee",returnStr);
                    }
                    String profitFeeStr=agentRateInfoFragment.getProfitFeeStr();//分润封顶
                    if(!TextUtils.isEmpty(profitFeeStr)){
                        jsonObject.put("shareExtractFee",profitFeeStr);
                    }
                    String returnFeeStr=agentRateInfoFragment.getReturnFeeStr();//返现封顶
                    if(!TextUtils.isEmpty(returnFeeStr)){
                        jsonObject.put("returnExtractFee",returnFeeStr);
                    }
                    // The template id is read straight from a fragment field and added only when
                    // one has been set.
                    if(!TextUtils.isEmpty(agentRateInfoFragment.newTemplateId)){
                        jsonObject.put("newTmpltId",agentRateInfoFragment.newTemplateId);
                    }

                }
            } catch (JSONException e) {
                // A JSONException is only logged; the request below still goes out with the keys
                // added before it.
                e.printStackTrace();
            }
            // The loading dialog shown here is dismissed in modifyAgentInfoSuccess.
            showLoading();
            modifyAgentInfoPresenter.modifyAgentInfo(jsonObject);
        }
    }

    @Override
    public void modifyAgentInfoSuccess(String msg) {
        dismissLoading();
        ToastUtils.showShort("修改成功");
        // RESULT_OK tells the opener, the display copy of this screen, to refresh its fragments.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPresenter(ModifyAgentInfoContract.Presenter presenter) {
        // The cast expects a ModifyAgentInfoPresenter; any other presenter type throws
        // ClassCastException.
        this.modifyAgentInfoPresenter= (ModifyAgentInfoPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null outside modify mode unless setPresenter supplied one, so unsubscribing is guarded.
        if(modifyAgentInfoPresenter!=null){
            modifyAgentInfoPresenter.unSubscribe();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the fragments untouched.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case MODIFY_AGENT_INFO:
                    if(agentRateInfoFragment!=null){
                        agentRateInfoFragment.update();
                    }
                    if(agentBaseInfoFragment!=null){
                        agentBaseInfoFragment.update();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
