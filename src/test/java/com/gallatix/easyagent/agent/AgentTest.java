/*
 * Robolectric tests of the agent screens against the local BackendServer. They cover presenters
 * called directly through small recording views, the agent list and its routing, the three-step
 * creation wizard and its checks, viewing and editing an agent, and the agent picker reached from
 * the terminal query screen. Screens are chained by hand: awaitStarted gives the intent a screen
 * asked for, start builds it, and returnTo or returnWith bring the flow back to the calling
 * screen. Checks that run without a request are read with toast() right after the tap; replies are
 * waited for with await or awaitToast.
 */
package com.gallatix.easyagent.agent;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.activity.AgentInfoActivity;
import com.gallatix.easyagent.agent.activity.AgentManageActivity;
import com.gallatix.easyagent.agent.activity.CreateAgentActivity;
import com.gallatix.easyagent.agent.contract.AgentInfoContract;
import com.gallatix.easyagent.agent.contract.AgentListContract;
import com.gallatix.easyagent.agent.model.AgentModelImpl;
import com.gallatix.easyagent.agent.presenter.GetAgentInfoPresenter;
import com.gallatix.easyagent.agent.presenter.GetAgentListPresenter;
import com.gallatix.easyagent.common.bean.AboutInfo;
import com.gallatix.easyagent.common.bean.AgentInfo;
import com.gallatix.easyagent.common.bean.AgentListInfo;
import com.gallatix.easyagent.common.bean.CostInfo;
import com.gallatix.easyagent.common.bean.RateRangeInfo;
import com.gallatix.easyagent.common.bean.TemplateBaseInfo;
import com.gallatix.easyagent.my.activity.TemplateListActivity;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.terminal.activity.SelectAgentActivity;
import com.gallatix.easyagent.terminal.activity.TerminalQueryActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallatix.easyagent.agent.adapter.AgentRateAdapter;
import com.gallatix.easyagent.agent.fragment.AgentRateInfoFragment;
import com.gallatix.easyagent.common.bean.TemplateGroupMultiEntity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-14 and 20: the agent list, the create wizard, view and edit, the agent picker. */
public class AgentTest extends ScreenTest {

    /**
     * Records the last error a presenter reports; loading calls do nothing, so presenters run
     * without any screen.
     */
    static class Base {
        Throwable error;
        public void showLoading() { }
        public void dismissLoading() { }
        public void showError(Throwable throwable) { error = throwable; }
    }

    /**
     * Keeps the list a presenter delivers so a test can await it and assert on it.
     */
    static class ListView extends Base implements AgentListContract.View {
        AgentListInfo list;
        public void getAgentListSuccess(AgentListInfo info) { list = info; }
        public void setPresenter(AgentListContract.Presenter presenter) { }
    }

    /**
     * Keeps the agent and template replies; cost and range replies are accepted and dropped, as no
     * test here reads them.
     */
    static class InfoView extends Base implements AgentInfoContract.View {
        AgentInfo agent;
        TemplateBaseInfo template;
        public void getAgentBaseInfoSuccess(AgentInfo info) { agent = info; }
        public void getAgentCostInfoSuccess(CostInfo info) { }
        public void getRateRangeByModifySuccess(RateRangeInfo info) { }
        public void getTemplateInfoSuccess(TemplateBaseInfo info) { template = info; }
        public void setPresenter(AgentInfoContract.Presenter presenter) { }
    }

    /** The agent layer as the screens call it. */
    @Test
    public void presentersBringTheListAnAgentAndATemplateById() {
        ListView list = new ListView();
        InfoView view = new InfoView();
        new GetAgentListPresenter(AgentModelImpl.getInstance(), list).getAgentList("");
        GetAgentInfoPresenter info = new GetAgentInfoPresenter(AgentModelImpl.getInstance(), TemplateModelImpl.getInstance(), view);
        info.getAgentBaseInfo("P0003");
        info.getTemplateInfo("10002");
        // The three requests run together. The wait ends when all three replies are in, or as soon
        // as any one reports an error.
        await(() -> list.list != null && view.agent != null && view.template != null || view.error != null);
        assertEquals(2, list.list.getTotal());
        assertEquals("P0003", list.list.getNotFinishList().get(0).getPrvdCode());
        assertEquals("李四服务商", list.list.getFinishList().get(0).getPrvdName());
        assertEquals("wangwu1234", view.agent.getPassword());
        assertEquals("一级代理成本模板", view.template.getTmpltName());
        assertEquals(3, view.template.getTmpltGroups().size());
        // Error is still null here, since otherwise the asserts above would have failed; an
        // unknown code then arrives through showError with the backend's message.
        info.getAgentBaseInfo("P9999");
        await(() -> view.error != null);
        assertEquals("服务商不存在", view.error.getMessage());
    }

