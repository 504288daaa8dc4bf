/*
 * Collects a handwritten signature and submits it as a signing request. HandSignView posts
 * messages to the Handler built in initView. Clear and change events drop the cached trace, and a
 * finish event carrying a SignTranedEntity is encoded into mSignDate by getSignDate. Submit wraps
 * that string in a JSON object and hands it to the presenter. On signSuccess the activity returns
 * RESULT_OK to its caller, opens the success screen and closes.
 */
package com.gallatix.easyagent.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.contract.AccountInfoContract;
import com.gallatix.easyagent.account.model.AccountModelImpl;
import com.gallatix.easyagent.account.presenter.GetAccountInfoPresenter;
import com.gallatix.easyagent.common.base.BaseActivity;
import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.bean.ArrivalMoneyInfo;
import com.gallatix.easyagent.common.global.ConstantsDataBase;
import com.gallatix.easyagent.common.utils.SUtils;
import com.gallatix.easyagent.common.widget.HandSignView;
import com.gallatix.easyagent.common.widget.SignTranedEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子签名界面
 */
public class ElectronSignActivity extends BaseActivity implements AccountInfoContract.View {
    @BindView(R.id.hand_sign_view)
    HandSignView handSignView;
    @BindView(R.id.clean_btn)
    Button cleanBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.protocol_word_tv)
    TextView protocolWordTv;
    public Handler handler;
    private String psamCode = "";
    /**
     * Switch for the protocol text: while it is "0", tapping protocol_word_tv returns at once.
     */
    private String onOff = "0";
    /**
     * Encoded signature trace; null means nothing valid can be submitted yet.
     */
    private String mSignDate;
    private GetAccountInfoPresenter getAccountInfoPresenter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_electron_sign;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        getAccountInfoPresenter = new GetAccountInfoPresenter(AccountModelImpl.getInstance(), this);
        // The no-argument Handler binds to the looper of the thread running initView, so
        // HandSignView's messages are handled on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HandSignView.MSG_CLEAR:
                    case HandSignView.MSG_CHANGED:
                        // Any edit after a finish invalidates the old trace, so the user must
                        // finish again before submit is accepted.
                        mSignDate = null;
                        break;
                    case HandSignView.MSG_FINISH:
                        if (msg.getData() != null) {
                            // Shows the status text that HandSignView placed under HANDLER_KEY.
                            ToastUtils.showLong(msg.getData().getString(HandSignView.HANDLER_KEY));
                        }
                        // Only a SignTranedEntity payload produces a trace, and any other payload
                        // leaves mSignDate as it was.
                        if ((msg.obj != null) && (msg.obj instanceof SignTranedEntity)) {
                            mSignDate = getSignDate((SignTranedEntity) msg.obj);
                            Log.e(TAG, "handleMessage: " + mSignDate);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        handSignView.setHandler(handler);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.clean_btn, R.id.submit_btn, R.id.protocol_word_tv})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored, so the signing request is not sent twice.
        if (SUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.protocol_word_tv:
                if ("0".equals(onOff)) {
                    return;
                }
                Bundle bundle = new Bundle();
                break;
            case R.id.clean_btn:
                //清除手写
                handSignView.clearView();
                // Reset here as well, so a submit right after clearing is refused.
                mSignDate = null;
                break;
            case R.id.submit_btn:
                if (mSignDate == null) {
                    ToastUtils.showShort(R.string.module_pay_sign_failed);
                } else {
                    try {
                        showLoading();
                        // The trace goes under FIELD_NAME_DATA, and signSuccess dismisses the
                        // loading indicator.
                        getAccountInfoPresenter.sign(new JSONObject().put(ConstantsDataBase.FIELD_NAME_DATA, mSignDate));
                    } catch (JSONException e) {
                        // If building the JSON fails, the indicator is hidden and no request is
                        // sent.
                        dismissLoading();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * 生成签名轨迹字符串：6位长度（不含自身）+ "SITA" + 4位宽 + 4位高 + 各点 "x,y;"
     * x、y 坐标数量不一致时返回 null
     */
    private String getSignDate(SignTranedEntity tranedEntity) {
        // Starts empty, so the body begins directly with "SITA".
        String dateString = "";
        if (tranedEntity.getxList().size() == tranedEntity.getyList().size()) {
            String testDrawString = dateString + "SITA";
            int x_lenth = tranedEntity.getWidth();
            int y_lenth = tranedEntity.getHeight();
            String str = "";
            String str_x = String.valueOf(x_lenth);
            String str_y = String.valueOf(y_lenth);
            // Width and height are left-padded to four digits; a value over 9999 keeps all its
            // digits and widens the field.
            while (str_x.length() < 4) {
                str_x = "0" + str_x;
            }
            while (str_y.length() < 4) {
                str_y = "0" + str_y;
            }
            str = str + str_x + str_y;
            testDrawString = testDrawString + str;
            // Points are appended in list order as x,y;. For example, width 300, height 120 and
            // points (5,7),(6,8) give SITA03000120 followed by 5,7;6,8;.
            for (int i = 0; i < tranedEntity.getxList().size(); i++) {
                testDrawString += String.valueOf(tranedEntity.getxList().get(i)) + "," + String.valueOf(tranedEntity.getyList().get(i)) + ";";
            }
            // The prefix counts only the body. In the example the body has 12+8=20 characters, so
            // the result is 000020SITA030001205,7;6,8;.
            String temp = String.valueOf(testDrawString.length());
            while (temp.length() < 6) {
                temp = "0" + temp;
            }
            testDrawString = temp + testDrawString;
            dateString = testDrawString;
            LogUtils.e("", "testDrawString=" + testDrawString);
        } else {
            // The submit branch treats a null result as no signature.
            dateString = null;
        }
        return dateString;
    }

    @Override
    public void signSuccess(String bean) {
        // 签约成功：回到提现页时视为已签约，并展示签约成功页
        dismissLoading();
        setResult(RESULT_OK);
        skipActivity(SignSuccessActivity.class);
        finish();
    }

    @Override
    public void getAccountInfoSuccess(AccountInfo bean) {
    }

    @Override
    public void getArriveMoneySuccess(ArrivalMoneyInfo bean) {
    }

    @Override
    public void submitWithdrawSuccess(String message) {
    }

    @Override
    public void getAgreementSuccess(String bean) {
    }

    @Override
    public void setPresenter(AccountInfoContract.Presenter presenter) {
        // The cast expects a GetAccountInfoPresenter, and any other Presenter type throws
        // ClassCastException.
        getAccountInfoPresenter = (GetAccountInfoPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards a destroy that happens before initView has created the presenter.
        if (getAccountInfoPresenter != null) {
            getAccountInfoPresenter.unSubscribe();
        }
    }
}
