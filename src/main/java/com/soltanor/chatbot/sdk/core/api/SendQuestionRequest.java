/*
 * Posts a question to the message endpoint and yields the bot's reply as a list of BotMessage,
 * through either an RxJava Observable or a Retrofit Call. On success, both paths add the reply
 * list to the MessageStore before handing it on. The question JSONObject is what gets sent. It
 * must be set before either path is built, or the toString call on null throws.
 */
package com.soltanor.chatbot.sdk.core.api;

import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

import timber.log.Timber;

public class SendQuestionRequest extends Request<List<BotMessage>> {
    private SoltaNorApi api;
    private JSONObject question;
    private String id;
    private String body;
    private MessageStore messageStore;

    public SendQuestionRequest(SoltaNorApi api, MessageStore messageStore) {
        this.api = api;
        this.messageStore = messageStore;
    }

    public SendQuestionRequest id(String id) {
        this.id = id;
        return this;
    }

    public SendQuestionRequest body(String body) {
        this.body = body;
        return this;
    }

    public SendQuestionRequest question(JSONObject question) {
        this.question = question;
        return this;
    }

    @Override
    protected Observable<List<BotMessage>> getObservable() {
        // This local shadows the body field and is built from question, not from that field.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), question.toString());
        // map stores the replies before emitting them. If the store throws, the stream ends with
        // that error instead of emitting the list.
        return api.createQuestionJsonRx(body).map(new Function<List<BotMessage>, List<BotMessage>>() {
            @Override
            public List<BotMessage> apply(List<BotMessage> botMessages) throws Exception {
                saveMessage(botMessages);
                return botMessages;
            }
        });
    }

    @Override
    protected Single<List<BotMessage>> getSingle() {
        return null;
    }

    @Override
    protected Call getRetrofitCall() {
        // Builds a new Call on each invocation, since a Retrofit Call can be executed only once.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), question.toString());
        return api.createQuestionJson(body);
    }

    @Override
    protected boolean validate() {
        return true;
    }

    @Override
    protected Flowable<List<BotMessage>> getFlowable() {
        return null;
    }

    @Override
    protected List<BotMessage> getEmptyResponse() {
        return null;
    }

    @Override
    protected Callback getRetrofitCallback(ApiCallback<List<BotMessage>> listener) {
        // getGenericRetrofitCallback decides which responses count as success, HTTP error or
        // failure; this listener only adds storing on success.
        return getGenericRetrofitCallback(new ApiCallback<List<BotMessage>>() {
            @Override
            public void onSuccess(List<BotMessage> response) {
                // On the Call path, successful replies are stored before the caller hears of them;
                // errors and failures go straight to the caller.
                saveMessage(response);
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

    private void saveMessage(List<BotMessage> botMessages) {
        Timber.d("save message %s", botMessages);
        // The reply list goes to the store in one call, in the order the API returned it.
        messageStore.addMessages(botMessages);
    }
}