    /** Beans travel as serializable extras: an agent with billing and cost config, an about record with its logo. */
    @Test
    public void beansWithNestedDataSerialize() throws Exception {
        // Writing to a throwaway byte stream is enough: it throws NotSerializableException if any
        // nested object is not Serializable. Nothing is read back.
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(new Gson().fromJson("{billingInfo:{bankNum:'6222'},costConfig:{returnFee:'1'}}", AgentInfo.class));
        out.writeObject(new Gson().fromJson("{logo:{}}", AboutInfo.class));
    }

    /** Job 12, and 13 resumed: the list routes each row; an unfinished agent is completed and the list reloads. */
    @Test
    public void listRoutesRowsAndReloadsAfterTheWizardCompletesAnAgent() {
        AgentManageActivity manage = Robolectric.buildActivity(AgentManageActivity.class).setup().get();
        RecyclerView rv = manage.findViewById(R.id.base_list_rv);
        // Row 0 carries the total and row 1 the unfinished agent; tapping the finished agent at
        // row 3 opens its details by prvdCode P0002.
        await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("2", text(row(rv, 0), R.id.total_tv));
        assertEquals("待完善", text(row(rv, 1), R.id.agent_state_tv));
        tap(row(rv, 3));
        Intent info = awaitStarted();
        assertEquals(AgentInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("P0002", info.getStringExtra("prvdCode"));
        // The title bar's right view opens a fresh wizard, while the unfinished row resumes it at
        // step 2.
        tap(right(manage));
        assertEquals(CreateAgentActivity.class.getName(), awaitStarted().getComponent().getClassName());
        tap(row(rv, 1));
        Intent resume = awaitStarted();
        assertEquals(2, resume.getIntExtra("step", 0));
        CreateAgentActivity create = start(resume);
        assertTrue(create.findViewById(R.id.previous_btn).isShown());
        type(create, R.id.receipt_name_et, "王五");
        type(create, R.id.id_number_et, "440101199404041237");
        type(create, R.id.bank_card_number_et, "6222020200007654321");
        tap(create, R.id.next_btn);
        awaitToast("结算信息保存成功");
        // Step 3's fields exist only after the settlement save, and their hint fills once the
        // range reply arrives, 0.5-2 here.
        await(() -> create.findViewById(R.id.profit_withdraw_et) != null);
        await(() -> ((TextView) create.findViewById(R.id.profit_withdraw_et)).getHint().toString().equals("请设置区间0.5-2"));
        tap(create, R.id.select_template_hiv);
        Intent pick = awaitStarted();
        assertEquals(1, pick.getIntExtra("pageType", 0));
        TemplateListActivity list = start(pick);
        RecyclerView templates = list.findViewById(R.id.base_list_rv);
        await(() -> templates.getAdapter().getItemCount() == 2);
        tap(row(templates, 1));
        returnTo(create, pick, list);
        // The fees sit inside their ranges: 0.5 and 2 are the ends of 0.5-2, and 1.5 and 3 lie
        // within 1-3.
        type(create, R.id.profit_withdraw_et, "0.5");
        type(create, R.id.return_withdraw_et, "2");
        type(create, R.id.profit_withdraw_fee_et, "1.5");
        type(create, R.id.return_withdraw_fee_et, "3");
        tap(create, R.id.next_btn);
        returnTo(manage, resume, create);
        // Finishing step 3 returns to the list, which reloads: row 1 no longer has an
        // unfinished-state label, and the new agent shows at row 3.
        await(() -> row(rv, 1).findViewById(R.id.agent_state_tv) == null);
        assertEquals("王五服务商", text(row(rv, 3), R.id.agent_name_tv));
    }

    /** Job 13: step 1's password rule and mobile format; going back and saving again keeps the same agent. */
    @Test
    public void stepOneChecksItsFieldsAndResavesTheSameAgent() {
        CreateAgentActivity create = Robolectric.buildActivity(CreateAgentActivity.class).setup().get();
        type(create, R.id.agent_name_et, "新服务商");
        type(create, R.id.user_name_et, "xinfws");
        // Letters alone fail the password rule and a 10-digit mobile fails the format check. Both
        // are checked locally, so the toast is read right after the tap.
        type(create, R.id.password_et, "abcdefgh");
        type(create, R.id.name_et, "钱七");
        type(create, R.id.mobile_phone_et, "1390000000");
        tap(create, R.id.next_btn);
        assertEquals("请输入正确的密码组合", toast());
        type(create, R.id.password_et, "abcd1234");
        tap(create, R.id.next_btn);
        assertEquals("手机号码格式不正确", toast());
        type(create, R.id.mobile_phone_et, "13900000009");
        tap(create, R.id.next_btn);
        awaitToast("基本信息保存成功");
        assertTrue(create.findViewById(R.id.receipt_name_et).isShown());
        // Going back and saving step 1 again must update the same agent, not add one. Searching 钱七
        // then finds exactly one agent, now named 钱七七.
        tap(create, R.id.previous_btn);
        type(create, R.id.name_et, "钱七七");
        tap(create, R.id.next_btn);
        await(() -> create.findViewById(R.id.receipt_name_et).isShown());
        ListView list = new ListView();
        new GetAgentListPresenter(AgentModelImpl.getInstance(), list).getAgentList("钱七");
        await(() -> list.list != null);
        assertEquals(1, list.list.getTotal());
        assertEquals("钱七七", list.list.getNotFinishList().get(0).getRealName());
    }

    /** Job 13: a resumed agent's steps show its saved values, also once edited; step 3 wants a template and fees in range. */
    @Test
    public void resumedWizardShowsSavedValuesAndChecksEachFeeRange() {
        // The wizard takes prvdCode and step extras. Step 1 loads the saved agent, and the later
        // screens reuse this intent with a larger step.
        Intent resume = new Intent(RuntimeEnvironment.getApplication(), CreateAgentActivity.class).putExtra("prvdCode", "P0003").putExtra("step", 1);
        CreateAgentActivity first = start(resume);
        await(() -> text(first, R.id.user_name_et).equals("wangwu"));
        CreateAgentActivity create = start(resume.putExtra("step", 2));
        // Going back from step 2 shows step 1 filled with the saved user name, password and
        // mobile.
        tap(create, R.id.previous_btn);
        assertEquals("wangwu", text(create, R.id.user_name_et));
        assertEquals("wangwu1234", text(create, R.id.password_et));
        assertEquals("13800000002", text(create, R.id.mobile_phone_et));
        type(create, R.id.name_et, "王五五");
        tap(create, R.id.next_btn);
        awaitToast("基本信息保存成功");
        tap(create, R.id.previous_btn);
        assertEquals("王五五", text(create, R.id.name_et));
        CreateAgentActivity last = start(resume.putExtra("step", 3));
        // Opened at step 3 alone, the hint shows 1-3 once the range reply arrives, and submitting
        // without a template is refused locally.
        await(() -> ((TextView) last.findViewById(R.id.return_withdraw_fee_et)).getHint().toString().equals("请设置区间1-3"));
        tap(last, R.id.next_btn);
        assertEquals("请选择模板", toast());
        TemplateBaseInfo template = new TemplateBaseInfo();
        template.setTmpltId("10002");
        template.setTmpltName("一级代理成本模板");
        tap(last, R.id.select_template_hiv);
        // The template is handed back in the modelInfo extra, without going through the template
        // list.
        returnWith(last, awaitStarted(), new Intent().putExtra("modelInfo", template));
        int[] ids = {R.id.profit_withdraw_et, R.id.return_withdraw_et, R.id.profit_withdraw_fee_et, R.id.return_withdraw_fee_et};
        String[] bad = {"0.49", "2.01", "0.99", "3.01"};
        String[] msg = {"请输入正确分润提现服务费范围(0.5-2)", "请输入正确返现提现服务费范围(0.5-2)",
                "请输入正确分润提现手续费返现范围(1-3)", "请输入正确返现提现手续费返现范围(1-3)"};
        // Each round puts exactly one field just outside its range, for example 0.49 below 0.5 in
        // round 0. The other fields hold 1, which is inside both ranges, and the toast names the
        // bad field.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) type(last, ids[j], i == j ? bad[j] : "1");
            tap(last, R.id.next_btn);
            assertEquals(msg[i], toast());
        }
        // With all four fees in range the local check passes, and the reply comes from the
        // backend.
        type(last, R.id.return_withdraw_fee_et, "1");
        tap(last, R.id.next_btn);
        awaitToast("请先完善结算信息"); // the stand-in's own check: step 2 was never saved
    }

