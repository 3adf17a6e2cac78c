package com.soltanor.chatbot.sdk.core.api;

import com.soltanor.chatbot.sdk.core.model.ConversationResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Interface for the history endpoint alone. Its path repeats SoltaNorApi.HISTORY_MESSAGE_JSON, so
 * change both together.
 */
public interface SoltaNorHistoryApi {

    String HISTORY_MESSAGE_JSON = "api/historyques?code=YOUR_HISTORY_FUNCTION_KEY";

    @POST(HISTORY_MESSAGE_JSON)
    Call<ConversationResponse> getHistoryMessagesJson(@Body RequestBody chatSessionBody);

    @POST(HISTORY_MESSAGE_JSON)
    Observable<ConversationResponse> getHistoryMessagesJsonRx(@Body RequestBody chatSessionBody);

}
