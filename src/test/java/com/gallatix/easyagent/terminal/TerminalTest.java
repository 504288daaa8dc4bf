/*
 * Runs the terminal screens against a BackendServer managed by BackendTest, logging in before each
 * test so requests carry a token. A test walks a screen flow: click a view, wait for the Intent it
 * starts, launch that Intent with start, drive the next screen, and feed a picker's result back
 * with returnResult. Local helpers lay a RecyclerView out at a fixed size so its rows exist for
 * lookups, wait out the app's click guard, and search views by type. Expected counts and serials
 * follow the server's data and what earlier steps of the same test change.
 */
package com.gallatix.easyagent.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.common.bean.CheckTerminalInfo;
import com.gallatix.easyagent.common.bean.LoginInfo;
import com.gallatix.easyagent.common.bean.TerminalFailInfo;
import com.gallatix.easyagent.common.global.GlobalData;
import com.gallatix.easyagent.login.model.LoginModelImpl;
import com.gallatix.easyagent.my.activity.NewTemplateListActivity;
import com.gallatix.easyagent.my.activity.SimpleTemplateInfoActivity;
import com.gallatix.easyagent.my.activity.TemplateInfoActivity;
import com.gallatix.easyagent.my.activity.TemplateListActivity;
import com.gallatix.easyagent.terminal.activity.BatchQueryActivity;
import com.gallatix.easyagent.terminal.activity.BatchTerminalResultActivity;
import com.gallatix.easyagent.terminal.activity.ReturnRecordActivity;
import com.gallatix.easyagent.terminal.activity.SelectAgentActivity;
import com.gallatix.easyagent.terminal.activity.TerminalDetailActivity;
import com.gallatix.easyagent.terminal.activity.TerminalManageActivity;
import com.gallatix.easyagent.terminal.activity.TerminalQueryActivity;
import com.gallatix.easyagent.terminal.activity.TerminalQueryListActivity;
import com.gallatix.easyagent.terminal.activity.TerminalReturnActivity;
import com.gallatix.easyagent.terminal.activity.TerminalTransferActivity;
import com.gallatix.easyagent.terminal.activity.TransferConfirmActivity;
import com.gallatix.easyagent.terminal.model.TerminalModelImpl;
import com.hjq.bar.TitleBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-19, 21, 22: the terminal screens on the backend stand-in, logged in as admin (P0001). */
public class TerminalTest extends BackendTest {

    /**
     * Runs before each test: logs in through the model, waits for the reply, then puts the token
     * into GlobalData and into SPUtils along with isLogin true. The query test calls it again
     * after restarting the server.
     */
    @Before
    public void login() {
        LoginInfo[] info = new LoginInfo[1];
        LoginModelImpl.getInstance().login("admin", "admin1234").subscribe(i -> info[0] = i);
        await(() -> info[0] != null);
        GlobalData.getInstance().setToken(info[0].getToken());
        SPUtils.getInstance().put("token", info[0].getToken());
        SPUtils.getInstance().put("isLogin", true);
    }

