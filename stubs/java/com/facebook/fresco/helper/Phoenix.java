/*
 * Stand-in for Phoenix of the fresco-helper library (com.facebook.fresco.helper, not served by Maven
 * Central): a thin front over Fresco (served), which does the real image loading and caching.
 */
package com.facebook.fresco.helper;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

public final class Phoenix {

    /** Folder of Fresco's main disk cache (its default: the app cache dir, "image_cache"). */
    private static File mainDiskCacheDir;

    private Phoenix() {
    }

    public static void init(Context context) {
        Fresco.initialize(context);
        mainDiskCacheDir = new File(context.getApplicationContext().getCacheDir(), "image_cache");
    }

    public static Builder with(SimpleDraweeView view) {
        return new Builder(view);
    }

    /** Clears Fresco's memory and disk caches. */
    public static void clearCaches() {
        Fresco.getImagePipeline().clearCaches();
    }

    /** Bytes held in Fresco's main disk cache. */
    public static long getMainDiskStorageCacheSize() {
        return mainDiskCacheDir == null ? 0 : sizeOf(mainDiskCacheDir);
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Loads one image into one SimpleDraweeView. */
    public static final class Builder {
        private final SimpleDraweeView view;
        private ControllerListener<ImageInfo> controllerListener;

        private Builder(SimpleDraweeView view) {
            this.view = view;
        }

        public Builder setControllerListener(ControllerListener<ImageInfo> listener) {
            this.controllerListener = listener;
            return this;
        }

        public void load(String url) {
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(url == null ? Uri.EMPTY : Uri.parse(url))
                    .setControllerListener(controllerListener)
                    .setOldController(view.getController())
                    .build());
        }
    }
}
