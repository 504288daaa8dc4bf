/*
 * Drives the template and configuration screens under Robolectric through helpers inherited from
 * ScreenTest. Each test starts a screen from an Intent, waits for its list or form to fill, taps
 * rows and buttons, and checks the toasts that validation and saving raise. A started screen's
 * result is handed back with returnTo. The tests read and change the data behind
 * TemplateModelImpl, so expected counts, values and bounds follow that data plus whatever the test
 * itself adds, for example an activation cashback of 70 capped at 80.
 */
package com.gallatix.easyagent.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallatix.easyagent.R;
import com.gallatix.easyagent.agent.ScreenTest;
import com.gallatix.easyagent.my.activity.NewTemplateListActivity;
import com.gallatix.easyagent.my.activity.SimpleTemplateInfoActivity;
import com.gallatix.easyagent.my.activity.TemplateInfoActivity;
import com.gallatix.easyagent.my.activity.TemplateListActivity;
import com.gallatix.easyagent.my.model.TemplateModelImpl;
import com.gallatix.easyagent.terminal.activity.TerminalTransferActivity;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-26: configurations, one configuration, the template pick, a template and my cost. */
public class TemplateTest extends ScreenTest {

    /**
     * Builds an explicit Intent to a screen class against the Robolectric application, with no
     * extras; each caller adds the extras its screen reads.
     */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The value box of a field row in a list of fields. */
    static EditText field(View list, int i) {
        // The field list is looked up by R.id.template_rv inside whatever view is given, which may
        // be a window's decor view or one ViewPager2 page, and index i is the row whose value_et
        // is returned.
        return row((RecyclerView) list.findViewById(R.id.template_rv), i).findViewById(R.id.value_et);
    }

    /** Saves, and checks the toast the save gives. */
    static void saveExpecting(Activity a, int save, String message) {
        // toast() is read straight after the tap, so this fits refusals raised while the tap is
        // handled, such as form validation; replies that arrive later are checked with awaitToast
        // instead.
        tap(a, save);
        assertEquals(message, toast());
    }

