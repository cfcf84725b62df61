/*
 * Glide module for this feature: it moves Glide's view-target tag to a resource id, prefers 32-bit
 * ARGB decoding and registers the factory that loads ImageInfo models as input streams.
 */
package com.jaltatia.decosmart.feature.play.download;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.jaltatia.decosmart.R;

import java.io.InputStream;

public class CustomGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // ViewTarget keeps its request under this tag id, which leaves each view's plain setTag
        // slot free for other code.
        ViewTarget.setTagId(R.id.glide_tag_id);
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.register(ImageInfo.class, InputStream.class, new ThumbnailImageLoader.Factory());
    }
}
