/*
 * Registers the app's Glide configuration and turns off scanning the manifest for older Glide
 * modules.
 */
package com.soltanor.chatbot.app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class SoltaNorAppGlideModule extends AppGlideModule {

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }
}
