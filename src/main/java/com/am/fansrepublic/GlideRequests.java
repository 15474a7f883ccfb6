/*
 * Narrows the return type of each RequestManager method to GlideRequest by casting the superclass
 * result, so callers get GlideRequest chains without casting. The casts hold because the
 * superclass builds its requests through as(), which here always creates a GlideRequest.
 * setRequestOptions wraps any plain RequestOptions in a GlideOptions before storing it.
 */
package com.am.fansrepublic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that returns {@link GlideRequest} instances and keeps request options as
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

  /**
   * Passes everything to RequestManager; this class keeps no state of its own.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  @CheckResult
  @NonNull
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull
          Class<ResourceType> resourceClass) {
    // Every request this manager builds starts here, so each cast to GlideRequest below depends on
    // this override.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }


  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
    // The superclass returns this manager itself, so the cast to GlideRequests cannot fail.
    return (GlideRequests) super.applyDefaultRequestOptions(options);
  }


  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions( @NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    // asBitmap builds its request through as(Bitmap.class), which returns a GlideRequest.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  @CheckResult
  @NonNull
  public  GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load( @Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load( @Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load( @Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load( @Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load( @Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }


  @SuppressWarnings("deprecation")
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }


  @SuppressWarnings("deprecation")
  @Deprecated
  @Override
  @CheckResult
  public GlideRequest<Drawable> load( @Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load( @Nullable byte[] bytes) {
    return (GlideRequest<Drawable>) super.load(bytes);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Object model) {
      // Handles any model type that the more specific load overloads do not cover.
      return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> downloadOnly() {
    // downloadOnly and download build file requests through as(File.class), so both casts hold.
    return (GlideRequest<File>) super.downloadOnly();
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> download( @Nullable Object model) {
      return (GlideRequest<File>) super.download(model);
  }


  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> asFile() {
      return (GlideRequest<File>) super.asFile();
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
      // Options that are already GlideOptions are stored as they are. Plain RequestOptions are
      // copied into a new GlideOptions with apply, so the stored options are always that subclass.
      if (toSet instanceof GlideOptions) {
          super.setRequestOptions(toSet);
      } else {
          super.setRequestOptions(new GlideOptions().apply(toSet));
      }
  }
}