    /** Names the new template in InputTemplateNameDialogFragment: an empty name is refused first. */
    static void name(FragmentActivity a, String name) {
        // The dialog is found by the fragment tag EditNameDialog, so it must already be showing,
        // which a valid save brings about; if it is absent the lookup yields null and getView
        // throws.
        View dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("EditNameDialog")).getView();
        // Confirming with the box still empty must give the empty-name toast before any name is
        // typed.
        tap(dialog.findViewById(R.id.confirm_tv));
        assertEquals("模板名称不能为空！", toast());
        type(dialog, R.id.name_et, name);
        tap(dialog.findViewById(R.id.confirm_tv));
    }

    /** Job 23, manage mode: view, modify (bounds checked), delete with confirmation (a config in use is kept). */
    @Test
    public void manageListViewsModifiesAndDeletes() throws Exception {
        // A one-slot array lets the subscriber lambda store the returned id, since a lambda may
        // only capture effectively final locals.
        String[] id = new String[1];
        // Creates an extra configuration copied from template 20001 directly through the model, so
        // the list holds one entry that nothing uses and that can therefore be deleted later.
        TemplateModelImpl.getInstance().createTerminalTemplate(new JSONObject().put("optsList", new JSONArray())
                .put("copyId", "20001").put("newTmpltName", "临时配置")).subscribe(s -> id[0] = s);
        // The list is opened only after creation has replied, so its count of 3 already includes
        // the new entry.
        await(() -> id[0] != null);
        NewTemplateListActivity list = start(intent(NewTemplateListActivity.class).putExtra("title", "配置管理"));
        RecyclerView rv = list.findViewById(R.id.base_list_rv);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // The positions used below depend on this first tap: afterwards position 1 holds
        // configuration 30001 with its detail list and its modify and delete icons.
        tap(row(rv, 0));
        tap(row(rv, 1));
        // Tapping the configuration opens its view screen; only the started Intent is checked, the
        // screen itself is not launched.
        Intent view = awaitStarted();
        assertEquals("30001", view.getStringExtra("modelId"));
        assertEquals(TemplateInfoActivity.class.getName(), view.getComponent().getClassName());
        tap(row(rv, 1).findViewById(R.id.modify_iv));
        Intent modify = awaitStarted();
        SimpleTemplateInfoActivity simple = start(modify);
        // The form fills asynchronously, so waiting for the stored 70 ensures the edit below
        // replaces loaded data rather than being overwritten by it.
        await(() -> "70".equals(field(simple.getWindow().getDecorView(), 0).getText().toString()));
        field(simple.getWindow().getDecorView(), 0).setText("81");
        // 81 is over the bound of 80, so the save is refused; 75 lies inside it and is accepted by
        // the server.
        saveExpecting(simple, R.id.confirm_btn, "激活返现金额(元)不能大于80");
        field(simple.getWindow().getDecorView(), 0).setText("75");
        tap(simple, R.id.confirm_btn);
        awaitToast("修改模板成功");
        // After the edit screen's outcome is handed back the list reloads; the count stays 3
        // because nothing was added.
        returnTo(list, modify, simple);
        await(() -> rv.getAdapter().getItemCount() == 3);
        tap(row(rv, 0));
        // Expanding position 0 again shows the first detail row of 30001 now reading 75, so the
        // change was stored.
        assertEquals("75", text(row((RecyclerView) row(rv, 1).findViewById(R.id.template_info_rv), 0), R.id.value_tv));
        tap(row(rv, 1).findViewById(R.id.delete_iv));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming deletion of 30001 is refused with the in-use toast, and the entry stays.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("模板使用中,无法删除");
        // After this tap, position 4 holds the configuration created at the start, which nothing
        // uses, so its delete is accepted.
        tap(row(rv, 3));
        tap(row(rv, 4).findViewById(R.id.delete_iv));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        // The count returns to 3 once the temporary entry is gone, with the last position holding
        // the entry named here.
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("高返现配置", text(row(rv, 2), R.id.template_name_tv));
    }

    /** Jobs 23 (select mode) and 24: the header creates a config from the parent, checked field by field; the pick returns id and name. */
    @Test
    public void selectListCreatesAConfigFromTheParentAndReturnsThePick() {
        // isSelected switches the list to select mode; parentTmpltId 20001 is the template new
        // configurations are seeded from and tmpltId 30001 the current pick.
        NewTemplateListActivity list = start(intent(NewTemplateListActivity.class).putExtra("parentTmpltId", "20001")
                .putExtra("tmpltId", "30001").putExtra("isSelected", true));
        RecyclerView rv = list.findViewById(R.id.base_list_rv);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // The first child of position 0 is the header's create entry; it opens the form with
        // modelId 20001.
        tap(((ViewGroup) row(rv, 0)).getChildAt(0));
        Intent create = awaitStarted();
        assertEquals("20001", create.getStringExtra("modelId"));
        SimpleTemplateInfoActivity simple = start(create);
        View form = simple.getWindow().getDecorView();
        // The parent's value 80 is both the seed and the upper bound, so 81 is refused below and
        // 80 passes.
        await(() -> "80".equals(field(form, 0).getText().toString()));
        // Clearing the field checks the required-value message before the bound checks.
        field(form, 0).setText("");
        saveExpecting(simple, R.id.confirm_btn, "请输入激活返现金额(元)");
        field(form, 0).setText("81");
        saveExpecting(simple, R.id.confirm_btn, "激活返现金额(元)不能大于80");
        field(form, 0).setText("80");
        // Field 2 has a lower bound of 1, so 0.5 is refused and 2 passes.
        field(form, 2).setText("0.5");
        saveExpecting(simple, R.id.confirm_btn, "首月达标交易额(万元)不能小于1");
        field(form, 2).setText("2");
        tap(simple, R.id.confirm_btn);
        // A valid save opens the name dialog instead of saving at once; name() first checks that
        // an empty name is refused, then submits.
        name(simple, "新配置");
        awaitToast("新建模板成功");
        // Once saved the form finishes, carrying the new id and name in its result, which returnTo
        // then gives the list.
        await(simple::isFinishing);
        assertEquals("新配置", shadowOf(simple).getResultIntent().getStringExtra("tmpltName"));
        String newId = shadowOf(simple).getResultIntent().getStringExtra("tmpltId");
        returnTo(list, create, simple);
        // The list reloads with 4 items, the new configuration at position 3.
        await(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("新配置", text(row(rv, 3), R.id.template_name_tv));
        tap(row(rv, 3));
        // Expanding the new entry shows its field 2 stored as 2.
        assertEquals("2", text(row((RecyclerView) row(rv, 4).findViewById(R.id.template_info_rv), 2), R.id.value_tv));
        // The select arrow finishes the list with the picked configuration's id and name as its
        // result.
        tap(row(rv, 4).findViewById(R.id.select_arrow_iv));
        await(list::isFinishing);
        assertEquals(newId, shadowOf(list).getResultIntent().getStringExtra("tmpltId"));
        assertEquals("新配置", shadowOf(list).getResultIntent().getStringExtra("tmpltName"));
    }

    /** Job 25: the pick returns to the caller; the name opens the template. */
    @Test
    public void templatePickReturnsToTheCaller() {
        // The picker is started from the transfer screen so its result has a caller to return to.
        TerminalTransferActivity transfer = Robolectric.buildActivity(TerminalTransferActivity.class).setup().get();
        tap(transfer, R.id.select_terminal_template);
        Intent pick = awaitStarted();
        TemplateListActivity list = start(pick);
        RecyclerView rv = list.findViewById(R.id.base_list_rv);
        await(() -> rv.getAdapter().getItemCount() == 2);
        tap(row(rv, 1));
        // Tapping position 1 picks the second template; its name then appears in the second child
        // of the select_terminal_template row.
        returnTo(transfer, pick, list);
        assertEquals("活动终端模板", ((TextView) ((ViewGroup) transfer.findViewById(R.id.select_terminal_template)).getChildAt(1)).getText().toString());
        // The same Intent is started again to try the other action of a row, tapping the name
        // rather than the row.
        TemplateListActivity again = start(pick);
        RecyclerView rv2 = again.findViewById(R.id.base_list_rv);
        await(() -> rv2.getAdapter().getItemCount() == 2);
        tap(row(rv2, 0).findViewById(R.id.select_name_tv));
        Intent view = awaitStarted();
        assertEquals("20001", view.getStringExtra("modelId"));
        // The view Intent for template 20001 carries pageState 0, the value the view path uses
        // here, whereas the create path in TerminalTest passes 1.
        assertEquals(0, view.getIntExtra("pageState", -1));
    }

    /** Job 26: my cost is read-only with a tab per group; a cost template is modified and the view reloads. */
    @Test
    public void myCostIsReadOnlyAndAModifiedCostTemplateReloads() {
        // With isMyCost set, isModify false and no modelId, the screen shows the user's own cost,
        // and each field shows a value_tv label while its value_et box is hidden.
        TemplateInfoActivity mine = start(intent(TemplateInfoActivity.class).putExtra("pageState", 0).putExtra("pageType", 1)
                .putExtra("isMyCost", true).putExtra("isModify", false));
        TabLayout tabs = mine.findViewById(R.id.template_info_tab);
        // Three tabs, one ViewPager2 page each; page(mine, 0) is the first page and tab 1 is the
        // scan-cost group.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("扫码成本", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, field(page(mine, 0), 0).getVisibility());
        assertEquals("0.55", text(row((RecyclerView) page(mine, 0).findViewById(R.id.template_rv), 0), R.id.value_tv));
        // The title bar's right item has no end drawable in this mode.
        assertNull(((TextView) right(mine)).getCompoundDrawablesRelative()[2]);
        // Opening cost template 10002 by modelId gives a right item that starts its modify screen.
        TemplateInfoActivity view = start(intent(TemplateInfoActivity.class).putExtra("pageState", 0).putExtra("pageType", 1)
                .putExtra("modelId", "10002"));
        TabLayout viewTabs = view.findViewById(R.id.template_info_tab);
        await(() -> viewTabs.getTabCount() == 3);
        tap(right(view));
        Intent modify = awaitStarted();
        TemplateInfoActivity edit = start(modify);
        // isShown turns true once the edit screen's first page shows its editable boxes.
        await(() -> field(page(edit, 0), 0).isShown());
        field(page(edit, 0), 0).setText("0.5");
        // The first field's lower bound is 0.55, so 0.5 is refused and 0.6 passes.
        saveExpecting(edit, R.id.save_tv, "贷记卡费率(%)不能小于0.55");
        field(page(edit, 0), 0).setText("0.6");
        tap(edit, R.id.save_tv);
        awaitToast("修改模板成功");
        returnTo(view, modify, edit);
        // Back on the view screen the data reloads to show 0.6, and the tab and page counts stay
        // at 3 each, so the reload does not add pages.
        await(() -> "0.6".equals(text(row((RecyclerView) page(view, 0).findViewById(R.id.template_rv), 0), R.id.value_tv)));
        assertEquals(3, viewTabs.getTabCount());
        assertEquals(3, ((ViewPager2) view.findViewById(R.id.template_info_vp)).getAdapter().getItemCount());
    }

    /** Job 26: a new cost template needs every value, within its bounds, and a name; it is saved as a cost template. */
    @Test
    public void createdCostTemplateNeedsEveryValueInBoundsAndAName() {
        // pageType 1 lists cost templates; the right item opens a create form seeded with
        // defaults, 0.55 in the first field.
        TemplateListActivity picker = start(intent(TemplateListActivity.class).putExtra("isSelected", true).putExtra("pageType", 1));
        tap(right(picker));
        Intent create = awaitStarted();
        TemplateInfoActivity form = start(create);
        await(() -> ((TabLayout) form.findViewById(R.id.template_info_tab)).getTabCount() == 3);
        await(() -> "0.55".equals(field(page(form, 0), 0).getText().toString()));
        field(page(form, 0), 0).setText("");
        saveExpecting(form, R.id.save_tv, "请输入贷记卡费率(%)");
        field(page(form, 0), 0).setText("0.6");
        // Field 0 on page 2 has an upper bound of 100, so 101 is refused and 99 passes.
        field(page(form, 2), 0).setText("101");
        saveExpecting(form, R.id.save_tv, "激活返现(元)不能大于100");
        field(page(form, 2), 0).setText("99");
        tap(form, R.id.save_tv);
        name(form, "我的新成本");
        awaitToast("新建模板成功");
        returnTo(picker, create, form);
        // Once the form's result reaches the picker, the picker finishes with RESULT_OK.
        await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // A fresh list shows the new cost template last, at position 2 of 3.
        TemplateListActivity costs = start(intent(TemplateListActivity.class).putExtra("isSelected", true).putExtra("pageType", 1));
        RecyclerView rv = costs.findViewById(R.id.base_list_rv);
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("我的新成本", text(row(rv, 2), R.id.select_name_tv));
    }
}
