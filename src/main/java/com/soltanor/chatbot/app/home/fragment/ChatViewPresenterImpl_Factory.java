/*
 * Dagger factory for the presenter. One shared instance, cast to whatever V the caller asks for,
 * serves every request, and each get() builds a new presenter.
 */
package com.soltanor.chatbot.app.home.fragment;

import dagger.internal.Factory;

public final class ChatViewPresenterImpl_Factory<V extends ChatView> implements Factory<ChatViewPresenterImpl<V>> {
  private static final ChatViewPresenterImpl_Factory INSTANCE =
      new ChatViewPresenterImpl_Factory<>();

  @Override
  public ChatViewPresenterImpl<V> get() {
    return new ChatViewPresenterImpl<V>();
  }

  public static <V extends ChatView> Factory<ChatViewPresenterImpl<V>> create() {
    // The unchecked cast works because ChatViewPresenterImpl_Factory holds no state that depends
    // on V.
    return (Factory<ChatViewPresenterImpl<V>>) INSTANCE;
  }
}
