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
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.common.global.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;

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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine. Robolectric is the app's host, and this class does the host's
 * part only: it points the app's own SERVICE_ROOT_PATH setting at the backend stand-in
 * (-Dserver, default 127.0.0.1:32105), grants the permissions the manifest asks for, mounts the external storage, starts the
 * manifest's launcher activity (or -Dscreen=full.class.Name) as Android would, follows the
 * activities it starts, and writes a screenshot of each screen it reaches to -Dshots
 * (default target/screens) while printing which one it is on. It runs for -Dseconds (default 15)
 * after the first screen or the last command.
 * <p>
 * The user's touches and keys come as lines on standard input, naming views by their resource id
 * (in a dialog that shows, else in the screen): {@code tap ID [N]} (the N-th view with that id,
 * from 0, e.g. a list row), {@code type ID TEXT}, {@code back}, {@code wait SECONDS}, {@code quit}.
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
        long waitUntil = 0;
        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread input = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(commands::add));
        input.setDaemon(true);
        input.start();
        for (int tick = 0; System.currentTimeMillis() < end; tick++) {
            if (intent != null && intent.getComponent() != null) {
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) stack.clear();
                stack.push(Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                        .setup().get());
                // The time to run counts from the first screen: the host's own start-up is slow.
                if (end == Long.MAX_VALUE) end = System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000;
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
            if (top != null && System.currentTimeMillis() > waitUntil && !commands.isEmpty()) {
                String[] command = commands.poll().trim().split("\\s+", 3);
                System.out.println("> " + String.join(" ", command));
                end = Math.max(end, System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000);
                if (command[0].equals("quit")) break;
                if (command[0].equals("wait")) {
                    waitUntil = System.currentTimeMillis() + Long.parseLong(command[1]) * 1000;
                    end = Math.max(end, waitUntil + Long.getLong("seconds", 15) * 1000);
                }
                if (command[0].equals("back")) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (dialog != null && dialog.isShowing()) dialog.cancel();
                    else top.onBackPressed();
                }
                if (command[0].equals("tap") || command[0].equals("type")) {
                    View view = find(top, command[1], command[0].equals("tap") && command.length > 2 ? Integer.parseInt(command[2]) : 0);
                    int id = top.getResources().getIdentifier(command[1], "id", top.getPackageName());
                    if (view == null && !select(top.getWindow().getDecorView(), id)) System.out.println("no view " + command[1] + " here");
                    else if (command[0].equals("tap")) {
                        // A touch lands on the nearest view that takes clicks, as on a device.
                        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                        view.performClick();
                    }
                    else ((TextView) view).setText(command.length > 2 ? command[2] : "");
                }
            }
            if (top != null && tick % 10 == 9) {
                // Each screen's picture is renewed while it is on, so it shows what has loaded.
                shoot(top, new File(dir, String.format("%02d-%s.png", count, top.getClass().getSimpleName())));
            }
        }
    }

    /** The index-th view with the given id name (app's, else Android's) in a showing dialog, else in the screen; a shown one first. */
    private static View find(Activity activity, String name, int index) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        collect(root, id, found, true);
        if (found.isEmpty()) collect(root, id, found, false);
        return index < found.size() ? found.get(index) : null;
    }

    private static void collect(View view, int id, List<View> found, boolean shownOnly) {
        if (view.getId() == id && (view.isShown() || !shownOnly)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found, shownOnly);
        }
    }

    /** A bottom navigation's item has no view of that id: selecting the item is its tap. */
    private static boolean select(View view, int id) {
        if (view instanceof BottomNavigationView && ((BottomNavigationView) view).getMenu().findItem(id) != null) {
            ((BottomNavigationView) view).setSelectedItemId(id);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (select(((ViewGroup) view).getChildAt(i), id)) return true;
            }
        }
        return false;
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
