/*
 * Drives the chat screen under Robolectric the way a user would. Each test signs in, opens a
 * category's chat through openChat, types or taps, then polls the rendered RecyclerView with
 * waitFor until the expected rows appear. Rows are found by their leading text through position,
 * which scrolls each candidate into view and forces a layout so that its view holder exists.
 * askElsewhere seeds history by posting straight to the local server, and random tokens keep each
 * test's questions distinct from any other rows. Assertions also read the SDK's storage to check
 * what was persisted and what is still queued to send.
 */
package com.soltanor.chatbot.app.home;

import static com.soltanor.chatbot.app.AppTestSupport.follow;
import static com.soltanor.chatbot.app.AppTestSupport.signIn;
import static com.soltanor.chatbot.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat history, asking, answer options and failed sends in the chat screen, each behind the sign-in as a user would go. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void openingAChatShowsItsStoredMessagesWithTheirFeedback() throws Exception {
        // The token makes both questions unique, so position cannot match a row that some other
        // exchange left in the list.
        String t = token();
        askElsewhere("sick leave " + t, "positive");
        // Only the disliked answer's id is kept, as a marker that both server-side exchanges exist
        // before the chat opens.
        long disliked = askElsewhere("annual leave " + t, "negative");
        categoryscreen categories = signIn();
        // Polls until local storage holds the disliked answer, so the chat is opened with the
        // seeded history already synced.
        waitFor(() -> SoltaNor.storage().messages().getMessage(disliked));
        RecyclerView list = openChat(categories, "Benefits and leave");
        // An answer's row comes right after its question's row (position + 1); "positive" shows as
        // a green thumbs-up beside a grey thumbs-down.
        assertEquals("ic_thumbsup_green ic_thumbsdown_grey", thumbs(row(list, position(list, "sick leave " + t) + 1)));
        assertEquals("ic_thumbsup_grey ic_thumbsdown_red", thumbs(row(list, position(list, "annual leave " + t) + 1)));
    }

    @Test
    public void askingShowsTheQuestionQueuedThenDeliveredThenTheAnswerAndStoresThem() throws Exception {
        // "ASK P&O" is opened through its own button in openChat rather than through the category
        // list.
        RecyclerView list = openChat(signIn(), "ASK P&O");
        EditText query = list.getRootView().findViewById(R.id.edittext_query);
        View send = list.getRootView().findViewById(R.id.button_send);
        // Whitespace alone must leave the send button disabled.
        query.setText("   ");
        assertFalse(send.isEnabled());
        String question = "sick leave " + token();
        query.setText(question);
        send.performClick();
        // firstSight runs the main looper one task at a time, so the row is caught in its first,
        // queued state before any delivery update redraws it.
        View queued = firstSight(list, question);
        // While queued, the spinner shows and the status text is INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, queued.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.INVISIBLE, queued.findViewById(R.id.error_text).getVisibility());
        String answer = "Call your manager before your shift starts";
        // asked is the question's position, available once a row starting with the answer follows
        // it.
        int asked = waitFor(() -> answered(list, question, answer));
        TextView state = row(list, asked).findViewById(R.id.error_text);
        // After delivery, the same status view that was hidden now reads "Delivered".
        assertTrue("Delivered".contentEquals(state.getText()) && state.getVisibility() == View.VISIBLE);
        List<BotMessage> stored = SoltaNor.storage().messages().getMessageCategoryWise("ASK P&O");
        BotMessage mine = stored.stream().filter(m -> question.equals(m.body())).findFirst().get();
        // The answer is tied to the question by its parentId matching the stored question's id;
        // only a prefix of its body is compared.
        assertTrue(stored.stream().anyMatch(m -> mine.id().equals(m.parentId()) && m.body().startsWith(answer)));
        // A delivered question leaves no entry behind in the send queue.
        assertTrue(SoltaNor.storage().sendableMessageStore().allSendableMessages().isEmpty());
    }

    @Test
    public void anOptionTappedIsSentAsAQuestionOnceAndShownPicked() throws Exception {
        RecyclerView list = openChat(signIn(), "Benefits and leave");
        String question = "leave " + token();
        ((EditText) list.getRootView().findViewById(R.id.edittext_query)).setText(question);
        list.getRootView().findViewById(R.id.button_send).performClick();
        int asked = waitFor(() -> answered(list, question, "How much annual leave do I get?"));
        // Row count after the first exchange, the baseline for what the two option taps add.
        int rows = list.getAdapter().getItemCount();
        // The row just after the question holds the option tapped below.
        TextView option = row(list, asked + 1).findViewById(R.id.body);
        assertEquals("How do I apply for parental leave?", option.getText().toString());
        option.performClick();
        // The second tap on the same option must not send it again.
        option.performClick();
        // A picked option is drawn with white text on the after-click border drawable.
        assertEquals(Color.WHITE, option.getCurrentTextColor());
        assertEquals(R.drawable.chat_border_after_click, shadowOf(option.getBackground()).getCreatedFromResId());
        waitFor(() -> answered(list, question, "Tell your manager and send the parental leave form"));
        // The next row holds another option; tapping it asks a second follow-up.
        row(list, asked + 2).findViewById(R.id.body).performClick();
        waitFor(() -> answered(list, question, "Call your manager before your shift starts"));
        // Each option sent adds one question row and one answer row: rows + 2 + 2 = rows + 4. If
        // the double tap had sent twice, the count would be rows + 6.
        assertEquals(rows + 4, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedQuestionShowsNotDeliveredAndOffersRetryDeleteAndCancel() throws Exception {
        RecyclerView list = openChat(signIn(), "ASK P&O");
        // The app's blank test is trim(), the server's is isBlank(): an ideographic space passes one, not the other.
        ((EditText) list.getRootView().findViewById(R.id.edittext_query)).setText("\u3000");
        // The app lets the ideographic space through, but the server refuses it, so the row ends
        // up failed.
        list.getRootView().findViewById(R.id.button_send).performClick();
        // rows is the item count once the last row shows "Not Delivered"; it is the baseline for
        // the delete check.
        int rows = waitFor(() -> notDelivered(list) ? list.getAdapter().getItemCount() : null);
        Dialog sheet = tapFailedRow(list);
        // Cancel only closes the sheet and leaves the failed question in place.
        sheet.findViewById(R.id.cancel).performClick();
        assertFalse(sheet.isShowing());
        // Each tap opens a new sheet, so tapFailedRow is called again rather than reusing the
        // cancelled one.
        tapFailedRow(list).findViewById(R.id.retry).performClick();
        // The retry first puts the row back to showing its spinner, then the refusal marks it
        // failed again.
        waitFor(() -> lastRow(list).findViewById(R.id.progress_bar).getVisibility() == View.VISIBLE);
        waitFor(() -> notDelivered(list));
        List<SendableMessage> kept = SoltaNor.storage().sendableMessageStore().allSendableMessages();
        // Two attempts were made: the first send and the retry.
        assertEquals(2, kept.get(0).attempts());
        // The retry reused the one queued entry rather than adding another, and left it marked as
        // completely failed.
        assertTrue(kept.size() == 1 && kept.get(0).isCompleteFailed());
        tapFailedRow(list).findViewById(R.id.delete).performClick();
        assertTrue(SoltaNor.storage().sendableMessageStore().allSendableMessages().isEmpty());
        // Delete removes both the queue entry and its row, so the count drops by exactly one.
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }

    /**
     * True once the last row's status reads "Not Delivered" and is visible; it serves as a waitFor
     * condition.
     */
    private static boolean notDelivered(RecyclerView list) {
        TextView state = lastRow(list).findViewById(R.id.error_text);
        return "Not Delivered".contentEquals(state.getText()) && state.getVisibility() == View.VISIBLE;
    }

    /**
     * Tapping the failed row's status text opens the action sheet. The wait returns the most
     * recently shown dialog once it is showing.
     */
    private static Dialog tapFailedRow(RecyclerView list) throws Exception {
        lastRow(list).findViewById(R.id.error_text).performClick();
        return waitFor(() -> ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    /** The drawables of the row's feedback buttons, by name. */
    private static String thumbs(View row) {
        // Each child of the feedback panel is an ImageView; its drawable's resource id is turned
        // back into an entry name. For example, this gives "ic_thumbsup_green ic_thumbsdown_grey".
        ViewGroup panel = row.findViewById(R.id.feedback_panel);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < panel.getChildCount(); i++) {
            int id = shadowOf(((ImageView) panel.getChildAt(i)).getDrawable()).getCreatedFromResId();
            names.append(i > 0 ? " " : "").append(row.getResources().getResourceEntryName(id));
        }
        return names.toString();
    }

    /** Asks in "Benefits and leave" as the same user on another device, rates the answer and returns its id. */
    private static long askElsewhere(String question, String feedback) throws Exception {
        // The employee id matches the one the signed-in app uses, and the hospital number matches
        // the one openChat enters, so the seeded exchange belongs in that user's "Benefits and
        // leave" history.
        JSONObject ask = new JSONObject().put("employee_id", "local-user").put("body", question).put("client_id", 1)
                .put("category", "Benefits and leave").put("filter", "3").put("HospitalNum", "1181");
        // The reply is a JSON array; the id of its element at index 1 is the one rated and
        // returned.
        long answer = new JSONArray(post("api/jspycon_opt", ask)).getJSONObject(1).getLong("id");
        // Feedback is posted with empty free-text content.
        post("api/feedbacknew", new JSONObject().put("message_id", answer).put("feedback_type", feedback).put("feedback_content", ""));
        return answer;
    }

    private static String post(String path, JSONObject body) throws Exception {
        // Writes the body as UTF-8 to the local test server and reads the whole reply. For an HTTP
        // error status, getInputStream throws, which fails the calling test.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:18089/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String token() {
        // "zq" plus the first eight characters of a random UUID, e.g. "zq1a2b3c4d".
        return "zq" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** The row at that position, scrolled to and laid out, or null. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders that are laid out. So the list is
        // scrolled, then measured and laid out at its current size, before the lookup.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static View lastRow(RecyclerView list) {
        // The newest row, which is where a just-sent question or its failure shows.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    /** The position of the newest row (of the last 40) whose body starts with the text, or -1. */
    private static int position(RecyclerView list, String text) {
        // Scans from the newest row backwards, checking at most 40 rows; older matches are not
        // found. Rows without a body view are skipped.
        int count = list.getAdapter().getItemCount();
        for (int p = count - 1; p >= Math.max(0, count - 40); p--) {
            TextView body = row(list, p).findViewById(R.id.body);
            if (body != null && body.getText().toString().startsWith(text)) return p;
        }
        return -1;
    }

    /** The position of the newest row starting with the question once a row starting with the reply follows it. */
    private static Integer answered(RecyclerView list, String question, String reply) {
        // Returns null until the reply's newest row is newer than the question's, which keeps
        // waitFor polling. Example: question at 12 and reply at 13 gives 12; a reply found only at
        // 5 gives null.
        int asked = position(list, question);
        return asked >= 0 && position(list, reply) > asked ? asked : null;
    }

    /** Runs the main looper one task at a time and returns the row with that body as first shown. */
    private static View firstSight(RecyclerView list, String text) throws Exception {
        // Gives up after 20 seconds, sleeping 5 ms between single looper tasks so each
        // intermediate row state can be checked.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            int p = position(list, text);
            if (p >= 0) return row(list, p);
        }
        throw new AssertionError("no row " + text);
    }

    /** Accepts the terms, opens the category's chat, answers the hospital-number prompt; returns the message list. */
    private static RecyclerView openChat(categoryscreen categories, String category) throws Exception {
        // If a terms dialog is showing, it is accepted first; its reference is kept so it is not
        // mistaken for the hospital-number prompt below.
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        if (terms != null && terms.isShowing()) terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        if ("ASK P&O".equals(category)) {
            categories.findViewById(R.id.buttontextview).performClick();
        } else {
            // Polls the attached category rows until one's name matches, then taps it.
            RecyclerView names = categories.findViewById(R.id.recyclerview);
            waitFor(() -> {
                for (int i = 0; i < names.getChildCount(); i++) {
                    TextView name = names.getChildAt(i).findViewById(R.id.ivcategory);
                    if (category.contentEquals(name.getText())) return name;
                }
                return null;
            }).performClick();
        }
        // The ChatActivity started from the categories screen.
        ChatActivity chat = follow(categories, ChatActivity.class).get();
        // A newly shown alert dialog, other than the terms one, is the hospital-number prompt. The
        // child at index 1 of its view is the number field, and the "Valid number" toast confirms
        // it was accepted.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        if (prompt != terms && prompt.isShowing()) {
            ((EditText) ((ViewGroup) shadowOf(prompt).getView()).getChildAt(1)).setText("1181");
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> "Valid number".equals(ShadowToast.getTextOfLatestToast()));
        }
        return chat.findViewById(R.id.recycler);
    }
}
