/*
 * Screen that adds the injected chat fragment to its container, listens on the event bus and
 * passes each known event name to the fragment or to logout handling. While the static
 * askHospitalNumber flag is true, onCreate shows a dialog that cannot be cancelled and asks for a
 * hospital number. Save stores the number in the "Settings" preferences and posts it as JSON
 * through a background HospitalData task. That task puts the server's "answer" in the shared
 * response field, and onPostExecute re-opens the dialog unless the answer is "Correct". The bus
 * subscription is held in one CompositeDisposable, which is cleared in onDestroy.
 */
package com.soltanor.chatbot.app.home;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.base.BaseActivity;
import com.soltanor.chatbot.app.home.adapter.HttpHandler;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;
import com.soltanor.chatbot.app.home.fragment.ChatFragment;
import com.soltanor.chatbot.app.rxevent.RxEventBus;
import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.google.auto.value.AutoValue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import static org.apache.commons.lang3.StringUtils.equalsIgnoreCase;

/**
 * Hosts the chat fragment and forwards event-bus events to it. It also prompts for a hospital
 * number while askHospitalNumber is true.
 */
public class ChatActivity extends BaseActivity {
  private static final String BUNDLE_KEY_STATE = "state";
  /**
   * Tag under which addFragmentsToContainer adds the chat fragment.
   */
  private static final String FRAG_TAG_CHAT_FRAGMENT = "chatFragment";
    private String TAG = ChatActivity.class.getSimpleName();
  /**
   * Holds the subscription from setUpSubscription; cleanUp clears it in onDestroy so that
   * handleEventData stops receiving events.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  @BindView(R.id.chat_container) View chatContainer;
  /**
   * Set by ChatActivity_MembersInjector; onCreate dereferences these in addFragmentsToContainer
   * and setUpSubscription, so injection must already have run.
   */
  @Inject RxEventBus eventBus;
  @Inject AppNavigator appNavigator;
  @Inject ChatFragment chatFragment;
  public String categoryname;
  public String subcategoryname;
  public String imageposition;

