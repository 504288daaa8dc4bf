/*
 * Tests three screens of the My section against the test backend, each after logging in. The first
 * is the invite screen, with its shares, QR code dialog and friends list. The second is the
 * terminal applications list, where marking an application as mailed moves it to the other tab.
 * The third is the intention list. field() reads private fields by reflection, so the invite test
 * can wait on the loaded share data and swap in a recording SDK object. The application tests find
 * each tab's list through tab(), which idles briefly and then looks up the pager fragment by its
 * tag.
 */
package com.gallatix.easyagent.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;
import com.gallatix.easyagent.my.activity.FriendInviteActivity;
import com.gallatix.easyagent.my.activity.IntentionAgentActivity;
import com.gallatix.easyagent.my.activity.MyInviteFriendsActivity;
import com.gallatix.easyagent.my.activity.TerminalApplyActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import backend.BackendServer;

import static com.gallatix.easyagent.account.AccountJobsTest.findText;
import static com.gallatix.easyagent.account.AccountJobsTest.idleFor;
import static com.gallatix.easyagent.account.AccountJobsTest.row;
import static com.gallatix.easyagent.account.AccountJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31, 32, 34: invite and share, terminal applications, intention merchants. */
public class InviteApplyIntentionTest extends BackendTest {

    @Before
    public void admin() throws Exception {
        logIn("admin", "admin1234");
    }

