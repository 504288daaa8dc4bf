/*
 * Shows an agent's base details and, in modify mode, lets the user edit the manager name and
 * mobile number. initView reads the pageState and prvdCode arguments and builds a
 * GetAgentInfoPresenter over the agent and template models. initData relies on that presenter to
 * request the base info, and getAgentBaseInfoSuccess fills the read-only rows and the two edit
 * fields. Mode 0 disables both fields; mode 2 focuses the manager field and opens the keyboard
 * shortly after setup and again on each resume. A host reads the edits through getManagerStr and
 * getPhoneStr, and can reload the data with update.
 */
package com.gallatix.easyagent.agent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.contract.AgentInfoContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.agent.presenter.GetAgentInfoPresenter;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.CostInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.common.widget.DetailItemView;
import com.gallatix.easyagent.my.model.TemplateModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AgentBaseInfoFragment extends BaseFragment implements AgentInfoContract.View {
    public final static String TAG = AgentBaseInfoFragment.class.getSimpleName();

    @BindView(R.id.agent_nature_div)
    DetailItemView agentNatureDiv;
    @BindView(R.id.agent_code_div)
    DetailItemView agentCodeDiv;
    @BindView(R.id.agent_name_div)
    DetailItemView agentNameDiv;
    @BindView(R.id.manager_et)
    EditText managerEt;
    @BindView(R.id.mobile_phone_et)
    EditText mobilePhoneEt;
    @BindView(R.id.user_name_div)
    DetailItemView userNameDiv;

    private GetAgentInfoPresenter getAgentInfoPresenter;

    /**
     * Defaults to 0 (read-only) when there are no arguments or the key is absent; only 0 and 2
     * change how the fields behave.
     */
    private int pageState = 0;
    private String prvdCode = "";

    public static AgentBaseInfoFragment newInstance(Bundle bundle) {
        AgentBaseInfoFragment fragment = new AgentBaseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_agent_base_info;
    }

    @Override
    protected void initView() {
        // The fragment passes itself as the view, so results come back through
        // getAgentBaseInfoSuccess and the other callbacks below.
        getAgentInfoPresenter = new GetAgentInfoPresenter(AgentModelImpl.getInstance(),
                TemplateModelImpl.getInstance(), this);

        // getString with a default returns that default when the key is absent or maps to null, so
        // prvdCode is not null after this.
        if (null != getArguments()) {
            pageState = getArguments().getInt("pageState", 0);
            prvdCode = getArguments().getString("prvdCode", "");
        }

        // 0: read-only detail, 2: modify
        switch (pageState) {
            case 0:
                managerEt.setEnabled(false);
                mobilePhoneEt.setEnabled(false);

                break;
            case 2:
                // After a 200 ms delay on the main thread, this focuses the field, moves the
                // cursor to the end of any text already in it (e.g. to index 5 for a
                // five-character name) and opens the keyboard.
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            managerEt.requestFocus();
                            managerEt.setSelection(managerEt.getText().toString().length());
                            KeyboardUtils.showSoftInput(managerEt);
                        });

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Uses the presenter built in initView and the code read there, so initView must already
        // have run.
        getAgentInfoPresenter.getAgentBaseInfo(prvdCode);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.i(TAG, "onAttach: ");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate: ");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.i(TAG, "onStart: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView: ");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.i(TAG, "onActivityCreated: ");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus and keyboard are requested again each time the page resumes in modify mode, e.g.
        // after the user comes back from another screen.
        if (pageState == 2) {
            managerEt.requestFocus();

            KeyboardUtils.showSoftInput(managerEt);
        }

        Log.i(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i(TAG, "onPause: ");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.i(TAG, "onStop: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.i(TAG, "onDestroyView: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "onDestroy: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.i(TAG, "onDetach: ");
    }

    @Override
    public void getAgentBaseInfoSuccess(AgentInfo info) {
        // A null result leaves every view unchanged.
        if (info != null) {
            agentNatureDiv.setRightTitleText(info.getPrvdNature());
            agentCodeDiv.setRightTitleText(info.getPrvdCode());
            agentNameDiv.setRightTitleText(info.getPrvdName());
            userNameDiv.setRightTitleText(info.getUserName());
            // Writing the edit fields here replaces whatever the user has typed, so calling update
            // discards unsaved edits.
            managerEt.setText(info.getRealName());
            mobilePhoneEt.setText(info.getPrvdMobile());
        }
    }

    @Override
    public void getAgentCostInfoSuccess(CostInfo info) {

    }

    @Override
    public void getRateRangeByModifySuccess(RateRangeInfo info) {

    }

    @Override
    public void getTemplateInfoSuccess(TemplateBaseInfo info) {

    }

    @Override
    public void setPresenter(AgentInfoContract.Presenter presenter) {
        // Accepts only a GetAgentInfoPresenter; any other implementation fails the cast with
        // ClassCastException.
        getAgentInfoPresenter = (GetAgentInfoPresenter) presenter;
    }

    /**
     * Reads the live text of the bound field, so it needs the view to be bound.
     */
    public String getManagerStr() {
        return managerEt.getText().toString();
    }

    public String getPhoneStr() {
        return mobilePhoneEt.getText().toString();
    }

    /**
     * 更新信息
     */
    public void update() {
        // The null check covers an update call made before initView has created the presenter.
        if (getAgentInfoPresenter != null) {
            getAgentInfoPresenter.getAgentBaseInfo(prvdCode);
        }
    }
}
