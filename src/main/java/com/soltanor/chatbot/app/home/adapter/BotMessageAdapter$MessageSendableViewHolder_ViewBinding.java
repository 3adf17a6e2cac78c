/*
 * Binds a MessageSendableViewHolder's delivery-status views after the parent constructor has done
 * its optional lookups. The same four ids are looked up again as required views, so a sendable
 * row's layout must contain error_icon, error_text, progress_bar and delivery_icon, or
 * construction throws.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soltanor.chatbot.app.R;

public class BotMessageAdapter$MessageSendableViewHolder_ViewBinding extends BotMessageAdapter$MessageHolder_ViewBinding {
  private BotMessageAdapter.MessageSendableViewHolder target;

  @UiThread
  public BotMessageAdapter$MessageSendableViewHolder_ViewBinding(BotMessageAdapter.MessageSendableViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // These assignments fill the subclass's own fields, which hide the parent's fields of the same
    // names.
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.error_icon, "field 'errorIcon'", ImageView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.deliveryIcon = Utils.findRequiredViewAsType(source, R.id.delivery_icon, "field 'deliveryIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BotMessageAdapter.MessageSendableViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the subclass's fields are cleared here; super.unbind then clears the parent's
    // same-named fields.
    target.errorIcon = null;
    target.errorText = null;
    target.progressBar = null;
    target.deliveryIcon = null;

    super.unbind();
  }
}
