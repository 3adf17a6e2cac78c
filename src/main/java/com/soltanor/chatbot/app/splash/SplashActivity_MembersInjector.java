/*
 * Fills SplashActivity's injected fields from Dagger providers. injectMembers pulls one value from
 * each provider per injection and writes it straight into the activity. The base activity's
 * fragment injector goes in first, then the presenter, event bus and navigator. The static setters
 * assign the fields directly, so those fields must stay visible within the package.
 */
package com.soltanor.chatbot.app.splash;

import android.app.Fragment;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.base.BaseActivity_MembersInjector;
import com.soltanor.chatbot.app.rxevent.RxEventBus;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Supplies the fragment injector that the base activity's injector sets.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private final Provider<SplashPresenter<SplashView>> splashPresenterImplProvider;
  private final Provider<RxEventBus> eventBusProvider;
  private final Provider<AppNavigator> appNavigatorProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SplashPresenter<SplashView>> splashPresenterImplProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.splashPresenterImplProvider = splashPresenterImplProvider;
    this.eventBusProvider = eventBusProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  /**
   * Same as the constructor; gives Dagger a factory-style entry point.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SplashPresenter<SplashView>> splashPresenterImplProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new SplashActivity_MembersInjector(fragmentInjectorProvider, splashPresenterImplProvider, eventBusProvider, appNavigatorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Base-class fields are filled before the subclass's own fields.
    BaseActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectSplashPresenterImpl(instance, splashPresenterImplProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  /**
   * Each setter can also be called alone to replace one field, for example in a test.
   */
  public static void injectSplashPresenterImpl(SplashActivity instance,
      SplashPresenter<SplashView> splashPresenterImpl) {
    instance.splashPresenterImpl = splashPresenterImpl;
  }

  public static void injectEventBus(SplashActivity instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAppNavigator(SplashActivity instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
