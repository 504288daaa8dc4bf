// Stand-in for Matisse (com.zhihu.matisse): picking an image is handed to the system's picker
// (ACTION_GET_CONTENT) under the caller's request code.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.Set;

public final class Matisse {
    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(types);
    }

    public final class SelectionCreator {
        private final String type;

        SelectionCreator(Set<MimeType> types) {
            type = types.size() == 1 ? types.iterator().next().type : "*/*";
        }

        /**
         * The flag is ignored, unlike Matisse, which numbers the picked items.
         */
        public SelectionCreator countable(boolean countable) {
            return this;
        }

        /** The system picker offers the camera itself where it can; no separate capture here. */
        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        /**
         * The engine is never used here, whereas Matisse's own gallery loads its thumbnails
         * through it.
         */
        public SelectionCreator imageEngine(ImageEngine engine) {
            return this;
        }

        public void forResult(int requestCode) {
            // The pick comes back as a single Uri in the result Intent's data, not the list that
            // Matisse's own gallery returns.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
            try {
                if (fragment != null) fragment.startActivityForResult(intent, requestCode);
                else activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Log.e("Matisse", "no image picker on this device", e);
            }
        }
    }
}
