/*
 * Binds the item_message layout: a SwipeRevealLayout container, a delete view, an expandable
 * ConstraintLayout, and action, message, send-date and title texts. With no inflate provided, the
 * caller supplies an already inflated root to bind. bind resolves the seven views in order,
 * returns a binding only if all are present, and otherwise throws with the name of the first
 * missing id.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_message.xml: the root it is bound on (the custom view the layout is
 * inflated into) and the views its callers read.
 */
public final class ItemMessageBinding implements ViewBinding {
  /**
   * Whatever view was handed to bind; it is not cast, and getRoot returns it as is.
   */
  public final View rootView;

  /**
   * The first lookup in bind, so if the container is absent it is reported even when later views
   * are missing too.
   */
  public final SwipeRevealLayout container;

  public final View delete;

  public final ConstraintLayout expandableLayout;

  /**
   * Looked up under the itemMessageAction id, not the shared action id that the other item
   * bindings use.
   */
  public final TextView itemMessageAction;

  public final TextView message;

  public final TextView sendDate;

  public final TextView title;

  public ItemMessageBinding(View rootView, SwipeRevealLayout container, View delete,
      ConstraintLayout expandableLayout, TextView itemMessageAction, TextView message, TextView sendDate,
      TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.delete = delete;
    this.expandableLayout = expandableLayout;
    this.itemMessageAction = itemMessageAction;
    this.message = message;
    this.sendDate = sendDate;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemMessageBinding bind(View rootView) {
    // Starts unassigned; the compiler accepts this because every path to the throw passes an
    // assignment first.
    int id;
    missingId: {
      id = R.id.container;
      SwipeRevealLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete;
      View delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ConstraintLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.itemMessageAction;
      TextView itemMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageAction == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sendDate;
      TextView sendDate = ViewBindings.findChildViewById(rootView, id);
      if (sendDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes rootView without a cast, so any root type is accepted.
      return new ItemMessageBinding(rootView, container, delete, expandableLayout,
          itemMessageAction, message, sendDate, title);
    }
    // Only reached after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
