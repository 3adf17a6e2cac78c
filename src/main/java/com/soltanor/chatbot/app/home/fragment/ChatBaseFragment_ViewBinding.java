/*
 * Connects the five view fields of a ChatBaseFragment to views looked up by id in a given root
 * view, and clears those fields again on unbind. findRequiredViewAsType throws if an id is missing
 * or has the wrong type, so a layout lacking any of these views fails at bind time; unbind may be
 * called only once.
 */
package com.soltanor.chatbot.app.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltanor.chatbot.app.R;

public class ChatBaseFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ChatBaseFragment target;

  @UiThread
  public ChatBaseFragment_ViewBinding(ChatBaseFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'send'", ImageButton.class);
    target.queryText = Utils.findRequiredViewAsType(source, R.id.edittext_query, "field 'queryText'", MultiAutoCompleteTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_chatbot, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBaseFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to those
    // views.
    target.appBarLayout = null;
    target.recyclerView = null;
    target.send = null;
    target.queryText = null;
    target.toolbar = null;
  }
}
