package com.gallatix.easyagent.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.PathUtils;
import com.gallatix.easyagent.BackendTest;
import com.gallatix.easyagent.common.utils.SUtils;
import com.hjq.bar.TitleBar;


import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the main screens' tests: the saved picture, the title bar's right item. */
public abstract class LoggedInTest extends BackendTest {

    /** The picture file the app announced to the media scanner, once it is saved under Pictures/easyagent. */
    public static File awaitSavedPicture() {
        Intent[] scan = new Intent[1];
        await(() -> (scan[0] = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().orElse(null)) != null);
        File saved = new File(scan[0].getData().getPath());
        assertEquals(new File(PathUtils.getExternalPicturesPath(), "easyagent"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        return saved;
    }

    /** The title bar's right item. */
    public static View rightOf(TitleBar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            ViewGroup.LayoutParams lp = bar.getChildAt(i).getLayoutParams();
            if ((((FrameLayout.LayoutParams) lp).gravity & Gravity.END) == Gravity.END) return bar.getChildAt(i);
        }
        throw new AssertionError("no right item");
    }
}
