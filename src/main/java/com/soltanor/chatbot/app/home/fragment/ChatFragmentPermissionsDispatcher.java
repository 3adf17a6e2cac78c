/*
 * Runs a request to place a call through the CALL_PHONE runtime permission flow for ChatFragment.
 * initiateCallIntentWithPermissionCheck calls straight through when the permission is held.
 * Otherwise it stores a pending request holding the number, then either shows the fragment's
 * rationale dialog or asks the system. onRequestPermissionsResult, forwarded from the fragment,
 * grants the pending request on success or chooses between the never-ask-again and denied
 * callbacks, then drops the pending request.
 */
package com.soltanor.chatbot.app.home.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class ChatFragmentPermissionsDispatcher {
  private static final int REQUEST_INITIATECALLINTENT = 0;

  private static final String[] PERMISSION_INITIATECALLINTENT = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Holds one pending call at a time: a new check overwrites an earlier one, and any result for
   * request code 0 clears it.
   */
  private static GrantableRequest PENDING_INITIATECALLINTENT;

  private ChatFragmentPermissionsDispatcher() {
  }

  static void initiateCallIntentWithPermissionCheck(ChatFragment target, String number) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITIATECALLINTENT)) {
      target.initiateCallIntent(number);
    } else {
      PENDING_INITIATECALLINTENT = new ChatFragmentInitiateCallIntentPermissionRequest(target, number);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITIATECALLINTENT)) {
        target.showRationaleForCallPhone(PENDING_INITIATECALLINTENT);
      } else {
        PermissionUtils.requestPermissions(target, PERMISSION_INITIATECALLINTENT, REQUEST_INITIATECALLINTENT);
      }
    }
  }

  static void onRequestPermissionsResult(ChatFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITIATECALLINTENT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITIATECALLINTENT != null) {
          PENDING_INITIATECALLINTENT.grant();
        }
      } else {
        // After a denial, the absence of a rationale means the user chose never to be asked again,
        // so the settings dialog is shown instead of a plain denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITIATECALLINTENT)) {
          target.onNeverAskAgain();
        } else {
          target.permissionDenied();
        }
      }
      PENDING_INITIATECALLINTENT = null;
      break;
      default:
      break;
    }
  }

  private static final class ChatFragmentInitiateCallIntentPermissionRequest implements GrantableRequest {
    /**
     * Weak so a pending request doesn't keep a destroyed fragment alive; each method returns
     * quietly once the fragment is gone.
     */
    private final WeakReference<ChatFragment> weakTarget;

    private final String number;

    private ChatFragmentInitiateCallIntentPermissionRequest(ChatFragment target, String number) {
      this.weakTarget = new WeakReference<ChatFragment>(target);
      this.number = number;
    }

    @Override
    public void proceed() {
      ChatFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      PermissionUtils.requestPermissions(target, PERMISSION_INITIATECALLINTENT, REQUEST_INITIATECALLINTENT);
    }

    @Override
    public void cancel() {
      ChatFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.permissionDenied();
    }

    @Override
    public void grant() {
      ChatFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.initiateCallIntent(number);
    }
  }
}
