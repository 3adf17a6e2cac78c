/*
 * Requests a conversation's history, built with chained setters and sent either as an RxJava
 * Observable or as a Retrofit Call. Both paths send requestBody as a UTF-8 JSON request body. On
 * success, both store the returned messages in the MessageStore before the result reaches the
 * caller. requestBody must be set before either path is built, or the toString call on null
 * throws.
 */
package com.soltanor.chatbot.sdk.core.api;

import com.soltanor.chatbot.sdk.core.model.ConversationResponse;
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

public class ConversationsRequest extends Request<ConversationResponse> {
    /**
     * Uses the history-only interface rather than SoltaNorApi, though both declare the same
     * history path.
     */
    private SoltaNorHistoryApi api;
    private JSONObject requestBody;
    private String id;
    private MessageStore messageStore;

    public ConversationsRequest(SoltaNorHistoryApi api, MessageStore messageStore) {
        this.api = api;
        this.messageStore = messageStore;
    }

    public ConversationsRequest id(String id) {
        this.id = id;
        return this;
    }

    public ConversationsRequest requestBody(JSONObject requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Observable<ConversationResponse> getObservable() {
        // The JSON is serialized when the Observable is built, so later edits to requestBody are
        // not sent by an Observable already obtained.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
        // map stores the messages before passing the response on. If the store throws, the
        // Observable ends with that error instead of emitting the response.
        return api.getHistoryMessagesJsonRx(body).map(new Function<ConversationResponse, ConversationResponse>() {
            @Override
            public ConversationResponse apply(ConversationResponse conversationResponse) throws Exception {
                saveMessage(conversationResponse);
                return conversationResponse;
            }
        });
    }

    @Override
    protected Single<ConversationResponse> getSingle() {
        return null;
    }

    @Override
    protected Call getRetrofitCall() {
        // Builds a new Call on each invocation, since a Retrofit Call can be executed only once.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
        return api.getHistoryMessagesJson(body);
    }

    @Override
    protected boolean validate() {
        return true;
    }

    @Override
    protected Flowable<ConversationResponse> getFlowable() {
        return null;
    }

    @Override
    protected ConversationResponse getEmptyResponse() {
        return null;
    }

    @Override
    protected Callback getRetrofitCallback(ApiCallback<ConversationResponse> listener) {
        // getGenericRetrofitCallback decides which responses count as success, HTTP error or
        // failure; this listener only adds storing on success.
        return getGenericRetrofitCallback(new ApiCallback<ConversationResponse>() {
            @Override
            public void onSuccess(ConversationResponse response) {
                // On the Call path, successful responses are stored before the caller hears of
                // them; errors and failures go straight to the caller.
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

    private void saveMessage(ConversationResponse response) {
        Timber.d("saveMessages");
        // The whole message list from the response goes to the store in one call; both paths call
        // this only on success.
        messageStore.addMessages(response.messages());
    }
}
