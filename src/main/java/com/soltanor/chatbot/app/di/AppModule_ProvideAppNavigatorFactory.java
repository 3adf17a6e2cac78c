/*
 * Factory for the navigator binding: get calls AppModule.provideAppNavigator and rejects a null
 * result with a NullPointerException, while create hands out one shared instance that holds no
 * state.
 */
package com.soltanor.chatbot.app.di;

import com.soltanor.chatbot.app.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppNavigatorFactory implements Factory<AppNavigator> {
  private static final AppModule_ProvideAppNavigatorFactory INSTANCE = new AppModule_ProvideAppNavigatorFactory();

  @Override
  public AppNavigator get() {
    return Preconditions.checkNotNull(
        AppModule.provideAppNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppNavigator> create() {
    return INSTANCE;
  }

  /**
   * Calls the provider method directly, without the null check.
   */
  public static AppNavigator proxyProvideAppNavigator() {
    return AppModule.provideAppNavigator();
  }
}
