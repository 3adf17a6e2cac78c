/*
 * Sets the presenter field of a MessageAdapter from a provider given at construction or through
 * create. Each injectMembers call takes a value from the provider at that moment and assigns it
 * through the static injectPresenter, which can also be called directly.
 */
package com.soltanor.chatbot.app.home.adapter;

import com.soltanor.chatbot.app.home.fragment.ChatView;
import com.soltanor.chatbot.app.home.fragment.ChatViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageAdapter_MembersInjector implements MembersInjector<MessageAdapter> {
  private final Provider<ChatViewPresenter<ChatView>> presenterProvider;

  public MessageAdapter_MembersInjector(Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageAdapter> create(
      Provider<ChatViewPresenter<ChatView>> presenterProvider) {
    return new MessageAdapter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageAdapter instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MessageAdapter instance, ChatViewPresenter<ChatView> presenter) {
    // Writes the package-visible field directly, so this class must stay in the same package as
    // the adapter.
    instance.presenter = presenter;
  }
}
