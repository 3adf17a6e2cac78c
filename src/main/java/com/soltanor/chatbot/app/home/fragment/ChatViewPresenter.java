/*
 * Contract between the chat screen and its presenter. In the implementation, setDataSet has to
 * supply the MessageAdapterDataSet before history fetches or bus events add rows. setBusListeners
 * and unsetBusListeners bracket the time SDK events are received. The send, retry, fetch and
 * feedback actions each begin with checkSessionExpiry.
 */
package com.soltanor.chatbot.app.home.fragment;

import android.support.annotation.NonNull;

import com.soltanor.chatbot.app.base.MvpPresenter;
import com.soltanor.chatbot.app.base.MvpView;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterDataSet;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;

public interface ChatViewPresenter<V extends MvpView> extends MvpPresenter<V> {

  void sendMessage(@NonNull String employeeId, @NonNull String body, @NonNull String category, @NonNull String source, @NonNull String hospitalNumber);

  void sendAppFeedback(@NonNull String employeeId, @NonNull String feedbackBody);

  void fetchHistory(String employeeId);

  void fetchHistoryCategory(String employeeId, String category);

  void retrySendableMessage(@NonNull MessageAdapterRow row);

  void sendFeedback(@NonNull MessageAdapterRow row, @NonNull String feedbackType, @NonNull String feedbackFollowUpOption);

  void setDataSet(@NonNull MessageAdapterDataSet messageAdapterDataSet);

  void clearDataSet();

  void setBusListeners();

  void unsetBusListeners();

  boolean checkSessionExpiry();
}
