/*
 * Builds and holds the SDK's dependency graph in three nested levels. The root, created through
 * Builder with an SdkModule, caches six app-wide objects. plus(CommonConfigModule) opens a
 * per-user level that caches config, send queue and stores and reads the root's providers
 * directly. That level's plus(ApiModule) opens an API level that caches an HTTP client and two API
 * clients, and builds Utils and request objects on demand. The inner classes are non-static so
 * that each level can reach its parents' providers.
 */
package com.soltanor.chatbot.sdk.core.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.ApplicationForegroundChecker;
import com.soltanor.chatbot.sdk.core.SoltaNorConfig;
import com.soltanor.chatbot.sdk.core.RunnablesQueue;
import com.soltanor.chatbot.sdk.core.Utils;
import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.api.SoltaNorHistoryApi;
import com.soltanor.chatbot.sdk.core.api.ConversationsRequest;
import com.soltanor.chatbot.sdk.core.api.SendFeedbackRequest;
import com.soltanor.chatbot.sdk.core.api.SendQuestionRequest;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule_ProvideSoltaNorApiFactory;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule_ProvideSoltaNorHistoryApiFactory;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule_ProvideSoltanorUtilsFactory;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule_ProvideMessagesRequestFactory;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule_ProvideOkHttpClientFactory;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule_ProvideSendFeedbackRequestFactory;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule_ProvideSendQuestionRequestFactory;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule_ProvideSoltanorConfigFactory;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule_ProvideMessageStoreFactory;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule_ProvideSendQueueFactory;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule_ProvideSendableFeedbackStoreFactory;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule_ProvideSendableMessageStoreFactory;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule_ProvideApplicationFactory;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule_ProvideApplicationForegroundCheckerFactory;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule_ProvideSoltaNorBusFactory;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule_ProvideSoltanorDbManagerFactory;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule_ProvideMoshiFactory;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule_ProvideSharedPreferencesFactory;
import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.soltanor.chatbot.sdk.core.storage.SendableFeedbackStore;
import com.soltanor.chatbot.sdk.core.storage.SendableMessageStore;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public final class DaggerSdkComponent implements SdkComponent {
  /**
   * Each provider field holds a DoubleCheck wrapper: the first get calls the module method, and
   * later calls return that same instance, with locking so that concurrent first calls still
   * create only one.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<ApplicationForegroundChecker> provideApplicationForegroundCheckerProvider;

  private Provider<Moshi> provideMoshiProvider;

  private Provider<SoltaNorBus> provideSoltaNorBusProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SoltaNorDbManager> provideSoltanorDbManagerProvider;

  /**
   * Reached only through Builder.build, after the module check has passed.
   */
  private DaggerSdkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The application provider is set first because the shared preferences factory below takes it;
    // built in the other order, that factory would receive null.
    this.provideApplicationProvider =
        DoubleCheck.provider(SdkModule_ProvideApplicationFactory.create(builder.sdkModule));
      this.provideApplicationForegroundCheckerProvider = DoubleCheck.provider(SdkModule_ProvideApplicationForegroundCheckerFactory.create(builder.sdkModule));
      this.provideMoshiProvider = DoubleCheck.provider(SdkModule_ProvideMoshiFactory.create(builder.sdkModule));
      this.provideSoltaNorBusProvider = DoubleCheck.provider(SdkModule_ProvideSoltaNorBusFactory.create(builder.sdkModule));
      // A first get here also triggers creation of the Application if that has not happened yet.
      this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            SdkModule_ProvideSharedPreferencesFactory.create(
                builder.sdkModule, provideApplicationProvider));
      // Needs only the module; the three stores in the per-user level get the DB manager from this
      // provider.
      this.provideSoltanorDbManagerProvider = DoubleCheck.provider(SdkModule_ProvideSoltanorDbManagerFactory.create(builder.sdkModule));
  }

  @Override
  public Application getApplication() {
    // The first call on any of these getters runs the module method; later calls return the cached
    // object.
    return provideApplicationProvider.get();
  }

    @Override
    public ApplicationForegroundChecker getApplicationForegroundChecker() {
        return provideApplicationForegroundCheckerProvider.get();
    }

  @Override
  public Moshi getMoshi() {
    return provideMoshiProvider.get();
  }

    @Override
    public SoltaNorBus getSoltaNorBus() {
        return provideSoltaNorBusProvider.get();
    }

  @Override
  public SharedPreferences getSharedPrefs() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public SoltaNorDbManager getSoltanorDbManager() {
    return provideSoltanorDbManagerProvider.get();
  }

  @Override
  public CommonConfigComponent plus(CommonConfigModule commonConfigModule) {
    // Each call makes a new child with its own cache: two calls give two separate configs, send
    // queues and MessageStores, while shared preferences, Moshi and the DB manager remain the
    // root's single instances.
    return new CommonConfigComponentImpl(commonConfigModule);
  }

  public static final class Builder {
    private SdkModule sdkModule;

    private Builder() {
    }

    public SdkComponent build() {
      // Fails with IllegalStateException naming SdkModule when sdkModule was never called.
      if (sdkModule == null) {
        throw new IllegalStateException(SdkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSdkComponent(this);
    }

    public Builder sdkModule(SdkModule sdkModule) {
      // A null module fails at once with NullPointerException instead of later at build.
      this.sdkModule = Preconditions.checkNotNull(sdkModule);
      return this;
    }
  }

  private final class CommonConfigComponentImpl implements CommonConfigComponent {
    private Provider<SoltaNorConfig> provideSoltanorConfigProvider;

    private Provider<RunnablesQueue> provideSendQueueProvider;

    private Provider<MessageStore> provideMessageStoreProvider;

    private Provider<SendableMessageStore> provideSendableMessageStoreProvider;

    private Provider<SendableFeedbackStore> provideSendableFeedbackStoreProvider;

    private final CommonConfigModule commonConfigModule;

    private CommonConfigComponentImpl(CommonConfigModule commonConfigModule) {
      // A null module is rejected before any provider is built.
      this.commonConfigModule = Preconditions.checkNotNull(commonConfigModule);
      initialize();
    }

    /**
     * The root's providers are already set here, since the root's constructor ran initialize
     * before plus could be called.
     */
    private void initialize() {
      // Config and the send queue depend only on the module.
      this.provideSoltanorConfigProvider =
          DoubleCheck.provider(
              CommonConfigModule_ProvideSoltanorConfigFactory.create(commonConfigModule));

        this.provideSendQueueProvider = DoubleCheck.provider(CommonConfigModule_ProvideSendQueueFactory.create(commonConfigModule));

        // Each store takes the root's DB manager and Moshi and is cached separately in this level.
        this.provideMessageStoreProvider = DoubleCheck.provider(CommonConfigModule_ProvideMessageStoreFactory.create(commonConfigModule, provideSoltanorDbManagerProvider, provideMoshiProvider));

        this.provideSendableMessageStoreProvider = DoubleCheck.provider(CommonConfigModule_ProvideSendableMessageStoreFactory.create(commonConfigModule, provideSoltanorDbManagerProvider, provideMoshiProvider));

        this.provideSendableFeedbackStoreProvider = DoubleCheck.provider(CommonConfigModule_ProvideSendableFeedbackStoreFactory.create(commonConfigModule, provideSoltanorDbManagerProvider, provideMoshiProvider));
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      // Returns the root's singleton, the same object as getSharedPrefs on the root.
      return provideSharedPreferencesProvider.get();
    }

    @Override
    public SoltaNorConfig getConfig() {
      return provideSoltanorConfigProvider.get();
    }

      @Override
      public RunnablesQueue getSendQueue() {
          // One queue per per-user level, the binding named SendersQueue.
          return provideSendQueueProvider.get();
      }

      @Override
      public MessageStore getMessageStore() {
          return provideMessageStoreProvider.get();
      }

    @Override
    public SendableMessageStore getSendableMessageStore() {
      return provideSendableMessageStoreProvider.get();
    }

    @Override
    public SendableFeedbackStore getSendableFeedbackStore() {
        return provideSendableFeedbackStoreProvider.get();
    }

    @Override
    public ApiComponent plus(ApiModule apiModule) {
      // Each call opens a new API level with its own HTTP client and API clients, all reading this
      // level's config.
      return new ApiComponentImpl(apiModule);
    }

    private final class ApiComponentImpl implements ApiComponent {
      private Provider<OkHttpClient> provideOkHttpClientProvider;

      private Provider<SoltaNorApi> provideSoltaNorApiProvider;

      private Provider<SoltaNorHistoryApi> provideSoltaNorHistoryApiProvider;

      private final ApiModule apiModule;

      private ApiComponentImpl(ApiModule apiModule) {
        // A null module is rejected before any provider is built.
        this.apiModule = Preconditions.checkNotNull(apiModule);
        initialize();
      }

      private void initialize() {
        // The client is built from the root's shared preferences and this per-user level's config,
        // so clients under different per-user levels use their own config.
        this.provideOkHttpClientProvider =
            DoubleCheck.provider(
                ApiModule_ProvideOkHttpClientFactory.create(
                    apiModule,
                    DaggerSdkComponent.this.provideSharedPreferencesProvider,
                    provideSoltanorConfigProvider));
        // SoltaNorApi and SoltaNorHistoryApi share one OkHttp client per instance of this
        // component.
        this.provideSoltaNorApiProvider =
            DoubleCheck.provider(
                ApiModule_ProvideSoltaNorApiFactory.create(
                    apiModule,
                    CommonConfigComponentImpl.this.provideSoltanorConfigProvider,
                    provideOkHttpClientProvider,
                    DaggerSdkComponent.this.provideMoshiProvider));
          // Same inputs as SoltaNorApi, with the history API as the result.
          this.provideSoltaNorHistoryApiProvider = DoubleCheck.provider(ApiModule_ProvideSoltaNorHistoryApiFactory.create(apiModule, CommonConfigComponentImpl.this.provideSoltanorConfigProvider, provideOkHttpClientProvider, DaggerSdkComponent.this.provideMoshiProvider));
      }

      @Override
      public SoltaNorApi getSoltaNorApi() {
        // Cached per API level, so repeated calls return one client.
        return provideSoltaNorApiProvider.get();
      }

      @Override
      public SoltaNorHistoryApi getSoltaNorHistoryApi() {
        return provideSoltaNorHistoryApiProvider.get();
      }

        @Override
        public Utils getSoltaNorUtils() {
            // Not cached: each call runs the module method again with the cached Application and
            // shared preferences, and a null result throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                    ApiModule_ProvideSoltanorUtilsFactory.proxyProvideSoltanorUtils(
                            apiModule,
                            DaggerSdkComponent.this.provideApplicationProvider.get(),
                            DaggerSdkComponent.this.provideSharedPreferencesProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
        }

        @Override
        public SendQuestionRequest sendQuestionRequest() {
            // Each call builds a new request object that wraps the cached SoltaNorApi and the
            // shared message store. A null from the module method throws NullPointerException with
            // this message.
            return Preconditions.checkNotNull(
                    ApiModule_ProvideSendQuestionRequestFactory.proxyProvideSendQuestionRequest(
                            apiModule,
                            provideSoltaNorApiProvider.get(),
                            provideMessageStoreProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
        }

        @Override
        public SendFeedbackRequest sendFeedbackRequest() {
            // Built afresh on each call from the cached SoltaNorApi and this level's message
            // store; a null result throws NullPointerException.
            return Preconditions.checkNotNull(
                    ApiModule_ProvideSendFeedbackRequestFactory.proxyProvideSendFeedbackRequest(
                            apiModule,
                            provideSoltaNorApiProvider.get(),
                            provideMessageStoreProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
        }

        @Override
        public ConversationsRequest messagesRequest() {
            // Uses the history API rather than SoltaNorApi, paired with the same message store,
            // and is built afresh on each call.
            return Preconditions.checkNotNull(
                    ApiModule_ProvideMessagesRequestFactory.proxyProvideMessagesRequest(
                            apiModule,
                            provideSoltaNorHistoryApiProvider.get(),
                            provideMessageStoreProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
        }
    }
  }
}
