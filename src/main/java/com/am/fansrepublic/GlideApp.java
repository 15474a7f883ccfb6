package com.am.fansrepublic;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point for Glide requests in this app: it hands back the app's {@link GlideRequests}, which
 * {@link com.bumptech.glide.GeneratedAppGlideModuleImpl} makes Glide create.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
