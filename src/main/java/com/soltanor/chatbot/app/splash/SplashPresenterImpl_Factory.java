/*
 * Makes a new SplashPresenterImpl on every get(). create hands out one shared, stateless instance
 * cast to the requested type.
 */
package com.soltanor.chatbot.app.splash;

import dagger.internal.Factory;

public final class SplashPresenterImpl_Factory<V extends SplashView> implements Factory<SplashPresenterImpl<V>> {
  private static final SplashPresenterImpl_Factory INSTANCE = new SplashPresenterImpl_Factory();

  @Override
  public SplashPresenterImpl<V> get() {
    return new SplashPresenterImpl<V>();
  }

  @SuppressWarnings("unchecked")
  public static <V extends SplashView> Factory<SplashPresenterImpl<V>> create() {
    // The cast is unchecked, which is sound here because get() builds a fresh presenter regardless
    // of V.
    return (Factory<SplashPresenterImpl<V>>) INSTANCE;

  }
}
