/*
 * Lists batch records of terminal transfers or of returns, chosen by the "type" extra, and lets
 * the user open a batch's failed terminals or its template. initView reads the type and builds the
 * presenter and the adapter. initData, which pull-to-refresh also runs, asks the presenter for the
 * matching list. The presenter answers through the *Success methods, which either replace the
 * adapter data or open FailTerminalListDialogFragment. Load-more is switched off, so every load
 * replaces the whole list.
 */
package com.gallatix.easyagent.terminal.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.RecordInfo;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.my.activity.SimpleTemplateInfoActivity;
import com.gallatix.easyagent.terminal.adapter.ReturnRecordListAdapter;
import com.gallatix.easyagent.terminal.contract.RecordContract;
import com.gallatix.easyagent.terminal.fragment.FailTerminalListDialogFragment;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.gallatix.easyagent.terminal.presenter.RecordPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReturnRecordActivity extends BaseListActivity implements RecordContract.View {

    private ReturnRecordListAdapter returnRecordListAdapter;
    private ArrayList<RecordInfo> recordInfos;
    private RecordPresenter recordPresenter;

    /**
     * Only the exact value "transfer" selects the transfer calls and title; any other value,
     * including null, selects the return ones.
     */
    private String type;

    @Override
    protected void initView() {
        super.initView();
        baseListSrlt.setEnableLoadMore(false);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "transfer" default applies only when extras exist. With no extras at all,
                // type stays null, and every check below then takes the return branch, for example
                // loading getReturnRecordList and showing the return title.
                type = bundle.getString("type", "transfer");
            }
        }
        recordInfos = new ArrayList<>();
        recordPresenter = new RecordPresenter(TerminalModelImpl.getInstance(), this);
        // The adapter also receives type, so it must be resolved before this line.
        returnRecordListAdapter = new ReturnRecordListAdapter(recordInfos,type);
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        returnRecordListAdapter.setEmptyView(noDataView);
        baseListRv.setAdapter(returnRecordListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The child ids must be registered here, otherwise taps on them never reach the child
        // click listener below.
        returnRecordListAdapter.addChildClickViewIds(R.id.fail_number_tv,R.id.template_name_tv);
        returnRecordListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A rapid second tap is ignored, which stops the same request or screen from being
            // fired twice.
            if(SUtils.isFastClick()){
                return;
            }
            RecordInfo recordInfo=returnRecordListAdapter.getItem(position);
            if(recordInfo == null){
                return;
            }
            if(R.id.fail_number_tv == view.getId()){
                // A batch with zero failures only shows a toast and makes no request.
                if(recordInfo.getFailCount() == 0){
                    ToastUtils.showShort("没有失败的终端");
                    return;
                }
                if("transfer".equals(type)){
                    recordPresenter.getTransferFailList(recordInfo.getBatchNum());
                }else{
                    recordPresenter.getReturnFailList(recordInfo.getBatchNum());
                }
            }else if(R.id.template_name_tv == view.getId()){
                Bundle bundle=new Bundle();
                // Opens the template screen with the record's template id passed under "modelId".
                bundle.putString("modelId",recordInfo.getTmpltId());
                bundle.putInt("pageState",0);
                skipActivity(SimpleTemplateInfoActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // The loading indicator is dismissed only in the two record-list success callbacks.
        showLoading();
        if("transfer".equals(type)){
            recordPresenter.getTransferRecordList();
        }else{
            recordPresenter.getReturnRecordList();
        }
    }

    @Override
    public void setBarTitle() {
        if("transfer".equals(type)){
            titleBar.setTitle(getString(R.string.transfer_record));
        }else{
            titleBar.setTitle(getString(R.string.return_record));
        }
    }

    @Override
    public void refreshData() {
        // Refreshing re-runs the same typed request as the first load.
        initData();
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void getTransferRecordListSuccess(List<RecordInfo> recordInfos) {
        dismissLoading();
        if(recordInfos != null){
            // setNewData replaces the list; a null response keeps the rows already shown.
            returnRecordListAdapter.setNewData(recordInfos);
        }
    }

    @Override
    public void getReturnRecordListSuccess(List<RecordInfo> recordInfos) {
        dismissLoading();
        if(recordInfos != null){
            returnRecordListAdapter.setNewData(recordInfos);
        }
    }

    @Override
    public void getTransferFailListSuccess(List<TerminalFailInfo> data) {
        if(data != null){
            // The cast assumes the presenter delivers an ArrayList, which Bundle.putSerializable
            // needs here; any other List implementation would throw ClassCastException.
            ArrayList<TerminalFailInfo> modelList= (ArrayList<TerminalFailInfo>) data;
            Bundle bundle=new Bundle();
            bundle.putSerializable("modelList",modelList);
            FailTerminalListDialogFragment.newInstance(bundle);
            FailTerminalListDialogFragment.newInstance(bundle).show(getSupportFragmentManager(), "FailTerminalListDialogFragment");
        }
    }

    @Override
    public void getReturnFailListSuccess(List<TerminalFailInfo> data) {
        if(data != null){
            ArrayList<TerminalFailInfo> modelList= (ArrayList<TerminalFailInfo>) data;
            Bundle bundle=new Bundle();
            bundle.putSerializable("modelList",modelList);
            FailTerminalListDialogFragment.newInstance(bundle).show(getSupportFragmentManager(), "FailTerminalListDialogFragment");
        }
    }


    @Override
    public void setPresenter(RecordContract.Presenter presenter) {
        // Replaces the presenter created in initView with the one that is handed in.
        this.recordPresenter=(RecordPresenter)presenter;
    }
}
