/*
 * Dagger module for the chat screen: it asks dagger.android for a @PerFragment injector
 * subcomponent for ChatFragment, and it binds ChatViewPresenter<ChatView> to
 * ChatViewPresenterImpl<ChatView> so that requests for the interface get the implementation.
 */
package com.soltanor.chatbot.app.home;

import com.soltanor.chatbot.app.PerFragment;
import com.soltanor.chatbot.app.home.fragment.ChatFragment;
import com.soltanor.chatbot.app.home.fragment.ChatView;
import com.soltanor.chatbot.app.home.fragment.ChatViewPresenter;
import com.soltanor.chatbot.app.home.fragment.ChatViewPresenterImpl;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ChatActivityModule {

  @PerFragment @ContributesAndroidInjector
  abstract ChatFragment provideChatFragmentFactory();

  @Binds
  abstract ChatViewPresenter<ChatView> provideChatViewPresenter(
      ChatViewPresenterImpl<ChatView> impl);
}
