/*
 * Supplies a SendFeedbackRequest. On each get() it fetches a SoltaNorApi and a MessageStore, in
 * that order, and passes them to ApiModule.provideSendFeedbackRequest. The factory holds only the
 * module and the two providers, so repeated calls build a fresh request unless the caller caches
 * the result.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.api.SendFeedbackRequest;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds SendFeedbackRequest from SoltaNorApi and the MessageStore, the same inputs
 * SendQuestionRequest uses.
 */
public final class ApiModule_ProvideSendFeedbackRequestFactory implements Factory<SendFeedbackRequest> {
  private final ApiModule module;

  private final Provider<SoltaNorApi> apiProvider;

  private final Provider<MessageStore> storeProvider;

  public ApiModule_ProvideSendFeedbackRequestFactory(
      ApiModule module,
      Provider<SoltaNorApi> apiProvider,
      Provider<MessageStore> storeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public SendFeedbackRequest get() {
    return Preconditions.checkNotNull(
        module.provideSendFeedbackRequest(apiProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor, with the same three arguments in the same order.
   */
  public static Factory<SendFeedbackRequest> create(
      ApiModule module,
      Provider<SoltaNorApi> apiProvider,
      Provider<MessageStore> storeProvider) {
    return new ApiModule_ProvideSendFeedbackRequestFactory(module, apiProvider, storeProvider);
  }

  /** Proxies {@link ApiModule#provideSendFeedbackRequest(SoltaNorApi, MessageStore)}. */
  public static SendFeedbackRequest proxyProvideSendFeedbackRequest(
      ApiModule instance,
      SoltaNorApi api,
      MessageStore store) {
    // Uses the given API and store directly and performs no null check on the result.
    return instance.provideSendFeedbackRequest(api, store);
  }
}
