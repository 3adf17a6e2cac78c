/*
 * Binds ChatActivity's chatContainer to the view with id chat_container, found under the window's
 * decor view by default, and unbind() sets it back to null. findRequiredView throws when the id is
 * missing, and a second unbind() throws IllegalStateException because the first one nulls the
 * target.
 */
package com.soltanor.chatbot.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltanor.chatbot.app.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.chatContainer = Utils.findRequiredView(source, R.id.chat_container, "field 'chatContainer'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatContainer = null;
  }
}
