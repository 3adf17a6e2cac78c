/*
 * Module behind ChatActivityModule's @ContributesAndroidInjector method: it declares a
 * @PerFragment subcomponent that injects ChatFragment and puts that subcomponent's Builder into
 * the fragment injector map under ChatFragment.class, where the dispatching injector looks it up.
 * The private constructor blocks subclassing.
 */
package com.soltanor.chatbot.app.home;

import android.app.Fragment;

import com.soltanor.chatbot.app.PerFragment;
import com.soltanor.chatbot.app.home.fragment.ChatFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ChatActivityModule_ProvideChatFragmentFactory.ChatFragmentSubcomponent.class)
public abstract class ChatActivityModule_ProvideChatFragmentFactory {
  private ChatActivityModule_ProvideChatFragmentFactory() {}

  @Binds
  @IntoMap
  @FragmentKey(ChatFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChatFragmentSubcomponent.Builder builder);

  @PerFragment
  @Subcomponent()
  public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
    @Subcomponent.Builder abstract class Builder extends AndroidInjector.Builder<ChatFragment> {}
  }
}
