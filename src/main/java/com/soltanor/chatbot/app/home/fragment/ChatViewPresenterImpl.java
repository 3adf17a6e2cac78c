/*
 * Presenter for the chat screen: it turns user actions into SoltaNor SDK calls, and it turns
 * stored history and SDK bus events into rows of a MessageAdapterDataSet. Outgoing questions and
 * per-message feedback go through the SDK data sender with a JSON string built here, while app
 * feedback goes straight to an API request. Results of sends come back as bus events, which
 * onEvent moves onto a main-looper Handler before touching the data set or view. setDataSet must
 * run before any fetch or event, and the listeners must be unset before clearDataSet, because
 * clearDataSet releases the handler that onEvent and appendNewMessage post to.
 */
package com.soltanor.chatbot.app.home.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.base.BasePresenter;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterDataSet;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;
import com.soltanor.chatbot.sdk.core.SdkEvents;
import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.bus.BusEvent;
import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.ConversationResponse;
import com.soltanor.chatbot.sdk.core.model.SendableFeedback;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChatViewPresenterImpl<V extends ChatView> extends BasePresenter<V> implements ChatViewPresenter<V>, SoltaNorBus.BusListener {

  // SDK bus event types this presenter listens to
  private final static int[] sdkEvents = {SdkEvents.SENDABLE_ENQUEUED, SdkEvents.SENDABLE_COMPLETED_FAILED,
      SdkEvents.SENDABLE_COMPLETED_SUCCEEDED, SdkEvents.NEW_MESSAGE_RECEIVED, SdkEvents.NEW_FEEDBACK_ADDED};
  /**
   * Log message shared by the catch-all branch of each JSON builder.
   */
  private static final String EXCEPTION = "Exception";

  /**
   * Main-looper handler through which event-driven appends run, so they reach the data set on the
   * UI thread. clearDataSet sets it to null, and this class never creates a new one.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Receives every row insert; it stays null until setDataSet runs, and each append path
   * dereferences it.
   */
  private MessageAdapterDataSet dataSet;

  @Inject
  public ChatViewPresenterImpl() {
  }

  @Override
  public void setDataSet(@NonNull MessageAdapterDataSet dataSet) {
    this.dataSet = dataSet;
  }

  @Override
  public void sendMessage(@NonNull String employeeId, @NonNull String body, @NonNull String category, @NonNull String source, @NonNull String hospitalNumber) {
    // On expiry the view shows its expired state and nothing is sent.
    if (checkSessionExpiry()) return;
    // The nanoTime value becomes the client id and is passed both as an argument and inside the
    // JSON string, so the two always agree.
    long clientId = System.nanoTime();
    // The source argument is stored under the "filter" key and hospitalNumber under "HospitalNum".
    String message = getQuestionJsonObject(employeeId, body, clientId, category, source, hospitalNumber).toString();
    SoltaNor.dataSender().forMessages().sendMessage(employeeId, body, clientId, category, source, hospitalNumber, message);
  }

  @Override
  public boolean checkSessionExpiry() {
    // Session state is owned by the view. Returning true after showing the expired message lets
    // each caller stop with a single early return.
    if (getMvpView().isSessionExpired()) {
      getMvpView().showSessionExpired();
      return true;
    }
    return false;
  }

  @Override
  @SuppressLint("CheckResult")
  public void sendAppFeedback(@NonNull String employeeId, @NonNull String feedbackBody) {
    if (checkSessionExpiry()) return;
    JSONObject jObject = getAppFeedbackJsonObject(employeeId, feedbackBody);
    // The request runs on the io scheduler and delivers on the main thread. A delivered value
    // shows the success string, and an error reaching subscribe calls onFeedbackFailed. The
    // returned Disposable is not kept, so this call cannot be cancelled from here.
    SoltaNor.api().sendFeedbackRequest()
        .requestBody(jObject)
        .asObservable()
        .onErrorReturn(e -> {
          Timber.e(e, "onErrorReturn");
          return null;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(obj -> {
          getMvpView().showMessage(R.string.feedback_success_message);
        }, e -> {
          getMvpView().onFeedbackFailed();
        });
  }


  @Override
  public void fetchHistory(String employeeId) {
    // History is read only from local SDK storage; employeeId is not used by this method.
    if (checkSessionExpiry()) return;
    // All stored messages are wrapped in a ConversationResponse so that the null-checking overload
    // of handleMessageRows handles them.
    ConversationResponse conversationResponse = ConversationResponse.create(SoltaNor.storage()
        .messages()
        .allMessages());
    handleMessageRows(conversationResponse);
  }

  @Override
  public void fetchHistoryCategory(String employeeId, String category) {
    if (checkSessionExpiry()) return;
    // The category-filtered list goes to the List overload, which requires a non-null list.
    handleMessageRows(SoltaNor.storage()
        .messages()
        .getMessageCategoryWise(category));
  }

  /**
   * Adds all rows in a single addData call. A null response, a null message list or an empty list
   * adds nothing.
   */
  private void handleMessageRows(final ConversationResponse messageRows) {
    Timber.d("handleMessageRows %s", messageRows);
    if (messageRows != null && messageRows.messages() != null) {
      if (!messageRows.messages().isEmpty()) {
        dataSet.addData(buildNewMessageRows(messageRows.messages()));
      }
    }
  }

  private void handleMessageRows(final List<BotMessage> messageRows) {
    Timber.d("handleMessageRows %s", messageRows);
    if (!messageRows.isEmpty()) {
      dataSet.addData(buildNewMessageRows(messageRows));
    }
  }

  /**
   * Staggers bot replies: the first is posted immediately, and each later one gets the same fixed
   * 1000 ms delay. For three messages, the first appears at once and the second and third both
   * appear about one second later, not one second apart.
   */
  private void appendNewMessage(@NonNull final List<BotMessage> messageRows) {
    Timber.d("appendNewMessage %s", messageRows);
    for (int i = 0; i < messageRows.size(); i++) {
      if (i == 0) {
        // The index is copied because a lambda can capture only effectively final locals.
        int finalI = i;
        handler.post(() -> appendNewMessage(messageRows.get(finalI)));
      } else {
        int finalI = i;
        handler.postDelayed(() -> appendNewMessage(messageRows.get(finalI)), 1000);
      }
    }
  }

  /**
   * Runs on the main looper when posted from the list overload. It builds a row, appends it, then
   * tells the view through onNewMessageAppended.
   */
  private void appendNewMessage(BotMessage message) {
    Timber.d("appendNewMessage %s", message);
    MessageAdapterRow botMessageRow = buildNewMessageRow(message);
    appendMessage(botMessageRow);
    getMvpView().onNewMessageAppended();
  }

  private void appendSendableMessage(SendableMessage message) {
    Timber.d("appendSendableMessage %s", message);
    MessageAdapterRow messageAdapterRow = buildSendableMessageRow(message);
    appendMessage(messageAdapterRow);
    getMvpView().onNewMessageAppended();
  }

  /**
   * Feedback updates go through the same appendMessage path but signal onFeedbackAdded instead of
   * onNewMessageAppended.
   */
  private void appendUpdatedMessage(BotMessage message) {
    Timber.d("appendUpdatedMessage %s", message);
    MessageAdapterRow botMessageRow = buildUpdatedMessageRow(message);
    appendMessage(botMessageRow);
    getMvpView().onFeedbackAdded();
  }

  /**
   * The empty-state placeholder is removed before the row is added, so it does not stay beside
   * real content.
   */
  private void appendMessage(MessageAdapterRow row) {
    if (dataSet.containsEmptyState())
      dataSet.removeEmptyState();
    dataSet.addItem(row);
  }

  @Override
  public void clearDataSet() {
    // The null check makes repeated calls harmless. removeCallbacksAndMessages(null) drops every
    // pending post, including staggered replies still waiting out their delay. The data set itself
    // is left unchanged.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  @Override
  public void setBusListeners() {
    // Subscribes to each of the five event types in sdkEvents. unsetBusListeners walks the same
    // array, so the two always cover the same set.
    for (int event : sdkEvents)
      SoltaNor.bus().subscribe(event, this);
  }

  @Override
  public void unsetBusListeners() {
    for (int event : sdkEvents)
      SoltaNor.bus().unsubscribe(event, this);
  }

  @Override
  @SuppressWarnings("CheckResult")
  public void retrySendableMessage(@NonNull MessageAdapterRow row) {
    if (checkSessionExpiry()) return;
    // The row's original SendableMessage is handed back to the SDK as is; no new client id or JSON
    // is built.
    SoltaNor.dataSender().forMessages().retry(row.sendableMessage());
  }

  @Override
  public void sendFeedback(@NonNull MessageAdapterRow row, @NonNull String feedbackType, @NonNull String feedbackFollowUpOption) {
    if (checkSessionExpiry()) return;
    Timber.d("sendFeedback");
    // Any type other than "positive", compared ignoring case, counts as negative: "POSITIVE" goes
    // up, while "neutral" goes down.
    if (feedbackType.equalsIgnoreCase("positive")) {
      // row.id() is used twice, as the target message and as message_id inside the JSON string.
      SoltaNor.dataSender().forFeedbacks().sendFeedbackUp(row.id(), feedbackFollowUpOption, getFeedbackJsonObject(row.id(), feedbackType, feedbackFollowUpOption).toString());
    } else {
      SoltaNor.dataSender().forFeedbacks().sendFeedbackDown(row.id(), feedbackFollowUpOption, getFeedbackJsonObject(row.id(), feedbackType, feedbackFollowUpOption).toString());
    }
  }


  /**
   * Produces one row per message, in input order.
   */
  private List<MessageAdapterRow> buildNewMessageRows(@NonNull final List<BotMessage> messageRows) {
    List<MessageAdapterRow> newMessageRows = new ArrayList<>();
    for (BotMessage newMessageRow : messageRows) {
      newMessageRows.add(buildNewMessageRow(newMessageRow));
    }
    return newMessageRows;
  }

  private MessageAdapterRow buildNewMessageRow(@NonNull BotMessage messageRow) {
    return MessageAdapterRow.ofMessage(messageRow);
  }

  private MessageAdapterRow buildSendableMessageRow(SendableMessage pendingMessage) {
    return MessageAdapterRow.ofSendableMessage(pendingMessage);
  }

  private MessageAdapterRow buildUpdatedMessageRow(@NonNull BotMessage messageRow) {
    return MessageAdapterRow.ofMessage(messageRow);
  }

  private MessageAdapterRow buildEmptyMessageRow() {
    return MessageAdapterRow.ofEmptyState();
  }

  /**
   * The filter parameter is stored under "filter" and hospitalNum under "HospitalNum". Errors are
   * only logged, and the object is returned with whatever keys were set before the failure.
   */
  public JSONObject getQuestionJsonObject(@NonNull String employeeID, @NonNull String body, @NonNull long clientId, @NonNull String category, @NonNull String filter, String hospitalNum) {
    JSONObject messageKeys = new JSONObject();
    try {
      messageKeys.put("employee_id", employeeID);
      messageKeys.put("body", body);
      messageKeys.put("client_id", clientId);
      messageKeys.put("category", category);
      messageKeys.put("filter", filter);
      messageKeys.put("HospitalNum", hospitalNum);
    } catch (JSONException e) {
      Timber.e(e, "question json parsing exception");
    } catch (Exception e) {
      Timber.e(e, EXCEPTION);
    }
    Timber.d("getQuestionJsonObject %s", messageKeys);
    return messageKeys;
  }

  /**
   * Same log-and-return pattern as the question payload; feedbackFollowUpOption is stored under
   * "feedback_content".
   */
  private JSONObject getFeedbackJsonObject(@NonNull Long messageId, @NonNull String feedbackType, @NonNull String feedbackFollowUpOption) {
    JSONObject messageKeys = new JSONObject();
    try {
      messageKeys.put("message_id", messageId);
      messageKeys.put("feedback_type", feedbackType);
      messageKeys.put("feedback_content", feedbackFollowUpOption);
    } catch (JSONException e) {
      Timber.e(e, "feedback json parsing exception");
    } catch (Exception e) {
      Timber.e(e, EXCEPTION);
    }
    Timber.d("getFeedbackJsonObject %s", messageKeys);
    return messageKeys;
  }

  /**
   * Only the employee id and feedback text are sent; the text is stored under "feedback_content".
   */
  private JSONObject getAppFeedbackJsonObject(@NonNull String employeeId, @NonNull String feedbackBodyNumber) {
    JSONObject messageKeys = new JSONObject();
    try {
      messageKeys.put("employee_id", employeeId);
      messageKeys.put("feedback_content", feedbackBodyNumber);
    } catch (JSONException e) {
      Timber.e(e, "app feedback json parsing exception");
    } catch (Exception e) {
      Timber.e(e, EXCEPTION);
    }
    Timber.d("getAppFeedbackJsonObject %s", messageKeys);
    return messageKeys;
  }

  private JSONObject getHistoryJsonObject(@NonNull String employeeId) {
    JSONObject messageKeys = new JSONObject();
    try {
      messageKeys.put("employee_id", employeeId);
      // first_name is read from SDK preferences, with a default supplied when the key is missing.
      messageKeys.put("first_name", SoltaNor.preferences().getString("first_name", ""));
    } catch (JSONException e) {
      Timber.e(e, "history json parsing exception");
    } catch (Exception e) {
      Timber.e(e, EXCEPTION);
    }
    Timber.d("getHistoryJsonObject %s", messageKeys);
    return messageKeys;
  }

  @Override
  public <T> void onEvent(@NonNull BusEvent<T> event) {
    Timber.d("Received event type %s and data  %s", event.type(), event.data());
    switch (event.type()) {
      // Enqueued and succeeded sends are handled identically: each event appends a row built from
      // its SendableMessage.
      case SdkEvents.SENDABLE_ENQUEUED:
        if (event.data() instanceof SendableMessage) {
          SendableMessage message = (SendableMessage) event.data();
          handler.post(() -> appendSendableMessage(message));
        }
        break;
      case SdkEvents.SENDABLE_COMPLETED_SUCCEEDED:
        if (event.data() instanceof SendableMessage) {
          SendableMessage message = (SendableMessage) event.data();
          handler.post(() -> appendSendableMessage(message));
        }
        break;
      case SdkEvents.SENDABLE_COMPLETED_FAILED:
        if (event.data() instanceof SendableMessage) {
          SendableMessage message = (SendableMessage) event.data();
          // A failed message is appended after a 1000 ms delay, while a failed feedback only
          // notifies the view. Other payload types are ignored.
          handler.postDelayed(() -> appendSendableMessage(message), 1000);
        } else if (event.data() instanceof SendableFeedback) {
          handler.post(() -> getMvpView().onFeedbackFailed());
        }
        break;
      case SdkEvents.NEW_MESSAGE_RECEIVED:
        // Only the List type is checked; its elements are cast to BotMessage unchecked. Non-empty
        // lists go to appendNewMessage, which does its own posting and staggering.
        if (event.data() instanceof List) {
          List<BotMessage> messageList = (List<BotMessage>) event.data();
          if (messageList != null && !messageList.isEmpty()) {
            appendNewMessage(messageList);
          }
        }
        break;
      case SdkEvents.NEW_FEEDBACK_ADDED:
        // The data is cast without a check, so NEW_FEEDBACK_ADDED events must carry a BotMessage.
        BotMessage message = (BotMessage) event.data();
        handler.post(() -> appendUpdatedMessage(message));
        break;
    }
  }
}
