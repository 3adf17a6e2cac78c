package com.soltanor.chatbot.app.base;

import android.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivity_MembersInjector {
  /**
   * Called by the subclasses' injectors and the component, so the field must not be private.
   */
  public static void injectFragmentInjector(
      BaseActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
