/*
 * Builds the app's dependency graph from an Application and hands the application an injector that
 * routes SplashActivity and ChatActivity to freshly built subcomponents. The root holds two lazily
 * created shared objects, an event bus and a navigator, and every inner class reaches them through
 * DaggerAppComponent.this. Each activity subcomponent fills its activity's fields with those
 * shared objects plus a new presenter, and the chat one also creates a ChatFragment and a fragment
 * injector whose only route is a nested ChatFragment subcomponent. Every builder needs its seed
 * object set before build(), or build() throws IllegalStateException.
 */
package com.soltanor.chatbot.app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.SoltaNorApplication;
import com.soltanor.chatbot.app.SoltaNorApplication_MembersInjector;
import com.soltanor.chatbot.app.base.BaseActivity_MembersInjector;
import com.soltanor.chatbot.app.home.ChatActivity;
import com.soltanor.chatbot.app.home.ChatActivityModule_ProvideChatFragmentFactory;
import com.soltanor.chatbot.app.home.ChatActivity_MembersInjector;
import com.soltanor.chatbot.app.home.fragment.ChatFragment;
import com.soltanor.chatbot.app.home.fragment.ChatFragment_Factory;
import com.soltanor.chatbot.app.home.fragment.ChatFragment_MembersInjector;
import com.soltanor.chatbot.app.home.fragment.ChatViewPresenterImpl;
import com.soltanor.chatbot.app.rxevent.RxEventBus;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.soltanor.chatbot.app.splash.SplashActivity_MembersInjector;
import com.soltanor.chatbot.app.splash.SplashPresenterImpl;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each get() returns a new builder, so every SplashActivity injection runs through its own
   * subcomponent; the same holds for the chat builder provider below.
   */
  private Provider<ActivityBuilderModule_BindSplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilderModule_BindChatActivity.ChatActivitySubcomponent.Builder> chatActivitySubcomponentBuilderProvider;

  /**
   * Wrapped in DoubleCheck by initialize, so the first get() from any activity or fragment
   * injection creates the instance and every later get() returns that same one; the navigator
   * provider below works the same way.
   */
  private Provider<RxEventBus> provideRxEventBusProvider;

  private Provider<AppNavigator> provideAppNavigatorProvider;

  /**
   * The Builder has already checked that an application was given; initialize does not read it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The dispatching injector looks up an activity's class in this two-entry map to find the
   * builder for its subcomponent; the raw Provider casts are needed because the fields are typed
   * to concrete builders, not to AndroidInjector.Factory.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(2)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(ChatActivity.class, (Provider) chatActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * A new dispatching injector and map are made on each call, but they wrap the same provider
   * fields.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The builder providers must exist before any activity is injected, since the map built from
   * them reads these fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindSplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindSplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.chatActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilderModule_BindChatActivity.ChatActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilderModule_BindChatActivity.ChatActivitySubcomponent.Builder get() {
            return new ChatActivitySubcomponentBuilder();
          }
        };
    this.provideRxEventBusProvider =
        DoubleCheck.provider(AppModule_ProvideRxEventBusFactory.create());
    this.provideAppNavigatorProvider =
        DoubleCheck.provider(AppModule_ProvideAppNavigatorFactory.create());
  }

  @Override
  public void inject(SoltaNorApplication soltaNorApplication) {
    injectSoltaNorApplication(soltaNorApplication);
  }

  /**
   * Only the activity injector is set on the application; the bus and navigator stay uncreated
   * until the first activity or fragment injection asks for them.
   */
  private SoltaNorApplication injectSoltaNorApplication(SoltaNorApplication instance) {
    SoltaNorApplication_MembersInjector.injectActivityDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * seedInstance rejects null at once through checkNotNull; calling build() without it throws,
   * e.g. "android...SplashActivity must be set" style message built from the canonical class name.
   */
  private final class SplashActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindSplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindSplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract as the splash builder: seedInstance must be called with a non-null ChatActivity
   * before build().
   */
  private final class ChatActivitySubcomponentBuilder
      extends ActivityBuilderModule_BindChatActivity.ChatActivitySubcomponent.Builder {
    private ChatActivity seedInstance;

    @Override
    public ActivityBuilderModule_BindChatActivity.ChatActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChatActivity.class.getCanonicalName() + " must be set");
      }
      return new ChatActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SplashActivitySubcomponentImpl
      implements ActivityBuilderModule_BindSplashActivity.SplashActivitySubcomponent {
    /**
     * The builder is not kept; the seeded activity is only checked for presence, and inject
     * receives the activity again.
     */
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    /**
     * Splash binds no fragments, so this injector has an empty map and finds no factory for any
     * fragment passed to it.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Each injection gets a new SplashPresenterImpl, while the bus and navigator come from the
     * root's shared providers.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      SplashActivity_MembersInjector.injectSplashPresenterImpl(
          instance, new SplashPresenterImpl<>());
      SplashActivity_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideRxEventBusProvider.get());
      SplashActivity_MembersInjector.injectAppNavigator(
          instance, DaggerAppComponent.this.provideAppNavigatorProvider.get());
      return instance;
    }
  }

  private final class ChatActivitySubcomponentImpl
      implements ActivityBuilderModule_BindChatActivity.ChatActivitySubcomponent {
    /**
     * Produces a new fragment subcomponent builder per get(); it is the only entry in this
     * activity's fragment map.
     */
    private Provider<ChatActivityModule_ProvideChatFragmentFactory.ChatFragmentSubcomponent.Builder>
        chatFragmentSubcomponentBuilderProvider;

    @SuppressWarnings("unchecked")
    private ChatActivitySubcomponentImpl(ChatActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>singletonMap(
              ChatFragment.class, (Provider) chatFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * The fragment is built and filled here directly, not through the nested fragment
     * subcomponent.
     */
    private ChatFragment getChatFragment() {
      return injectChatFragment(ChatFragment_Factory.newChatFragment());
    }

    /**
     * Must run in the constructor, before getMapOfClassOfAndProviderOfFactoryOf reads the field,
     * or the map would hold null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatActivitySubcomponentBuilder builder) {
      this.chatFragmentSubcomponentBuilderProvider =
          new Provider<ChatActivityModule_ProvideChatFragmentFactory.ChatFragmentSubcomponent.Builder>() {
            @Override
            public ChatActivityModule_ProvideChatFragmentFactory.ChatFragmentSubcomponent.Builder get() {
              return new ChatFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    /**
     * Gives the fragment the shared navigator and bus and a new ChatViewPresenterImpl on every
     * call.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectAppNavigator(
          instance, DaggerAppComponent.this.provideAppNavigatorProvider.get());
      ChatFragment_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideRxEventBusProvider.get());
      ChatFragment_MembersInjector.injectPresenter(
          instance, new ChatViewPresenterImpl<>());
      return instance;
    }

    /**
     * Each ChatActivity injection ends by creating and injecting a new ChatFragment, so every
     * activity instance gets its own fragment and fragment presenter but the same bus and
     * navigator as all others.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      BaseActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ChatActivity_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideRxEventBusProvider.get());
      ChatActivity_MembersInjector.injectAppNavigator(
          instance, DaggerAppComponent.this.provideAppNavigatorProvider.get());
      ChatActivity_MembersInjector.injectChatFragment(instance, getChatFragment());
      return instance;
    }

    private final class ChatFragmentSubcomponentBuilder
        extends ChatActivityModule_ProvideChatFragmentFactory.ChatFragmentSubcomponent.Builder {
      private ChatFragment seedInstance;

      @Override
      public ChatActivityModule_ProvideChatFragmentFactory.ChatFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ChatFragment.class.getCanonicalName() + " must be set");
        }
        return new ChatFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ChatFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Although nested in the chat activity subcomponent, it takes its shared objects from the
     * root, not from the activity subcomponent.
     */
    private final class ChatFragmentSubcomponentImpl
        implements ChatActivityModule_ProvideChatFragmentFactory.ChatFragmentSubcomponent {
      private ChatFragmentSubcomponentImpl(ChatFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ChatFragment fragment) {
        injectChatFragment(fragment);
      }

      /**
       * A fragment injected through the dispatcher gets the same three fields as one made by
       * getChatFragment, again with a new presenter per call.
       */
      private ChatFragment injectChatFragment(ChatFragment instance) {
        ChatFragment_MembersInjector.injectAppNavigator(
            instance, DaggerAppComponent.this.provideAppNavigatorProvider.get());
        ChatFragment_MembersInjector.injectEventBus(
            instance, DaggerAppComponent.this.provideRxEventBusProvider.get());
        ChatFragment_MembersInjector.injectPresenter(
            instance, new ChatViewPresenterImpl<>());
        return instance;
      }
    }
  }

  /**
   * Used as builder().application(app).build(); application() rejects null and returns this so the
   * calls chain.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent build() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
