package com.jaltatia.decosmart.feature.play.download;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

/**
 * Turns an ImageInfo into an ImageFetcher, reusing an equal ImageInfo already held in modelCache
 * when there is one.
 */
public class ThumbnailImageLoader implements ModelLoader<ImageInfo, InputStream> {

    private final ModelCache<ImageInfo, ImageInfo> modelCache;

    public ThumbnailImageLoader() {
        // Without modelCache each fetcher is built from the ImageInfo it was given.
        this(null);
    }

    public ThumbnailImageLoader(
            ModelCache<ImageInfo, ImageInfo> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(ImageInfo info, int width, int height) {
        if (modelCache != null) {
            // Width and height are ignored; 0, 0 is passed for every request, so requests of any
            // size look up the same entry.
            ImageInfo cachedModel = modelCache.get(info, 0, 0);
            // A null model means there is no cached model for this size, so we should cache one
            if (cachedModel == null) {
                modelCache.put(info, 0, 0, info);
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
    public static class Factory implements ModelLoaderFactory<ImageInfo, InputStream> {
        /**
         * One modelCache, created with 500, is shared by every loader this factory returns.
         */
        private final ModelCache<ImageInfo, ImageInfo> modelCache =
                new ModelCache<>(500);

        @Override
        public ModelLoader<ImageInfo, InputStream> build(Context context, GenericLoaderFactory loaderFactory) {
            return new ThumbnailImageLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
