/*
 * Shows an editable list of template fields in a RecyclerView. On setup it reads a page state and
 * a group index from its arguments. When hosted by TemplateInfoActivity with a loaded template, it
 * takes that group's fields; otherwise the list starts empty. The host reads the edited rows back
 * with getListData. When hosted by SimpleTemplateInfoActivity, it can refill the rows from that
 * activity's simple template with updateData.
 */
package com.gallatix.easyagent.my.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.CommonTemplateListItemInfo;
import com.gallatix.easyagent.common.bean.TemplateGroupInfo;
import com.gallatix.easyagent.common.widget.MyDecoration;
import com.gallatix.easyagent.my.activity.SimpleTemplateInfoActivity;
import com.gallatix.easyagent.my.activity.TemplateInfoActivity;
import com.gallatix.easyagent.my.adapter.CommonEditAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActiveStageFragment extends BaseFragment {
    @BindView(R.id.template_rv)
    RecyclerView templateRv;
    private CommonEditAdapter commonEditAdapter;
    /**
     * Passed unchanged to CommonEditAdapter; stays 0 when there are no arguments or no "pageState"
     * key.
     */
    private int pageState = 0;
    private List<CommonTemplateListItemInfo> commonTemplateListItemInfos;
    /**
     * Index into the template's group list that chooses whose fields to show, so 1 picks the
     * second group; read from the "CURRENT_ITEM" argument.
     */
    private int currentItem;

    public ActiveStageFragment() {
    }

    public static ActiveStageFragment newInstance(Bundle bundle) {
        ActiveStageFragment fragment = new ActiveStageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_active_stage;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if(bundle != null){
            pageState = bundle.getInt("pageState", 0);
            currentItem = bundle.getInt("CURRENT_ITEM", 0);
        }
        commonTemplateListItemInfos = new ArrayList<>();
        if(getActivity() instanceof TemplateInfoActivity &&
                ((TemplateInfoActivity) getActivity()).templateBaseInfo != null){
            List<TemplateGroupInfo> tmpltGroups = ((TemplateInfoActivity) getActivity()).templateBaseInfo.getTmpltGroups();
            if(tmpltGroups != null && tmpltGroups.size() > 0){
                // Replaces the empty list with the chosen group's field list, which is handed to
                // the adapter below.
                commonTemplateListItemInfos = tmpltGroups.get(currentItem).getTmpltFieldList();
            }
        }
        templateRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        templateRv.addItemDecoration(new MyDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // This same list object is given to the adapter, which is why updateData refills it in
        // place instead of assigning a new list.
        commonEditAdapter = new CommonEditAdapter(R.layout.common_list_edit_item_view, commonTemplateListItemInfos, pageState);
        templateRv.setAdapter(commonEditAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Returns the adapter's current rows so the host can collect the edited values, or null if
     * called before initView has built the adapter.
     */
    public List<CommonTemplateListItemInfo> getListData() {
        if (commonEditAdapter != null)
            return commonEditAdapter.getData();

        return null;
    }


    /**
     * Does nothing unless the adapter exists and the host is SimpleTemplateInfoActivity with a
     * loaded simple template.
     */
    public void updateData() {
        if(commonEditAdapter != null &&
                (getActivity() instanceof SimpleTemplateInfoActivity
                        && ((SimpleTemplateInfoActivity) getActivity()).simpleTemplateInfo != null)){
            // Clears and refills the list that was passed to the adapter's constructor, then
            // notifies the adapter so the rows redraw.
            commonTemplateListItemInfos.clear();
            commonTemplateListItemInfos.addAll(((SimpleTemplateInfoActivity) getActivity()).simpleTemplateInfo.getTmpltFieldList());
            commonEditAdapter.notifyDataSetChanged();
        }
    }

}
