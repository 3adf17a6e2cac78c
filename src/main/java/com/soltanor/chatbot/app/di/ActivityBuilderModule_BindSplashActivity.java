/*
 * Registers how SplashActivity gets its dependencies by binding the subcomponent's builder into
 * Dagger's activity-keyed map of injector factories, which AndroidInjection.inject looks up by the
 * activity's class.
 */
package com.soltanor.chatbot.app.di;

import android.app.Activity;

import com.soltanor.chatbot.app.PerActivity;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.soltanor.chatbot.app.splash.SplashActivityModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ActivityBuilderModule_BindSplashActivity.SplashActivitySubcomponent.class
)
public abstract class ActivityBuilderModule_BindSplashActivity {
  private ActivityBuilderModule_BindSplashActivity() {}

  /**
   * The map key is SplashActivity.class; a second binding with the same key would make the graph
   * fail to build.
   */
  @Binds
  @IntoMap
  @ActivityKey(SplashActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  /**
   * Adds SplashActivityModule's bindings, and the subcomponent carries the PerActivity scope.
   */
  @PerActivity
  @Subcomponent(
      modules = SplashActivityModule.class
  )
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
