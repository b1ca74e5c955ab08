/*
 * Resolves the views of the item_information_message layout: an action text, a SwipeRevealLayout
 * container, a delete view, an expandable ConstraintLayout, and message, send-date and title
 * texts. There is no inflate, so the caller inflates the layout into its own view first and then
 * passes that view to bind. bind checks the seven ids in declaration order and throws at the first
 * one that is absent.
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
 * View binding for item_information_message.xml: the root it is bound on (the custom view the
 * layout is inflated into) and the views its callers
 * read.
 */
public final class ItemInformationMessageBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, so bind accepts any type of root view.
   */
  public final View rootView;

  public final TextView action;

  public final SwipeRevealLayout container;

  /**
   * Typed only as View, so any widget carrying the delete id passes the lookup.
   */
  public final View delete;

  public final ConstraintLayout expandableLayout;

  public final TextView message;

  public final TextView sendDate;

  public final TextView title;

  public ItemInformationMessageBinding(View rootView, TextView action,
      SwipeRevealLayout container, View delete, ConstraintLayout expandableLayout, TextView message,
      TextView sendDate, TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.container = container;
    this.delete = delete;
    this.expandableLayout = expandableLayout;
    this.message = message;
    this.sendDate = sendDate;
    this.title = title;
  }

  @Override
  public View getRoot() {
    // Gives back exactly the view given to bind, not a child found inside it.
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemInformationMessageBinding bind(View rootView) {
    // The error path after the block reads this value, so it must be assigned before each lookup.
    int id;
    missingId: {
      id = R.id.action;
      // The generic lookup is cast to the variable's type on assignment, so a view of the wrong
      // class throws ClassCastException instead of yielding null.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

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

      // The root goes in uncast, unlike the controller bindings, which need a LinearLayout root.
      return new ItemInformationMessageBinding(rootView, action, container, delete,
          expandableLayout, message, sendDate, title);
    }
    // Only reachable through a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
