/*
 * Fills the three injectable fields of a BotMessageAdapter.MessageHolder. A caller builds the
 * injector through create or the constructor, passing one provider per field. Each injectMembers
 * call asks every provider for a value at that moment and hands it to the matching static setter.
 * The static setters take Object and cast it to MessageHolder, so passing any other type throws
 * ClassCastException.
 */
package com.soltanor.chatbot.app.home.adapter;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.home.fragment.ChatView;
import com.soltanor.chatbot.app.home.fragment.ChatViewPresenter;
import com.soltanor.chatbot.app.rxevent.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets a MessageHolder's injected fields (appNavigator, eventBus, presenter) from the providers
 * passed in at construction.
 */
public final class BotMessageAdapter_MessageHolder_MembersInjector
    implements MembersInjector<BotMessageAdapter.MessageHolder> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<ChatViewPresenter<ChatView>> presenterProvider;

  public BotMessageAdapter_MessageHolder_MembersInjector(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BotMessageAdapter.MessageHolder> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    return new BotMessageAdapter_MessageHolder_MembersInjector(
        appNavigatorProvider, eventBusProvider, presenterProvider);
  }

  /**
   * The providers are queried on every call, not at construction, so each holder gets whatever its
   * provider returns when it is injected. Fields are set in this order: navigator, then event bus,
   * then presenter.
   */
  @Override
  public void injectMembers(BotMessageAdapter.MessageHolder instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so a caller can set one field without building an injector. Because of the
   * cast, an argument that is not a MessageHolder throws ClassCastException.
   */
  public static void injectAppNavigator(Object instance, AppNavigator appNavigator) {
    ((BotMessageAdapter.MessageHolder) instance).appNavigator = appNavigator;
  }

  public static void injectEventBus(Object instance, RxEventBus eventBus) {
    ((BotMessageAdapter.MessageHolder) instance).eventBus = eventBus;
  }

  public static void injectPresenter(
      Object instance, ChatViewPresenter<ChatView> presenter) {
    ((BotMessageAdapter.MessageHolder) instance).presenter = presenter;
  }
}
