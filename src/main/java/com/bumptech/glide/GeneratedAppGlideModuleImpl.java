/*
 * Glide constructs this class when it starts up and, through it, reaches the app's AppGlideModule,
 * which the constructor creates once and keeps for every later call. Option setup, component
 * registration and the manifest-parsing choice all come from that one module instance.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.soltanor.chatbot.app.SoltaNorAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Found by Glide through reflection under this exact name. It passes every call on to the app's
 * module and makes Glide build GlideRequests through GeneratedRequestManagerFactory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final SoltaNorAppGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new SoltaNorAppGlideModule();
    // The discovery message is logged only when the Glide tag is loggable at DEBUG level.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.soltanor.chatbot.app.SoltaNorAppGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set excludes no module classes.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Returns a new factory on each call.
    return new GeneratedRequestManagerFactory();
  }
}
