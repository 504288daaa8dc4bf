// Stand-in for Matisse's engine.ImageEngine: how a picker would load its images (the app's Glide4Engine implements it).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * Matisse declares these four methods abstract; here they fall back to loadImage, and
     * supportAnimatedGif gives false.
     */
    default void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadImage(context, resize, resize, imageView, uri);
    }

    default void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    default void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        loadImage(context, resizeX, resizeY, imageView, uri);
    }

    default boolean supportAnimatedGif() {
        return false;
    }
}
