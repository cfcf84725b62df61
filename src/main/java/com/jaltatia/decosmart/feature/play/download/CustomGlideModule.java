package com.jaltatia.decosmart.feature.play.download;

import android.content.Context;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.h;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.b.k;
import com.jaltatia.decosmart.R;

import java.io.InputStream;

/**
 * Sets up Glide for this app and ties ImageInfo models to ThumbnailImageLoader.
 */
public class CustomGlideModule implements a_2 {
    @Override
    public void a(Context context, h builder) {
        k.a(R.id.glide_tag_id);
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, g_2 registry) {
        // ImageInfo and InputStream are paired here with ThumbnailImageLoader.Factory, which
        // builds an ImageFetcher for each ImageInfo.
        registry.a(ImageInfo.class, InputStream.class, new ThumbnailImageLoader.Factory());
    }
}
