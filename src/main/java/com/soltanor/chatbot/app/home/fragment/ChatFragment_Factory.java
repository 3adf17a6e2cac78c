/*
 * Builds ChatFragment instances for Dagger. get() creates a fragment with its no-argument
 * constructor, then fills its navigator, event bus and presenter fields through the static setters
 * of ChatFragment_MembersInjector, asking each provider for a value on every call. create() wraps
 * three providers in a new factory, and newChatFragment() returns a bare fragment with nothing
 * injected.
 */
package com.soltanor.chatbot.app.home.fragment;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.rxevent.RxEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatFragment_Factory implements Factory<ChatFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<ChatViewPresenter<ChatView>> presenterProvider;

  public ChatFragment_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatFragment get() {
    // The fields are assigned only after construction, so the fragment's constructor cannot see
    // the injected values.
    ChatFragment instance = new ChatFragment();
    ChatFragment_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    ChatFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    ChatFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static Factory<ChatFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    return new ChatFragment_Factory(appNavigatorProvider, eventBusProvider, presenterProvider);
  }

  public static ChatFragment newChatFragment() {
    return new ChatFragment();
  }
}
