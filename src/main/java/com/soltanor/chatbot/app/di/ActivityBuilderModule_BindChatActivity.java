/*
 * Defines the ChatActivity injector subcomponent and registers its builder in the map of activity
 * injector factories, keyed by activity class, so Android injection can look up the injector for
 * ChatActivity.
 */
package com.soltanor.chatbot.app.di;

import android.app.Activity;

import com.soltanor.chatbot.app.PerActivity;
import com.soltanor.chatbot.app.home.ChatActivity;
import com.soltanor.chatbot.app.home.ChatActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_BindChatActivity.ChatActivitySubcomponent.class
)
public abstract class ActivityBuilderModule_BindChatActivity {
  /**
   * Private constructor, because the class only carries annotations and abstract bindings.
   */
  private ActivityBuilderModule_BindChatActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ChatActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChatActivitySubcomponent.Builder builder);

  @PerActivity
  @Subcomponent(
      modules = ChatActivityModule.class
  )
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    /**
     * The builder itself serves as the injector factory, since AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatActivity> {}
  }
}
