/*
 * Shows a withdrawal form for one account: the account passed in the intent fills the name and
 * balance rows, and every edit of the amount field asks the presenter for a fee and arrival
 * preview. Amounts are parsed as doubles and checked against the withdrawable balance in
 * extractMoney, both while typing and on submit. Submitting also needs isSign, which only
 * onActivityResult sets, when the signing screen returns RESULT_OK. Presenter replies come back
 * through the AccountInfoContract.View callbacks.
 */
package com.gallatix.easyagent.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.contract.AccountInfoContract;
import com.gallatix.easyagent.account.model.AccountModelImpl;
import com.gallatix.easyagent.account.presenter.GetAccountInfoPresenter;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.bean.ArrivalMoneyInfo;
import com.gallatix.easyagent.common.global.Constants;
import com.gallatix.easyagent.common.global.ConstantsDataBase;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.DetailItemView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “提现”：账户信息、提现金额预览、提现须知、电子协议签署与提交
 */
public class WithdrawActivity extends BaseActivity implements AccountInfoContract.View {

    /**
     * Shared by both launches of the signing screen and by the check in onActivityResult; if they
     * drift apart, a signature is never recorded.
     */
    private static final int SIGN_REQUEST_CODE = 50;

    @BindView(R.id.account_name_div)
    DetailItemView accountNameDiv;
    @BindView(R.id.account_balance_div)
    DetailItemView accountBalanceDiv;
    @BindView(R.id.withdraw_money_et)
    EditText withdrawMoneyEt;
    @BindView(R.id.all_withdraw_tv)
    TextView allWithdrawTv;
    @BindView(R.id.draw_amt_div)
    DetailItemView drawAmtDiv;
    @BindView(R.id.hand_fee_div)
    DetailItemView handFeeDiv;
    @BindView(R.id.service_fee_div)
    DetailItemView serviceFeeDiv;
    @BindView(R.id.arrival_money_div)
    DetailItemView arrivalMoneyDiv;
    @BindView(R.id.withdraw_notice_tv)
    TextView withdrawNoticeTv;
    @BindView(R.id.sign_agreement_tv)
    TextView signAgreementTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private GetAccountInfoPresenter getAccountInfoPresenter;
    /**
     * Comes from the intent's MODEL_INFO extra, or is an empty AccountInfo when the extra is
     * absent, so later getters never run on null.
     */
    private AccountInfo accountInfo;
    // 可提现金额
    private String extractMoney;
    // 是否已签署电子协议（ElectronSignActivity 签署成功返回 RESULT_OK 后为 true）
    private boolean isSign;

