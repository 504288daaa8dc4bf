/*
 * Shows a text notice fetched through the presenter: initView creates the presenter, initData asks
 * it for the notice, and getWithdrawNoticeSuccess writes a non-empty result into the bound text
 * view. The title bar gets a fixed title.
 */
package com.gallatix.easyagent.account.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.contract.WithdrawNoticeContract;
import com.gallatix.easyagent.account.model.AccountModelImpl;
import com.gallatix.easyagent.account.presenter.GetWithdrawNoticePresenter;
import com.gallatix.easyagent.common.base.BaseActivity;

public class ProtocolActivity extends BaseActivity implements WithdrawNoticeContract.View {
    private GetWithdrawNoticePresenter getWithdrawNoticePresenter;
    /**
     * Filled by ProtocolActivity_ViewBinding from the view with id protocol_content_tv.
     */
    @BindView(R.id.protocol_content_tv)
    TextView protocolContentTv;

    @Override
    protected void initView() {
        getWithdrawNoticePresenter = new GetWithdrawNoticePresenter(AccountModelImpl.getInstance(),
                this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void setTitleBarText() {
        titleBar.setTitle("提现须知");
    }

    @Override
    protected void initData() {
        getWithdrawNoticePresenter.getWithdrawNotice();
    }

    /**
     * A null or empty notice leaves the view with the text it already had.
     */
    @Override
    public void getWithdrawNoticeSuccess(String noticeContent) {
        if (!TextUtils.isEmpty(noticeContent)) {
            protocolContentTv.setText(noticeContent);
        }
    }

    @Override
    public void setPresenter(WithdrawNoticeContract.Presenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // GetWithdrawNoticePresenter.
        getWithdrawNoticePresenter = (GetWithdrawNoticePresenter) presenter;
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_protocol;
    }
}
