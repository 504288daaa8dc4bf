/*
 * Robolectric tests that drive the account screens against the local BackendServer as admin: the
 * accounts overview, the paged and filtered income and expense list, and withdrawing with fee
 * preview, notice and signature. Each test builds a real activity and waits for replies by running
 * the main looper through await. Intents an activity starts are only recorded by Robolectric, so
 * tests fetch them with awaitStarted and build the next screen with start. Static helpers here
 * read rows, texts and dialogs.
 */
package com.gallatix.easyagent.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.account.activity.AccountManageActivity;
import com.gallatix.easyagent.account.activity.ElectronSignActivity;
import com.gallatix.easyagent.account.activity.IncomeExpensesListActivity;
import com.gallatix.easyagent.account.activity.ProtocolActivity;
import com.gallatix.easyagent.account.activity.SignSuccessActivity;
import com.gallatix.easyagent.account.activity.WithdrawActivity;
import com.gallatix.easyagent.common.bean.AccountInfo;
import com.gallatix.easyagent.common.http.HttpClient;
import com.gallatix.easyagent.common.widget.DetailItemView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-29: the accounts overview, income and expenses, withdraw with its notice and signed agreement. */
public class AccountJobsTest extends BackendTest {

    /** Lets the screen lay out (and run delayed work) for ms of the app's clock. */
    public static void idleFor(long ms) {
        // Advances the looper's fake clock, so postDelayed work due within ms runs; a plain idle()
        // would only run work already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The row view at position (laid out) of a list. */
    public static View row(RecyclerView rv, int position) {
        // A short idle lets the RecyclerView lay out first; findViewByPosition returns null for a
        // position that is not laid out.
        idleFor(50);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view showing text, in root. */
    public static View findText(View root, String text) {
        // Depth-first search returning the first TextView whose text equals the string exactly;
        // contentEquals also matches styled text. Returns null when none matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = findText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Reads the right-hand value of a DetailItemView, where the withdraw screen shows amounts such
     * as 10200.00元.
     */
    static String right(Activity a, int id) {
        return ((DetailItemView) a.findViewById(id)).getRightTitleText();
    }

    @Before
    public void admin() throws Exception {
        logIn("admin", "admin1234");
    }

    /** Opens the accounts overview and taps 提现 on the row at position. */
    private Intent withdrawFromOverview(AccountManageActivity a, int position) {
        RecyclerView rv = a.findViewById(R.id.base_list_rv);
        // Waiting for the two accounts admin holds keeps the tap from landing before the list
        // reply arrives.
        await(() -> rv.getAdapter().getItemCount() == 2);
        tap(row(rv, position).findViewById(R.id.withdraw_tv));
        // The tap only records an intent; the caller decides whether to start it.
        return awaitStarted();
    }

    @Test
    public void overviewShowsBothAccountsAndLeadsToWithdrawAndHistory() {
        AccountManageActivity a = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // Position 1 is the return account, so the withdraw intent carries acctId A0002 in its
        // modelInfo extra.
        Intent withdraw = withdrawFromOverview(a, 1);
        RecyclerView rv = a.findViewById(R.id.base_list_rv);
        View profit = row(rv, 0), ret = row(rv, 1);
        assertEquals("分润账户", text(profit, R.id.account_name_iv));
        assertEquals("12860.50元", text(profit, R.id.account_balance_tv));
        assertEquals("10200.00元", text(profit, R.id.extract_money_tv));
        assertEquals("返现账户", text(ret, R.id.account_name_iv));
        assertEquals("3000.00元", text(ret, R.id.extract_money_tv));
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("A0002", ((AccountInfo) withdraw.getSerializableExtra("modelInfo")).getAcctId());
        WithdrawActivity w = start(withdraw);
        assertEquals("返现账户", right(w, R.id.account_name_div));
        // The history link has no id used here, so it is found by its text inside the title bar.
        tap(findText(a.findViewById(R.id.title_bar), "收支明细"));
        assertEquals(IncomeExpensesListActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void incomeListPagesAndFiltersByAccountAndType() {
        IncomeExpensesListActivity a = Robolectric.buildActivity(IncomeExpensesListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.base_list_rv);
        // header + 10 rows a page; admin has 29 records in the last 90 days
        await(() -> rv.getAdapter().getItemCount() == 11);
        View header = row(rv, 0);
        // Each scroll to the bottom loads the next page of 10 until the last page of 9 makes 29
        // records. With the header row the counts go 11, 21, 30.
        for (int rows : new int[]{20, 29}) {
            rv.scrollBy(0, 100000);
            await(() -> rv.getAdapter().getItemCount() == rows + 1);
        }
        // One more scroll past the last page shows the no-more-data footer and adds no rows.
        rv.scrollBy(0, 100000);
        await(() -> findText(a.findViewById(R.id.base_list_srlt), "没有更多数据了") != null);
        assertEquals(30, rv.getAdapter().getItemCount());
        // Choice 1 is the return account; the list reloads from page 1 under that filter.
        pick(header.findViewById(R.id.select_account_tv), new String[]{"分润账户", "返现账户", "暂不选择"}, 1);
        // page 1 of the 11 records of the return account
        await(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("返现账户", text(header, R.id.select_account_tv));
        // Adding 支出 as a type filter leaves 2 records, so the count with the header is 3.
        pick(header.findViewById(R.id.select_type_tv), new String[]{"收入", "支出", "暂不选择"}, 1);
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("支出", text(header, R.id.select_type_tv));
    }

    /** Taps a picker, checks the choices it shows, and picks one. */
    private static void pick(View v, String[] shown, int which) {
        tap(v);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The shown labels are checked in order before choosing, so a reordered picker fails here
        // instead of applying the wrong filter.
        for (int i = 0; i < shown.length; i++) assertEquals(shown[i], d.getListView().getAdapter().getItem(i).toString());
        shadowOf(d).clickOnItem(which);
        // Clicking an item only marks the choice; the positive button applies it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a date field and picks a date. */
    private static void pickDate(View v, LocalDate date) {
        tap(v);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(d).getView()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void incomeDateChecks() {
        IncomeExpensesListActivity a = Robolectric.buildActivity(IncomeExpensesListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.base_list_rv);
        await(() -> rv.getAdapter().getItemCount() == 11);
        View header = row(rv, 0);
        TextView start = header.findViewById(R.id.start_date_tv), end = header.findViewById(R.id.end_date_tv);
        LocalDate today = LocalDate.now();
        assertEquals(today.minusDays(90).toString(), start.getText().toString());
        assertEquals(today.toString(), end.getText().toString());
        // Each refused date leaves the field as it was. An end of tomorrow is refused, and so is
        // an end 100 days back, which falls before the 90-day-old start.
        pickDate(end, today.plusDays(1));
        awaitToast("结束时间不能大于今天");
        assertEquals(today.toString(), end.getText().toString());
        pickDate(end, today.minusDays(100));
        awaitToast("结束时间不能小于开始时间");
        assertEquals(today.toString(), end.getText().toString());
        pickDate(end, today);
        // With the end back at today, moving the start to 3 days ago reloads the list for that
        // range.
        pickDate(start, today.minusDays(3));
        // the last 3 days hold 3 records of admin's
        await(() -> rv.getAdapter().getItemCount() == 4);
        // 5 days ago lies before the new start, so this end is refused and stays today.
        pickDate(end, today.minusDays(5));
        awaitToast("结束时间不能小于开始时间");
        assertEquals(today.toString(), end.getText().toString());
        pickDate(end, today);
        // A start after the end is refused too; the start stays 3 days ago and the list keeps 3
        // rows plus the header.
        pickDate(start, today.plusDays(1));
        awaitToast("开始时间不能大于结束时间");
        assertEquals(today.minusDays(3).toString(), start.getText().toString());
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void withdrawPreviewsSignsAndSaves() throws Exception {
        // Position 0 opens the profit account, whose withdrawable 10200.00 appears once the
        // account reply arrives.
        WithdrawActivity w = start(withdrawFromOverview(Robolectric.buildActivity(AccountManageActivity.class).setup().get(), 0));
        await(() -> "10200.00元".equals(right(w, R.id.account_balance_div)));
        ((EditText) w.findViewById(R.id.withdraw_money_et)).setText("100");
        // Typing the amount triggers the preview request: 100 minus a 1.00 fee and a 0.50 service
        // fee gives 98.50.
        await(() -> "98.50元".equals(right(w, R.id.arrival_money_div)));
        assertEquals("100.00元", right(w, R.id.draw_amt_div));
        assertEquals("1.00元", right(w, R.id.hand_fee_div));
        assertEquals("0.50元", right(w, R.id.service_fee_div));
        tap(w.findViewById(R.id.withdraw_notice_tv));
        ProtocolActivity notice = start(awaitStarted());
        // The notice text loads after the screen starts, so the check waits for it.
        await(() -> text(notice.getWindow().getDecorView(), R.id.protocol_content_tv).startsWith("提现须知\n1."));
        // not signed yet: submit asks for the signature first
        tap(w.findViewById(R.id.submit_btn));
        awaitToast("请先签署电子协议");
        Intent signIntent = awaitStarted();
        ElectronSignActivity sign = start(signIntent);
        View pad = sign.findViewById(R.id.hand_sign_view);
        long t = SystemClock.uptimeMillis();
        // A down, twenty moves and an up draw one stroke so the pad is not empty. idleFor(1100)
        // then lets work the pad delays by up to 1.1 s run before submitting.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 20; i++) pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10 + 5 * i, 10 + 3 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 110, 70, 0));
        idleFor(1100);
        tap(sign.findViewById(R.id.submit_btn));
        Intent success = awaitStarted();
        assertEquals(SignSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertTrue(sign.isFinishing());
        start(success);
        // Robolectric does not deliver activity results itself, so the sign result is handed to
        // the withdraw screen here.
        shadowOf(w).receiveResult(signIntent, Activity.RESULT_OK, null);
        assertEquals("已签署电子协议", text(w.getWindow().getDecorView(), R.id.sign_agreement_tv));
        tap(w.findViewById(R.id.submit_btn));
        awaitToast("提现申请已提交,预计到账98.50元");
        assertTrue(w.isFinishing());
        // Read straight from the backend: the withdrawable amount fell by the 100 withdrawn, from
        // 10200.00 to 10100.00.
        assertEquals("10100.00", HttpClient.getInstance().getApiService().getAccountInfo("A0001", "201010").blockingFirst().getData().getExtractMoney());
    }

    @Test
    public void withdrawRefusesBadAmountsAndAnEmptySignature() {
        WithdrawActivity w = start(withdrawFromOverview(Robolectric.buildActivity(AccountManageActivity.class).setup().get(), 1));
        await(() -> "3000.00元".equals(right(w, R.id.account_balance_div)));
        EditText money = w.findViewById(R.id.withdraw_money_et);
        // An empty amount, zero, and more than the 3000.00 available are each refused with their
        // own toast.
        tap(w.findViewById(R.id.submit_btn));
        awaitToast("请输入提现金额");
        money.setText("0");
        tap(w.findViewById(R.id.submit_btn));
        awaitToast("请输入正确的提现金额");
        money.setText("3000.01");
        // The over-limit toast appears from typing alone, before any submit; the submit then
        // repeats it.
        awaitToast("提现金额不能大于可提现金额");
        tap(w.findViewById(R.id.submit_btn));
        awaitToast("提现金额不能大于可提现金额");
        idleFor(100);
        // A refused amount gets no arrival preview, and the screen stays open.
        assertEquals("", right(w, R.id.arrival_money_div));
        assertFalse(w.isFinishing());
        // all of it: the preview is asked for that amount on this account
        tap(w.findViewById(R.id.all_withdraw_tv));
        // Withdrawing all 3000.00 gives 2984.00 after fees.
        await(() -> "2984.00元".equals(right(w, R.id.arrival_money_div)));
        tap(w.findViewById(R.id.sign_agreement_tv));
        ElectronSignActivity sign = start(awaitStarted());
        // Submitting an untouched pad shows the sign-failed string and keeps the signing screen
        // open.
        tap(sign.findViewById(R.id.submit_btn));
        awaitToast(sign.getString(R.string.module_pay_sign_failed));
        assertFalse(sign.isFinishing());
    }
}
