package com.gallatix.easyagent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.common.global.Constants;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine. Robolectric is the app's host, and this class does the host's
 * part only: it points the app's own SERVICE_ROOT_PATH setting at the backend stand-in
 * (-Dserver, default 127.0.0.1:32105), grants the permissions the manifest asks for, mounts the external storage, starts the
 * manifest's launcher activity (or -Dscreen=full.class.Name) as Android would, follows the
 * activities it starts, and writes a screenshot of each screen it reaches to -Dshots
 * (default target/screens) while printing which one it is on. It runs for -Dseconds (default 15).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    public static void main(String[] args) {
        // Robolectric leaves non-daemon threads behind, so the JVM is ended here.
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SPUtils.getInstance().put(Constants.SERVICE_ROOT_PATH, "http://" + System.getProperty("server", "127.0.0.1:32105") + "/");
        SPUtils.getInstance().put("OCR_ROOT_PATH", "http://" + System.getProperty("server", "127.0.0.1:32105") + "/");
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        Deque<Activity> stack = new ArrayDeque<>();
        Activity shown = null;
        String toast = null;
        int count = 0;
        long end = Long.MAX_VALUE;
        for (int tick = 0; System.currentTimeMillis() < end; tick++) {
            if (intent != null && intent.getComponent() != null) {
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) stack.clear();
                stack.push(Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                        .setup().get());
                // The time to run counts from the first screen: the host's own start-up is slow.
                end = Math.min(end, System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000);
                shown = stack.peek();
                System.out.println("screen " + ++count + ": " + shown.getClass().getName());
                shoot(shown, new File(dir, String.format("%02d-%s.png", count, shown.getClass().getSimpleName())));
            } else if (intent != null) {
                System.out.println("intent for another app: " + intent);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(app).getNextStartedActivity();
            while (!stack.isEmpty() && (stack.peek().isFinishing() || stack.peek().isDestroyed())) stack.pop();
            Activity top = stack.peek();
            if (top != null && top != shown) {
                shown = top;
                System.out.println("back on " + top.getClass().getName());
            }
            if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
                toast = ShadowToast.getTextOfLatestToast();
                System.out.println("toast: " + toast);
            }
            if (top != null && tick % 10 == 9) {
                // Each screen's picture is renewed while it is on, so it shows what has loaded.
                shoot(top, new File(dir, String.format("%02d-%s.png", count, top.getClass().getSimpleName())));
            }
        }
    }

    /** Draws the activity's window, and a dialog showing over it, into a PNG file. */
    private static void shoot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            View d = dialog.getWindow().getDecorView();
            if (d.getWidth() == 0) {
                d.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth() * 9 / 10, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
                d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            }
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
