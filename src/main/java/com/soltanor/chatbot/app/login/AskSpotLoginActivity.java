/*
 * Handles single sign-on results for the chatbot app by building on the base SSO activity. A
 * successful login sets display flags on the category and chat screens and rebuilds the static
 * user session. It then sends a welcome message through the SDK data sender and fires one history
 * request per category on background threads. It opens the category screen without waiting for
 * those requests. A login error is logged, passed to the base handler and shown as a red snackbar.
 */
package com.soltanor.chatbot.app.login;

import android.content.Intent;
import android.os.Bundle;

import com.soltanor.chatbot.app.UserIdSession;
import com.soltanor.chatbot.app.home.ChatActivity;
import com.soltanor.chatbot.app.home.categoryscreen;
import com.soltanor.chatbot.app.view.SnackBarView;
import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.api.sso.AzureSSOActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AskSpotLoginActivity extends AzureSSOActivity {

    /**
     * Static, so other screens can read it; it is null until the first login success in this
     * process and is replaced on every later one.
     */
    public static UserIdSession user_session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Success callback for the history requests; responses are not read here.
     */
    protected void nothing(){

    }

    @Override
    protected void handleLogOutSuccess() {
        super.handleLogOutSuccess();
    }

    @Override
    protected void handleLoginSuccess() {
        // Each new login shows the terms and asks for the hospital number again.
        categoryscreen.showTerms=true;
        ChatActivity.askHospitalNumber=true;
        super.handleLoginSuccess();
        // Built after the base login handler runs; the stored list is reset on every login.
        user_session = new UserIdSession(getApplicationContext());
        user_session.resetList();
        // Runs after the session list is reset, so any history that arrives lands in the fresh
        // session.
        fetchHistory();
    }

    /**
     * Sends the welcome message, starts ten history requests and then opens the home screen. The
     * requests keep running on IO threads after this activity finishes.
     */
    private void fetchHistory() {


        String[] categories = new String[]{"FIDO","Compensation", "Associate Development", "Soltanor Culture", "Benefits and leave", "Health and wellbeing", "Paid Time off", "Policies and Procedures", "Recruitment and Onboarding", "ASK P&O"};
        Timber.d("fetchHistory");
        // The welcome message's client id, a nanoTime reading as for every question; its time is
        // set when the message is built.
        long nanoTime = System.nanoTime();


        // The user id comes from preferences and falls back to an empty string. The positional
        // "FIO", "1" and "1181" arguments repeat the category, filter and HospiatalNum values
        // inside the welcome JSON.
        SoltaNor.dataSender().forMessages()
                .sendMessage(SoltaNor.preferences().getString("user_id", ""), "Hello", nanoTime, "FIO", "1","1181",getWelcomeJsonObject("FIO").toString());

        // Request the history of every category
        for (String category : categories) {
            // Each subscribe returns at once, because the work runs on the IO scheduler and
            // results come back on the main thread. All requests are therefore in flight together,
            // one per category.
            SoltaNor.api()
                    .messagesRequest()
                    .requestBody(getHistoryJsonObject(category))
                    .asObservable()
                    .onErrorReturn(throwable -> {
                        // A socket timeout requests that category's history once more.
                        if (throwable instanceof SocketTimeoutException) {
                            handleTimeOut(category);
                        }
                        Timber.e(throwable, "onErrorReturn");
                        return null;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        nothing();
                    }, throwable -> {
                        Timber.e(throwable);
                    });

        }
        // Called right after the loop subscribes, not when responses arrive.
        launchHome();
    }

    /**
     * Logs first, then lets the base class react, then shows the message on the content root in
     * holo red.
     */
    @Override
    protected void handleError(String message) {
        Timber.e("handleError %s", message);
        super.handleError(message);
        SnackBarView.showSnackBar(findViewById(android.R.id.content), message, android.R.color.holo_red_light);

    }

    private void launchHome() {
        startActivity(new Intent(this, categoryscreen.class));
        // Finishing removes this activity, so pressing back on the category screen does not return
        // to login.
        finish();
    }

    /**
     * One retry with no error fallback of its own: a second timeout is only logged. It has no
     * observeOn, so its callbacks run on the IO thread.
     */
    private void handleTimeOut(String category) {
        Timber.d("handleTimeOut %s", category);
        SoltaNor.api().messagesRequest().requestBody(getHistoryJsonObject(category)).asObservable()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> nothing(), throwable -> Timber.e(throwable));
    }



    /**
     * Missing preferences give empty strings. Any failure is only logged, and the object is
     * returned holding whatever keys were added before it.
     */
    private JSONObject getHistoryJsonObject(String category) {
        final JSONObject message = new JSONObject();
        try {
            message.put("employee_id", SoltaNor.preferences().getString("user_id", ""));
            message.put("first_name", SoltaNor.preferences().getString("first_name",""));
            message.put("category", category);

        } catch (JSONException e) {
            Timber.e(e, "history json parsing exception");
        } catch (Exception ex) {
            Timber.e(ex, "Exception");
        }
        Timber.d("getHistoryJsonObject %s", message);
        return message;
    }

    /**
     * Only the category argument varies; the filter, hospital number and body are fixed and match
     * the values passed beside it in sendMessage.
     */
    private JSONObject getWelcomeJsonObject(String category) {
        final JSONObject message = new JSONObject();
        try {
            message.put("employee_id", SoltaNor.preferences().getString("user_id", ""));
            message.put("filter","1");
            message.put("category", category);
            message.put("HospiatalNum" ,"1181");
            message.put("body", "Hello");
        } catch (JSONException e) {
            Timber.e(e, "welcome json parsing exception");
        } catch (Exception ex) {
            Timber.e(ex, "Exception");
        }
        Timber.d("getWelcomeJsonObject %s", message);
        return message;
    }

}
