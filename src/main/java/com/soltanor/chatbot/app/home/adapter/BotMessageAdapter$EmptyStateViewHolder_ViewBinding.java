/*
 * Looks up the three empty-state views in an inflated row and stores them on an
 * EmptyStateViewHolder, then clears them on unbind. The parent constructor runs first and fills
 * the shared message fields, so this class only adds the empty-state views. Each lookup is
 * required and throws if its id is absent from the layout.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soltanor.chatbot.app.R;

public class BotMessageAdapter$EmptyStateViewHolder_ViewBinding extends BotMessageAdapter$MessageHolder_ViewBinding {
  private BotMessageAdapter.EmptyStateViewHolder target;

  @UiThread
  public BotMessageAdapter$EmptyStateViewHolder_ViewBinding(BotMessageAdapter.EmptyStateViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imageEmptyState = Utils.findRequiredViewAsType(source, R.id.image_empty_state, "field 'imageEmptyState'", ImageView.class);
    target.textEmptyStateDescriptionGoAhead = Utils.findRequiredViewAsType(source, R.id.text_empty_state_description1, "field 'textEmptyStateDescriptionGoAhead'", TextView.class);
    target.textEmptyStateDescriptionSaySomething = Utils.findRequiredViewAsType(source, R.id.text_empty_state_description2, "field 'textEmptyStateDescriptionSaySomething'", TextView.class);
  }

  @Override
  public void unbind() {
    BotMessageAdapter.EmptyStateViewHolder target = this.target;
    // The stored target acts as a bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEmptyState = null;
    target.textEmptyStateDescriptionGoAhead = null;
    target.textEmptyStateDescriptionSaySomething = null;

    // The empty-state fields are cleared first and the shared fields after, the reverse of the
    // binding order.
    super.unbind();
  }
}
