/*
 * Turns each MessageAdapterRow of a chat session into a list row. getViewTypeForItem classifies
 * the row, createViewHolderForType inflates the matching layout into a holder, and that holder's
 * bind fills it. Bot rows get thumbs-up and thumbs-down buttons that post events on the
 * RxEventBus. Bot rows with several answers become tappable options that send the chosen text
 * through the SDK, and sendable rows show their queued, failed or delivered state. The ChatView
 * callbacks are empty or return false.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.MessageRenderer;
import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.home.fragment.ChatView;
import com.soltanor.chatbot.app.home.fragment.ChatViewPresenter;
import com.soltanor.chatbot.app.rxevent.RxEventBus;
import com.soltanor.chatbot.app.utils.Utils;
import com.soltanor.chatbot.sdk.core.SoltaNor;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Adapter for the list of messages for a session
 */
public class BotMessageAdapter extends MessageAdapter implements ChatView {

  /**
   * Row view type ids: getViewTypeForItem picks one per row, and createViewHolderForType maps each
   * to a layout and holder class.
   */
  private static final int VIEW_TYPE_MESSAGE_USER = 1001;
  private static final int VIEW_TYPE_MESSAGE_BOT = 1002;
  private static final int VIEW_TYPE_MESSAGE_SENDABLE = 1003;
  private static final int VIEW_TYPE_EMPTY_ROW = 1004;
  private static final int VIEW_TYPE_MULTIPLE_BOT_ANS = 1005;
  private static final int VIEW_TYPE_AFTER_CLICK = 1006;

  /**
   * Size and margins, in pixels as LayoutParams takes them, of each thumbs button: a 120 by 120
   * square with 10 left and right and 5 above and below.
   */
  private static final int LAYOUT_WIDTH = 120;
  private static final int LAYOUT_HEIGHT = 120;
  private static final int MARGIN_LEFT = 10;
  private static final int MARGIN_RIGHT = 10;
  private static final int MARGIN_TOP = 5;
  private static final int MARGIN_BOTTOM = 5;

  private final static String EXCEPTION = "Exception";
  /**
   * Compared against message().feedback() ignoring case, so "Positive" also counts as positive.
   */
  private final static String POSITIVE = "positive";
  private final static String NEGATIVE = "negative";

  /**
   * Refreshed from parentContext each time a row's view type is computed.
   */
  public static Context context;

