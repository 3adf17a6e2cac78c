/*
 * Robolectric tests for the chat screen: thumbs and "others" feedback on an answer, app feedback
 * from the options menu, and web, scheme-less and `tel` links inside answers, including the
 * `CALL_PHONE` rationale and settings dialogs. Each test calls `openChat`, then `ask`, which
 * records in `firstNewRow` where the new rows start; `answerRow`, `thumb` and `othersFeedback`
 * depend on that field, so `ask` must run before them. What reached the server is checked by
 * posting to its history endpoint in `newestOnServer`. `assertNeverWithin` keeps the main looper
 * running for a while to show that something does not happen.
 */
package com.soltanor.chatbot.app.home;

import static com.soltanor.chatbot.app.AppTestSupport.signIn;
import static com.soltanor.chatbot.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inspector.WindowInspector;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanor.chatbot.app.AppTestSupport;
import com.soltanor.chatbot.app.MessageRenderer;
import com.soltanor.chatbot.app.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Feedback on an answer, app feedback and links in answers, in the chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatFeedbackLinksTest {

    /**
     * Each question is paired with the start of its expected answer; `ask` checks that the answer
     * body begins with that text.
     */
    private static final String PAYSLIP = "How do I view my payslip?";
    private static final String PAYSLIP_ANSWER = "Payslips are in the self-service portal";
    private static final String PAY_ERROR = "Who do I contact about a pay error?";
    private static final String PAY_ERROR_ANSWER = "Call the payroll helpline";

    /** Adapter positions from here on hold the rows of the question asked last. */
    private int firstNewRow;

    @Test
    public void thumbsUpAndIncorrectAnswerReachTheServerAndMarkTheAnswer() throws Exception {
        ChatActivity chat = openChat();
        ask(chat, PAYSLIP, PAYSLIP_ANSWER);
        // Child 0 of the feedback panel is the thumbs-up and child 1 is the thumbs-down.
        thumb(chat, 0).performClick();
        waitFor(() -> findText(chat.getWindow().getDecorView(), "Feedback Added"));
        TextView action = chat.findViewById(R.id.snackbar_action);
        // The snackbar's action text has a left drawable with non-empty bounds, which means its
        // icon was actually sized and shown.
        assertFalse(action.getCompoundDrawables()[0].getBounds().isEmpty());
        assertEquals(R.drawable.ic_thumbsup_green, resId(thumb(chat, 0)));
        // The server must now hold `positive` as the feedback on the newest payslip answer.
        assertEquals("positive", newestOnServer(PAYSLIP_ANSWER).getString("feedback"));

        thumb(chat, 1).performClick();
        // Picking "incorrect answer" sends the feedback at once, with no text dialog, and turns
        // the thumbs-down red.
        dialogView(R.id.feedback_type_incorrect_answer).performClick();
        waitFor(() -> resId(thumb(chat, 1)) == R.drawable.ic_thumbsdown_red);
        JSONObject answer = newestOnServer(PAYSLIP_ANSWER);
        assertEquals("negative", answer.getString("feedback"));
        assertEquals("incorrect answer", answer.getString("feedback_content"));
    }

    @Test
    public void othersSendsItsTextAsNegativeAndNothingWhenBlank() throws Exception {
        ChatActivity chat = openChat();
        ask(chat, PAYSLIP, PAYSLIP_ANSWER);
        othersFeedback(chat, "The portal link is broken");
        waitFor(() -> resId(thumb(chat, 1)) == R.drawable.ic_thumbsdown_red);
        JSONObject answer = newestOnServer(PAYSLIP_ANSWER);
        assertEquals("negative", answer.getString("feedback"));
        assertEquals("The portal link is broken", answer.getString("feedback_content"));

        // Blank text must send nothing: for 1.5 seconds the stored `feedback_content` has to stay
        // the earlier text.
        othersFeedback(chat, "   ");
        assertNeverWithin(1500, () -> !"The portal link is broken".equals(newestOnServer(PAYSLIP_ANSWER).getString("feedback_content")));
    }

    @Test
    public void appFeedbackFromTheMenuIsSentAndThanked() throws Exception {
        ChatActivity chat = openChat();
        String thanks = chat.getString(R.string.feedback_success_message);
        // A blank app feedback must never bring up the thanks message.
        appFeedback(chat, "  ");
        assertNeverWithin(1500, () -> findText(chat.getWindow().getDecorView(), thanks));

        appFeedback(chat, "Quick answers, thanks");
        waitFor(() -> findText(chat.getWindow().getDecorView(), thanks));
    }

    @Test
    public void webLinkOpensAndTelLinkCallsWithThePermission() throws Exception {
        ChatActivity chat = openChat();
        // Clicks the first link in the answer body; a web link opens as `ACTION_VIEW` with its
        // exact URL.
        clickLink(ask(chat, PAYSLIP, PAYSLIP_ANSWER));
        Intent web = waitFor(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.org/payslips", web.getDataString());
        TextView noScheme = new TextView(chat);
        noScheme.setId(R.id.body);
        MessageRenderer.wrap(noScheme).render("See <a href=\"www.example.org/payslips\">payslips</a>", null);
        clickLink(noScheme);
        assertEquals("http://www.example.org/payslips", waitFor(() -> shadowOf(chat).getNextStartedActivity()).getDataString());

        // With the permission already granted, a `tel` link starts `ACTION_CALL` straight away,
        // with no dialog.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickLink(ask(chat, PAY_ERROR, PAY_ERROR_ANSWER));
        Intent call = waitFor(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
    }

    @Test
    public void callPermissionRationaleThenNeverAskAgain() throws Exception {
        ChatActivity chat = openChat();
        View row = ask(chat, PAY_ERROR, PAY_ERROR_ANSWER);
        // A rationale is due: the rationale dialog first; Allow asks, and a grant calls.
        shadowOf(chat.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        clickLink(row);
        // The rationale dialog is recognised by its message, so a stale or different alert is
        // never taken for it.
        AlertDialog rationale = waitFor(() -> latestShowing(chat.getString(R.string.call_permission_description)));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answerPermissionRequest(chat, PackageManager.PERMISSION_GRANTED);
        Intent call = waitFor(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());

        // No rationale and refused: never ask again, so the settings dialog; Allow opens the app's settings.
        shadowOf(chat.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        clickLink(row);
        // A refusal with no rationale due is treated as "never ask again", so the settings dialog
        // follows instead of a new request.
        answerPermissionRequest(chat, PackageManager.PERMISSION_DENIED);
        AlertDialog settings = waitFor(() -> latestShowing(chat.getString(R.string.call_permission_description)));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent open = waitFor(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        assertEquals("package:" + chat.getPackageName(), open.getDataString());
    }

    /** Signs in, taps "ASK P&O" and dismisses the hospital-number prompt if it comes. */
    private ChatActivity openChat() throws Exception {
        categoryscreen categories = signIn();
        categories.findViewById(R.id.buttontextview).performClick();
        ChatActivity chat = AppTestSupport.follow(categories, ChatActivity.class).get();
        // Only a prompt that is still showing is dismissed, because the latest alert can be an
        // older, already closed dialog.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != null && prompt.isShowing()) prompt.dismiss();
        return chat;
    }

    /** Types the question, taps send and returns the row of its answer. */
    private View ask(ChatActivity chat, String question, String answer) throws Exception {
        // Rows at or after this adapter position belong to the question being sent now.
        firstNewRow = ((RecyclerView) chat.findViewById(R.id.recycler)).getAdapter().getItemCount();
        ((EditText) chat.findViewById(R.id.edittext_query)).setText(question);
        chat.findViewById(R.id.button_send).performClick();
        // Polls until the answer row for this question is laid out.
        View row = waitFor(() -> answerRow(chat));
        assertTrue(((TextView) row.findViewById(R.id.body)).getText().toString().startsWith(answer));
        return row;
    }

    /** The shown row of the last question's answer (a row with a feedback panel), or null. */
    private View answerRow(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The position filter skips answers to earlier questions, and the feedback panel
            // separates answer rows from question rows; the first match in child order wins.
            if (list.getChildAdapterPosition(row) >= firstNewRow && row.findViewById(R.id.feedback_panel) != null) return row;
        }
        return null;
    }

    private View thumb(ChatActivity chat, int index) throws Exception {
        // Waits for the answer row each time, so a click that redraws the row still yields the
        // current view.
        return ((ViewGroup) waitFor(() -> answerRow(chat)).findViewById(R.id.feedback_panel)).getChildAt(index);
    }

    private static int resId(View thumb) {
        // Reads, through the shadow, the drawable resource the icon was created from, which shows
        // whether it is the plain, green or red thumb.
        return shadowOf(((ImageView) thumb).getDrawable()).getCreatedFromResId();
    }

    private void othersFeedback(ChatActivity chat, String text) throws Exception {
        thumb(chat, 1).performClick();
        // Unlike "incorrect answer", the "others" choice opens a text dialog that `submit` fills
        // in.
        dialogView(R.id.feedback_type_others).performClick();
        submit(text);
    }

    /** Waits for a shown dialog holding the view and returns the view. */
    private static View dialogView(int id) throws Exception {
        // Returns null until the latest dialog is showing and holds the view, so `waitFor` keeps
        // polling.
        return waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        });
    }

    /** Types into the latest feedback input dialog and taps Submit. */
    private static void submit(String text) {
        // The feedback input dialog is a support-library `AlertDialog`, not a framework one, so
        // this cast and `getButton` apply to it.
        android.support.v7.app.AlertDialog input = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.feedback_input_box)).setText(text);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Toolbar menu, then "Feedback" in the options popup, then the text. */
    private static void appFeedback(ChatActivity chat, String text) throws Exception {
        ((Toolbar) chat.findViewById(R.id.toolbar_chatbot)).getMenu().performIdentifierAction(R.id.action_options, 0);
        // The options popup is the last global window; a list counts only once it has rows, so
        // polling continues until its items are laid out.
        ListView options = waitFor(() -> {
            List<View> windows = WindowInspector.getGlobalWindowViews();
            return windows.isEmpty() ? null : findList(windows.get(windows.size() - 1));
        });
        for (int i = 0; i < options.getChildCount(); i++) {
            // Clicks every row whose text equals the "Feedback" string; the loop does not stop at
            // the first match.
            if (findText(options.getChildAt(i), chat.getString(R.string.feedback))) {
                options.performItemClick(options.getChildAt(i), i, options.getItemIdAtPosition(i));
            }
        }
        // Waits until the feedback dialog opened by the menu is showing before typing into it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        submit(text);
    }

    private static void clickLink(View row) {
        TextView body = row.findViewById(R.id.body);
        Spanned text = (Spanned) body.getText();
        // Fires the first `ClickableSpan` in the body directly; the body must contain at least one
        // link, or the array index fails.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(body);
    }

    /** Gives the app's answer to the permission request that it has just started. */
    private static void answerPermissionRequest(ChatActivity chat, int result) throws Exception {
        // The permission request arrives as a started activity, and replying with the name and
        // result extras delivers the answer the way the platform would.
        Intent request = waitFor(() -> shadowOf(chat).getNextStartedActivity());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.CALL_PHONE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
    }

    private static AlertDialog latestShowing(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // `contentEquals` compares the dialog's `CharSequence` message by content; any other
        // message gives null, so polling goes on.
        return dialog != null && dialog.isShowing() && message.contentEquals(shadowOf(dialog).getMessage()) ? dialog : null;
    }

    private static boolean findText(View view, String text) {
        // Needs an exact match of the whole text, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static ListView findList(View view) {
        // Empty lists are skipped so that an unfilled popup is not returned.
        if (view instanceof ListView && ((ListView) view).getChildCount() > 0) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** Runs the main looper for a while, failing as soon as the thing that must not happen does. */
    private static void assertNeverWithin(long millis, Callable<Boolean> happened) throws Exception {
        // The deadline is in real time while each round advances the main looper by 50 ms, so
        // background replies have time to arrive and be posted; the first round in which the event
        // has happened fails the test.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertFalse(happened.call());
        }
    }

    /** The newest message of the "ASK P&O" history on the server whose body starts so. */
    private static JSONObject newestOnServer(String bodyStart) throws Exception {
        // Reads the "ASK P&O" history back from the local test server that the app's requests go
        // to.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:18089/api/historyques").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(new JSONObject().put("employee_id", "local-user").put("category", "ASK P&O").toString().getBytes("UTF-8"));
        }
        // The `\A` delimiter makes the scanner return the whole response as one token.
        JSONArray all = new JSONObject(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONArray("conversations");
        JSONObject newest = null;
        // The last match in array order is taken as the newest; if nothing matches, the result is
        // null.
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("body").startsWith(bodyStart)) newest = all.getJSONObject(i);
        }
        return newest;
    }
}
