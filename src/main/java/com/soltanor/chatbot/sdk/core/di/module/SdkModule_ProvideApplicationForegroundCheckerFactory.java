/*
 * Lets Dagger obtain an ApplicationForegroundChecker from an SdkModule. get() calls the module's
 * provider method on each call and throws NullPointerException with the given message if the
 * method returns null. create() wraps one module in a new factory.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.ApplicationForegroundChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideApplicationForegroundCheckerFactory implements Factory<ApplicationForegroundChecker> {
  private final SdkModule module;

  public SdkModule_ProvideApplicationForegroundCheckerFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public ApplicationForegroundChecker get() {
    return Preconditions.checkNotNull(module.provideApplicationForegroundChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationForegroundChecker> create(SdkModule module) {
    return new SdkModule_ProvideApplicationForegroundCheckerFactory(module);
  }

  /** Proxies {@link SdkModule#provideApplicationForegroundChecker()}. */
  public static ApplicationForegroundChecker proxyProvideApplicationForegroundChecker(
      SdkModule instance) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideApplicationForegroundChecker();
  }
}
