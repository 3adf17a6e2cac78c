/*
 * Robolectric tests for the category list screen, the subcategory screen and the chats they open,
 * checked against the names and answers the category services return. Each test starts from
 * `signIn()`, clicks a row or button, and picks up the started `ChatActivity` with `follow`. The
 * static switches `categoryscreen.showTerms` and `ChatActivity.askHospitalNumber` are set before
 * `signIn()` so that the screens it builds show the terms dialog and the hospital-number prompt.
 * One test replaces the JVM-wide default `ProxySelector` and restores it in a `finally`, so later
 * tests get normal routing back.
 */
package com.soltanor.chatbot.app.home;

import static com.soltanor.chatbot.app.AppTestSupport.follow;
import static com.soltanor.chatbot.app.AppTestSupport.signIn;
import static com.soltanor.chatbot.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.bus.BusEvent;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    /**
     * Message that both screens toast when a service request gives no usable JSON; the tests
     * compare the latest toast against it.
     */
    private static final String NO_ANSWER = "Couldn't get json from server. Check LogCat for possible errors!";

    /**
     * The tall `h1000dp` screen lets all nine category rows be laid out at once; `RecyclerView`
     * only creates child views for rows that fit, so on a shorter screen `getChildCount()` would
     * stop early.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void categoriesShowTermsOnceListTheServiceNamesAndOpenTheirChats() throws Exception {
        // Set before `signIn()` so that the first category screen it builds shows the terms
        // dialog.
        categoryscreen.showTerms = true;
        categoryscreen screen = signIn();
        AlertDialog terms = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(terms.isShowing());
        // The terms are accepted, and the list is read only after the dialog has gone.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !terms.isShowing());

        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        // Each row is itself a `TextView`, and the list is at its top, so child order gives the
        // names in adapter order.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i)).getText().toString());
        assertEquals(Arrays.asList("Associate Development", "Soltanor Culture", "Benefits and leave", "Compensation", "FIDO",
                "Health and wellbeing", "Paid Time off", "Policies and Procedures", "Recruitment and Onboarding"), names);

        // Index 2 is "Benefits and leave" in the list just checked, and the chat it opens must
        // carry that name as its toolbar title.
        list.getChildAt(2).performClick();
        ChatActivity chat = follow(screen, ChatActivity.class).get();
        assertEquals("Benefits and leave", ((Toolbar) chat.findViewById(R.id.toolbar_chatbot)).getTitle());

        // The second screen must add exactly one shown dialog (its progress dialog), which proves
        // the accepted terms are not asked again.
        int shown = ShadowDialog.getShownDialogs().size();
        categoryscreen again = Robolectric.buildActivity(categoryscreen.class).setup().get();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // the progress dialog only, no terms again
        // The button below the list opens the general chat, titled "ASK P&O" rather than a
        // category name.
        again.findViewById(R.id.buttontextview).performClick();
        ChatActivity ask = follow(again, ChatActivity.class).get();
        assertEquals("ASK P&O", ((Toolbar) ask.findViewById(R.id.toolbar_chatbot)).getTitle());
    }

    @Test
    public void noAnswerFromTheServicesToastsWithoutACrashAndNoNetworkShowsTheSnackbar() throws Exception {
        // The default selector is kept so that every other request still uses it and so it can be
        // restored afterwards.
        ProxySelector normal = ProxySelector.getDefault();
        int closed;
        // Binding to port 0 lets the OS pick a free port, and closing the socket at once leaves a
        // port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The category service alone becomes unreachable: its requests go through a proxy port nobody listens on.
        Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed));
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                // Only requests whose path is exactly `/category` go to the dead proxy, so sign-in
                // and the other services still answer.
                return uri.getPath().equals("/category") ? Arrays.asList(dead) : normal.select(uri);
            }
            // Left empty so that a failed connection only surfaces as the app's own request error.
            @Override public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
        categoryscreen screen;
        try {
            screen = signIn();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // Even on failure the screen sets an adapter, with zero items, and toasts `NO_ANSWER`
            // instead of crashing.
            waitFor(() -> list.getAdapter() != null);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(NO_ANSWER, ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in `finally` so that a failed assertion cannot leave the dead route in
            // place for later tests.
            ProxySelector.setDefault(normal);
        }
        // A category the service does not know gets an error status.
        int toasts = ShadowToast.shownToastCount();
        // `position` is passed as a string, the same way the real screen passes it.
        Intent open = new Intent(screen, subcategory.class).putExtra("categoryName", "No such category").putExtra("position", "0");
        RecyclerView subList = Robolectric.buildActivity(subcategory.class, open).setup().get().findViewById(R.id.subitems_recyclerview);
        waitFor(() -> subList.getAdapter() != null);
        assertEquals(0, subList.getAdapter().getItemCount());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(NO_ANSWER, ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        categoryscreen offline = Robolectric.buildActivity(categoryscreen.class).setup().get();
        // `waitFor` keeps polling until the snackbar's text view exists and then returns it.
        TextView snackbar = waitFor(() -> (TextView) offline.findViewById(R.id.snackbar_text));
        assertEquals("No internet connection.", snackbar.getText().toString());
    }

    @Test
    public void subCategoriesListTheServiceNamesWithThePositionImageAndOpenTheChat() throws Exception {
        categoryscreen screen = signIn();
        Intent open = new Intent(screen, subcategory.class).putExtra("categoryName", "Benefits and leave").putExtra("position", "2");
        // Checks that an activity is declared to handle the explicit intent for `subcategory`.
        assertNotNull(screen.getPackageManager().resolveActivity(open, 0));
        subcategory sub = Robolectric.buildActivity(subcategory.class, open).setup().get();
        RecyclerView list = sub.findViewById(R.id.subitems_recyclerview);
        // Waiting for exactly three rows also ensures the loop below never reads a missing child.
        waitFor(() -> list.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_subitem)).getText().toString());
            ImageView image = list.getChildAt(i).findViewById(R.id.image_subitem);
            // Every row shows the image for position 2, whatever its text; the shadow reports
            // which drawable resource the image was created from.
            assertEquals(R.drawable.benefit_xhd, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList("Health Insurance", "Parental Leave", "Retirement Plan"), names);

        // Both the text and the image of a row open the chat, and each carries the category name
        // and the position "2" as `Imageposition`.
        list.getChildAt(1).findViewById(R.id.text_subitem).performClick();
        ChatActivity byName = follow(sub, ChatActivity.class).get();
        assertEquals("Benefits and leave", byName.categoryname);
        assertEquals("2", byName.getIntent().getStringExtra("Imageposition"));
        list.getChildAt(2).findViewById(R.id.image_subitem).performClick();
        ChatActivity chat = follow(sub, ChatActivity.class).get();
        assertEquals("Benefits and leave", ((Toolbar) chat.findViewById(R.id.toolbar_chatbot)).getTitle());
        assertEquals("2", chat.getIntent().getStringExtra("Imageposition"));
    }

    @Test
    public void hospitalNumberIsAskedCheckedStoredAndSentWithQuestions() throws Exception {
        // Makes the chat ask for a hospital number when it opens.
        ChatActivity.askHospitalNumber = true;
        categoryscreen screen = signIn();
        RecyclerView categories = screen.findViewById(R.id.recyclerview);
        // More than three rows are needed for index 3 to exist; that row opens a category chat,
        // which brings up the prompt.
        waitFor(() -> categories.getChildCount() > 3);
        categories.getChildAt(3).performClick();
        ChatActivity chat = follow(screen, ChatActivity.class).get();

        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The prompt's input has no id that is looked up here, so it is found by walking the
        // dialog's views.
        EditText input = findEditText(prompt.getWindow().getDecorView());
        input.setText("9999");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "9999" is rejected with an "Invalid number" toast, and a new prompt dialog replaces the
        // old one instead of the old one staying open.
        waitFor(() -> "Invalid number".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != prompt && again.isShowing());

        findEditText(again.getWindow().getDecorView()).setText("2040");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Valid number".equals(ShadowToast.getTextOfLatestToast()));
        // An accepted number is stored under `number` in the `Settings` preferences, which is
        // where the chat reads it to add to questions.
        assertEquals("2040", chat.getSharedPreferences("Settings", 0).getString("number", null));

        // Shared between the listener and the polling lambda; `waitFor(sent::get)` returns once it
        // is no longer null.
        AtomicReference<String> sent = new AtomicReference<>();
        SoltaNorBus.BusListener delivered = new SoltaNorBus.BusListener() {
            @Override public <T> void onEvent(BusEvent<T> event) {
                // Events on topic 2 are taken to carry `SendableMessage`; any question other than
                // the one typed below is ignored.
                SendableMessage question = (SendableMessage) event.data();
                if (question.body().equals("Who do I contact about a pay error?")) sent.set(question.questonJsonString());
            }
        };
        // The bus is reached statically through `SoltaNor.bus()`, so the listener is removed in
        // `finally` to keep it from outliving this test.
        SoltaNor.bus().subscribe(2, delivered);
        try {
            ((EditText) chat.findViewById(R.id.edittext_query)).setText("Who do I contact about a pay error?");
            chat.findViewById(R.id.button_send).performClick();
            // The captured question JSON must carry the stored number as `HospitalNum`.
            assertEquals("2040", new JSONObject(waitFor(sent::get)).getString("HospitalNum"));
        } finally {
            SoltaNor.bus().unsubscribe(2, delivered);
        }
    }

    /**
     * Depth-first search that returns the first `EditText` in child order, or null when the tree
     * has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
