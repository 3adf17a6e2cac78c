/*
 * Binds MessageAdapter's queryText to the edittext_query view found inside a given root view, and
 * clears that field again on unbind.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltanor.chatbot.app.R;

public class MessageAdapter_ViewBinding implements Unbinder {
  private MessageAdapter target;

  @UiThread
  public MessageAdapter_ViewBinding(MessageAdapter target, View source) {
    this.target = target;

    // Throws if source has no view with that id or the view is not a MultiAutoCompleteTextView.
    target.queryText = Utils.findRequiredViewAsType(source, R.id.edittext_query, "field 'queryText'", MultiAutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryText = null;
  }
}
