/*
 * Subclasses Glide's app-wide module without overriding anything, so Glide keeps its default
 * settings.
 */
package com.am.fansrepublic;

import com.bumptech.glide.module.AppGlideModule;

public class AppModule extends AppGlideModule {
}
