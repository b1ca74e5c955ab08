/*
 * Collects the views of the item_invitation layout into typed fields: action text and its
 * FrameLayout container, a SwipeRevealLayout, a delete view, an expandable ConstraintLayout, a
 * mark view, a ProgressBar, and status, phone and send-date texts. The caller inflates the layout
 * into its own root and then calls bind, because no inflate is provided. bind performs ten lookups
 * in order and throws with the resource name of the first one missing, so a returned binding never
 * holds a null view.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_invitation.xml: the root it is bound on (the custom view the layout is
 * inflated into) and the views its callers read.
 */
public final class ItemInvitationBinding implements ViewBinding {
  /**
   * The view bind was called on, kept uncast as a plain View, and returned unchanged by getRoot.
   */
  public final View rootView;

  /**
   * The action text has its own FrameLayout wrapper, actionContainer, which is looked up
   * separately and must also be present.
   */
  public final TextView action;

  public final FrameLayout actionContainer;

  public final SwipeRevealLayout container;

  public final View delete;

  public final ConstraintLayout expandableLayout;

  /**
   * Typed only as View, so the layout may use any widget class for the mark.
   */
  public final View itemInvitationMark;

  /**
   * A ProgressBar; a different class under this id would fail with ClassCastException at the
   * assignment in bind, not through the missing-view path.
   */
  public final ProgressBar itemInvitationProgress;

  public final TextView itemInvitationStatus;

  public final TextView phone;

  public final TextView sendDate;

  /**
   * Argument order follows the order of the lookups in bind, which is also the order in which a
   * missing view is reported.
   */
  public ItemInvitationBinding(View rootView, TextView action, FrameLayout actionContainer,
      SwipeRevealLayout container, View delete, ConstraintLayout expandableLayout,
      View itemInvitationMark, ProgressBar itemInvitationProgress, TextView itemInvitationStatus,
      TextView phone, TextView sendDate) {
    this.rootView = rootView;
    this.action = action;
    this.actionContainer = actionContainer;
    this.container = container;
    this.delete = delete;
    this.expandableLayout = expandableLayout;
    this.itemInvitationMark = itemInvitationMark;
    this.itemInvitationProgress = itemInvitationProgress;
    this.itemInvitationStatus = itemInvitationStatus;
    this.phone = phone;
    this.sendDate = sendDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemInvitationBinding bind(View rootView) {
    // Updated before each of the ten lookups; if phone were missing, for example, id would hold
    // R.id.phone when the block is left.
    int id;
    // Each failed check breaks out of this block, skipping the constructor and falling through to
    // the throw below it.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionContainer;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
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

      id = R.id.itemInvitationMark;
      View itemInvitationMark = ViewBindings.findChildViewById(rootView, id);
      if (itemInvitationMark == null) {
        break missingId;
      }

      id = R.id.itemInvitationProgress;
      ProgressBar itemInvitationProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemInvitationProgress == null) {
        break missingId;
      }

      id = R.id.itemInvitationStatus;
      TextView itemInvitationStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemInvitationStatus == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sendDate;
      TextView sendDate = ViewBindings.findChildViewById(rootView, id);
      if (sendDate == null) {
        break missingId;
      }

      // Reached only if all ten checks passed.
      return new ItemInvitationBinding(rootView, action, actionContainer, container,
          delete, expandableLayout, itemInvitationMark, itemInvitationProgress,
          itemInvitationStatus, phone, sendDate);
    }
    // Turns the failing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
