package com.gallatix.easyagent.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.R;

import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

/** Logged in as admin, as LoginActivity leaves it; small helpers to act as a user does. */
public abstract class ScreenTest extends BackendTest {

    @Before
    public void logInAsAdmin() throws Exception {
        logIn("admin", "admin1234");
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    public static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The title bar's right item. */
    public static View right(Activity a) {
        ViewGroup bar = a.findViewById(R.id.title_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = bar.getChildAt(i).getLayoutParams();
            if ((((FrameLayout.LayoutParams) lp).gravity & Gravity.END) == Gravity.END) return bar.getChildAt(i);
        }
        throw new AssertionError("no right item");
    }

    /** The row at an adapter position, scrolled to and laid out. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        View[] v = new View[1];
        await(() -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
            return (v[0] = h == null ? null : h.itemView) != null;
        });
        return v[0];
    }

    /** The view of a ViewPager2 page's fragment (FragmentStateAdapter tags it "f" + position), once created. */
    public static View page(FragmentActivity a, int position) {
        View[] v = new View[1];
        await(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + position);
            return (v[0] = f == null ? null : f.getView()) != null;
        });
        return v[0];
    }

    /** Hands the result an activity finished with back to the screen that started it. */
    public static void returnTo(Activity caller, Intent started, Activity finished) {
        await(finished::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Returns a result as the started screen would. */
    public static void returnWith(Activity caller, Intent started, Intent result) {
        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
