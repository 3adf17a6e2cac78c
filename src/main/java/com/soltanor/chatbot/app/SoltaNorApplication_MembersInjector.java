/*
 * Fills SoltaNorApplication's injected field from a provider. injectMembers asks the provider for
 * a value on each call and assigns it through the static helper, which can also be called directly
 * with an instance and a value already in hand.
 */
package com.soltanor.chatbot.app;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets SoltaNorApplication's injected field. The field must stay non-private because it is
 * assigned directly here.
 */
public final class SoltaNorApplication_MembersInjector
    implements MembersInjector<SoltaNorApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>>
      activityDispatchingAndroidInjectorProvider;

  public SoltaNorApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider) {
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<SoltaNorApplication> create(
      Provider<DispatchingAndroidInjector<Activity>>
          activityDispatchingAndroidInjectorProvider) {
    return new SoltaNorApplication_MembersInjector(
        activityDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(SoltaNorApplication instance) {
    // get() is called only here and not in the constructor, so building the injector does not
    // resolve the dependency.
    injectActivityDispatchingAndroidInjector(
        instance, activityDispatchingAndroidInjectorProvider.get());
  }

  public static void injectActivityDispatchingAndroidInjector(
      SoltaNorApplication instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }
}
