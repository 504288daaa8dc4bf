/*
 * Shows the profile tab: a red title bar, the stored user's real name, and six menu rows that each
 * open a settings or management screen. The name is read from GlobalData once, during view setup.
 * The fragment loads no data and registers no listeners of its own, and all navigation goes
 * through onViewClicked.
 */
package com.gallatix.easyagent.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.base.BaseFragment;
import com.gallatix.easyagent.common.bean.UserInfo;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.common.widget.HorizonItemView;
import com.gallatix.easyagent.my.activity.CardManageActivity;
import com.gallatix.easyagent.my.activity.FriendInviteActivity;
import com.gallatix.easyagent.my.activity.IntentionAgentActivity;
import com.gallatix.easyagent.my.activity.MoreSettingActivity;
import com.gallatix.easyagent.my.activity.TemplateInfoActivity;
import com.gallatix.easyagent.my.activity.TerminalApplyActivity;

public class MyFragment extends BaseFragment {
    public static final String TAG = MyFragment.class.getSimpleName();

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.my_phone_tv)
    TextView myPhoneTv;
    @BindView(R.id.setting_htv)
    HorizonItemView settingHtv;
    @BindView(R.id.card_manger_htv)
    HorizonItemView cardMangerHtv;
    @BindView(R.id.terminal_apply_htv)
    HorizonItemView terminalApplyHtv;
    @BindView(R.id.cost_manger_htv)
    HorizonItemView costMangerHtv;
    @BindView(R.id.friend_invite_htv)
    HorizonItemView friendInviteHtv;
    @BindView(R.id.intention_agent_htv)
    HorizonItemView intentionAgentHtv;

    public static MyFragment newInstance(Bundle bundle) {
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // Color.parseColor accepts this #RRGGBB form; a malformed string would throw
        // IllegalArgumentException.
        titleBar.setBackgroundColor(Color.parseColor("#E74A45"));
        // Reads the user stored by HomeFragment.getUserInfoSuccess. When none is stored yet, the
        // text view keeps its layout default and is not updated later.
        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        if (userInfo != null) {
            myPhoneTv.setText(userInfo.getRealName());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Each row maps to exactly one screen. Only the cost row passes extras; the other five open
     * with none.
     */
    @OnClick({R.id.setting_htv, R.id.card_manger_htv, R.id.terminal_apply_htv, R.id.cost_manger_htv, R.id.friend_invite_htv, R.id.intention_agent_htv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_htv:
                skipActivity(getActivity(), MoreSettingActivity.class);
                break;
            case R.id.card_manger_htv:
                skipActivity(getActivity(), CardManageActivity.class);
                break;
            case R.id.terminal_apply_htv:
                skipActivity(getActivity(), TerminalApplyActivity.class);
                break;
            case R.id.cost_manger_htv:
                // These four keys and values must match what TemplateInfoActivity reads from its
                // extras. Changing one here changes the mode that screen opens in.
                Bundle costInfoBundle = new Bundle();
                costInfoBundle.putInt("pageState", 0);
                costInfoBundle.putInt("pageType", 1);
                costInfoBundle.putBoolean("isMyCost", true);
                costInfoBundle.putBoolean("isModify", false);
                skipActivity(getActivity(), TemplateInfoActivity.class, costInfoBundle);
                break;
            case R.id.friend_invite_htv:
                skipActivity(getActivity(), FriendInviteActivity.class);
                break;
            case R.id.intention_agent_htv:
                skipActivity(getActivity(), IntentionAgentActivity.class);
                break;
        }
    }
}
