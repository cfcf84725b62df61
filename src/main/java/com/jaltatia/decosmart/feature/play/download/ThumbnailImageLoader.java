package com.jaltatia.decosmart.feature.play.download;

import android.content.Context;

import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.b.k;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.b.m;

import java.io.InputStream;

/**
 * Turns an ImageInfo into an ImageFetcher, reusing an equal ImageInfo already held in modelCache
 * when there is one.
 */
public class ThumbnailImageLoader implements l<ImageInfo, InputStream> {

    private final k<ImageInfo, ImageInfo> modelCache;

    public ThumbnailImageLoader() {
        // Without modelCache each fetcher is built from the ImageInfo it was given.
        this(null);
    }

    public ThumbnailImageLoader(
            k<ImageInfo, ImageInfo> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public c<InputStream> a(ImageInfo info, int width, int height) {
        if (modelCache != null) {
            // Width and height are ignored; 0, 0 is passed for every request, so requests of any
            // size look up the same entry.
            ImageInfo cachedModel = modelCache.a(info, 0, 0);
            // A null model means there is no cached model for this size, so we should cache one
            if (cachedModel == null) {
                modelCache.a(info, 0, 0, info);
            } else {
                // A non-null model means we have a cache hit and the model returned can be used to fetch data
                info = cachedModel;
            }
        }
        return new ImageFetcher(info);
    }

    /**
     * The default factory for {@link ThumbnailImageLoader}s.
     */
    public static class Factory implements m<ImageInfo, InputStream> {
        /**
         * One modelCache, created with 500, is shared by every loader this factory returns.
         */
        private final k<ImageInfo, ImageInfo> modelCache =
                new k<>(500);

        @Override
        public l<ImageInfo, InputStream> a(Context context, com.bumptech.glide.load.b.c loaderFactory) {
            return new ThumbnailImageLoader(modelCache);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
