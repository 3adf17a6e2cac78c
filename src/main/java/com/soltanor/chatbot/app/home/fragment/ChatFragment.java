/*
 * Chat screen for one category: it fills in the base class's hooks with a BotMessageAdapter and a
 * presenter, and builds requests from the user id in SoltaNor preferences and the category name of
 * the hosting ChatActivity. setUpView styles the toolbar, registers the presenter's bus listeners,
 * gives it the data set and loads the category history; cleanUp undoes the listeners and data set
 * before the base class releases the adapter. The presenter reports back through the ChatView
 * callbacks, which scroll the list or show snackbars and dialogs. Row actions open bottom sheets
 * or alert dialogs, and placing a call goes through ChatFragmentPermissionsDispatcher for
 * CALL_PHONE.
 */
package com.soltanor.chatbot.app.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.InputType;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.R;
import com.soltanor.chatbot.app.UserIdSession;
import com.soltanor.chatbot.app.home.ChatActivity;
import com.soltanor.chatbot.app.home.ReactionUIEventData;
import com.soltanor.chatbot.app.home.adapter.BotMessageAdapter;
import com.soltanor.chatbot.app.home.adapter.MessageAdapter;
import com.soltanor.chatbot.app.home.adapter.MessageAdapterRow;
import com.soltanor.chatbot.app.rxevent.RxEventBus;
import com.soltanor.chatbot.app.utils.KeyboardUtils;
import com.soltanor.chatbot.app.view.SnackBarView;
import com.soltanor.chatbot.sdk.core.SoltaNor;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * ChatFragmentPermissionsDispatcher calls back into the NeedsPermission, OnShowRationale,
 * OnPermissionDenied and OnNeverAskAgain methods below.
 */
@RuntimePermissions
public class ChatFragment extends ChatBaseFragment implements ChatView {

    @Inject
    ChatViewPresenter<ChatView> presenter;

    @Inject
    RxEventBus eventBus;

    @Inject
    AppNavigator appNavigator;

    /**
     * Request code for the call intent; it is separate from the permission request code used by
     * the dispatcher.
     */
    private static final int REQUEST_CODE_CALL = 1;
    /**
     * Feedback polarity strings passed to presenter.sendFeedback.
     */
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";

    /**
     * The most recently created alert dialog; hideDialog cancels whichever one is stored here.
     */
    private AlertDialog alertDialog;
    /**
     * Created on first use and reused for every retry sheet, with its content view replaced each
     * time.
     */
    public BottomSheetDialog bottomSheetDialog;
    private String[] listItem;
    public static UserIdSession user_session;
    private String categoryname;

    @Inject
    public ChatFragment() {
    }

