/*
 * Lists the user's service providers and opens the right screen for each. initData asks the
 * presenter for the list, and getAgentListSuccess rebuilds the adapter's backing list as a total
 * header, the unfinished providers, a separator entry and then the finished ones. Tapping a
 * provider opens the detail screen when its setup is complete, or the creation flow at its next
 * step otherwise. Pull-to-refresh, and any RESULT_OK from those screens or from the right title
 * button, reload the list; paging is turned off.
 */
package com.gallatix.easyagent.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.bar.OnTitleBarListener;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.adapter.AgentManageAdapter;
import com.gallatix.easyagent.agent.contract.AgentListContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.agent.presenter.GetAgentListPresenter;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.AgentListInfo;
import com.gallatix.easyagent.common.bean.AgentMultiEntity;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.MyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建服务商列表
 */
public class AgentManageActivity extends BaseListActivity implements AgentListContract.View {
   /**
    * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
    * keeps the same reference.
    */
   private ArrayList<AgentMultiEntity>agentMultiEntities;
   private AgentManageAdapter agentManageAdapter;
   private GetAgentListPresenter getAgentListPresenter;
   private static final int CREATE_AGENT_REQUEST_CODE=10;//创建服务商
   private static final int SHOW_AGENT_REQUEST_CODE=20;//显示服务商

   @Override
   public void setBarTitle() {
      titleBar.setTitle("我的服务商");
      titleBar.setRightTitle("新增代理");
      titleBar.setRightColor(ActivityCompat.getColor(this, R.color.font_white));
   }

   @Override
   protected void initView() {
      super.initView();
      // The whole list arrives in one response, so load-more is disabled and loadMoreData does
      // nothing.
      baseListSrlt.setEnableLoadMore(false);
      agentMultiEntities=new ArrayList<>();
      getAgentListPresenter=new GetAgentListPresenter(AgentModelImpl.getInstance(),this);
      agentManageAdapter=new AgentManageAdapter(agentMultiEntities);
      baseListRv.setLayoutManager(new LinearLayoutManager(this));
      MyDecoration myDecoration = new MyDecoration(this, LinearLayoutManager.VERTICAL);
      baseListRv.addItemDecoration(myDecoration);
      // The empty view shows only while the list has no entries; after any non-null response it
      // holds at least the header and the separator.
      agentManageAdapter.setEmptyView(noDataView);
      baseListRv.setAdapter(agentManageAdapter);

   }

   @Override
   protected void initListener() {
      super.initListener();
      agentManageAdapter.setOnItemClickListener((adapter, view, position) -> {
         // Rapid repeated taps are dropped so the same screen is not opened twice.
         if(SUtils.isFastClick())return;
         AgentMultiEntity agentMultiEntity=agentManageAdapter.getItem(position);
         if(agentMultiEntity==null)return;
         // only agent rows (type 1) are clickable
         if(agentMultiEntity.getItemType()!=AgentMultiEntity.ITEM_TYPE_ONE){
            return;
         }
         AgentInfo agentInfo=agentMultiEntity.getAgentInfo();
         if(agentInfo==null)return;
         Bundle bundle=new Bundle();
         bundle.putString("prvdCode",agentInfo.getPrvdCode());
         // A status of 0 opens the detail screen. Any other status resumes creation at status + 1,
         // so status 1 starts CreateAgentActivity at step 2.
         if (agentInfo.getPrvdInfoStatus()==0){//已完成
            skipActivityForResult(AgentInfoActivity.class,bundle,SHOW_AGENT_REQUEST_CODE);
         }else{//未完成
            bundle.putInt("step",agentInfo.getPrvdInfoStatus()+1);
            skipActivityForResult(CreateAgentActivity.class,bundle,CREATE_AGENT_REQUEST_CODE);
         }

      });
   }

   @Override
   public void setBarListener() {
      if (titleBar != null) {
         titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
               finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
               if (SUtils.isFastClick())return;
               // Starts creation with no bundle, so neither a provider code nor a step is passed.
               skipActivityForResult(CreateAgentActivity.class,CREATE_AGENT_REQUEST_CODE);
            }
         });
      }
   }

   @Override
   protected void initData() {
      // The presenter's success callback dismisses this loading dialog.
      showLoading();
      getAgentListPresenter.getAgentList("");
   }

   @Override
   public void getAgentListSuccess(AgentListInfo agentListInfo) {
      dismissLoading();
      // A null response leaves the old entries on screen.
      if(agentListInfo==null)return;
      agentMultiEntities.clear();
      // item types: 0 total header, 1 agent row, -1 finished-section title
      AgentMultiEntity totalMultiEntity=new AgentMultiEntity(AgentMultiEntity.ITEM_TYPE_TOTAL,agentListInfo.getTotal());
      agentMultiEntities.add(totalMultiEntity);
      List<AgentInfo>notFinishList=agentListInfo.getNotFinishList();
      if(notFinishList!=null){
         for (AgentInfo agentInfo:notFinishList){
            AgentMultiEntity agentMultiEntity=new AgentMultiEntity(AgentMultiEntity.ITEM_TYPE_ONE,agentInfo);
            agentMultiEntities.add(agentMultiEntity);
         }
      }
      // The separator is added even when both lists are null or empty.
      AgentMultiEntity titleNameEntity=new AgentMultiEntity(AgentMultiEntity.BLANK,null);
      agentMultiEntities.add(titleNameEntity);
      List<AgentInfo>finishList=agentListInfo.getFinishList();
      if(finishList!=null){
         for (AgentInfo agentInfo:finishList){
            AgentMultiEntity agentMultiEntity=new AgentMultiEntity(AgentMultiEntity.ITEM_TYPE_ONE,agentInfo);
            agentMultiEntities.add(agentMultiEntity);
         }
      }
      // A full refresh is used because the list is rebuilt from scratch.
      agentManageAdapter.notifyDataSetChanged();

   }

   @Override
   public void setPresenter(AgentListContract.Presenter presenter) {
      this.getAgentListPresenter= (GetAgentListPresenter) presenter;
   }

   @Override
   public void refreshData() {
      // Pull-to-refresh repeats the first load, loading dialog included.
      initData();
   }

   @Override
   public void loadMoreData() {

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Reloads without the loading dialog; cancelled returns keep the current list.
      if(resultCode==RESULT_OK&&(requestCode==CREATE_AGENT_REQUEST_CODE||requestCode==SHOW_AGENT_REQUEST_CODE)){
         getAgentListPresenter.getAgentList("");
      }
   }
}
