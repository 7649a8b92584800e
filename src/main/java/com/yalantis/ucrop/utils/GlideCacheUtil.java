package com.yalantis.ucrop.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import org.xutils.x;

/**
 * Empties Glide's caches, so an image replaced under the same address is loaded again.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Clears the memory cache at once (call on the main thread) and the disk cache on a worker.
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        x.task().run(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        });
    }
}
