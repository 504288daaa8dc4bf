/*
 * Walks the bank card change screen against the test backend. The first card row's state button
 * starts a change, and list pickers fill in the bank, the province and city, and the branch. The
 * card image tap opens the OCR screen, whose result is handed back by hand. After the upload
 * dialog closes, confirming submits the change, and the same row then shows its new state and
 * number.
 */
package com.gallatix.easyagent.card;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.my.activity.CardManageActivity;
import com.garrator.ocrsdk.OcrActivity;
import com.garrator.ocrsdk.OcrTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.gallatix.easyagent.account.AccountJobsTest.row;
import static com.gallatix.easyagent.account.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33 (with 35): change the bank card, its photo taken through the OCR screen; the card then shows under review. */
public class CardManageTest extends BackendTest {

    /** Picks option index in the picker the app shows next. */
    private static void choose(int index) {
        // Waits for the next picker, since some pickers only appear after the previous choice is
        // processed.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing the record makes the next choose wait for a new dialog instead of finding this
        // one again; the city needs two pickers in a row.
        ShadowAlertDialog.reset();
        shadowOf(d).clickOnItem(index);
        // Clicking an item alone does not commit the choice; the positive button does.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changeCardPicksBankCityBranchShootsTheCardAndShowsItUnderReview() throws Exception {
        logIn("admin", "admin1234");
        // Points the stored OCR root at the local test server.
        SPUtils.getInstance().put("OCR_ROOT_PATH", "http://127.0.0.1:" + server.port() + "/");
        CardManageActivity a = Robolectric.buildActivity(CardManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.base_list_rv);
        await(() -> row(rv, 0) != null && row(rv, 0).findViewById(R.id.bank_state_tv) != null);
        assertEquals("变更", text(row(rv, 0), R.id.bank_state_tv));
        tap(row(rv, 0).findViewById(R.id.bank_state_tv));
        // Drops any dialog recorded so far, so the first choose waits for the bank picker.
        ShadowAlertDialog.reset();
        tap(a.findViewById(R.id.select_bank_tv));
        choose(0);
        tap(a.findViewById(R.id.select_city_tv));
        // Province first, then city, giving the two-part label checked below.
        choose(0);
        choose(0);
        assertEquals("工商银行", label(a, R.id.select_bank_tv));
        assertEquals("广东省 广州市", label(a, R.id.select_city_tv));
        tap(a.findViewById(R.id.select_branch_tv));
        choose(0);
        assertEquals("工商银行广州中心支行", label(a, R.id.select_branch_tv));
        ((EditText) a.findViewById(R.id.card_number_et)).setText("6222020200009876543");
        ((EditText) a.findViewById(R.id.mobile_phone_et)).setText("13800000009");

        tap(a.findViewById(R.id.card_image_iv));
        Intent scan = awaitStarted();
        assertEquals(OcrActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("2", scan.getStringExtra("type"));
        OcrActivity ocr = start(scan);
        // Feeds a JPEG to the OCR screen as its photo.
        OcrTest.shoot(ocr, OcrTest.jpeg());
        await(ocr::isFinishing);
        Intent result = shadowOf(ocr).getResultIntent();
        // The result code is 0, and the same code is passed back to the card screen below.
        assertEquals(0, shadowOf(ocr).getResultCode());
        // The request's type extra is "2", and the result's data reports a bank card with a
        // non-empty image file.
        assertEquals("bankcard", new JSONObject(result.getStringExtra("data")).getString("type"));
        assertTrue(new File(result.getStringExtra("path")).length() > 0);
        shadowOf(a).receiveResult(scan, 0, result);
        // The latest dialog after the result is handed back is the upload dialog; confirm is
        // tapped only once it has closed.
        Dialog uploading = ShadowDialog.getLatestDialog();
        await(() -> !uploading.isShowing());

        tap(a.findViewById(R.id.confirm_tv));
        awaitToast("提交成功，请等待审核");
        // The row's state changes after the submit, so it is awaited rather than read at once.
        await(() -> "审核中".equals(text(row(rv, 0), R.id.bank_state_tv)));
        assertEquals("6222020200009876543", text(row(rv, 0), R.id.bank_card_number_tv));
    }

    private static String label(android.app.Activity a, int id) {
        // Reads through the decor view with the shared text helper.
        return text(a.getWindow().getDecorView(), id);
    }
}
