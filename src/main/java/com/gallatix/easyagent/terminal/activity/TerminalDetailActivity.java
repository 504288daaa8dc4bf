/*
 * Shows the details of one terminal. initView builds the presenter and reads the terminal id from
 * the "modelId" extra, and initData passes that id to the presenter. The presenter then calls back
 * getTerminalInfoSuccess, which fills the rows and shows or hides the activation-related rows.
 * That callback also stores the template id that the template row's click sends on to
 * TemplateInfoActivity. initData needs initView to have run first, because it uses the presenter
 * and id set there, and onDestroy releases the presenter's subscription.
 */
package com.gallatix.easyagent.terminal.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.TerminalInfo;
import com.gallatix.easyagent.common.widget.DetailItemView;
import com.gallatix.easyagent.my.activity.TemplateInfoActivity;
import com.gallatix.easyagent.terminal.contract.TerminalInfoContract;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.gallatix.easyagent.terminal.presenter.GetTerminalInfoPresenter;

/**
 * 终端详情
 */
public class TerminalDetailActivity extends BaseActivity implements TerminalInfoContract.View {

    @BindView(R.id.sn_code_div)
    DetailItemView snCodeDiv;

    @BindView(R.id.band_div)
    DetailItemView bandDiv;

    @BindView(R.id.belong_agent_div)
    DetailItemView belongAgentDiv;

    @BindView(R.id.in_warehouse_time_div)
    DetailItemView inWarehouseTimeDiv;

    @BindView(R.id.active_state_div)
    DetailItemView activeStateDiv;

    @BindView(R.id.active_time_div)
    DetailItemView activeTimeDiv;

    @BindView(R.id.active_assess_time_div)
    DetailItemView activeAssessTimeDiv;

    @BindView(R.id.remaining_days_div)
    DetailItemView remainingDaysDiv;

    @BindView(R.id.terminal_template_div)
    DetailItemView terminalTemplateDiv;

    /**
     * Created in initView and possibly replaced through setPresenter. onDestroy unsubscribes
     * whichever instance is held at that point.
     */
    private GetTerminalInfoPresenter getTerminalInfoPresenter;
    /**
     * Stays null when the intent carries no extras, and is then passed to the presenter unchanged.
     */
    private String psamId;
    /**
     * Starts empty, so tapping the template row before any data arrives sends "" as the template
     * id.
     */
    private String tmpltId = "";

    @Override
    protected int bindLayout() {
        return R.layout.activity_terminal_detail;
    }

    @Override
    protected void initView() {
        getTerminalInfoPresenter = new GetTerminalInfoPresenter(TerminalModelImpl.getInstance(), this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            psamId = bundle.getString("modelId");
        }

    }

    @Override
    protected void initListener() {
        // Opens the template page read-only (isModify false), using the template id and name from
        // the last successful load.
        terminalTemplateDiv.setRightTextOnClick(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("pageState", 0);
            bundle.putInt("pageType", 0);
            bundle.putString("modelId", tmpltId);
            bundle.putBoolean("isModify", false);
            bundle.putString("name", terminalTemplateDiv.getRightTitleText());
            skipActivity(TemplateInfoActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        getTerminalInfoPresenter.getTerminalInfo(psamId);
    }

    @Override
    public void getTerminalInfoSuccess(TerminalInfo info) {
        if (info != null) {
            snCodeDiv.setRightTitleText(info.getPsamId());
            bandDiv.setRightTitleText(info.getOemName());
            belongAgentDiv.setRightTitleText(info.getPrvdName());
            inWarehouseTimeDiv.setRightTitleText(info.getCrtTime());
            // Only the exact string "0" reads as not activated; any other value, including null,
            // shows as activated.
            activeStateDiv.setRightTitleText("0".equals(info.getActiveStatus()) ? "未激活" : "已激活");
            // The visibility follows activeStatus and pastDueStatus ("0" or anything else). Not
            // activated with "0" shows assess time and remaining days. Not activated otherwise
            // shows only assess time. Activated with "0" shows active time and assess time.
            // Activated otherwise shows only active time.
            if ("0".equals(info.getActiveStatus())) {
                if ("0".equals(info.getPastDueStatus())) {
                    activeTimeDiv.setVisibility(View.GONE);
                    activeAssessTimeDiv.setVisibility(View.VISIBLE);
                    remainingDaysDiv.setVisibility(View.VISIBLE);
                } else {
                    activeTimeDiv.setVisibility(View.GONE);
                    activeAssessTimeDiv.setVisibility(View.VISIBLE);
                    remainingDaysDiv.setVisibility(View.GONE);
                }
            } else {
                if ("0".equals(info.getPastDueStatus())) {
                    activeTimeDiv.setVisibility(View.VISIBLE);
                    activeAssessTimeDiv.setVisibility(View.VISIBLE);
                    remainingDaysDiv.setVisibility(View.GONE);
                } else {
                    activeTimeDiv.setVisibility(View.VISIBLE);
                    activeAssessTimeDiv.setVisibility(View.GONE);
                    remainingDaysDiv.setVisibility(View.GONE);
                }
            }
            // The text is written to all three rows, hidden ones included, so each row holds the
            // latest values whatever its visibility.
            activeTimeDiv.setRightTitleText(info.getActiveTime());
            activeAssessTimeDiv.setRightTitleText(info.getActiveAssessTime());
            remainingDaysDiv.setRightTitleText(info.getRemainDays());
            terminalTemplateDiv.setRightTitleText(info.getTmpltName());
            // Stored for the template row's click handler; a null from the server replaces the
            // initial "".
            tmpltId = info.getTmpltId();
        }
    }

    @Override
    public void setPresenter(TerminalInfoContract.Presenter presenter) {
        // Throws ClassCastException if the presenter given is not a GetTerminalInfoPresenter.
        this.getTerminalInfoPresenter = (GetTerminalInfoPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the presenter never having been set, for example when the activity is
        // destroyed before initView runs.
        if (getTerminalInfoPresenter != null) {
            getTerminalInfoPresenter.unSubscribe();
        }
    }
}
