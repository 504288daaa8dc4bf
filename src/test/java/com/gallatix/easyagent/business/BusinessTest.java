/*
 * Drives the business query flow end to end against the test backend. The query screen collects an
 * agent, a date range and filters, and its confirm button starts the list screen with those
 * filters as a JSON extra. A list row opens a detail screen, and the detail's receipt item opens a
 * ticket screen that can save the image. Each test starts from a freshly built query screen and
 * moves between screens by catching each started intent and starting it, so screens run in order
 * but no real task stack links them.
 */
package com.gallatix.easyagent.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.business.activity.BusinessDetailActivity;
import com.gallatix.easyagent.business.activity.BusinessListActivity;
import com.gallatix.easyagent.business.activity.BusinessQueryActivity;
import com.gallatix.easyagent.business.activity.BusinessTicketActivity;
import com.gallatix.easyagent.common.widget.DetailItemView;
import com.gallatix.easyagent.main.LoggedInTest;
import com.gallatix.easyagent.terminal.activity.SelectAgentActivity;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BusinessTest extends LoggedInTest {
    /**
     * Built fresh for each test in openQuery; pick and text always act on this screen.
     */
    private BusinessQueryActivity query;

    @Before
    public void openQuery() throws Exception {
        // Logs in first so the query screen, set up right after, runs with a session.
        logIn("admin", "admin1234");
        query = Robolectric.buildActivity(BusinessQueryActivity.class).setup().get();
    }

    /**
     * Today shifted by a number of days, in the yyyy-MM-dd form that the date fields and the
     * request's startDate and endDate use; day(-20) is the date twenty days back and day(0) is
     * today. Calendar.add rolls across month and year ends.
     */
    private static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /** Opens a date view's picker, turns it to a day and confirms. */
    private void pick(int dateView, int daysFromToday) {
        tap(query.findViewById(dateView));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // DatePicker.updateDate takes a zero-based month, the same as Calendar.MONTH, so the
        // fields pass through unchanged; finding the picker in the dialog's view tree avoids
        // depending on the dialog's class.
        first(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the screen's date check, any toast and the field's new text are done
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of a type in a view tree. */
    private static <T> T first(View v, Class<T> type) {
        // Depth-first, pre-order search that includes the starting view itself; it returns null
        // when nothing matches, and callers dereference the result, so an absent view fails with a
        // NullPointerException.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) query.findViewById(id)).getText().toString();
    }

    private static String right(Activity a, int id) {
        // The detail screen puts each field's value in the right-hand text of a DetailItemView.
        return ((DetailItemView) a.findViewById(id)).getRightTitleText();
    }

    private static RecyclerView awaitRows(BusinessListActivity list, int count) {
        RecyclerView rv = list.findViewById(R.id.base_list_rv);
        // The adapter holds one item more than there are rows, and the tests read the first row at
        // position 1, so six rows mean seven items; waiting for a holder at position 1 also
        // ensures the first row is laid out, not only counted.
        await(() -> rv.getAdapter().getItemCount() == count + 1 && rv.findViewHolderForAdapterPosition(1) != null);
        return rv;
    }

    @Test
    public void queryByAgentListsTotalsAndRowsThenDetailAndSavedReceipt() throws Exception {
        tap(query.findViewById(R.id.select_agent_hiv));
        Intent pickIntent = awaitStarted();
        assertEquals(SelectAgentActivity.class.getName(), pickIntent.getComponent().getClassName());
        SelectAgentActivity picker = start(pickIntent);
        RecyclerView agents = picker.findViewById(R.id.base_list_rv);
        // Position 1 is the first agent, read the same way as the first business row.
        await(() -> agents.getAdapter().getItemCount() > 1 && agents.findViewHolderForAdapterPosition(1) != null);
        tap(agents.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("P0002", shadowOf(picker).getResultIntent().getStringExtra("modelId"));
        // The picker's result intent is handed to the query screen by hand, as if the picker had
        // returned to it.
        shadowOf(query).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        pick(R.id.start_date_tv, -20);
        tap(query.findViewById(R.id.confirm_btn));

        BusinessListActivity list = start(awaitStarted());
        // Agent P0002 over the last 20 days gives six rows; the totals above them are the count
        // and the summed amount.
        RecyclerView rows = awaitRows(list, 6);
        assertEquals("6", ((TextView) list.findViewById(R.id.collection_count_tv)).getText().toString());
        assertEquals("¥13730.08", ((TextView) list.findViewById(R.id.collection_money_tv)).getText().toString());
        View first = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("扫码消费", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("¥ 3201.79", ((TextView) first.findViewById(R.id.deal_credit_tv)).getText().toString());
        tap(first);

        BusinessDetailActivity detail = start(awaitStarted());
        // The detail fills in after the screen starts, so this waits until the first field has
        // text before reading any of them.
        await(() -> !right(detail, R.id.merchant_name_div).isEmpty());
        // Paired with fields by index; the amounts show the charge taken from the amount, 3201.79
        // − 19.21 = 3182.58, and the date is six days back so the data stays relative to today.
        String[] expected = {"阳光餐厅", "M0001002", "TR000031", "SN000031", "3201.79", "19.21", "3182.58", "扫码消费", "D0", day(-6) + " 15:43:37"};
        int[] fields = {R.id.merchant_name_div, R.id.member_merchant_code_div, R.id.business_order_div, R.id.terminal_code_div, R.id.business_money_div,
                R.id.service_charge_div, R.id.arrival_money_div, R.id.business_type_div, R.id.arrival_type_div, R.id.business_date_div};
        for (int i = 0; i < fields.length; i++) assertEquals(expected[i], right(detail, fields[i]));
        tap(detail.findViewById(R.id.business_ticket_div));

        Intent ticketIntent = awaitStarted();
        // The receipt address is built from the test server's port and the order number.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/receipt/TR000031.png", ticketIntent.getStringExtra("url"));
        BusinessTicketActivity ticket = start(ticketIntent);
        ImageView receipt = ticket.findViewById(R.id.ticket_iv);
        // Waits until the image shown is taller than it is wide, the shape the test expects of the
        // loaded receipt.
        await(() -> receipt.getDrawable().getIntrinsicHeight() > receipt.getDrawable().getIntrinsicWidth());
        TextView save = (TextView) rightOf(ticket.titleBar);
        assertEquals("保存", save.getText().toString());
        tap(save);
        File saved = awaitSavedPicture();
        // The saved file name starts with the order number and a dash.
        assertTrue(saved.getName(), saved.getName().startsWith("TR000031-"));
        awaitToast("保存成功");
    }

    @Test
    public void filtersReachTheRequest() throws Exception {
        pick(R.id.start_date_tv, -20);
        ((EditText) query.findViewById(R.id.member_merchant_code_et)).setText("M0001002");
        ((EditText) query.findViewById(R.id.terminal_code_et)).setText("SN000031");
        ((EditText) query.findViewById(R.id.mobile_phone_et)).setText("13900001002");
        tap(query.findViewById(R.id.confirm_btn));
        Intent listIntent = awaitStarted();
        // The filters travel as a JSON string in the list intent's modelInfo extra.
        JSONObject filters = new JSONObject(listIntent.getStringExtra("modelInfo"));
        assertEquals(day(-20), filters.getString("startDate"));
        assertEquals(day(0), filters.getString("endDate"));
        // No agent is picked in this test, so the agent code is sent empty.
        assertEquals("", filters.getString("prvdCode"));
        assertEquals("13900001002", filters.getString("bindMobile"));
        assertEquals("SN000031", filters.getString("psamId"));
        assertEquals("M0001002", filters.getString("memberMerchantNum"));
        BusinessListActivity list = start(listIntent);
        RecyclerView rv = list.findViewById(R.id.base_list_rv);
        // One matching row: the count reads 1 and the adapter holds two items, the row plus the
        // extra item.
        await(() -> "1".equals(((TextView) list.findViewById(R.id.collection_count_tv)).getText().toString()) && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void listPagesUntilAnEmptyPage() {
        pick(R.id.start_date_tv, -30);
        tap(query.findViewById(R.id.confirm_btn));
        BusinessListActivity list = start(awaitStarted());
        // The first page holds ten rows while the total count already reports 40.
        RecyclerView rv = awaitRows(list, 10);
        assertEquals("40", ((TextView) list.findViewById(R.id.collection_count_tv)).getText().toString());
        // Each pass should add one page of ten, giving 20, 30, then 40; the fourth scroll gets an
        // empty page and the count stays at 40.
        for (int expected : new int[]{20, 30, 40, 40}) {
            // Advances the paused main looper by 300 ms so delayed work left by the previous load
            // runs before the next scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Scrolls far past the end to reach the bottom and set off loading the next page.
            rv.scrollBy(0, 100000);
            await(() -> rv.getAdapter().getItemCount() == expected + 1);
        }
        // After the empty page, the refresh layout's footer shows its no-more-data text.
        await(() -> "没有更多数据了".equals(first(list.findViewById(R.id.base_list_srlt), ClassicsFooter.class).getText().toString()));
    }

    @Test
    public void datesAreCheckedWithTheirMessages() {
        pick(R.id.end_date_tv, 1);
        // An end date in the future is refused and the field keeps today.
        awaitToast("结束时间不能大于今天");
        assertEquals(day(0), text(R.id.end_date_tv));
        pick(R.id.start_date_tv, 1);
        // A start date after the end date, which is still today, is refused and the start keeps
        // today.
        awaitToast("开始时间不能大于结束时间");
        assertEquals(day(0), text(R.id.start_date_tv));
        pick(R.id.start_date_tv, -5);
        assertEquals(day(-5), text(R.id.start_date_tv));
        pick(R.id.end_date_tv, -6);
        // An end six days back falls before the start five days back, so it is refused and the end
        // keeps today.
        awaitToast("结束时间不能小于开始时间");
        assertEquals(day(0), text(R.id.end_date_tv));
        // An end equal to the start is accepted.
        pick(R.id.end_date_tv, -5);
        assertEquals(day(-5), text(R.id.end_date_tv));
    }
}
