/*
 * Retrofit interface for the chatbot backend. Every method POSTs a raw RequestBody, and each
 * endpoint comes in a Call form and an Observable form that share its path and response type. The
 * paths are relative and are resolved against the Retrofit base URL. Question posts return a list
 * of messages, history returns a ConversationResponse, and both feedback endpoints return one
 * BotMessage.
 */
package com.soltanor.chatbot.sdk.core.api;

import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.ConversationResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SoltaNorApi {
    /**
     * The query parameter is part of the path string, so it is sent on every call to this
     * endpoint.
     */
    String POST_MESSAGE_JSON = "api/jspycon_opt?code=YOUR_MESSAGE_FUNCTION_KEY";
    String HISTORY_MESSAGE_JSON = "api/historyques?code=YOUR_HISTORY_FUNCTION_KEY";
    String FEEDBACK_MESSAGE_JSON = "api/feedbacknew?code=YOUR_FEEDBACK_FUNCTION_KEY";
    /**
     * The only path here with no query parameter.
     */
    String FEEDBACK_APP_JSON = "api/app_feedback/create";

    @POST(POST_MESSAGE_JSON)
    Call<List<BotMessage>> createQuestionJson(@Body RequestBody createQuestionBody);

    /**
     * Same path as SoltaNorHistoryApi.HISTORY_MESSAGE_JSON.
     */
    @POST(HISTORY_MESSAGE_JSON)
    Call<ConversationResponse> getHistoryMessagesJson(@Body RequestBody chatSessionBody);

    @POST(FEEDBACK_MESSAGE_JSON)
    Call<BotMessage> createFeedbackJson(@Body RequestBody feedbackBody);

    @POST(POST_MESSAGE_JSON)
    Observable<List<BotMessage>> createQuestionJsonRx(@Body RequestBody createQuestionBody);

    @POST(HISTORY_MESSAGE_JSON)
    Observable<ConversationResponse> getHistoryMessagesJsonRx(@Body RequestBody chatSessionBody);

    @POST(FEEDBACK_MESSAGE_JSON)
    Observable<BotMessage> createFeedbackJsonRx(@Body RequestBody chatSessionBody);

    @POST(FEEDBACK_APP_JSON)
    Call<BotMessage> postAppFeedbackJson(@Body RequestBody feedbackBody);

    @POST(FEEDBACK_APP_JSON)
    Observable<BotMessage> postAppFeedbackJsonRx(@Body RequestBody chatSessionBody);
}
