/*
 * Posts a feedback JSON body to the feedback endpoint and yields one BotMessage, through either an
 * RxJava Observable or a Retrofit Call. Unlike the question and history requests, it stores
 * nothing. A MessageStore is injected, but saveFeedback only logs the reply. requestBody must be
 * set before either path is built, or the toString call on null throws.
 */
package com.soltanor.chatbot.sdk.core.api;

import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;

public class SendFeedbackRequest extends Request<BotMessage> {
    private SoltaNorApi api;
    private JSONObject requestBody;
    private Long id;
    private String type;
    private MessageStore messageStore;

    public SendFeedbackRequest(SoltaNorApi api, MessageStore messageStore) {
        this.api = api;
        this.messageStore = messageStore;
    }

    public SendFeedbackRequest id(Long id) {
        this.id = id;
        return this;
    }

    public SendFeedbackRequest requestBody(JSONObject requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Observable<BotMessage> getObservable() {
        // The JSON is serialized when the Observable is built, so later edits to requestBody are
        // not sent by an Observable already obtained.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
        // map logs the reply and passes it through unchanged, so the caller gets exactly what the
        // API parsed.
        return api.createFeedbackJsonRx(body).map(new Function<BotMessage, BotMessage>() {
            @Override
            public BotMessage apply(BotMessage botMessage) throws Exception {
                saveFeedback(botMessage);
                return botMessage;
            }
        });
    }

    @Override
    protected Single<BotMessage> getSingle() {
        return null;
    }

    @Override
    protected Call getRetrofitCall() {
        // Builds a new Call on each invocation, since a Retrofit Call can be executed only once.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
        return api.createFeedbackJson(body);
    }

    @Override
    protected boolean validate() {
        return true;
    }

    @Override
    protected Flowable<BotMessage> getFlowable() {
        return null;
    }

    @Override
    protected BotMessage getEmptyResponse() {
        return null;
    }

    @Override
    protected Callback getRetrofitCallback(ApiCallback<BotMessage> listener) {
        // getGenericRetrofitCallback decides which responses count as success, HTTP error or
        // failure; this listener only adds the log on success.
        return getGenericRetrofitCallback(new ApiCallback<BotMessage>() {
            @Override
            public void onSuccess(BotMessage response) {
                // On the Call path, success is logged before the caller hears of it; errors and
                // failures go straight to the caller.
                saveFeedback(response);
                listener.onSuccess(response);
            }

            @Override
            public void onError(int httpStatusCode, ResponseBody responseBody) {
                listener.onError(httpStatusCode, responseBody);
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                listener.onFailure(message, throwable);
            }
        });
    }

    private void saveFeedback(BotMessage bot) {
        // Logs the message through its toString; nothing is written to the MessageStore.
        Timber.d("saveFeedback %s", bot);
    }
}
