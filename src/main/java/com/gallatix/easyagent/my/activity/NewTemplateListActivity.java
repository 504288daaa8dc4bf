/*
 * Lists templates fetched through GetSimpleTemplateListPresenter and lets the user either manage
 * them or pick one, depending on the "isSelected" extra. Each fetched SimpleTemplateInfo becomes a
 * TemplateNameNode whose single child is a TemplateInfoNode, so clicks on a child row are mapped
 * back to its group through findParentNode. In select mode a header opens creation and the arrow
 * returns the chosen id and name to the caller; otherwise delete and modify clicks are handled. A
 * child activity that finishes with RESULT_OK triggers a full reload, and the position field
 * carries the clicked index from the delete click to the delete callback.
 */
package com.gallatix.easyagent.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseListActivity;
import com.gallatix.easyagent.common.bean.SimpleTemplateInfo;
import com.gallatix.easyagent.common.bean.TemplateInfoNode;
import com.gallatix.easyagent.common.bean.TemplateNameNode;
import com.gallatix.easyagent.common.utils.SDialogClickListener;
import com.gallatix.easyagent.common.utils.SUiUtils;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.MyDecoration;
import com.gallatix.easyagent.my.adapter.NewTemplateListAdapter;
import com.gallatix.easyagent.my.contract.SimpleTemplateListContract;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.my.presenter.GetSimpleTemplateListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 配置列表
 */
public class NewTemplateListActivity extends BaseListActivity implements SimpleTemplateListContract.View {
    /**
     * Created in initView; initListener dereferences it, so it relies on initView having run
     * first.
     */
    private NewTemplateListAdapter newTemplateListAdapter;

    /**
     * Can also be replaced through setPresenter, which casts the contract presenter to this
     * concrete type.
     */
    private GetSimpleTemplateListPresenter getSimpleTemplateListPresenter;

    //跳转详情
    private static final int GO_TEMPLATE_INFO = 10;
    //跳转创建详情
    private static final int CREATE_TEMPLATE_INFO = 20;
    //跳转修改详情
    private static final int MODIFY_TEMPLATE_INFO = 30;

    //大模板id
    private String parentTemplateId = "";
    //选中的id
    private String selectedTemplateId = "";
    //是否选择
    private boolean isSelect = false;

    //当前点击位置
    private int position;

    public int getPosition() {
        return position;
    }

    /**
     * Set by the delete click so that deleteTemplateInfoSuccess, which runs later, knows which row
     * was tapped.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void initView() {
        super.initView();

        // Paging is off; each refresh reloads the list with a single request, which is why
        // loadMoreData does nothing.
        baseListSrlt.setEnableLoadMore(false);

        // Missing extras keep the defaults: no parent filter, no preselected id, and manage mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parentTemplateId = bundle.getString("parentTmpltId", "");
            selectedTemplateId = bundle.getString("tmpltId", "");
            isSelect = bundle.getBoolean("isSelected", false);
        }

        //初始化presenter
        getSimpleTemplateListPresenter = new GetSimpleTemplateListPresenter(TemplateModelImpl.getInstance(), this);

        //初始化adapter
        newTemplateListAdapter = new NewTemplateListAdapter(modelId -> {
            // The SUtils.isFastClick guard drops repeated taps here, on the header and on child
            // views.
            if (SUtils.isFastClick()) {
                return;
            }

            // Opens TemplateInfoActivity for the tapped template id; a RESULT_OK reply reloads the
            // list through onActivityResult.
            Bundle infoBundle = new Bundle();
            infoBundle.putInt("pageState", 0);
            infoBundle.putInt("pageType", 0);
            infoBundle.putBoolean("isModify", true);
            infoBundle.putString("modelId", modelId);
            infoBundle.putString("name", "");
            skipActivityForResult(TemplateInfoActivity.class, infoBundle, GO_TEMPLATE_INFO);
        });

        //rv配置
        baseListRv.setLayoutManager(new LinearLayoutManager(this));
        baseListRv.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        //header
        if (isSelect) {
            // The header exists only in select mode; tapping it opens SimpleTemplateInfoActivity
            // with pageState 1 (create), passing the parent template id as modelId.
            View headerView = LayoutInflater.from(this).inflate(R.layout.new_template_list_header_view, null);
            newTemplateListAdapter.addHeaderView(headerView);
            headerView.setOnClickListener(v -> {
                if (SUtils.isFastClick()) {
                    return;
                }
                Bundle createBundle = new Bundle();
                createBundle.putString("modelId", parentTemplateId);
                createBundle.putInt("pageState", 1);
                skipActivityForResult(SimpleTemplateInfoActivity.class, createBundle, CREATE_TEMPLATE_INFO);
            });
        }
        baseListRv.setAdapter(newTemplateListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The two modes register different child view ids, so only the select arrow reacts when
        // picking and only delete, modify and info views when managing.
        if (isSelect) {
            newTemplateListAdapter.addChildClickViewIds(R.id.select_arrow_iv);
        } else {
            newTemplateListAdapter.addChildClickViewIds(R.id.delete_iv, R.id.modify_iv, R.id.template_info_llt);
        }

        newTemplateListAdapter.setOnItemChildClickListener((adapter, view, itemPosition) -> {
            if (SUtils.isFastClick()) {
                return;
            }
            // The clicked view sits on a child TemplateInfoNode row, so branches that need the
            // template name look up its parent group.
            BaseNode baseNode = newTemplateListAdapter.getItem(itemPosition);
            switch (view.getId()) {
                case R.id.delete_iv:
                    // Stored before the dialog so the later success callback can find the right
                    // group.
                    setPosition(itemPosition);
                    // Stays empty if the row is not a TemplateInfoNode; the dialog is still shown
                    // and that empty id is what gets sent on confirm.
                    String templateId = "";
                    if (baseNode instanceof TemplateInfoNode) {
                        templateId = ((TemplateInfoNode) baseNode).getTemplateId();
                    }
                    showDeleteDialog(templateId);
                    break;
                case R.id.modify_iv:
                    Bundle bundle = new Bundle();
                    if (baseNode instanceof TemplateInfoNode) {
                        bundle.putString("modelId", ((TemplateInfoNode) baseNode).getTemplateId());
                    }
                    // pageState 2 opens the detail page in modify mode; modelId is set only when
                    // the row is a TemplateInfoNode.
                    bundle.putInt("pageState", 2);
                    skipActivityForResult(SimpleTemplateInfoActivity.class, bundle, MODIFY_TEMPLATE_INFO);
                    break;
                case R.id.select_arrow_iv:
                    Intent intent = new Intent();
                    // -1 means no parent group was found; the click is then ignored and the
                    // activity stays open.
                    int parentPosition = newTemplateListAdapter.findParentNode(itemPosition);
                    if (parentPosition == -1) {
                        return;
                    }
                    BaseNode parentBaseNode = newTemplateListAdapter.getItem(parentPosition);
                    // Returns the parent group's id and name as "tmpltId" and "tmpltName" with
                    // RESULT_OK and closes this screen.
                    if (parentBaseNode instanceof TemplateNameNode) {
                        TemplateNameNode templateNameNode = (TemplateNameNode) parentBaseNode;
                        intent.putExtra("tmpltId", templateNameNode.getTemplateId());
                        intent.putExtra("tmpltName", templateNameNode.getTemplateName());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    break;

            }
        });
    }

    /**
     * 设置标题栏
     */
    @Override
    public void setBarTitle() {
        if (isSelect) {
            titleBar.setTitle("选择配置");
        } else {
            titleBar.setTitle("配置管理");
        }
    }

