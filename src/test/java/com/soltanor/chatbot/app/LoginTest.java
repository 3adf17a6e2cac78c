/*
 * Drives the app under Robolectric against the local server on port 18089. AppTestSupport starts
 * that server, runs the main looper while waiting, and creates each screen the app starts. Each
 * test starts from a launch or a sign-in, then checks what the app leaves behind: the screen
 * reached, intent extras, the SDK's login state and preferences, stored messages, button
 * visibility and dialogs. SDK state outlives a test, so openLoginScreen and signIn log out first.
 * The one test that points the SDK at another history URL restores the original config in a
 * finally block.
 */
package com.soltanor.chatbot.app;

import static com.soltanor.chatbot.app.AppTestSupport.follow;
import static com.soltanor.chatbot.app.AppTestSupport.signIn;
import static com.soltanor.chatbot.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soltanor.chatbot.app.home.ChatActivity;
import com.soltanor.chatbot.app.home.categoryscreen;
import com.soltanor.chatbot.app.login.AskSpotLoginActivity;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.SoltaNorConfig;
import com.soltanor.chatbot.sdk.core.model.BotMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch, sign in, sign out, logout from the chat, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Signs in to get a live login and checks that a fresh launch goes straight to the categories.
     * It then backdates the expiry and checks that the next launch opens the login screen flagged
     * isJustLoggedOut, with the SDK no longer logged in.
     */
    @Test
    public void launchOpensTheCategoriesForALiveLoginAndTheLoginScreenForAnExpiredOne() throws Exception {
        signIn();
        follow(launch(), categoryscreen.class);
        expireLogin();
        AskSpotLoginActivity login = follow(launch(), AskSpotLoginActivity.class).get();
        assertTrue(login.getIntent().getBooleanExtra("isJustLoggedOut", false));
        assertFalse(SoltaNor.isLoggedIn());
    }

    @Test
    public void signInSavesTheLoginGreetsStoresTheHistoryAndLaterSignsInSilently() throws Exception {
        AppTestSupport.ensureServer();
        // Posts two questions for local-user before signing in. Their ids must later turn up in
        // the stored messages of those categories, which shows that the history was fetched from
        // the server.
        long first = ask("FIDO"), last = ask("ASK P&O");
        signIn();
        assertEquals("local-user", SoltaNor.preferences().getString("user_id", null));
        assertEquals("Local", SoltaNor.preferences().getString("first_name", null));
        assertNotNull(SoltaNor.preferences().getString("access_token_history", null));
        assertNotNull(SoltaNor.preferences().getString("access_token_message", null));
        // A fresh login must expire in the future; expireLogin moves this same key one second into
        // the past.
        assertTrue(SoltaNor.preferences().getLong("loginExpiryTime", 0) > System.currentTimeMillis());
        // The greeting is stored under category "FIO", while the two questions above belong to
        // "FIDO" and "ASK P&O".
        waitFor(() -> bodies("FIO").contains("Hello"));
        waitFor(() -> ids("FIDO").contains(first) && ids("ASK P&O").contains(last));
        // A login screen created while the login is kept opens the categories by itself, with no
        // click on sign-in.
        follow(Robolectric.buildActivity(AskSpotLoginActivity.class).setup().get(), categoryscreen.class);
    }

    @Test
    public void aHistoryRequestThatTimesOutIsAskedOnceMoreWithoutGreetingOrOpeningTheCategoriesAgain() throws Exception {
        AskSpotLoginActivity login = AppTestSupport.openLoginScreen();
        SoltaNorConfig config = SoltaNor.config();
        // A CopyOnWriteArrayList, because the accept thread adds sockets while the test thread
        // reads size().
        List<Socket> held = new CopyOnWriteArrayList<>();
        // The history service takes each request and never answers, so each one times out.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Accepts until the ServerSocket closes at the end of the try; accept then throws, and
            // the thread ends.
            new Thread(() -> {
                try {
                    while (true) held.add(silent.accept());
                } catch (IOException closed) {
                }
            }).start();
            // Re-initialises the SDK with a copy of the current config that differs only in its
            // history URL, which now points at the silent port.
            SoltaNor.init(RuntimeEnvironment.getApplication(), SoltaNorConfig.builder().apiUrl(config.apiUrl())
                    .apiHistoryUrl("http://127.0.0.1:" + silent.getLocalPort() + "/").loginUrl(config.loginUrl())
                    .clientId(config.clientId()).redirectUri(config.redirectUri()).resourceUri(config.resourceUri())
                    .resourceUriForHistory(config.resourceUriForHistory()).build());
            login.findViewById(R.id.sign_in).performClick();
            follow(login, categoryscreen.class);
            waitFor(() -> bodies("FIO").contains("Hello"));
            waitFor(() -> held.size() == 20); // ten categories, and each once more after its timeout
            // Keeps the looper running for another 12 s, so any further retry, second greeting or
            // extra screen start has time to show before the counts are checked.
            for (long end = System.currentTimeMillis() + 12000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertEquals(20, held.size());
            // follow already consumed the start of the categories screen, so any other start would
            // show up here.
            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals(1, Collections.frequency(bodies("FIO"), "Hello"));
            // Closing the held sockets lets the app's pending requests end before the config is
            // restored.
            for (Socket socket : held) socket.close();
        } finally {
            // Restores the original config even when an assertion fails, because SDK state carries
            // over into later tests.
            SoltaNor.init(RuntimeEnvironment.getApplication(), config);
        }
    }

    @Test
    public void signOutOnTheLoginScreenClearsTheLoginAndTheNextSignInPromptsAgain() throws Exception {
        signIn();
        // Waits until stored messages exist, so that the later check that sign-out emptied them
        // shows something was actually removed.
        waitFor(() -> !SoltaNor.storage().messages().allMessages().isEmpty());
        // Kept so the test can check that the next sign-in obtains a different history token.
        String token = SoltaNor.preferences().getString("access_token_history", null);
        // The login screen over a kept login; the user taps sign out before its silent sign-in answers.
        AskSpotLoginActivity login = Robolectric.buildActivity(AskSpotLoginActivity.class).create().start().resume().get();
        login.findViewById(R.id.sign_out).performClick();
        assertFalse(SoltaNor.isLoggedIn());
        assertFalse(SoltaNor.preferences().contains("user_id"));
        assertTrue(SoltaNor.storage().messages().allMessages().isEmpty());
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.sign_out).getVisibility());
        login.findViewById(R.id.sign_in).performClick();
        follow(login, categoryscreen.class);
        // After the new sign-in, the login screen shows sign-out again and hides its progress bar.
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_out).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.progress_bar).getVisibility());
        assertNotEquals(token, SoltaNor.preferences().getString("access_token_history", null));
    }

    @Test
    public void logoutFromTheChatMenuStartsTheAppAgainAtTheLoginScreen() throws Exception {
        ChatActivity chat = openChat(signIn()).get();
        // Sets a cookie for the server's address, so the end of the test can check that logout
        // removes cookies.
        CookieManager.getInstance().setCookie("http://127.0.0.1:18089/", "session=1");
        chat.findViewById(R.id.action_options).performClick();
        // The options button opens a popup whose content is a ListView; the loop clicks the row
        // whose text equals the logout string.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < options.getCount(); i++) {
            if (String.valueOf(options.getItemAtPosition(i)).equals(chat.getString(R.string.logout))) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
            }
        }
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout restarts the app at the splash screen, which then forwards to the login screen
        // because no login remains.
        SplashActivity splash = follow(chat, SplashActivity.class).get();
        assertFalse(SoltaNor.isLoggedIn());
        assertTrue(SoltaNor.storage().messages().allMessages().isEmpty());
        assertFalse(CookieManager.getInstance().hasCookies());
        follow(splash, AskSpotLoginActivity.class);
    }

    @Test
    public void anExpiredLoginShowsTheSessionTimeoutOnResumeAndOkLogsOut() throws Exception {
        ActivityController<ChatActivity> chat = openChat(signIn());
        expireLogin();
        // Takes the chat through a full trip to the background and back, so its resume code runs
        // against the expired login.
        chat.pause().stop().restart().start().resume();
        AlertDialog timeout = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(chat.get().getString(R.string.session_timeout), shadowOf(timeout).getTitle());
        timeout.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        follow(follow(chat.get(), SplashActivity.class).get(), AskSpotLoginActivity.class);
        assertFalse(SoltaNor.isLoggedIn());
    }

    /** Starts the app from its launcher icon. */
    private static SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /**
     * Sets loginExpiryTime one second in the past. apply() updates the in-memory preferences at
     * once, so the next read sees the expired value.
     */
    private void expireLogin() {
        SoltaNor.preferences().edit().putLong("loginExpiryTime", System.currentTimeMillis() - 1000).apply();
    }

    /** Accepts the terms if shown, taps "ASK P&O" and saves a known hospital number in the chat's first prompt. */
    private static ActivityController<ChatActivity> openChat(categoryscreen home) throws Exception {
        // The terms dialog may be absent, or already closed, when this runs; only a dialog that is
        // still showing gets accepted.
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        if (terms != null && terms.isShowing()) terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        home.findViewById(R.id.buttontextview).performClick();
        ActivityController<ChatActivity> chat = follow(home, ChatActivity.class);
        // The hospital-number prompt's view holds its EditText as the second child. The wait below
        // requires the "Valid number" toast, so the number entered must pass the app's check.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((LinearLayout) shadowOf(prompt).getView()).getChildAt(1)).setText("1181");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Valid number".equals(ShadowToast.getTextOfLatestToast()));
        return chat;
    }

    /** Asks the server a question as local-user, as an earlier session would have, and returns the question's id. */
    private static long ask(String category) throws Exception {
        // POSTs the question as JSON to the server's jspycon_opt endpoint. The reply must be a
        // JSON array whose first object carries the new question's id.
        JSONObject q = new JSONObject().put("employee_id", "local-user").put("body", "sick leave").put("category", category);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18089/api/jspycon_opt").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(q.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response as one token.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONArray(in.next()).getJSONObject(0).getLong("id");
        }
    }

    /**
     * Reads one category's stored messages through the SDK's storage. It is called repeatedly
     * inside waitFor, and each call builds a fresh list.
     */
    private static List<Long> ids(String category) {
        List<Long> ids = new ArrayList<>();
        for (BotMessage m : SoltaNor.storage().messages().getMessageCategoryWise(category)) ids.add(m.id());
        return ids;
    }

    /**
     * Same as ids but collects message bodies, so a test can look for the greeting text and count
     * how often it appears.
     */
    private static List<String> bodies(String category) {
        List<String> bodies = new ArrayList<>();
        for (BotMessage m : SoltaNor.storage().messages().getMessageCategoryWise(category)) bodies.add(m.body());
        return bodies;
    }
}
