/*
 * Exposes the SDK's feedback request as an RxJava Observable of BotMessage, building a new request
 * on each call to getFeedbackApi.
 */
package com.soltanor.chatbot.app.home;

import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.model.BotMessage;

import io.reactivex.Observable;

public class ChatDataManager {
  public Observable<BotMessage> getFeedbackApi() {
    return SoltaNor
        .api()
        .sendFeedbackRequest()
        .asObservable();

  }
}