    @Override
    public void refreshData() {
        // Reloads from scratch, with the same parent filter and loading indicator as the first
        // load.
        initData();
    }


    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(String templateId) {
        SUiUtils.showOkCancelDialog(this, R.string.warm_tips_title, "确认删除该配置?", R.string.confirm, new SDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Only the positive button deletes; removing the row from the list happens in
                // deleteTemplateInfoSuccess.
                getSimpleTemplateListPresenter.deleteTemplateInfo(templateId);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * 请求数据
     */
    @Override
    protected void initData() {
        showLoading();

        // The key is added only for a non-empty parentTemplateId, so without one an empty JSON
        // body is sent.
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(parentTemplateId)) {
            try {
                jsonObject.put("parentTmpltId", parentTemplateId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        getSimpleTemplateListPresenter.getSimpleTemplateList(jsonObject);
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void getSimpleTemplateListSuccess(List<SimpleTemplateInfo> list) {
        dismissLoading();

        // A null list leaves the nodes already shown unchanged; an empty one clears them.
        if (list != null) {
            List<BaseNode> baseNodeList = new ArrayList<>();
            for (SimpleTemplateInfo simpleTemplateInfo : list) {
                List<BaseNode> childNodeList = new ArrayList<>();
                TemplateInfoNode templateInfoNode = new TemplateInfoNode(simpleTemplateInfo.getTmpltFieldList(), isSelect, simpleTemplateInfo.getTmpltId());

                // The entry whose id matches the preselected id is marked selected and its group
                // expanded, so the caller's current choice opens already visible; with no match
                // nothing is expanded.
                if (SUtils.filterStr(selectedTemplateId).equals(simpleTemplateInfo.getTmpltId())) {
                    templateInfoNode.setSelected(true);
                }

                childNodeList.add(templateInfoNode);
                TemplateNameNode templateNameNode = new TemplateNameNode(childNodeList, simpleTemplateInfo.getTmpltName(), simpleTemplateInfo.getTmpltId());

                if (SUtils.filterStr(selectedTemplateId).equals(simpleTemplateInfo.getTmpltId())) {
                    templateNameNode.setExpanded(true);
                }

                baseNodeList.add(templateNameNode);
            }

            // Replaces the adapter data as a whole instead of appending.
            newTemplateListAdapter.setNewData(baseNodeList);
        }
    }

    @Override
    public void deleteTemplateInfoSuccess(String data) {
        ToastUtils.showShort("删除成功");
        // Maps the stored child row to its group and removes that group; -1 means no group was
        // found and the list is left unchanged.
        int parentPosition = newTemplateListAdapter.findParentNode(position);
        if (parentPosition != -1) {
            newTemplateListAdapter.remove(parentPosition);
        }
    }

    @Override
    public void setPresenter(SimpleTemplateListContract.Presenter presenter) {
        // Any Presenter that is not a GetSimpleTemplateListPresenter fails this cast.
        getSimpleTemplateListPresenter = (GetSimpleTemplateListPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getSimpleTemplateListPresenter != null) {
            // Releases the presenter's subscription when the screen is destroyed.
            getSimpleTemplateListPresenter.unSubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GO_TEMPLATE_INFO || requestCode == CREATE_TEMPLATE_INFO || requestCode == MODIFY_TEMPLATE_INFO) {
                refreshData();
            }
        }
    }
}