  public BotMessageAdapter(RxEventBus eventBus) {
    super(eventBus);

  }
  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }
  /**
   * A message whose employeeId is "spot" or "spot_undefined", ignoring case, is a bot message:
   * with answerCount above 1 it becomes a multiple-option row, otherwise a normal bot reply. Other
   * messages are user rows. For example, employeeId "SPOT" with answerCount 3 gives
   * VIEW_TYPE_MULTIPLE_BOT_ANS. Rows that are neither message, sendable nor empty fall back to
   * VIEW_TYPE_UNKNOWN.
   */
  @Override protected int getViewTypeForItem(int position) {
    MessageAdapterRow row = dataSet.get(position);
    context = parentContext;
    if (row.isMessage()) {
      if (StringUtils.equalsIgnoreCase(row.message().employeeId(), "spot") || StringUtils.equalsIgnoreCase(row.message().employeeId(), "spot_undefined")) {
        if(row.message().answerCount()> 1)
        {
          Log.e("Value", row.message().id().toString());
          return VIEW_TYPE_MULTIPLE_BOT_ANS;
        }
        else {

          return VIEW_TYPE_MESSAGE_BOT;
        }

      }

      return VIEW_TYPE_MESSAGE_USER;

    } else if (row.isSendableMessage()) {
      return VIEW_TYPE_MESSAGE_SENDABLE;
    } else if (row.isEmptyRow()) {
      return VIEW_TYPE_EMPTY_ROW;
    } else {
      return VIEW_TYPE_UNKNOWN;
    }
  }

  /**
   * Bot, multiple-answer and after-click types all yield a MessageBotViewHolder over different
   * layouts, and user and sendable rows share the user layout. An unmatched type, including
   * VIEW_TYPE_UNKNOWN, returns null.
   */
  @Override protected MessageAdapterVH createViewHolderForType(ViewGroup parent, int viewType) {
    MessageHolder viewHolder = null;
    switch (viewType) {
      case VIEW_TYPE_MESSAGE_BOT:
        viewHolder = MessageHolder.ofBot(parent);
        break;
      case VIEW_TYPE_MESSAGE_USER:
        viewHolder = MessageHolder.ofUser(parent);
        break;
      case VIEW_TYPE_MESSAGE_SENDABLE:
        viewHolder = MessageHolder.ofSendable(parent);
        break;
      case VIEW_TYPE_MULTIPLE_BOT_ANS:
        viewHolder = MessageHolder.ofMulBot(parent);
        break;
      case VIEW_TYPE_AFTER_CLICK:
        viewHolder = MessageHolder.afterClick(parent);
        break;
      case VIEW_TYPE_EMPTY_ROW:
        viewHolder = EmptyStateViewHolder.ofEmpty(parent);
    }
    return viewHolder;
  }

  /** View holder for a single chat message */
  static class MessageHolder extends MessageAdapterVH {
    /**
     * These views are nullable because not every row layout contains every id, yet bind
     * dereferences time, body, errorText and progressBar, so layouts used with it need those.
     */
    @Nullable @BindView(R.id.body) TextView body;
    @Nullable @BindView(R.id.time) TextView time;
    @Nullable @BindView(R.id.avatar) ImageView avatar;
    @Nullable @BindView(R.id.error_icon) ImageView errorIcon;
    @Nullable @BindView(R.id.delivery_icon) ImageView deliveryIcon;
    @Nullable @BindView(R.id.error_text) TextView errorText;
    @Nullable @BindView(R.id.progress_bar) ProgressBar progressBar;
    MessageRenderer bodyRenderer;

    @Inject RxEventBus eventBus;
    @Inject AppNavigator appNavigator;
    @Inject ChatViewPresenter<ChatView> presenter;

    MessageHolder(View itemView) {
      super(itemView);
      // Binding must come before wrap, since body is still null until ButterKnife.bind has run.
      ButterKnife.bind(this, itemView);
      bodyRenderer = MessageRenderer.wrap(body);
    }

    static MessageHolder ofUser(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView = inflater.inflate(R.layout.adapter_message_item_user_message, parent, false);
      return new MessageHolder(itemView);
    }

    static MessageBotViewHolder ofBot(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView = inflater.inflate(R.layout.adapter_message_item_bot_message, parent, false);
      return new MessageBotViewHolder(itemView);
    }

    static MessageSendableViewHolder ofSendable(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());

      // Sendable rows reuse the user layout, so that layout must also hold the status views that
      // the sendable binding requires.
      View itemView = inflater.inflate(R.layout.adapter_message_item_user_message, parent, false);
      return new MessageSendableViewHolder(itemView);
    }

    static MessageBotViewHolder ofMulBot(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView = inflater.inflate(R.layout.adapter_message_item_mul_bot_message, parent, false);
      return new MessageBotViewHolder(itemView);
    }

    static MessageBotViewHolder afterClick(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView = inflater.inflate(R.layout.adapter_message_item_bot_selected_message, parent, false);
      return new MessageBotViewHolder(itemView);
    }


    /**
     * Fills the parts shared by all message rows: avatar, timestamp, body text and a default
     * delivered state, plus the tap behaviour of multiple-answer options.
     */
    @Override void bind(final MessageAdapterRow row, RxEventBus eventBus) {
      Utils.loadRoundImage(this.itemView.getContext(), this.avatar);
      if (row.isMessage()) {
        time.setText(Utils.convertEpochToDisplayTime(row.postedAt()));
      } else if (row.isSendableMessage()) {
        // Only the sendable timestamp is scaled by 1000 before conversion, while row.postedAt() is
        // passed as is; a sendable postedAt of 90 becomes 90000.
        time.setText(Utils.convertEpochToDisplayTime(row.sendableMessage().postedAt() * 1000L));
      } else {
        time.setText("");
      }

      // The body is hidden only for a message row with an empty body, so sendable rows always
      // render here and are trimmed later by MessageSendableViewHolder.
      if (!(row.isMessage() && StringUtils.isEmpty(row.message().body()))) {
        body.setVisibility(View.VISIBLE);
        renderMessage(row, eventBus);
      } else {
        body.setVisibility(View.GONE);
      }

      // These are defaults; MessageSendableViewHolder.bind then overrides them per send state.
      errorText.setText("Delivered");
      progressBar.setVisibility(View.GONE);

        // Option behaviour applies only when answerCount is present and above 1.
        if(row.answerCount()!=null)
        {
          if(row.answerCount() > 1)
          {
            // each multiple-answer option can be picked only once
            if (!user_session.checkIDinlist(row.message().id().toString()))
            {
              Log.e("Running", "true");
              body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  long clientId = System.nanoTime();
                  String hospitalNumber;
                  SharedPreferences prefs = itemView.getContext().getSharedPreferences(
                          "Settings", Context.MODE_PRIVATE);
                  // The hospital number is read from the "number" key of the "Settings" preferences,
                  // falling back to "1181".
                  hospitalNumber = prefs.getString("number", "1181");
                  // The same values go out both as separate arguments and inside the JSON from
                  // getQuestionJsonObject, with filter fixed at "1".
                  JSONObject questionData = getQuestionJsonObject(SoltaNor.preferences().
                          getString("user_id", ""), row.message().body(), clientId,  row.category(), "1", hospitalNumber );
                  SoltaNor.dataSender().forMessages().sendMessage(SoltaNor.preferences().getString("user_id", ""), row.message().body(), clientId,  row.category(), "1", hospitalNumber,questionData.toString());

                  // The tapped option switches to the chosen style, its id is recorded through
                  // user_session, and the listener is removed, so another tap on this bound view
                  // sends nothing.
                  body.setBackgroundResource(R.drawable.chat_border_after_click);
                  body.setTextColor(Color.parseColor("#FFFFFF"));
                  Log.e("listvalue", ""+user_session.checkIDinlist(row.message().id().toString()));
                  user_session.addIDtolist(String.valueOf(row.message().id()));
                  body.setOnClickListener(null);
                }
              });

            }else{
              // An option already reported by checkIDinlist is drawn in the chosen style, and its
              // listener does nothing, which replaces any sending listener left on a recycled
              // view.
              body.setBackgroundResource(R.drawable.chat_border_after_click);
              body.setTextColor(Color.parseColor("#FFFFFF"));
              body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
              });

            }

          }

        }
    }

    /**
     * Puts the keys employee_id, body, client_id, category, filter and HospitalNum. On an
     * exception it logs and returns the object filled so far, never null.
     */
    public JSONObject getQuestionJsonObject(String employeeId, String body, long clientId, String category, String filter, String hospitalNumber) {
      JSONObject questionData = new JSONObject();
      try {
        questionData.put("employee_id", employeeId);
        questionData.put("body", body);
        questionData.put("client_id", clientId);
        questionData.put("category", category);
        questionData.put("filter", filter);
        questionData.put("HospitalNum", hospitalNumber);
      } catch (JSONException e) {
        Timber.e(e, "question json parsing exception");
      } catch (Exception e) {
        Timber.e(e, EXCEPTION);
      }
      Timber.d("getQuestionJsonObject %s", questionData);
      return questionData;
    }

    void renderMessage(final MessageAdapterRow row, RxEventBus eventBus) {
      bodyRenderer.render(row.message().body(), eventBus);
    }

    /**
     * Removes the renderer wrap and the listeners set by bind, so a recycled view keeps no
     * callbacks into an old row.
     */
    @Override void destroy() {
      bodyRenderer.unwrap();
      this.itemView.setOnClickListener(null);
      body.setOnClickListener(null);
      body.setOnLongClickListener(null);
    }
  }

  /**
   * A bot reply holder: it runs the shared bind, then rebuilds the thumbs buttons inside
   * feedback_panel.
   */
  static class MessageBotViewHolder extends MessageHolder {
    MessageBotViewHolder(View itemView) {
      super(itemView);
    }

    @BindView(R.id.feedback_panel) LinearLayout feedbackLayout;
    @Override void bind(MessageAdapterRow row, RxEventBus eventBus) {
      super.bind(row, eventBus);
      renderFeedbackViews(row, eventBus);
    }

    /**
     * Empties the panel first because holders are recycled and would otherwise pile up buttons.
     * Stored feedback "positive" colours the thumbs-up and "negative" colours the thumbs-down.
     * With no stored feedback both buttons are grey, except that a row with answerCount above 1
     * gets no buttons and a hidden time. Any other stored value adds no buttons.
     */
    void renderFeedbackViews(MessageAdapterRow row, RxEventBus eventBus) {
      if (feedbackLayout != null) {
        feedbackLayout.removeAllViews();
      }
      LinearLayout.LayoutParams feedbackLayoutParams = new LinearLayout.LayoutParams(LAYOUT_WIDTH, LAYOUT_HEIGHT);
      feedbackLayoutParams.setMargins(MARGIN_LEFT, MARGIN_TOP, MARGIN_RIGHT, MARGIN_BOTTOM);

      ImageView likeFeedbackBtn = new ImageButton(this.itemView.getContext());
      likeFeedbackBtn.setBackground(null);
      likeFeedbackBtn.setLayoutParams(feedbackLayoutParams);

      ImageView unLikeFeedbackBtn = new ImageButton(this.itemView.getContext());
      unLikeFeedbackBtn.setBackground(null);
      unLikeFeedbackBtn.setLayoutParams(feedbackLayoutParams);


      if (row.message().feedback() != null) { // previous feedback was present show selected icon;
        if (StringUtils.equalsIgnoreCase(row.message().feedback(), POSITIVE)) {
          likeFeedbackBtn.setImageResource(R.drawable.ic_thumbsup_green);

          unLikeFeedbackBtn.setImageResource(R.drawable.ic_thumbsdown_grey);

          feedbackLayout.addView(likeFeedbackBtn);
          feedbackLayout.addView(unLikeFeedbackBtn);
        } else if (StringUtils.equalsIgnoreCase(row.message().feedback(), NEGATIVE)) {
          likeFeedbackBtn.setImageResource(R.drawable.ic_thumbsup_grey);

          unLikeFeedbackBtn.setImageResource(R.drawable.ic_thumbsdown_red);

          feedbackLayout.addView(likeFeedbackBtn);
          feedbackLayout.addView(unLikeFeedbackBtn);

        }
      } else { // previous feedback was not present
        if (row.answerCount() == null) {
          likeFeedbackBtn.setImageResource(R.drawable.ic_thumbsup_grey);

          unLikeFeedbackBtn.setImageResource(R.drawable.ic_thumbsdown_grey);

          feedbackLayout.addView(likeFeedbackBtn);
          feedbackLayout.addView(unLikeFeedbackBtn);
        }else if(row.answerCount() > 1) {

         time.setVisibility(View.GONE);

        }
        else{
          likeFeedbackBtn.setImageResource(R.drawable.ic_thumbsup_grey);
          unLikeFeedbackBtn.setImageResource(R.drawable.ic_thumbsdown_grey);

          feedbackLayout.addView(likeFeedbackBtn);
          feedbackLayout.addView(unLikeFeedbackBtn);
        }

      }

      // Listeners are attached even when the buttons were not added to the panel. A tap bounces
      // the button and posts the row on the bus under a fixed key.
      likeFeedbackBtn.setOnClickListener(v -> {
        Utils.bounceFeedback(likeFeedbackBtn);
        eventBus.send(new Pair<>("likeFeedbackClicked", row));

      });

      unLikeFeedbackBtn.setOnClickListener(v -> {
        Utils.bounceFeedback(unLikeFeedbackBtn);
        eventBus.send(new Pair<>("unlikeFeedbackClicked", row));
      });

      feedbackLayout.requestLayout();
    }

    @Override void destroy() {
      if (feedbackLayout != null) {
        feedbackLayout.removeAllViews();
      }
      super.destroy();
    }
  }

  /**
   * Holder for a message the user is sending, with views for its delivery state.
   */
  static class MessageSendableViewHolder extends MessageHolder {
    /**
     * These hide MessageHolder's same-named fields; the base bind writes the parent's copies,
     * while the code below uses these.
     */
    @BindView(R.id.error_icon) ImageView errorIcon;
    @BindView(R.id.error_text) TextView errorText;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.delivery_icon) ImageView deliveryIcon;


    MessageSendableViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * When queued, only the spinner is shown. When failed, the row shows the error icon and "Not
     * Delivered", and the text, icon, body and whole row post "sendableErrorViewClicked". When
     * succeeded, it shows the time and "Delivered". Any other state keeps the base defaults.
     */
    @Override void bind(MessageAdapterRow row, RxEventBus eventBus) {
      super.bind(row, eventBus);
      if (row.sendableMessage().isQueued()) {
        errorIcon.setVisibility(View.INVISIBLE);
        deliveryIcon.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.INVISIBLE);
        time.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
      } else if (row.sendableMessage().isCompleteFailed()) {
        progressBar.setVisibility(View.INVISIBLE);
        time.setVisibility(View.INVISIBLE);
        errorIcon.setVisibility(View.VISIBLE);
        errorText.setText("Not Delivered");
        deliveryIcon.setVisibility(View.INVISIBLE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setOnClickListener(view -> eventBus.send(new Pair<>("sendableErrorViewClicked", row)));
        body.setOnClickListener(view -> eventBus.send(new Pair<>("sendableErrorViewClicked", row)));
        errorIcon.setOnClickListener(view -> eventBus.send(new Pair<>("sendableErrorViewClicked", row)));
        itemView.setOnClickListener(view -> eventBus.send(new Pair<>("sendableErrorViewClicked", row)));

      } else if (row.sendableMessage().isCompleteSucceeded()) {
        errorText.setText("Delivered");
        progressBar.setVisibility(View.INVISIBLE);
        time.setVisibility(View.VISIBLE);

      }

      // This runs after the base bind has set the body VISIBLE, so it settles the final state for
      // a null or empty body.
      if (row.sendableMessage().body() == null || StringUtils.isEmpty(row.sendableMessage().body()) || row.sendableMessage().body() == null) {
        body.setVisibility(View.GONE);
      }

    }

    @Override
    void renderMessage(MessageAdapterRow row, RxEventBus eventBus) {
      bodyRenderer.render(row.sendableMessage().body(), eventBus);
    }

    /**
     * Clears the failed-state listeners here; the body and row listeners are cleared by the base
     * destroy.
     */
    @Override void destroy() {
      errorIcon.setOnClickListener(null);
      errorText.setOnClickListener(null);
      super.destroy();
    }
  }

  /** empty_state View Holder */
  static class EmptyStateViewHolder extends MessageHolder {

    /**
     * Required by the empty-state binding, so the empty-state layout must contain all three ids.
     */
    @BindView(R.id.image_empty_state) ImageView imageEmptyState;
    @BindView(R.id.text_empty_state_description1) TextView textEmptyStateDescriptionGoAhead;
    @BindView(R.id.text_empty_state_description2) TextView textEmptyStateDescriptionSaySomething;

    EmptyStateViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }

    static EmptyStateViewHolder ofEmpty(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View itemView = inflater.inflate(R.layout.adapter_message_empty_state, parent, false);
      return new EmptyStateViewHolder(itemView);
    }

    /**
     * Replaces the shared bind entirely, so the empty row never gets text, time or avatar.
     */
    @Override void bind(MessageAdapterRow row, RxEventBus eventBus) {
      // no-op
    }

    @Override
    public void destroy() {
      this.itemView.setOnClickListener(null);
    }
  }

  /**
   * ChatView callbacks: the adapter acts on none of them.
   */
  @Override
  public void onError(String message) {

  }

  @Override public void onError(@StringRes int resId) {
    // no-op
  }
  @Override
  public void onFeedbackAdded() {

  }

  @Override
  public void onFeedbackFailed() {

  }

  @Override
  public void onNewMessageAppended() {

  }
  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showMessage(@StringRes int resId) {

  }

  /**
   * Reports no network connection and a session that has not expired.
   */
  @Override
  public boolean isNetworkConnected() {
    return false;
  }

  @Override
  public boolean isSessionExpired() {
    return false;
  }

  @Override
  public void onServerDownError(int code) {

  }

  @Override
  public void openActivityOnTokenExpire() {

  }

  @Override
  public void showSessionExpired() {

  }

  @Override
  public void hideKeyboard() {

  }


}