    /** Job 14: edit mode changes person, mobile, a fee and the template; the viewing screen reloads both tabs. */
    @Test
    public void editSavesPersonMobileFeeAndTemplateThenBothTabsReload() {
        AgentInfoActivity info = start(new Intent(RuntimeEnvironment.getApplication(), AgentInfoActivity.class).putExtra("prvdCode", "P0002"));
        View base = page(info, 0);
        ((ViewPager2) info.findViewById(R.id.agent_info_vp)).setCurrentItem(1);
        View rate = page(info, 1);
        // Both tabs fill asynchronously; view mode shows the stored fee 0.8 and a disabled manager
        // field.
        await(() -> text(rate, R.id.profit_withdraw_rate_tv).equals("0.8") && text(base, R.id.manager_et).equals("李四"));
        assertFalse(base.findViewById(R.id.manager_et).isEnabled());
        assertNotNull(((TextView) right(info)).getCompoundDrawablesRelative()[2]); // the edit icon
        // The edit icon opens the same screen again, in edit mode, through a new intent.
        tap(right(info));
        Intent modify = awaitStarted();
        AgentInfoActivity edit = start(modify);
        View editBase = page(edit, 0);
        ((ViewPager2) edit.findViewById(R.id.agent_info_vp)).setCurrentItem(1);
        View editRate = page(edit, 1);
        // In edit mode the stored fee moves into the hint and the label shows the allowed range
        // 0.5-2.
        await(() -> ((TextView) editRate.findViewById(R.id.profit_withdraw_service_money_et)).getHint().toString().equals("0.8")
                && text(editRate, R.id.profit_withdraw_rate_tv).equals("0.5-2") && text(editBase, R.id.manager_et).equals("李四"));
        type(editBase, R.id.manager_et, "李四新");
        type(editBase, R.id.mobile_phone_et, "13900000001");
        type(editRate, R.id.profit_withdraw_service_money_et, "2.5");
        tap(edit, R.id.save_tv);
        // 2.5 is outside 0.5-2, so saving is refused locally before any request.
        assertEquals("请输入正确分润提现服务费范围(0.5-2)", toast());
        type(editRate, R.id.profit_withdraw_service_money_et, "0.6");
        tap(editRate.findViewById(R.id.change_template_tv));
        Intent pick = awaitStarted();
        TemplateListActivity list = start(pick);
        RecyclerView templates = list.findViewById(R.id.base_list_rv);
        await(() -> templates.getAdapter().getItemCount() == 2);
        tap(row(templates, 0));
        returnTo(edit, pick, list);
        RecyclerView groups = editRate.findViewById(R.id.agent_rate_rv);
        // Picking the first template reloads the groups: its name shows, and the first field of
        // group row 1 shows 0.55.
        await(() -> text(editRate, R.id.template_name_tv).equals("模板名称:标准成本模板")
                && text(row((RecyclerView) row(groups, 1).findViewById(R.id.template_show_item_rv), 0), R.id.value_tv).equals("0.55"));
        tap(edit, R.id.save_tv);
        awaitToast("修改成功");
        returnTo(info, modify, edit);
        // After the save the viewing screen reloads both tabs: new manager, fee and template name,
        // with the other fee unchanged at 0.8.
        await(() -> text(base, R.id.manager_et).equals("李四新") && text(rate, R.id.profit_withdraw_rate_tv).equals("0.6")
                && text(rate, R.id.template_name_tv).equals("模板名称:标准成本模板"));
        assertEquals("13900000001", text(base, R.id.mobile_phone_et));
        assertEquals("0.8", text(rate, R.id.return_withdraw_rate_tv));

        // Cost replies without groups, or whose first group lacks fields, leave the header; a template row shows its name.
        AgentRateInfoFragment rates = (AgentRateInfoFragment) info.getSupportFragmentManager().findFragmentByTag("f1");
        rates.getAgentCostInfoSuccess(new Gson().fromJson("{bizBlockData:[],tmpltName:'标准成本模板'}", CostInfo.class));
        rates.getAgentCostInfoSuccess(new Gson().fromJson("{bizBlockData:[{tmpltFieldList:[{optValue:'0.7'}]}],tmpltName:'标准成本模板'}", CostInfo.class));
        // Neither partial reply changed the shown fee, which is still 0.6.
        assertEquals("0.6", text(rate, R.id.profit_withdraw_rate_tv));
        // An item of type 1, bound directly without a screen, shows its template name and a
        // visible change link.
        AgentRateAdapter adapter = new AgentRateAdapter(new ArrayList<>(List.of(new TemplateGroupMultiEntity(1, "10001", "标准成本模板"))), 2);
        BaseViewHolder holder = adapter.onCreateViewHolder((RecyclerView) rate.findViewById(R.id.agent_rate_rv), 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("标准成本模板", text(holder.itemView, R.id.template_name_tv));
        assertTrue(holder.itemView.findViewById(R.id.change_template_tv).getVisibility() == View.VISIBLE);
    }

    /** Job 14: with no range reply (the server is down), the edit checks no range and sends the fees. */
    @Test
    public void editWithoutTheRangeReplySendsTheFees() throws Exception {
        int port = server.port();
        // Stopping the backend before the screen opens makes its loading and range requests fail.
        // It is restarted on the same port for the save, and logIn runs again against it.
        server.stop();
        AgentInfoActivity edit = start(new Intent(RuntimeEnvironment.getApplication(), AgentInfoActivity.class).putExtra("prvdCode", "P0002").putExtra("pageState", 2));
        View editBase = page(edit, 0);
        ((ViewPager2) edit.findViewById(R.id.agent_info_vp)).setCurrentItem(1);
        View editRate = page(edit, 1);
        type(editBase, R.id.manager_et, "李四");
        type(editBase, R.id.mobile_phone_et, "13800000001");
        type(editRate, R.id.profit_withdraw_service_money_et, "0.6");
        server = BackendServer.start(port);
        logIn("admin", "admin1234");
        tap(edit, R.id.save_tv);
        awaitToast("修改成功");
    }

    /** Job 20: the picker searches, returns the picked agent to the caller, or 全部 as "-1". */
    @Test
    public void pickerSearchesAndReturnsTheAgentOrAll() {
        TerminalQueryActivity query = Robolectric.buildActivity(TerminalQueryActivity.class).setup().get();
        tap(query, R.id.select_agent);
        Intent select = awaitStarted();
        SelectAgentActivity picker = start(select);
        RecyclerView rv = picker.findViewById(R.id.base_list_rv);
        // The picker's list starts with 2 items; a search with no match leaves 1, and a search for
        // 李四 brings back 2.
        await(() -> rv.getAdapter().getItemCount() == 2);
        type(picker, R.id.search_et, "不存在");
        tap(picker, R.id.search_tv);
        await(() -> rv.getAdapter().getItemCount() == 1);
        type(picker, R.id.search_et, "李四");
        tap(picker, R.id.search_tv);
        await(() -> rv.getAdapter().getItemCount() == 2);
        tap(row(rv, 1));
        // Row 1 is 李四服务商; after returning, its name shows in the query screen's agent selector.
        returnTo(query, select, picker);
        assertEquals("李四服务商", ((TextView) ((ViewGroup) query.findViewById(R.id.select_agent)).getChildAt(1)).getText().toString());
        // Reusing the intent opens a fresh picker, whose 全部 option finishes it with modelId "-1".
        SelectAgentActivity all = start(select);
        tap(all, R.id.all_tv);
        await(all::isFinishing);
        assertEquals("-1", shadowOf(all).getResultIntent().getStringExtra("modelId"));
        // An isAll extra of false hides the 全部 option.
        SelectAgentActivity noAll = start(new Intent(select).putExtra("isAll", false));
        assertFalse(noAll.findViewById(R.id.all_tv).isShown());
    }
}
