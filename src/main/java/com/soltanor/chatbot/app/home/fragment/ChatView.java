/*
 * Screen callbacks the chat presenter fires after appending rows or handling feedback.
 */
package com.soltanor.chatbot.app.home.fragment;

import com.soltanor.chatbot.app.base.MvpView;

public interface ChatView extends MvpView {

  void onNewMessageAppended();

  void onFeedbackAdded();

  void onFeedbackFailed();
}
