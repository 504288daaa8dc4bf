package com.gallatix.easyagent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.gallatix.easyagent.common.global.Constants;
import com.garrator.ocrsdk.OcrTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine. Robolectric is the app's host, and this class does the host's
 * part only: it points the app's own SERVICE_ROOT_PATH setting at the backend stand-in
 * (-Dserver, default 127.0.0.1:32105), grants the permissions the manifest asks for, mounts the external storage
 * with its public folders, starts the manifest's launcher activity (or -Dscreen=full.class.Name) as Android would,
 * follows the activities it starts (pausing the one below, handing a finished one's result back to it), and writes
 * a screenshot of each screen it reaches to -Dshots (default target/screens) while printing which one it is on and
 * each message (toast) the app shows. It runs for -Dseconds (default 15) after the first screen or the last command's end.
 * <p>
 * The user's touches and keys come as lines on standard input. A view is named by its resource id, else by the text
 * or hint it shows ("quoted" when it holds spaces), else by its kind (EditText, DatePicker), and only a shown one in
 * the topmost window (a dialog, a popup, else the screen) is found: {@code tap NAME [N|left|right]} (a finger on the
 * N-th such view, from 0, or on a list's N-th row shown, or near the view's left or right end, e.g.
 * {@code tap title_bar right}), {@code type NAME TEXT} (a DatePicker takes yyyy-MM-dd), {@code enter NAME} (the
 * keyboard's action key in that field, e.g. search), {@code swipe NAME up|down|left|right} (a stroke across the
 * view), {@code camera [FILE]} (the OCR screen's camera focuses and takes FILE, else a plain card-sized picture),
 * {@code back}, {@code wait SECONDS}, {@code quit}. -Dinstalled=VERSION makes the installed app an older version.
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
        // -Dinstalled: the version of the app installed on the device (default the manifest's), as an older one that updates.
        if (!System.getProperty("installed", "").isEmpty()) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = System.getProperty("installed");
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        SPUtils.getInstance().put(Constants.SERVICE_ROOT_PATH, "http://" + System.getProperty("server", "127.0.0.1:32105") + "/");
        SPUtils.getInstance().put("OCR_ROOT_PATH", "http://" + System.getProperty("server", "127.0.0.1:32105") + "/");
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        int requestCode = -1;
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        Deque<ActivityController<Activity>> stack = new ArrayDeque<>();
        Map<Activity, Integer> requestCodes = new HashMap<>();
        Activity shown = null;
        int toasts = 0;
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
                // As on a device, the screen below pauses and stops under the new one.
                if (!stack.isEmpty()) stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup());
                requestCodes.put(stack.peek().get(), requestCode);
                // The time to run counts from the first screen: the host's own start-up is slow.
                if (end == Long.MAX_VALUE) end = System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000;
                shown = stack.peek().get();
                System.out.println("screen " + ++count + ": " + shown.getClass().getName());
                shoot(shown, new File(dir, String.format("%02d-%s.png", count, shown.getClass().getSimpleName())));
            } else if (intent != null) {
                System.out.println("intent for another app: " + intent);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShadowActivity.IntentForResult next = shadowOf(shown).getNextStartedActivityForResult();
            intent = next == null ? null : next.intent;
            requestCode = next == null ? -1 : next.requestCode;
            // A finished screen goes (once the screen it starts is on), and hands its result to the one below, which
            // then comes back.
            boolean uncovered = false;
            while (intent == null && !stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<Activity> done = stack.pop();
                Activity below = stack.isEmpty() ? null : stack.peek().get();
                int code = requestCodes.remove(done.get());
                if (below != null && code >= 0) {
                    shadowOf(below).callOnActivityResult(code, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                if (!uncovered) done.pause().stop();
                done.destroy();
                uncovered = true;
            }
            if (uncovered && !stack.isEmpty()) stack.peek().restart().resume();
            Activity top = stack.isEmpty() ? null : stack.peek().get();
            if (top != null && top != shown) {
                shown = top;
                System.out.println("back on " + top.getClass().getName());
            }
            while (toasts < shadowOf(app).getShownToasts().size()) {
                System.out.println("toast: " + BackendTest.toast(shadowOf(app).getShownToasts().get(toasts++)));
            }
            if (top != null && System.currentTimeMillis() > waitUntil && !commands.isEmpty()) {
                String line = commands.poll().trim();
                System.out.println("> " + line);
                // The command, the view's name (quoted when it holds spaces), and the rest of the line.
                String[] command = line.split("\\s+", 2);
                String args = command.length > 1 ? command[1] : "";
                int quote = args.startsWith("\"") ? args.indexOf('"', 1) : -1;
                String name = quote > 0 ? args.substring(1, quote) : args.split("\\s+", 2)[0];
                String rest = (quote > 0 ? args.substring(quote + 1) : args.substring(name.length())).trim();
                if (command[0].equals("quit")) break;
                if (command[0].equals("wait")) {
                    waitUntil = System.currentTimeMillis() + Long.parseLong(name) * 1000;
                    end = Math.max(end, waitUntil + Long.getLong("seconds", 15) * 1000);
                }
                if (command[0].equals("back")) {
                    // The back key goes to the window on top: a dialog or popup closes (if it lets itself), else the screen.
                    View over = overTop(top);
                    if (over == null) top.onBackPressed();
                    for (int action = KeyEvent.ACTION_DOWN; over != null && action <= KeyEvent.ACTION_UP; action++) {
                        over.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                    }
                }
                if (command[0].equals("camera")) {
                    // The camera's part: focus succeeds, and the picture taken is the named file or a plain card.
                    OcrTest.shoot(top, name.isEmpty() ? OcrTest.jpeg() : Files.readAllBytes(new File(name).toPath()));
                }
                if (command[0].matches("tap|type|swipe|enter")) {
                    boolean indexed = command[0].equals("tap") && rest.matches("\\d+");
                    int n = indexed ? Integer.parseInt(rest) : 0;
                    View view = find(top, name, n);
                    View list = indexed ? find(top, name, 0) : null;
                    // A list's N-th is its N-th row shown.
                    if (list instanceof RecyclerView || list instanceof AdapterView) view = ((ViewGroup) list).getChildAt(n);
                    int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
                    if (view == null) {
                        if (!select(top.getWindow().getDecorView(), id)) System.out.println("no view " + name + " here");
                    } else if (command[0].equals("tap")) {
                        float x = rest.equals("left") ? 0.1f : rest.equals("right") ? 0.9f : 0.5f;
                        stroke(view, x, 0.5f, x, 0.5f, 0);
                    } else if (command[0].equals("swipe")) {
                        // A stroke over three fifths of the view, through its middle, the way the finger moves.
                        float from = rest.equals("down") || rest.equals("right") ? 0.2f : 0.8f;
                        boolean across = rest.equals("left") || rest.equals("right");
                        stroke(view, across ? from : 0.5f, across ? 0.5f : from, across ? 1 - from : 0.5f, across ? 0.5f : 1 - from, 20);
                    } else if (command[0].equals("enter")) {
                        // The keyboard's action key (search, done, ...) in that field.
                        ((TextView) view).onEditorAction(((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    } else if (view instanceof DatePicker) {
                        LocalDate date = LocalDate.parse(rest);
                        ((DatePicker) view).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
                    } else ((TextView) view).setText(rest);
                }
                // The time to run counts from when the command is done (a touch may first wait for the real clock).
                end = Math.max(end, System.currentTimeMillis() + Long.getLong("seconds", 15) * 1000);
            }
            if (top != null && tick % 10 == 9) {
                // Each screen's picture is renewed while it is on, so it shows what has loaded.
                shoot(top, new File(dir, String.format("%02d-%s.png", count, top.getClass().getSimpleName())));
            }
        }
    }

    /** The last touch's down on the main looper's clock and on the real clock. */
    private static final long[] lastTouch = new long[2];

    /**
     * A finger's stroke on the view's window, as fractions of the view: down at the first point, then the moves,
     * up at the last point (a tap when they are the same), and what that touch sets off. The view is first scrolled
     * into sight.
     */
    private static void stroke(View view, float x0, float y0, float x1, float y1, int moves) throws InterruptedException {
        // The app reads the real clock too (its 300 ms double-click rule), and the main looper's runs ahead of it
        // here, so a touch waits until the real clock has gone as far past the last one as the looper's has.
        Thread.sleep(Math.max(0, SystemClock.uptimeMillis() - lastTouch[0] - (System.currentTimeMillis() - lastTouch[1])));
        lastTouch[0] = SystemClock.uptimeMillis();
        lastTouch[1] = System.currentTimeMillis();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= moves + 1; i++) {
            float f = Math.min(1f, i / (float) Math.max(1, moves));
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > moves ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 10L, action,
                    at[0] + view.getWidth() * (x0 + (x1 - x0) * f), at[1] + view.getHeight() * (y0 + (y1 - y0) * f), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // What the views do once the finger is up (a list's row clicks after its pressed look, a gesture's single
        // tap after a double tap's time) is done before the finger's next touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                Math.max(ViewConfiguration.getPressedStateDuration(), ViewConfiguration.getDoubleTapTimeout())));
    }

    /**
     * The index-th shown view of that name in the topmost window: a showing dialog, else a showing popup, else the
     * screen. The name is an id (the app's, else Android's), else a shown text or hint, else a kind of view.
     */
    private static View find(Activity activity, String name, int index) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
        View over = overTop(activity);
        List<View> found = new ArrayList<>();
        collect(over != null ? over : activity.getWindow().getDecorView(), id, name, found);
        return index < found.size() ? found.get(index) : null;
    }

    private static void collect(View view, int id, String name, List<View> found) {
        if (!view.isShown()) return;
        if (id != 0 ? view.getId() == id : shows(view, name)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, name, found);
        }
    }

    /** Whether the view shows that text or hint, or is of that kind. */
    private static boolean shows(View view, String name) {
        if (view instanceof TextView && (name.equals(((TextView) view).getText().toString())
                || name.equals(String.valueOf(((TextView) view).getHint())))) return true;
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals(name)) return true;
        }
        return false;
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

    /** The window over the screen: the dialog shown last that still shows, else a popup that shows, else null. */
    private static View overTop(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i).getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }

    /** Draws the activity's window, and a dialog or popup showing over it, into a PNG file. */
    private static void shoot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View d = overTop(activity);
        if (d != null) {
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
