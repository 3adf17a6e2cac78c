/*
 * Injects the navigator, event bus and presenter into an existing ChatFragment by assigning its
 * fields directly, so those fields must be visible inside this package. injectMembers() asks each
 * provider for a value and hands it to the matching static setter. ChatFragment_Factory calls the
 * same setters right after constructing a fragment. Each call overwrites whatever those fields
 * held before.
 */
package com.soltanor.chatbot.app.home.fragment;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.rxevent.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<ChatViewPresenter<ChatView>> presenterProvider;

  public ChatFragment_MembersInjector(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    return new ChatFragment_MembersInjector(appNavigatorProvider, eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAppNavigator(ChatFragment instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectEventBus(ChatFragment instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(ChatFragment instance, ChatViewPresenter<ChatView> presenter) {
    instance.presenter = presenter;
  }
}