  public String position;
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String HospitalNumber = "number";
  private String etStr = null;
    SharedPreferences sharedpreferences;
    private ProgressDialog pDialog;
    /**
     * Written by HospitalData.doInBackground on a worker thread and read in onPostExecute; it
     * keeps its earlier value when the request or the parsing fails.
     */
    private String response;
 /**
  * Static, so once Save sets it to false, later ChatActivity instances in the same process also
  * skip the dialog.
  */
 public static Boolean askHospitalNumber=true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chatbot);
    // Binding must come before addFragmentsToContainer, which reads chatContainer's id.
    ButterKnife.bind(this);
    addFragmentsToContainer();
    setUpSubscription();

     categoryname=this.getIntent().getStringExtra("categoryName");
      if(askHospitalNumber) {
          showHospitalNumberDialog();
      }


  }

    /**
     * Builds the dialog in code as a centred label above a full-width EditText in a vertical
     * LinearLayout; because it cannot be cancelled and has only a Save button, Save is the only
     * way to close it.
     */
    private void showHospitalNumberDialog() {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams (lp);
        linearLayout.setGravity (Gravity.CLIP_VERTICAL);
        linearLayout.setPadding(2, 2, 2, 2);
        final EditText userInput = new EditText(this);
        etStr = userInput.getText().toString();
        TextView tv = new TextView(this);
        tv.setText ("Please enter your Hospital number");
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(40, 40, 40, 40);
        tv.setTextColor(getResources().getColor(R.color.tangerine));
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.bottomMargin = 5;
        linearLayout.addView(tv, labelParams);
        linearLayout.addView(userInput, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        alertBox.setView (linearLayout);
        alertBox.setTitle("");
        alertBox.setCancelable(false);
        // The number goes to the private "Settings" preference file under the HospitalNumber key.
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", MODE_PRIVATE);

        alertBox.setPositiveButton("Save", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The text is read at click time and the server check starts before the number is
                // stored; because the check runs asynchronously, the number is saved and the flag
                // cleared before the answer arrives.
                etStr = userInput.getText().toString();
                hospitalNumCheck(etStr);

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(HospitalNumber, etStr);
                editor.apply();
                editor.commit();
                sharedPreferences.getString(HospitalNumber, "Not present");
                dialog.cancel();
                // The flag is cleared here rather than after validation; an invalid answer
                // re-opens the dialog from onPostExecute instead.
                askHospitalNumber = false;
            }
        });
        alertBox.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
  @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);




  }

  @Override protected void onResume() {
    super.onResume();

  }

  @Override protected void onDestroy() {
    cleanUp();
    super.onDestroy();
  }

  /**
   * Adds the injected fragment under FRAG_TAG_CHAT_FRAGMENT; commit() only schedules the
   * transaction, so the fragment is attached on a later main-thread pass.
   */
  private void addFragmentsToContainer() {
    FragmentManager fm = getFragmentManager();
    FragmentTransaction trans = fm.beginTransaction();
    trans.add(chatContainer.getId(), chatFragment, FRAG_TAG_CHAT_FRAGMENT);
    trans.commit();
  }

  /**
   * Subscribes once per onCreate and delivers events on the main thread, so the handlers can touch
   * the fragment and its views.
   */
  private void setUpSubscription() {
    disposables.add(
        eventBus.toObservables()

            .onErrorReturn(throwable -> null)

            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(this::handleEventData)
    );
  }

  /**
   * Chooses a handler by the name in pair.first, ignoring case, and casts pair.second to the
   * payload type that name expects (MessageAdapterRow, String or ReactionUIEventData); a
   * mismatched payload throws ClassCastException, and unknown names are only logged.
   */
  private void handleEventData(Pair<String, Object> pair) {
    Timber.v("Event received %s", pair.first);
    if (equalsIgnoreCase(pair.first, "sendableErrorViewClicked")) {
      handleSendableErrorClicked((MessageAdapterRow) pair.second);
    } else if (equalsIgnoreCase(pair.first, "likeFeedbackClicked")) {
      handleFeedbackLikeClicked((MessageAdapterRow) pair.second);
    } else if (equalsIgnoreCase(pair.first, "unlikeFeedbackClicked")) {
      handleFeedbackUnlikeClicked((MessageAdapterRow) pair.second);
    }  else if (equalsIgnoreCase(pair.first, "sendAppFeedbackClicked")) {
      handleAppFeedbackClicked();
    } else if (equalsIgnoreCase(pair.first, "logoutClicked")) {
      handleLogOutClicked();
    } else if (equalsIgnoreCase(pair.first, "callUserClicked")) {
      handleCallUserClicked((String) pair.second);
    } else if (equalsIgnoreCase(pair.first, "messageRowLongClicked")) {
      handleMessageRowLongPressed((ReactionUIEventData) pair.second);
    }
  }

  private void handleMessageRowLongPressed(ReactionUIEventData data) {
    chatFragment.handleMessageRowLongPressed(data);
  }

  private void handleCallUserClicked(String phoneNumber) {
    Timber.d("handleCallUserClicked %s", phoneNumber);
    chatFragment.handleCallUserClicked(phoneNumber);
  }

  private void handleAppFeedbackClicked() {
    chatFragment.showAppFeedbackInputDialog();
  }

  /**
   * Logs the user out through the SDK core first, then clears the navigator's caches and
   * relaunches the application from this context.
   */
  private void handleLogOutClicked() {
    SoltaNor.logoutUser();
    // clear the caches
    appNavigator.clearCache(this);
    appNavigator.launchApplication(this);
  }

  private void handleFeedbackLikeClicked(MessageAdapterRow row) {
    chatFragment.handleFeedbackLikeClicked(row);
  }

  private void handleFeedbackUnlikeClicked(MessageAdapterRow row) {
    chatFragment.handleFeedbackUnLikeClicked(row);
  }

  private void handleSendableErrorClicked(MessageAdapterRow sendableRow) {
      chatFragment.handleOnSendableErrorViewClicked(sendableRow);


  }

  private void cleanUp() {
    disposables.clear();
  }
  /**
   * Starts HospitalData with the number wrapped as JSON; the verdict arrives later in
   * onPostExecute, so the returned true does not mean the number is valid.
   */
  private boolean hospitalNumCheck(String etStr) {

      JSONObject obj = new JSONObject();

      try {
          obj.put("hospitalNum", etStr);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      // String.valueOf yields the JSON text, so input 1234 is sent as {"hospitalNum":"1234"}.
      new HospitalData().execute(String.valueOf(obj));

      return true;


  }

    /**
     * Checks the hospital number away from the main thread: onPreExecute shows a progress dialog
     * that cannot be dismissed, doInBackground posts the JSON and parses the reply, and
     * onPostExecute closes the dialog and reports the result. The answer travels through the outer
     * response field, not through the Void result.
     */
    private class HospitalData extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(ChatActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }






        /**
         * params[0] is the JSON string built in hospitalNumCheck.
         */
        protected Void doInBackground(String... params) {
            String json= params[0];

            HttpHandler sh = new HttpHandler(json);

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(getString(R.string.hospital_check_url));

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                   // getString throws JSONException when "answer" is missing, which leaves
                   // response unchanged and leads to the toast below.
                   response =  jsonObj.getString("answer");



                    } catch (final JSONException e) {
                        // Toasts must be shown on the UI thread, so both error paths post through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),
                                        "Json parsing error: " + e.getMessage(),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        });

                    }

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();
            // The constant is compared first, so a null response left by a failed request counts
            // as invalid and re-opens the number dialog.
            if ("Correct".equals(response)) {
                Toast.makeText(ChatActivity.this, "Valid number", Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(ChatActivity.this, "Invalid number", Toast.LENGTH_LONG).show();
                // Re-prompting here is what keeps asking after a wrong number, since Save has
                // already set askHospitalNumber to false.
                showHospitalNumberDialog();
            }

        }

    }
  /**
   * Parcelable value holding the screen mode; builder() produces AutoValue_ChatActivity_UIState
   * instances.
   */
  @AutoValue
  public static abstract class UIState implements Parcelable {
    static final int MODE_BOT = 1;


    boolean isModeBot() {
      return mode() == MODE_BOT;
    }



    abstract int mode();

    public abstract Builder toBuilder();

    /**
     * Returns an empty Builder whose build() fails until mode is set, as in
     * builder().mode(MODE_BOT).build().
     */
    static Builder builder() {
      return new AutoValue_ChatActivity_UIState.Builder();
    }

    private Builder withBuild() {
      return toBuilder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

      abstract Builder mode(int mode);

      abstract UIState build();
    }
  }

}
