/*
 * Supplies a SendQuestionRequest. On each get() it asks for a SoltaNorApi and then a MessageStore
 * and passes both to ApiModule.provideSendQuestionRequest. It keeps no instance between calls, so
 * reuse of one request depends on how this factory is wrapped.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.api.SendQuestionRequest;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds SendQuestionRequest from SoltaNorApi and the MessageStore, the same inputs
 * SendFeedbackRequest uses.
 */
public final class ApiModule_ProvideSendQuestionRequestFactory implements Factory<SendQuestionRequest> {
  private final ApiModule module;

  private final Provider<SoltaNorApi> apiProvider;

  private final Provider<MessageStore> storeProvider;

  public ApiModule_ProvideSendQuestionRequestFactory(
      ApiModule module,
      Provider<SoltaNorApi> apiProvider,
      Provider<MessageStore> storeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * If the module returns null, Preconditions.checkNotNull throws a NullPointerException with this
   * message instead of returning null.
   */
  @Override
  public SendQuestionRequest get() {
    return Preconditions.checkNotNull(
        module.provideSendQuestionRequest(apiProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory over the given module and providers; nothing is resolved until get() is
   * called.
   */
  public static Factory<SendQuestionRequest> create(
      ApiModule module,
      Provider<SoltaNorApi> apiProvider,
      Provider<MessageStore> storeProvider) {
    return new ApiModule_ProvideSendQuestionRequestFactory(module, apiProvider, storeProvider);
  }

  /** Proxies {@link ApiModule#provideSendQuestionRequest(SoltaNorApi, MessageStore)}. */
  public static SendQuestionRequest proxyProvideSendQuestionRequest(
      ApiModule instance,
      SoltaNorApi api,
      MessageStore store) {
    // Skips the providers and the null check; the result of the module method is returned exactly
    // as given.
    return instance.provideSendQuestionRequest(api, store);
  }
}
