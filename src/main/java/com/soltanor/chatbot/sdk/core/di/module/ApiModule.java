/*
 * Builds the SDK's network layer: one OkHttp client adds the headers to every call, two Retrofit
 * services built on it target the message and history base URLs, and the request objects are built
 * from those services and the message store. The client and both services are scoped @PerConfig,
 * while Utils and the request objects are unscoped, so each injection gets a new one.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.Constants;
import com.soltanor.chatbot.sdk.core.SoltaNorConfig;
import com.soltanor.chatbot.sdk.core.Utils;
import com.soltanor.chatbot.sdk.core.api.ConversationsRequest;
import com.soltanor.chatbot.sdk.core.api.SendFeedbackRequest;
import com.soltanor.chatbot.sdk.core.api.SendQuestionRequest;
import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.soltanor.chatbot.sdk.core.api.SoltaNorHistoryApi;
import com.soltanor.chatbot.sdk.core.di.PerConfig;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.squareup.moshi.Moshi;

import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@dagger.Module
public class ApiModule {

    /**
     * The token is read from the preferences on every request, so a client built before sign-in
     * sends the tokens saved later. The history endpoint gets the history token, every other
     * request the message token.
     */
    @PerConfig
    @Provides
    OkHttpClient provideOkHttpClient(SharedPreferences prefs, SoltaNorConfig config) {
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The match is a prefix test on the full URL, so any longer URL that starts
                    // with the history base URL plus the history path, for example one ending in a
                    // query such as ?page=2, still gets the history token.
                    String tokenKey = request.url().toString()
                            .startsWith(config.apiHistoryUrl() + SoltaNorHistoryApi.HISTORY_MESSAGE_JSON)
                            ? Constants.ACCESS_TOKEN_HISTORY : Constants.ACCESS_TOKEN_MESSAGE;
                    // header() replaces any same-named header a caller already set, so these two
                    // values win; with no saved token the Authorization value is just the prefix.
                    return chain.proceed(request.newBuilder()
                            .header(Constants.CONTENT_TYPE, Constants.CONTENT_TYPE_VALUE)
                            .header(Constants.AUTHORIZATION, Constants.PREFIX + prefs.getString(tokenKey, ""))
                            .build());
                })
                .build();
    }

    @PerConfig
    @Provides
    SoltaNorApi provideSoltaNorApi(SoltaNorConfig config, OkHttpClient okHttpClient, Moshi moshi) {
        // Shares the one @PerConfig client with the history service, so the token interceptor
        // applies to both.
        return retrofit(config.apiUrl(), okHttpClient, moshi).create(SoltaNorApi.class);
    }

    @PerConfig
    @Provides
    SoltaNorHistoryApi provideSoltaNorHistoryApi(SoltaNorConfig config, OkHttpClient okHttpClient, Moshi moshi) {
        return retrofit(config.apiHistoryUrl(), okHttpClient, moshi).create(SoltaNorHistoryApi.class);
    }

    /**
     * Both APIs share the client (and so its headers), Moshi and the RxJava 2 call adapter.
     */
    private static Retrofit retrofit(String baseUrl, OkHttpClient okHttpClient, Moshi moshi) {
        // Retrofit rejects a base URL whose path does not end in a slash, so both configured URLs
        // need one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    Utils provideSoltanorUtils(Application application, SharedPreferences sharedPreferences) {
        // Unscoped: every injection builds a new Utils.
        return new Utils(application, sharedPreferences);
    }

    @Provides
    SendQuestionRequest provideSendQuestionRequest(SoltaNorApi api, MessageStore store) {
        // Unscoped, so each injection point gets its own request object and values set on one do
        // not carry over to another.
        return new SendQuestionRequest(api, store);
    }

    @Provides
    SendFeedbackRequest provideSendFeedbackRequest(SoltaNorApi api, MessageStore store) {
        return new SendFeedbackRequest(api, store);
    }

    @Provides
    ConversationsRequest provideMessagesRequest(SoltaNorHistoryApi api, MessageStore store) {
        // Built on the history service rather than SoltaNorApi, unlike the other two requests.
        return new ConversationsRequest(api, store);
    }
}