    @Override
    protected void toggleSend() {
        // Whitespace-only text counts as empty: "  " disables the button and tints it silver,
        // while "hi " enables it with the royal blue tint.
        send.setEnabled(!queryText.getText().toString().trim().isEmpty());
        send.setColorFilter(getResources().getColor(queryText.getText().toString().trim().isEmpty() ? R.color.silver : R.color.royal_blue), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void sendMessage() {
        String number;
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // The dial number is read from the private "Settings" preferences, with "1181" used when
        // none has been saved.
        number = sharedPreferences.getString("number","1181");
        ChatActivity chatActivity = (ChatActivity) getActivity();
        // Sends the untrimmed text, the activity's category name, a fixed "3" and the number; an
        // empty user id is sent if none is stored.
        presenter.sendMessage(SoltaNor.preferences().getString("user_id", ""), queryText.getText().toString(), chatActivity.categoryname, "3", number);
        // Clearing the text fires the watcher, which disables the send button again.
        queryText.setText("");
    }

    @Override
    protected void fetchHistory(){
        presenter.fetchHistory(SoltaNor.preferences().getString("user_id", ""));
    }

    @Override
    protected void fetchHistoryCategory(){
        ChatActivity chatActivity = (ChatActivity) getActivity();
        presenter.fetchHistoryCategory(SoltaNor.preferences().getString("user_id", ""),chatActivity.categoryname);
    }

    @Override
    protected void setUpView(View rootView) {
        // Base setup runs first so dataSet exists before it is handed to the presenter.
        super.setUpView(rootView);
        ChatActivity chatActivity = (ChatActivity) getActivity();
        toolbar.setTitle(chatActivity.categoryname);
        toolbar.setTitleMarginStart(1);
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundResource(R.color.tangerine);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_xxxhd);
        presenter.setBusListeners();
        presenter.setDataSet(dataSet);
        // Clears any existing items before inflating, so repeated setUpView calls don't duplicate
        // menu entries.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_askbot);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   getActivity().finish();
            }
        });

        // Any toolbar item opens the options popup anchored on the toolbar; returning false
        // reports the click as not consumed.
        toolbar.setOnMenuItemClickListener(item -> {
            showOptionsMenu(toolbar, menuItemClickListener(eventBus));
            return false;
        });
        // History is fetched last, after the presenter has its bus listeners and data set.
        fetchHistoryCategory();
    }

    @Override
    protected void cleanUp() {
        // Presenter state is released before super.cleanUp clears the data set and adapter it
        // refers to.
        presenter.unsetBusListeners();
        presenter.clearDataSet();
        super.cleanUp();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_chatbot;
    }

    @Override
    protected void addPresenter() {
        // Called from onCreateView right after the views are bound.
        presenter.onAttach(this);
    }

    @Override
    protected MessageAdapter getAdapter() {
        // A fresh adapter for each setUpView; the base class destroys the previous one first.
        return new BotMessageAdapter(eventBus);
    }

    @Override
    protected void restoreData(Bundle savedInstanceState) {
        super.restoreData(savedInstanceState);
    }

    @Override
    public void onNewMessageAppended() {
        Timber.d("onNewMessageAppended");
        // Scrolls to the last row, so with 3 rows it targets position 2.
        recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onFeedbackAdded() {
        Timber.d("onFeedbackAdded");
        SnackBarView.showSnackBar(rootView, "Feedback Added", android.R.color.holo_green_light);
    }

    @Override
    public void onFeedbackFailed() {
        Timber.d("onFeedbackFailed");
        SnackBarView.showSnackBar(rootView, "Adding Feedback Failed", android.R.color.holo_red_light);
    }

    @Override
    public void showMessage(int message) {
        // The message argument is a string resource id.
        SnackBarView.showSnackBar(rootView, getString(message), android.R.color.holo_green_light);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter checks session expiry each time the fragment resumes, not only on first
        // display.
        presenter.checkSessionExpiry();
    }


    /**
     * The dispatcher places the call at once only when CALL_PHONE is already granted; otherwise it
     * starts the permission flow.
     */
    public void handleCallUserClicked(String number) {
        ChatFragmentPermissionsDispatcher.initiateCallIntentWithPermissionCheck(this, number);
    }

    public void handleOnSendableErrorViewClicked(MessageAdapterRow row) {
        // The sheet is offered only for sendable messages whose sending has completely failed; a
        // tap on any other row does nothing.
        if (row.isSendableMessage() && row.sendableMessage().isCompleteFailed()) {
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(getActivity());
            }
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_bottom_sheet_options_retry, null, false);
            TextView retry = view.findViewById(R.id.retry);
            TextView cancel = view.findViewById(R.id.cancel);
            TextView delete = view.findViewById(R.id.delete);

            retry.setOnClickListener(v -> {
                hideBottomSheet();
                presenter.retrySendableMessage(row);
            });

            delete.setOnClickListener(v -> {
                hideBottomSheet();
                // Delete removes the message both from the sendable message store and from the
                // on-screen data set.
                SoltaNor.storage().sendableMessageStore().remove(row.sendableMessage());
                dataSet.removeItem(row);
            });

            cancel.setOnClickListener(v -> hideBottomSheet());

            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        }
    }

    public void handleFeedbackLikeClicked(MessageAdapterRow row) {
        presenter.sendFeedback(row, POSITIVE, "");
    }

    public void handleFeedbackUnLikeClicked(MessageAdapterRow row) {
        // Negative feedback either sends "incorrect answer" at once or opens a free-text dialog;
        // the chooser is stored in alertDialog so either choice can close it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet_feedback_unlike, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        TextView feedBackOthers = view.findViewById(R.id.feedback_type_others);
        TextView feedbackIncorrect = view.findViewById(R.id.feedback_type_incorrect_answer);
        feedBackOthers.setOnClickListener(v -> {
            hideDialog();
            showFeedbackInputDialog(row);
        });
        feedbackIncorrect.setOnClickListener(v -> {
            hideDialog();
            presenter.sendFeedback(row, NEGATIVE, "incorrect answer");
        });
        builder.setCancelable(true).setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());

        alertDialog = builder.create();
        alertDialog.show();
    }

    private void showFeedbackInputDialog(MessageAdapterRow row) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_feedback_input, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        EditText input = view.findViewById(R.id.feedback_input_box);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.requestFocus();
        builder.setCancelable(true).setPositiveButton("Submit", (dialog, id) -> {
            // Blank input sends nothing and the dialog simply closes; non-blank text is sent
            // untrimmed.
            if (!input.getText().toString().trim().isEmpty()) {
                presenter.sendFeedback(row, NEGATIVE, input.getText().toString());
                KeyboardUtils.hideSoftInput(getActivity(), input);
            }
        }).setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());

        alertDialog = builder.create();
        alertDialog.show();
        // Toggles the soft keyboard after the dialog is shown, for typing into the focused input.
        KeyboardUtils.toggleSoftInput(getActivity());
    }

    private void hideBottomSheet() {
        // Called only from the retry sheet's buttons, so bottomSheetDialog has already been
        // created.
        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
        }
    }

    private void hideDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

    private void showOptionsMenu(View v, PopupMenu.OnMenuItemClickListener itemClickListener) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), v, Gravity.END);
        popupMenu.getMenuInflater().inflate(R.menu.menu_askbot_options, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(itemClickListener);
    }

    private PopupMenu.OnMenuItemClickListener menuItemClickListener(RxEventBus eventBus) {
        return item -> {
            int itemId = item.getItemId();
            // Logout asks for confirmation first; app feedback is not handled here but posted on
            // the event bus as a "sendAppFeedbackClicked" pair with a null payload.
            if (itemId == R.id.action_logout) {
                showLogOutAlert();
            } else if (itemId == R.id.action_feedback) {
                eventBus.send(new Pair<>("sendAppFeedbackClicked", null));
            }
            return true;
        };
    }

    private void showLogOutAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setCancelable(true);
        alertDialog.setTitle(R.string.logout);
        alertDialog.setMessage(R.string.logout_alert);
        alertDialog.setPositiveButton(R.string.yes, logoutClickListener());
        alertDialog.setNegativeButton(R.string.no, cancelClickListener());
        alertDialog.show();
    }

    private DialogInterface.OnClickListener logoutClickListener() {
        return (dialog, which) -> {
            dialog.dismiss();
            // Shared by the logout confirmation and the session-expired dialog; both post
            // "logoutClicked" on the event bus.
            eventBus.send(new Pair<>("logoutClicked", null));
        };
    }

    private DialogInterface.OnClickListener cancelClickListener() {
        return (dialog, which) -> dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can finish or reject a pending call request.
        ChatFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressWarnings("ConstantConditions")
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void initiateCallIntent(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number string is parsed as given and becomes the intent's data URI.
        intent.setData(Uri.parse(number));
        startActivityForResult(intent, REQUEST_CODE_CALL);
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void permissionDenied() {
        Timber.d("permission denied");
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void showRationaleForCallPhone(final PermissionRequest request) {
        showRationaleDialog(R.string.call_permission_description, request);
    }

    @OnNeverAskAgain(value = Manifest.permission.CALL_PHONE)
    public void onNeverAskAgain() {
        showCallPhonePermissionDialog();
    }

    /**
     * Shown after the user chose not to be asked again; Allow opens this app's system settings
     * page, where the permission can be granted by hand.
     */
    public void showCallPhonePermissionDialog() {
        new android.app.AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.allow, (dialog, which) -> {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivityForResult(intent, 1005);
                })
                .setNegativeButton(R.string.deny, (dialog, which) -> dialog.cancel())
                .setCancelable(false)
                .setMessage(R.string.call_permission_description)
                .show();
    }

    /**
     * Allow asks the system again through request.proceed; Deny runs request.cancel, which ends in
     * permissionDenied.
     */
    public void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request) {
        new android.app.AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.deny, (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    public void handleMessageRowLongPressed(ReactionUIEventData eventData) {
        Timber.d("handleMessageRowLongPressed %s", eventData);
        View rowView = recyclerView.getLayoutManager().findViewByPosition(eventData.position());
        View itemView = rowView.findViewById(R.id.body);
    }

    @Override
    public void showSessionExpired() {
        Timber.d("showSessionExpired");
        // The dialog can't be cancelled, so OK, which runs the same logout listener as the menu,
        // is the only way to close it.
        new android.app.AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.ok, logoutClickListener())
                .setCancelable(false)
                .setTitle(R.string.session_timeout)
                .setMessage(R.string.session_description)
                .show();
    }

    /**
     * Reuses the feedback input layout for whole-app feedback and hides the per-message
     * description.
     */
    public void showAppFeedbackInputDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_feedback_input, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        TextView description = view.findViewById(R.id.feedback_input_description);
        description.setVisibility(View.GONE);

        EditText input = view.findViewById(R.id.feedback_input_box);
        input.setHint("Please enter feedback");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.requestFocus();
        builder.setCancelable(true).setPositiveButton("Submit", (dialog, id) -> {
            if (!input.getText().toString().trim().isEmpty()) {
                presenter.sendAppFeedback(SoltaNor.preferences().getString("user_id", ""), input.getText().toString());
                KeyboardUtils.hideSoftInput(getActivity(), input);
            }
        }).setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());

        alertDialog = builder.create();
        alertDialog.show();
    }

}
