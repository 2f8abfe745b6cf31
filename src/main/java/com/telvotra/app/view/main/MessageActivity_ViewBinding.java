// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.framework.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MessageActivity's messageRecyclerView in the constructor and clears it in unbind; no
 * listeners are attached, so unbind only has a field to reset.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // before this runs or the required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks the id or the view found is not a
    // RecyclerView; the quoted field text goes into that message.
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_message_view, "field 'messageRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRecyclerView = null;
  }
}