    @Override
    protected int bindLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accountInfo = (AccountInfo) bundle.getSerializable(Constants.MODEL_INFO);
        }
        if (accountInfo == null) {
            accountInfo = new AccountInfo();
        }
        getAccountInfoPresenter = new GetAccountInfoPresenter(AccountModelImpl.getInstance(), this);
        String name = accountInfo.getAcctName();
        if (TextUtils.isEmpty(name)) {
            // A blank name falls back on the account type: PROFIT_ACCOUNT_TYPE gives the profit
            // label, and any other type, null included, gives the return label.
            name = getString(Constants.PROFIT_ACCOUNT_TYPE.equals(accountInfo.getAcctType()) ? R.string.profit_account : R.string.return_account);
        }
        accountNameDiv.setRightTitleText(name);
        showExtractMoney(accountInfo.getExtractMoney());
    }

    @Override
    protected void initListener() {
        withdrawMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the one made by the fill-all shortcut, so the
                // preview follows the field keystroke by keystroke.
                previewArriveMoney();
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        getAccountInfoPresenter.getAccountInfo(accountInfo.getAcctType(), accountInfo.getAcctId());
        getAccountInfoPresenter.getAgreement();
    }

    private void showExtractMoney(String money) {
        // Kept as raw text so parseMoney can compare against it; an empty or null figure leaves
        // the row blank rather than showing a bare unit.
        extractMoney = money;
        accountBalanceDiv.setRightTitleText(TextUtils.isEmpty(money) ? "" : money + "元");
    }

    /**
     * Any text that does not parse, null and "" included, becomes -1 and so never passes a
     * greater-than-zero test; e.g. "12.50" gives 12.5 and "abc" gives -1.
     */
    private static double parseMoney(String money) {
        try {
            return Double.parseDouble(money);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 输入金额：超过可提现金额时提示，否则查询到账金额预览
     */
    private void previewArriveMoney() {
        String money = withdrawMoneyEt.getText().toString().trim();
        // The old preview is cleared first, so an amount that is zero, unparsable or over the
        // balance leaves the rows blank instead of showing figures for an earlier amount.
        showArriveMoney(null);
        if (parseMoney(money) <= 0) {
            return;
        }
        // E.g. balance "100" and input "150": 150 > 100 shows the toast and no request goes out;
        // while the balance is unknown it parses to -1, so every positive amount stops here.
        if (parseMoney(money) > parseMoney(extractMoney)) {
            ToastUtils.showShort("提现金额不能大于可提现金额");
            return;
        }
        getAccountInfoPresenter.getArriveMoney(money, accountInfo.getAcctType());
    }

    private void showArriveMoney(ArrivalMoneyInfo info) {
        // A null info blanks all four rows; otherwise each value gets the yuan unit, e.g. a fee of
        // "2.00" shows as "2.00元".
        drawAmtDiv.setRightTitleText(info == null ? "" : info.getDrawAmt() + "元");
        handFeeDiv.setRightTitleText(info == null ? "" : info.getHandFee() + "元");
        serviceFeeDiv.setRightTitleText(info == null ? "" : info.getServiceFee() + "元");
        arrivalMoneyDiv.setRightTitleText(info == null ? "" : info.getArrivalMoney() + "元");
    }

    @OnClick({R.id.all_withdraw_tv, R.id.withdraw_notice_tv, R.id.sign_agreement_tv, R.id.submit_btn})
    public void onViewClicked(View view) {
        if (SUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.all_withdraw_tv:
                if (!TextUtils.isEmpty(extractMoney)) {
                    // Setting the text fires the watcher, so this also requests the preview; the
                    // cursor is then moved to the end.
                    withdrawMoneyEt.setText(extractMoney);
                    withdrawMoneyEt.setSelection(withdrawMoneyEt.getText().length());
                }
                break;
            case R.id.withdraw_notice_tv:
                skipActivity(ProtocolActivity.class);
                break;
            case R.id.sign_agreement_tv:
                skipActivityForResult(ElectronSignActivity.class, SIGN_REQUEST_CODE);
                break;
            case R.id.submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        KeyboardUtils.hideSoftInput(this);
        String money = withdrawMoneyEt.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty input, then a value not above
        // zero (e.g. "0" or "abc"), then one above the balance, then an unsigned agreement, which
        // also opens the signing screen.
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort("请输入提现金额");
        } else if (parseMoney(money) <= 0) {
            ToastUtils.showShort("请输入正确的提现金额");
        } else if (parseMoney(money) > parseMoney(extractMoney)) {
            ToastUtils.showShort("提现金额不能大于可提现金额");
        } else if (!isSign) {
            // 未签署电子协议时先去签署
            ToastUtils.showShort("请先签署电子协议");
            skipActivityForResult(ElectronSignActivity.class, SIGN_REQUEST_CODE);
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put(ConstantsDataBase.FIELD_NAME_ACCT_ID, accountInfo.getAcctId());
                object.put(ConstantsDataBase.FIELD_NAME_ACCT_TYPE, accountInfo.getAcctType());
                // The amount is sent as the trimmed text the user typed, not as the parsed number.
                object.put(ConstantsDataBase.FIELD_NAME_EXTRACT_MONEY, money);
                // Loading is shown only after all fields were put, so a JSONException leaves no
                // indicator behind.
                showLoading("正在提交");
                getAccountInfoPresenter.submitWithdraw(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showSignState() {
        signAgreementTv.setText(isSign ? "已签署电子协议" : "签署电子协议");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED when the user backs out, leaves isSign
        // unchanged.
        if (requestCode == SIGN_REQUEST_CODE && resultCode == RESULT_OK) {
            isSign = true;
            showSignState();
        }
    }

    @Override
    public void getAccountInfoSuccess(AccountInfo bean) {
        dismissLoading();
        // The loading is dismissed whatever came back; a null bean or balance keeps the figure
        // already shown.
        if (bean != null && bean.getExtractMoney() != null) {
            showExtractMoney(bean.getExtractMoney());
        }
    }

    @Override
    public void getArriveMoneySuccess(ArrivalMoneyInfo bean) {
        // A reply that lands after the field was emptied is dropped, so the cleared rows stay
        // blank.
        if (bean != null && withdrawMoneyEt.getText().length() > 0) {
            showArriveMoney(bean);
        }
    }

    @Override
    public void submitWithdrawSuccess(String message) {
        dismissLoading();
        ToastUtils.showShort(TextUtils.isEmpty(message) ? "提现申请已提交" : message);
        // RESULT_OK is set before finish so the screen that opened this one receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getAgreementSuccess(String bean) {
        // app/acct/agreement 返回协议文本，不含签署状态
        showSignState();
    }

    @Override
    public void signSuccess(String bean) {
    }

    @Override
    public void setPresenter(AccountInfoContract.Presenter presenter) {
        // The presenter handed in replaces the one built in initView and must be a
        // GetAccountInfoPresenter, or the cast fails.
        getAccountInfoPresenter = (GetAccountInfoPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getAccountInfoPresenter != null) {
            getAccountInfoPresenter.unSubscribe();
        }
    }
}
