/*
 * Binds a bot row's feedback_panel to MessageBotViewHolder.feedbackLayout after the parent
 * constructor has filled the shared message views, and clears it on unbind before the parent
 * clears its own fields.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.soltanor.chatbot.app.R;

public class BotMessageAdapter$MessageBotViewHolder_ViewBinding extends BotMessageAdapter$MessageHolder_ViewBinding {
  private BotMessageAdapter.MessageBotViewHolder target;

  @UiThread
  public BotMessageAdapter$MessageBotViewHolder_ViewBinding(BotMessageAdapter.MessageBotViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup is required, so a layout without feedback_panel makes construction of this holder
    // throw.
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.feedback_panel, "field 'feedbackLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BotMessageAdapter.MessageBotViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackLayout = null;

    super.unbind();
  }
}