    /** A tap, after the app's 300 ms fast-click guard. */
    static void click(View v) {
        try {
            // Sleeping 320 ms, just past the 300 ms guard, keeps clicks made back to back from
            // being dropped as repeats.
            Thread.sleep(320);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // performClick returns false when the view has no click listener, so a tap on a dead view
        // fails the test here.
        assertTrue(v.performClick());
        // Idling the main looper runs the work the click posted, such as starting a screen or
        // showing a dialog, before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list at exactly 1080 px wide and the given height, so the
     * RecyclerView binds the rows that fit even though no real window sizes it.
     */
    static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    /** The row at an adapter position, with the list laid out tall enough to hold it. */
    static View row(RecyclerView rv, int position) {
        // At 8000 px the positions used in these tests are laid out; for a position outside the
        // laid-out area findViewHolderForAdapterPosition returns null and this line throws.
        layout(rv, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a short list to its end, which asks for the next page. */
    static void pullUp(RecyclerView rv) {
        // A 100 px height leaves most rows off screen, so the large scroll reaches the end and the
        // adapter's load-more fires.
        layout(rv, 100);
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.base_list_rv);
    }

    static List<?> data(RecyclerView rv) {
        // The adapter's data holds data items only, while row positions may count a header, as
        // when the one agent in the data is clicked at position 1.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The value of a HorizonItemView or DetailItemView (its second child). */
    static String value(Activity a, int id) {
        return text(((ViewGroup) a.findViewById(id)).getChildAt(1));
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static AlertDialog dialog() {
        // Gives the latest AlertDialog, or null when none has been shown; the range-error test
        // relies on that null.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void ok(AlertDialog d) {
        // Goes through click so the positive button is also pressed after the click guard.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The title bar's right-hand item, found by its text. */
    static void clickRight(Activity a, String title) {
        TitleBar bar = a.findViewById(R.id.title_bar);
        // Scans only the bar's direct children for a TextView with the given text; if none matches
        // the test fails rather than clicking nothing.
        for (int i = 0; i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof TextView && title.equals(text(v))) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    /** Hands what a picker screen set as its result to the screen that started it. */
    static void returnResult(Activity caller, Intent request, Activity picker) {
        // The picker must already be finishing, so the result read from it is the one it set
        // before leaving.
        assertTrue(picker.isFinishing());
        // receiveResult matches the request Intent to the caller's earlier startActivityForResult
        // and delivers the picker's result code and data to the caller.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void hubShowsTheCountsAndOpensEachCellWithItsTitle() {
        TerminalManageActivity hub = Robolectric.buildActivity(TerminalManageActivity.class).setup().get();
        RecyclerView rv = list(hub);
        // Waits for both the six grid items and the terminal count, so neither is checked before
        // it has loaded.
        await(() -> rv.getAdapter().getItemCount() == 6 && "30".equals(text(hub.findViewById(R.id.my_terminal_count_tv))));
        assertEquals("20", text(hub.findViewById(R.id.active_terminal_count_tv)));
        Class<?>[] screens = {TerminalTransferActivity.class, TerminalReturnActivity.class, TerminalQueryActivity.class,
                NewTemplateListActivity.class, BatchQueryActivity.class};
        String[] titles = {"终端划拨", "终端回拨", "终端查询", "配置管理", "批次查询"};
        // Position 0 is skipped; positions 1 to 5 map in order to the five screens and titles
        // above, and each cell passes its label as the title extra.
        for (int i = 0; i < 5; i++) {
            View cell = row(rv, i + 1);
            assertEquals(titles[i], text(cell.findViewById(R.id.icon_name_tv)));
            click(cell);
            Intent next = awaitStarted();
            assertStarted(screens[i], next);
            assertEquals(titles[i], next.getStringExtra("title"));
        }
    }

    @Test
    public void transferPicksAgentTemplateAndRangeThenAConfiguration() {
        TerminalTransferActivity transfer = Robolectric.buildActivity(TerminalTransferActivity.class).setup().get();
        View confirm = transfer.findViewById(R.id.confirm_btn);
        // With nothing filled in, the agent is the first thing asked for, then the start serial,
        // then the end serial.
        click(confirm);
        awaitToast("请选择服务商");
        click(transfer.findViewById(R.id.select_agent));
        Intent request = awaitStarted();
        assertFalse(request.getBooleanExtra("isAll", true));
        SelectAgentActivity agents = start(request);
        await(() -> data(list(agents)).size() == 1);
        // The single agent in the data sits at position 1.
        click(row(list(agents), 1));
        returnResult(transfer, request, agents);
        assertEquals("李四服务商", value(transfer, R.id.select_agent));
        click(confirm);
        awaitToast("请输入SN起始值");
        type(transfer, R.id.start_serial_number_et, "SN000001");
        click(confirm);
        awaitToast("请输入SN结束值");
        type(transfer, R.id.end_serial_number_et, "SN000003");

        // The template picker is asked with pageType 0, the terminal-template list, as against 1
        // for cost templates.
        click(transfer.findViewById(R.id.select_terminal_template));
        request = awaitStarted();
        assertEquals(0, request.getIntExtra("pageType", -1));
        TemplateListActivity templates = start(request);
        await(() -> data(list(templates)).size() == 2);
        click(row(list(templates), 0));
        returnResult(transfer, request, templates);
        assertEquals("标准终端模板", value(transfer, R.id.select_terminal_template));

        // The range SN000001 to SN000003 counts 3 terminals, shown as both the selected and the
        // sent count.
        click(confirm);
        Intent next = awaitStarted();
        assertStarted(TransferConfirmActivity.class, next);
        TransferConfirmActivity confirmation = start(next);
        assertEquals("李四服务商", value(confirmation, R.id.below_agent_div));
        assertEquals("3", value(confirmation, R.id.select_count_div));
        assertEquals("3", value(confirmation, R.id.send_count_div));
        // Confirming without a configuration is refused.
        click(confirmation.findViewById(R.id.confirm_btn));
        awaitToast("请选择终端配置");

        // The terminals' template 20001 has the configuration 30001: the list opens to pick it.
        click(confirmation.findViewById(R.id.select_config_hiv));
        request = awaitStarted();
        assertEquals("20001", request.getStringExtra("parentTmpltId"));
        NewTemplateListActivity configs = start(request);
        await(() -> list(configs).getAdapter().getItemCount() == 2);
        // After the tap on position 1, the select arrow is found on position 2.
        click(row(list(configs), 1));
        click(row(list(configs), 2).findViewById(R.id.select_arrow_iv));
        returnResult(confirmation, request, configs);
        assertEquals("默认配置", value(confirmation, R.id.select_config_hiv));
        // With a configuration chosen the transfer succeeds and the confirm screen finishes.
        click(confirmation.findViewById(R.id.confirm_btn));
        awaitToast("划拨成功");
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void transferWithNoConfigurationCreatesOneFromTheTemplate() throws Exception {
        CheckTerminalInfo[] check = new CheckTerminalInfo[1];
        // Checks range SN000011-SN000012 for provider P0002 through the model with an empty
        // tmpltId, building the modelInfo the confirm screen reads without going through the
        // transfer form.
        TerminalModelImpl.getInstance().checkTransferTerminal(new JSONObject()
                .put("tmpltId", "").put("prvdCode", "P0002").put("startPsamId", "SN000011").put("endPsamId", "SN000012"))
                .subscribe(c -> check[0] = c);
        await(() -> check[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferConfirmActivity.class)
                .putExtra("modelInfo", check[0]).putExtra("startPsamId", "SN000011").putExtra("endPsamId", "SN000012");
        TransferConfirmActivity confirmation = Robolectric.buildActivity(TransferConfirmActivity.class, intent).setup().get();
        // Handing the screen an empty configuration list plays the case of no configurations: it
        // starts the create form for template 20001 with pageState 1.
        confirmation.getSimpleTemplateListSuccess(new ArrayList<>());
        Intent request = awaitStarted();
        assertStarted(SimpleTemplateInfoActivity.class, request);
        assertEquals("20001", request.getStringExtra("modelId"));
        assertEquals(1, request.getIntExtra("pageState", -1));

        SimpleTemplateInfoActivity create = start(request);
        RecyclerView fields = create.findViewById(R.id.template_rv);
        // Waits for at least one field row, so the form holds the template's values before it is
        // confirmed.
        await(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0);
        // The seeded values pass validation, so confirm opens the name dialog.
        click(create.findViewById(R.id.confirm_btn));
        DialogFragment name = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("EditNameDialog");
        ((EditText) name.getView().findViewById(R.id.name_et)).setText("新配置");
        click(name.getView().findViewById(R.id.confirm_tv));
        await(create::isFinishing);
        returnResult(confirmation, request, create);
        // The created configuration's name is what the confirm screen now shows, and the transfer
        // then succeeds with it.
        assertEquals("新配置", value(confirmation, R.id.select_config_hiv));
        click(confirmation.findViewById(R.id.confirm_btn));
        awaitToast("划拨成功");
    }

    @Test
    public void returnConfirmsTheCheckTextThenReturnsAndListsTheRecord() {
        TerminalReturnActivity back = Robolectric.buildActivity(TerminalReturnActivity.class).setup().get();
        View confirm = back.findViewById(R.id.confirm_btn);
        click(confirm);
        awaitToast("请输入SN起始值");
        type(back, R.id.start_serial_number_et, "SN000031");
        type(back, R.id.end_serial_number_et, "SN000032");
        click(confirm);
        // A valid range opens a confirmation dialog first; its message gives the count 2 for
        // SN000031-SN000032.
        await(() -> dialog() != null);
        assertEquals("确认回拨2台终端?", shadowOf(dialog()).getMessage().toString());
        ok(dialog());
        awaitToast("回拨成功");

        clickRight(back, "回拨记录");
        Intent next = awaitStarted();
        // The record screen is opened with type return, as against transfer from the transfer
        // screen.
        assertEquals("return", next.getStringExtra("type"));
        ReturnRecordActivity records = start(next);
        await(() -> data(list(records)).size() == 1);
        View row = row(list(records), 0);
        assertEquals("SN000031-SN000032", text(row.findViewById(R.id.terminal_code_tv)));
        // Only a prefix of the agent name is checked.
        assertTrue(text(row.findViewById(R.id.agent_name_tv)).startsWith("HH"));
        assertEquals("成功：2台", text(row.findViewById(R.id.success_number_tv)));
        // Return records hide the configuration name, which the transfer records below show.
        assertEquals(View.GONE, row.findViewById(R.id.template_name_tv).getVisibility());
    }

    @Test
    public void transferRecordsOpenTheFailedSerialsAndTheConfiguration() throws Exception {
        // Two transfers are made through the model before the screen opens, SN000024-26 first and
        // SN000001-02 second, both with configuration 30001 to provider P0002.
        for (String[] range : new String[][]{{"SN000024", "SN000026"}, {"SN000001", "SN000002"}}) {
            String[] done = new String[1];
            TerminalModelImpl.getInstance().transferTerminal(new JSONObject().put("tmpltId", "30001").put("prvdCode", "P0002")
                    .put("startPsamId", range[0]).put("endPsamId", range[1])).subscribe(s -> done[0] = s);
            await(() -> done[0] != null);
        }
        TerminalTransferActivity transfer = Robolectric.buildActivity(TerminalTransferActivity.class).setup().get();
        clickRight(transfer, "划拨记录");
        Intent next = awaitStarted();
        assertEquals("transfer", next.getStringExtra("type"));
        ReturnRecordActivity records = start(next);
        RecyclerView rv = list(records);
        await(() -> data(rv).size() == 2);
        // Newest first: SN000001-2 with no failure, then SN000024-26 where the two frozen ones failed.
        assertEquals("失败：0台", text(row(rv, 0).findViewById(R.id.fail_number_tv)));
        // A record with zero failures answers with a toast instead of a list.
        click(row(rv, 0).findViewById(R.id.fail_number_tv));
        awaitToast("没有失败的终端");
        View failing = row(rv, 1);
        assertEquals("李四服务商", text(failing.findViewById(R.id.agent_name_tv)));
        click(failing.findViewById(R.id.fail_number_tv));
        await(() -> records.getSupportFragmentManager().findFragmentByTag("FailTerminalListDialogFragment") != null);
        // The failed-serial dialog is found by its tag; idling once more lets its list bind before
        // its data is read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fails = (DialogFragment) records.getSupportFragmentManager().findFragmentByTag("FailTerminalListDialogFragment");
        List<?> serials = data(fails.getView().findViewById(R.id.fail_terminal_rv));
        // The dialog's data items are TerminalFailInfo, and the first failed serial is SN000025.
        assertEquals("SN000025", ((TerminalFailInfo) serials.get(0)).getPsamId());
        assertEquals(2, serials.size());

        // The configuration name in a transfer record opens SimpleTemplateInfoActivity for 30001
        // with pageState 0.
        TextView template = row(rv, 1).findViewById(R.id.template_name_tv);
        assertEquals("默认配置", text(template));
        click(template);
        next = awaitStarted();
        assertStarted(SimpleTemplateInfoActivity.class, next);
        assertEquals("30001", next.getStringExtra("modelId"));
        assertEquals(0, next.getIntExtra("pageState", -1));
        // Launching that Intent checks the screen starts from it.
        start(next);
    }

    /** Picks option index of the options picker a view opens. */
    static void pick(Activity a, int id, int index) {
        click(a.findViewById(id));
        // clickOnItem chooses row index of the latest dialog, and ok then applies the choice.
        shadowOf(dialog()).clickOnItem(index);
        ok(dialog());
    }

    @Test
    public void queryListsTerminalsPagedWithTheirStatusesThenDetailAndTemplate() {
        TerminalQueryActivity query = Robolectric.buildActivity(TerminalQueryActivity.class).setup().get();
        assertEquals("未激活", text(query.findViewById(R.id.select_active_tv)));
        assertEquals("未过期", text(query.findViewById(R.id.select_return_tv)));
        // Option 1 of the active filter changes the second filter's text; option 2 hides the
        // second filter.
        pick(query, R.id.select_active_tv, 1);
        assertEquals("未返现", text(query.findViewById(R.id.select_return_tv)));
        pick(query, R.id.select_active_tv, 2);
        assertEquals("暂不选择", text(query.findViewById(R.id.select_active_tv)));
        assertEquals(View.GONE, query.findViewById(R.id.select_return_tv).getVisibility());
        type(query, R.id.start_serial_number_et, "SN000015");
        type(query, R.id.end_serial_number_et, "SN000030");
        // SN000015 to SN000030 covers 16 terminals, of which the first page brings 10.
        click(query.findViewById(R.id.confirm_btn));
        Intent next = awaitStarted();
        assertStarted(TerminalQueryListActivity.class, next);
        TerminalQueryListActivity terminals = start(next);
        RecyclerView rv = list(terminals);
        await(() -> data(rv).size() == 10);
        // Position 0 is a header whose first TextView holds the total, 16.
        assertEquals("共计：16条数据", text(find(row(rv, 0), TextView.class)));
        // Positions 1 and 2 are the first two terminals: one not active, green with a 30-day
        // countdown, and one active, black with no countdown.
        View notActive = row(rv, 1), active = row(rv, 2);
        assertEquals("未激活", text(notActive.findViewById(R.id.terminal_state_tv)));
        assertEquals(color(R.color.font_green), ((TextView) notActive.findViewById(R.id.terminal_state_tv)).getCurrentTextColor());
        assertEquals("倒计时30天", text(notActive.findViewById(R.id.count_down_tv)));
        assertEquals(color(R.color.font_black), ((TextView) active.findViewById(R.id.terminal_state_tv)).getCurrentTextColor());
        assertEquals(View.GONE, active.findViewById(R.id.count_down_tv).getVisibility());

        // A load-more that fails (the server is down) is asked for again by the next one.
        int port = server.port();
        server.stop();
        // The failed page request still has to end with the loading dialog hidden.
        terminals.loadMoreData();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        server = BackendServer.start(port);
        login();
        // Pulling past the end loads page 2: the frozen (2) and cancelled (3) terminals, in red.
        pullUp(rv);
        await(() -> data(rv).size() == 16);
        // Positions 11 to 16 are data items 10 to 15: the first three frozen and the last three
        // cancelled.
        for (int i = 11; i <= 16; i++) {
            TextView state = row(rv, i).findViewById(R.id.terminal_state_tv);
            assertEquals(i <= 13 ? "冻结" : "已注销", text(state));
            assertEquals(color(R.color.font_red), state.getCurrentTextColor());
        }

        click(row(rv, 1));
        next = awaitStarted();
        assertEquals("SN000015", next.getStringExtra("modelId"));
        TerminalDetailActivity detail = start(next);
        // The detail loads asynchronously; a terminal that is not active shows 30 remaining days
        // and hides its activation time.
        await(() -> "SN000015".equals(value(detail, R.id.sn_code_div)));
        assertEquals("未激活", value(detail, R.id.active_state_div));
        assertEquals("30", value(detail, R.id.remaining_days_div));
        assertEquals(View.GONE, detail.findViewById(R.id.active_time_div).getVisibility());
        assertEquals("默认配置", value(detail, R.id.terminal_template_div));
        // Clicking the configuration value opens TemplateInfoActivity for 30001.
        click(((ViewGroup) detail.findViewById(R.id.terminal_template_div)).getChildAt(1));
        next = awaitStarted();
        assertStarted(TemplateInfoActivity.class, next);
        assertEquals("30001", next.getStringExtra("modelId"));
        start(next);
    }

    static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    /** Sets the date picker a date field opens, and presses OK. */
    static void pickDate(PopupWindow popup, int id, LocalDate date) {
        // Clicking the date field in the popup opens a dialog, whose DatePicker is found by type
        // in its decor view.
        click(popup.getContentView().findViewById(id));
        AlertDialog d = dialog();
        DatePicker picker = find(d.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months count from 0, hence the minus one on LocalDate's 1-based month.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        ok(d);
    }

    static <T> T find(View v, Class<T> type) {
        // Depth-first in child order, checking the view itself first and returning the first
        // match, or null when none is found.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void dateFilterSendsBothDatesAndRefusesWrongOnes() {
        // modelInfo is a JSON string with an empty provider and range and both statuses set to 1,
        // which matches 11 terminals.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TerminalQueryListActivity.class)
                .putExtra("modelInfo", "{\"prvdCode\":\"\",\"startPsamId\":\"\",\"endPsamId\":\"\",\"activeStatus\":\"1\",\"pastDueStatus\":\"1\"}");
        TerminalQueryListActivity terminals = Robolectric.buildActivity(TerminalQueryListActivity.class, intent).setup().get();
        RecyclerView rv = list(terminals);
        await(() -> data(rv).size() == 10);
        assertEquals("共计：11条数据", text(find(row(rv, 0), TextView.class)));
        TitleBar bar = terminals.findViewById(R.id.title_bar);
        // Child 1 of the title bar opens the date filter popup.
        click(bar.getChildAt(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LocalDate today = LocalDate.now();
        // Checks run in order: an end after today is refused; an end 50 days back is kept; a start
        // 40 days back lies after it and is refused; a start 130 days back is taken; an end 140
        // days back lies before that start and is refused, so the end stays 50 days back.
        pickDate(popup, R.id.end_date_tv, today.plusDays(1));
        awaitToast("结束时间不能大于今天");
        pickDate(popup, R.id.end_date_tv, today.minusDays(50));
        pickDate(popup, R.id.start_date_tv, today.minusDays(40));
        awaitToast("开始时间不能大于结束时间");
        pickDate(popup, R.id.start_date_tv, today.minusDays(130));
        assertEquals(today.minusDays(50).toString(), text(popup.getContentView().findViewById(R.id.end_date_tv)));
        pickDate(popup, R.id.end_date_tv, today.minusDays(140));
        awaitToast("结束时间不能小于开始时间");
        // Confirm closes the popup and reloads the list with both dates.
        click(popup.getContentView().findViewById(R.id.confirm_tv));
        assertFalse(popup.isShowing());
        // Entered 120 and 60 days ago: SN000006, 8, 10, 16, 18, 20 (the later ones lie after the end date).
        await(() -> "共计：6条数据".equals(text(find(row(rv, 0), TextView.class))));
    }

    @Test
    public void batchSearchOpensTheTerminalsOfABatch() {
        BatchQueryActivity batches = Robolectric.buildActivity(BatchQueryActivity.class).setup().get();
        RecyclerView rv = list(batches);
        // The first page holds three batches.
        await(() -> data(rv).size() == 3);
        pullUp(rv); // page 2 is empty: no more data
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        EditText search = row(rv, 0).findViewById(R.id.search_et);
        search.setText("pc0002");
        // The search action with lowercase pc0002 finds batch PC0002.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> data(rv).size() == 1);
        batches.refreshData(); // a refresh keeps the search
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, data(rv).size());
        // Position 0 is the header that holds the search box, so the one batch is at position 1.
        View batch = row(rv, 1);
        assertEquals("PC0002", text(batch.findViewById(R.id.batch_code_tv)));
        click(batch);
        Intent next = awaitStarted();
        assertStarted(BatchTerminalResultActivity.class, next);
        assertEquals("PC0002", next.getStringExtra("modelId"));
        BatchTerminalResultActivity result = start(next);
        RecyclerView terminals = list(result);
        await(() -> data(terminals).size() == 10);
        // The batch's terminal list shows a total of 10 in its header, with SN000011 first.
        assertEquals("终端统计:10", text(row(terminals, 0).findViewById(R.id.terminal_total_count_tv)));
        assertEquals("SN000011", text(row(terminals, 1).findViewById(R.id.terminal_code_tv)));
    }

    @Test
    public void scanButtonsFillTheSerialFieldsFromTheScanner() {
        TerminalReturnActivity back = Robolectric.buildActivity(TerminalReturnActivity.class).setup().get();
        // Each pair is a scan button and the serial field its scanned code fills.
        int[][] fields = {{R.id.start_scan_iv, R.id.start_serial_number_et}, {R.id.end_scan_iv, R.id.end_serial_number_et}};
        String[] scanned = {"SN000031", "SN000032"};
        for (int i = 0; i < 2; i++) {
            click(back.findViewById(fields[i][0]));
            // The permission check runs in the background first; then the scanner opens.
            await(() -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), EditText.class) != null);
            AlertDialog scanner = dialog();
            // The text typed into the scanner dialog stands for the scanned code; OK writes it
            // into the matching field.
            find(scanner.getWindow().getDecorView(), EditText.class).setText(scanned[i]);
            ok(scanner);
            assertEquals(scanned[i], text(back.findViewById(fields[i][1])));
        }
    }

    @Test
    public void rangeErrorsReachTheUser() {
        TerminalReturnActivity back = Robolectric.buildActivity(TerminalReturnActivity.class).setup().get();
        // Each case gives a start, an end and the toast expected: a start after the end, differing
        // prefixes, and a range with no returnable terminals.
        String[][] cases = {{"SN000032", "SN000031", "SN起始值不能大于结束值"}, {"SN000031", "XX000032", "SN起始值与结束值前缀不一致"},
                {"SN000001", "SN000005", "号段内没有可回拨的终端"}};
        for (String[] c : cases) {
            type(back, R.id.start_serial_number_et, c[0]);
            type(back, R.id.end_serial_number_et, c[1]);
            click(back.findViewById(R.id.confirm_btn));
            awaitToast(c[2]);
        }
        // No AlertDialog was shown, so none of these ranges reached the confirmation step.
        assertEquals(null, dialog());
    }
}
