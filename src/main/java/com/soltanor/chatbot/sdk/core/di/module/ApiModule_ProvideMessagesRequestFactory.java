/*
 * Supplies a ConversationsRequest to the injection graph. It pulls a SoltaNorHistoryApi and a
 * MessageStore from their providers and passes both to ApiModule.provideMessagesRequest. Nothing
 * is kept between calls, so each get() asks both providers and the module again.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.api.SoltaNorHistoryApi;
import com.soltanor.chatbot.sdk.core.api.ConversationsRequest;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds ConversationsRequest from the history API, not SoltaNorApi, together with the
 * MessageStore.
 */
public final class ApiModule_ProvideMessagesRequestFactory implements Factory<ConversationsRequest> {
  private final ApiModule module;

  private final Provider<SoltaNorHistoryApi> apiProvider;

  private final Provider<MessageStore> storeProvider;

  public ApiModule_ProvideMessagesRequestFactory(
      ApiModule module,
      Provider<SoltaNorHistoryApi> apiProvider,
      Provider<MessageStore> storeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the API provider is asked before the store
   * provider. A null from the module becomes a NullPointerException carrying the message below, so
   * no null reaches an injection site.
   */
  @Override
  public ConversationsRequest get() {
    return Preconditions.checkNotNull(
        module.provideMessagesRequest(apiProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the Factory interface type.
   */
  public static Factory<ConversationsRequest> create(
      ApiModule module,
      Provider<SoltaNorHistoryApi> apiProvider,
      Provider<MessageStore> storeProvider) {
    return new ApiModule_ProvideMessagesRequestFactory(module, apiProvider, storeProvider);
  }

  /** Proxies {@link ApiModule#provideMessagesRequest(SoltaNorHistoryApi, MessageStore)}. */
  public static ConversationsRequest proxyProvideMessagesRequest(
      ApiModule instance,
      SoltaNorHistoryApi api,
      MessageStore store) {
    // Calls the module with values the caller already holds. It skips the providers and the null
    // check, so a null from the module comes back unchanged.
    return instance.provideMessagesRequest(api, store);
  }
}