    /**
     * Reads a field declared on the object's own class, bypassing private access, and a name
     * declared only on a superclass throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void inviteSharesToWeChatDrawsAndSavesTheCodeAndListsFriends() throws Exception {
        FriendInviteActivity a = Robolectric.buildActivity(FriendInviteActivity.class).setup().get();
        await(() -> {
            try {
                // The lambda cannot throw checked reflection exceptions, so they are rethrown as
                // an AssertionError that fails the test.
                return field(a, "shareInfo") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The WeChat app is missing here: record what is handed to the SDK, and hand it on.
        Field f = FriendInviteActivity.class.getDeclaredField("wxApi$delegate");
        f.setAccessible(true);
        // Kotlin's by lazy stores the delegate in a field named after the property plus $delegate.
        // getValue returns the real SDK object, creating it if needed, before it is wrapped.
        IWXAPI sdk = (IWXAPI) ((Lazy<?>) f.get(a)).getValue();
        List<BaseReq> sent = new ArrayList<>();
        // The proxy records each sendReq argument and passes every call on to the real object, so
        // the app still gets the SDK's answers.
        f.set(a, LazyKt.lazyOf(Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
            return m.invoke(sdk, args);
        })));
        tap(a.findViewById(R.id.we_chat_tv));
        tap(a.findViewById(R.id.friend_circle_tv));
        // There is one request per button: the first for a chat session and the second for the
        // timeline, each pointing at the invite link on the backend's port.
        assertEquals(2, sent.size());
        String link = "http://127.0.0.1:" + server.port() + "/files/invite/P0001";
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(i);
            assertEquals(i == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertTrue(req.checkArgs());
            assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("邀请您成为合作服务商", req.message.title);
            assertTrue(req.message.description.startsWith("张三邀请您加入"));
        }
        // the QR code dialog draws the link, and saves the image
        tap(a.findViewById(R.id.qr_code_tv));
        // Gives the dialog fragment time to be added and shown before it is looked up by its tag.
        idleFor(100);
        DialogFragment qr = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("InviteCodeDialogFragment");
        assertTrue(qr.getDialog().getWindow().getAttributes().horizontalMargin < 1); // a share of the width
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.requireView().findViewById(R.id.invite_code_iv)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // getPixels fills the array row by row with a stride of the width, which is the layout
        // RGBLuminanceSource reads.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Read as the bare code it is: zxing's finder search misses about 1 in 100 of the links (they hold the free port).
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's shared storage
        tap(qr.requireView().findViewById(R.id.save_btn));
        awaitToast("保存成功");
        // The save must produce exactly one non-empty .png under Pictures/easyagent.
        File[] saved = new File(PathUtils.getExternalPicturesPath(), "easyagent").listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        qr.dismiss();
        // my friends, their count, and a number to dial
        tap(a.findViewById(R.id.my_friends_tv));
        MyInviteFriendsActivity friends = start(awaitStarted());
        RecyclerView rv = friends.findViewById(R.id.base_list_rv);
        // The four adapter items are the count header plus three friends.
        await(() -> rv.getAdapter().getItemCount() == 4);
        // a pull to refresh: the new list reaches the screen, under the one count header
        Object shown = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // The list shown before the refresh was saved by reference above, so the wait below ends
        // only when a new list object has been set.
        friends.refreshData();
        await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData() != shown);
        // There are still four items after the refresh, so the header was not added a second time.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertNotNull(findText(rv, "共3人"));
        // Position 1 is the first friend, since position 0 holds the header.
        View first = row(rv, 1);
        assertEquals("钱七", text(first, R.id.friend_name_tv));
        // The row shows the number masked, while the dial prompt and the dial intent carry it in
        // full.
        assertEquals("139****1111", text(first, R.id.phone_tv));
        tap(first.findViewById(R.id.call_phone_iv));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否需要拨打13900001111", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001111", dial.getData().toString());
    }

    private static RecyclerView tab(FragmentActivity a, int position) {
        idleFor(100);
        // Pager fragments are tagged "f" plus the page position, and requireView fails if that
        // page has no view yet.
        return a.getSupportFragmentManager().findFragmentByTag("f" + position).requireView().findViewById(R.id.notice_list_rv);
    }

    @Test
    public void applicationMarkedMailedMovesToTheOtherTab() {
        TerminalApplyActivity a = Robolectric.buildActivity(TerminalApplyActivity.class).setup().get();
        RecyclerView applying = tab(a, 0);
        await(() -> applying.getAdapter().getItemCount() == 3);
        View first = row(applying, 0);
        assertEquals("吴一", text(first, R.id.name_tv));
        // A row in the first tab hides the courier line, and tapping its tag opens the dialog for
        // marking the application as mailed.
        assertEquals(View.GONE, first.findViewById(R.id.express_name_tv).getVisibility());
        tap(first.findViewById(R.id.tag_tv));
        idleFor(100);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ExpressInputDialogFragment");
        View confirm = d.requireView().findViewById(R.id.confirm_tv);
        // An empty name is rejected first and then an empty number, each with its own toast, and
        // the mark succeeds once both are filled.
        tap(confirm);
        awaitToast("快递名称不能为空！");
        ((EditText) d.requireView().findViewById(R.id.express_name_et)).setText("顺丰速运");
        tap(confirm);
        awaitToast("快递单号不能为空！");
        ((EditText) d.requireView().findViewById(R.id.express_code_et)).setText("SF1001");
        tap(confirm);
        awaitToast("标记成功");
        // The marked application leaves this tab, so the count drops from 3 to 2 and the next one
        // moves to the top.
        await(() -> applying.getAdapter().getItemCount() == 2);
        assertEquals("郑二", text(row(applying, 0), R.id.name_tv));
        ((TabLayout) a.findViewById(R.id.terminal_status_tab)).getTabAt(1).select();
        RecyclerView mailed = tab(a, 1);
        await(() -> mailed.getAdapter().getItemCount() == 3);
        View moved = row(mailed, 0);
        assertEquals("吴一", text(moved, R.id.name_tv));
        assertEquals("快递名称:顺丰速运", text(moved, R.id.express_name_tv));
        assertEquals("快递单号:SF1001", text(moved, R.id.express_code_tv));
        // In the mailed tab the row shows the courier name and number and no longer offers the
        // tag.
        assertEquals(View.GONE, moved.findViewById(R.id.tag_tv).getVisibility());
    }

    /** A load-more that fails (the server is down) ends, so the list can ask again. */
    @Test
    public void applicationLoadMoreEndsWhenItFails() {
        TerminalApplyActivity a = Robolectric.buildActivity(TerminalApplyActivity.class).setup().get();
        RecyclerView applying = tab(a, 0);
        await(() -> applying.getAdapter().getItemCount() == 3);
        int port = server.port();
        // Stopping the backend makes the load-more request fail.
        server.stop();
        View list = (View) applying.getParent();
        // A scroll far past the end triggers load-more, which shows the loading footer at once.
        applying.scrollBy(0, 100000);
        assertNotNull(findText(list, "正在加载..."));
        // The footer going back to its pull-up prompt shows that the failed load has ended.
        await(() -> findText(list, "上拉加载更多") != null);
        // Restarted on the port it had, so server again points at a running backend at the address
        // the app was given.
        server = BackendServer.start(port);
    }

    @Test
    public void intentionMerchantsListed() {
        IntentionAgentActivity a = Robolectric.buildActivity(IntentionAgentActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.base_list_rv);
        // Three intentions come back, and rows 0 and 2 are checked for name and state.
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("好邻居便利店", text(row(rv, 0), R.id.intention_name_tv));
        assertEquals("已联系", text(row(rv, 0), R.id.state_tv));
        assertEquals("晨曦花店", text(row(rv, 2), R.id.intention_name_tv));
    }
}
