/*
 * Fills the shared message view fields of a MessageHolder from an inflated row and nulls them
 * again on unbind. Every lookup is optional, so a layout lacking, say, delivery_icon leaves that
 * field null instead of failing. Subclass bindings call this constructor first and may then bind
 * further views with required lookups.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltanor.chatbot.app.R;

public class BotMessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private BotMessageAdapter.MessageHolder target;

  @UiThread
  public BotMessageAdapter$MessageHolder_ViewBinding(BotMessageAdapter.MessageHolder target, View source) {
    this.target = target;

    target.body = Utils.findOptionalViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.avatar = Utils.findOptionalViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.errorIcon = Utils.findOptionalViewAsType(source, R.id.error_icon, "field 'errorIcon'", ImageView.class);
    target.deliveryIcon = Utils.findOptionalViewAsType(source, R.id.delivery_icon, "field 'deliveryIcon'", ImageView.class);
    target.errorText = Utils.findOptionalViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Subclass unbind methods must end by calling this, so the shared fields are cleared as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    BotMessageAdapter.MessageHolder target = this.target;
    // Once target is nulled, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body = null;
    target.time = null;
    target.avatar = null;
    target.errorIcon = null;
    target.deliveryIcon = null;
    target.errorText = null;
    target.progressBar = null;
  }
}
