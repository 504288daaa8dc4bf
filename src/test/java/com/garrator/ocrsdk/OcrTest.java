/*
 * Robolectric tests drive the OCR screens against the in-process server that BackendTest provides.
 * A @Before hook points the OCR root path at that server, `request` builds the launch intent, and
 * `jpeg` and `shoot` fake a camera capture by reaching the activity's private preview and picture
 * callback through reflection. The tests cover four things: the sign digest, the limit on rejected
 * captures, the ID screen's permission request and bad-answer handling, and the close and
 * missing-account result codes.
 */
package com.garrator.ocrsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.BackendTest;
import com.garrator.ocrsdk.util.SignUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 35: the OCR screens' rules (sign, retry limit, result codes). */
public class OcrTest extends BackendTest {

    @Before
    public void ocrService() {
        // Runs before every test, so each activity built afterwards sends its OCR requests to the
        // port of the `server` field inherited from BackendTest.
        SPUtils.getInstance().put("OCR_ROOT_PATH", "http://127.0.0.1:" + server.port() + "/");
    }

    /** A card-sized JPEG, as the camera gives it. */
    public static byte[] jpeg() {
        // 856 by 540 pixels, a card-like aspect ratio. A single flat colour is enough because the
        // tests check only the screen's reaction to the server's answer.
        Bitmap b = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The camera's part: focus succeeds (the screen then captures), and the picture taken is jpeg. */
    public static void shoot(Activity ocr, byte[] jpeg) throws Exception {
        // The listener wraps the activity's own preview and is told that focus succeeded. Idling
        // the main looper then runs the work the screen posted, so the capture has started before
        // the picture is handed over.
        new CameraFocusListener((CustomCameraPreview) field(ocr, "cameraPreview")).onAutoFocus(true, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((Camera.PictureCallback) field(ocr, "pictureCallback")).onPictureTaken(jpeg, null);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // would throw NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Intent request(String type, String account, String secret) {
        // packageId is fixed. type is "0" in the ID-screen tests and "2" for OcrActivity.
        return new Intent().putExtra("type", type).putExtra("account", account).putExtra("secret", secret).putExtra("packageId", "com.gallatix.easyagent");
    }

    @Test
    public void signIsMd5OfSortedFieldsWithoutSignThenSecret() {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("timestamp", "1");
        fields.put("packageId", "p");
        // A stale sign entry is added so that the expected digest shows the helper leaves it out.
        // The TreeMap already keeps the keys in ascending order.
        fields.put("sign", "old");
        fields.put("cardType", "0");
        fields.put("account", "a");
        // md5("account=a&cardType=0&packageId=p&timestamp=1&secret=s")
        assertEquals("71af8cff27eec86f7824e546e96e5aab", SignUtils.sign(fields, "s"));
    }

    @Test
    public void rejectedCapturesRetryFiveTimesThenGiveUp() throws Exception {
        // The secret differs from the one used in the other tests, so every capture here is
        // expected to be rejected.
        OcrIDActivity a = Robolectric.buildActivity(OcrIDActivity.class, request("0", "YOUR_OCR_ACCOUNT", "not-the-secret")).setup().get();
        for (int i = 1; i <= 5; i++) {
            assertFalse(a.isFinishing());
            shoot(a, jpeg());
            // Waits until the screen either re-arms for another shot or finishes; after the fifth
            // rejected try, only finishing ends the wait.
            await(() -> a.capturing || a.isFinishing());
        }
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("OCR识别超时", shadowOf(a).getResultIntent().getStringExtra("err"));
    }

    /** The ID screen asks for camera and storage in one request; an answer that is no JSON counts as a failed capture. */
    @Test
    public void idScreenAsksBothPermissionsAndTakesAnUnreadableAnswerAsAFailure() {
        // Denying both permissions makes setup request them, so the last request can be read back
        // and its order checked.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OcrIDActivity a = Robolectric.buildActivity(OcrIDActivity.class, request("0", "YOUR_OCR_ACCOUNT", "YOUR_OCR_SECRET")).setup().get();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Cleared first, so the assertion below shows that the callback itself set capturing back
        // to true.
        a.capturing = false;
        // A non-JSON body delivered with code 0 must count as one failed capture without ending
        // the screen.
        new OcrIdResultCallback(a).onSuccess(0, "<html>bad gateway</html>");
        assertTrue(a.capturing);
        assertFalse(a.isFinishing());
    }

    @Test
    public void closeGives999AndAMissingAccountGives1() {
        OcrActivity a = Robolectric.buildActivity(OcrActivity.class, request("2", "YOUR_OCR_ACCOUNT", "YOUR_OCR_SECRET")).setup().get();
        a.findViewById(R.id.tv_close).performClick();
        assertTrue(a.isFinishing());
        assertEquals(999, shadowOf(a).getResultCode());
        // With an empty account the screen finishes during setup, before any click.
        OcrActivity b = Robolectric.buildActivity(OcrActivity.class, request("2", "", "YOUR_OCR_SECRET")).setup().get();
        assertTrue(b.isFinishing());
        assertEquals(1, shadowOf(b).getResultCode());
        assertEquals("account can not be empty!", shadowOf(b).getResultIntent().getStringExtra("err"));
    }
}
