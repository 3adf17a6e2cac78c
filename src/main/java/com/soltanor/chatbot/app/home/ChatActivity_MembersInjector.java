/*
 * Fills ChatActivity's injectable fields from four providers. injectMembers first sets
 * BaseActivity's fragment injector through BaseActivity_MembersInjector, then sets the event bus,
 * the navigator and the chat fragment, calling get() once on each provider per injection. The
 * static inject methods each assign one field directly; injectMembers uses them, and they can also
 * be called on their own.
 */
package com.soltanor.chatbot.app.home;

import android.app.Fragment;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.base.BaseActivity_MembersInjector;
import com.soltanor.chatbot.app.home.fragment.ChatFragment;
import com.soltanor.chatbot.app.rxevent.RxEventBus;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  /**
   * The providers are stored unresolved, and get() is called on them only when injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private final Provider<RxEventBus> eventBusProvider;
  private final Provider<AppNavigator> appNavigatorProvider;
  private final Provider<ChatFragment> chatFragmentProvider;

  public ChatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ChatFragment> chatFragmentProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.chatFragmentProvider = chatFragmentProvider;
  }

  /**
   * Static factory that matches the constructor and takes the same providers in the same order.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<ChatFragment> chatFragmentProvider) {
    return new ChatActivity_MembersInjector(
        fragmentInjectorProvider, eventBusProvider, appNavigatorProvider, chatFragmentProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Superclass fields are injected before this class's own, so BaseActivity's injector is
    // already set when ChatActivity's fields are assigned.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectChatFragment(instance, chatFragmentProvider.get());
  }

  /**
   * Assigns the field directly, which works only because ChatActivity.eventBus is visible within
   * the package; the other two methods work the same way.
   */
  public static void injectEventBus(ChatActivity instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAppNavigator(ChatActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectChatFragment(ChatActivity instance, ChatFragment chatFragment) {
    instance.chatFragment = chatFragment;
  }
}
