/*
 * Gives typed access to the views of one cart item row: title, subtitle, caption and total texts,
 * an image, a CounterView, a check box, a button, a swipe-reveal container, a ConstraintLayout and
 * one more text view. There is no inflate method, so callers inflate the layout themselves and
 * pass its root to bind. bind checks all eleven views in order and stops at the first one missing.
 * Only after all are found does it cast the root to LinearLayout, which getRoot then returns with
 * that narrower type.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.CounterView;

/**
 * View binding for go_view_shopping_cart_model.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoViewShoppingCartModelBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than View because bind casts the root it is given; getRoot
   * returns this same object.
   */
  public final LinearLayout rootView;

  public final Button itemShoppingCartButtonContainer;

  public final TextView itemShoppingCartCaption;

  public final ConstraintLayout itemShoppingCartContent;

  public final CounterView itemShoppingCartCounter;

  public final ImageView itemShoppingCartImage;

  public final CheckBox itemShoppingCartPiecesWeightToggle;

  public final TextView itemShoppingCartSubtitle;

  public final SwipeRevealLayout itemShoppingCartSwipeLayout;

  public final TextView itemShoppingCartTitle;

  public final TextView itemShoppingCartTotal;

  public final TextView overloadTextIndicator;

  /**
   * Takes each view already resolved and neither looks anything up nor checks for null, so a
   * binding built here directly is only as complete as its arguments.
   */
  public GoViewShoppingCartModelBinding(LinearLayout rootView,
      Button itemShoppingCartButtonContainer, TextView itemShoppingCartCaption,
      ConstraintLayout itemShoppingCartContent, CounterView itemShoppingCartCounter,
      ImageView itemShoppingCartImage, CheckBox itemShoppingCartPiecesWeightToggle,
      TextView itemShoppingCartSubtitle, SwipeRevealLayout itemShoppingCartSwipeLayout,
      TextView itemShoppingCartTitle, TextView itemShoppingCartTotal, TextView overloadTextIndicator) {
    this.rootView = rootView;
    this.itemShoppingCartButtonContainer = itemShoppingCartButtonContainer;
    this.itemShoppingCartCaption = itemShoppingCartCaption;
    this.itemShoppingCartContent = itemShoppingCartContent;
    this.itemShoppingCartCounter = itemShoppingCartCounter;
    this.itemShoppingCartImage = itemShoppingCartImage;
    this.itemShoppingCartPiecesWeightToggle = itemShoppingCartPiecesWeightToggle;
    this.itemShoppingCartSubtitle = itemShoppingCartSubtitle;
    this.itemShoppingCartSwipeLayout = itemShoppingCartSwipeLayout;
    this.itemShoppingCartTitle = itemShoppingCartTitle;
    this.itemShoppingCartTotal = itemShoppingCartTotal;
    this.overloadTextIndicator = overloadTextIndicator;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewShoppingCartModelBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id so the failure path after the labeled block can report
      // which view was absent. The order here decides which missing view is named when several are
      // absent.
      id = R.id.itemShoppingCartButtonContainer;
      Button itemShoppingCartButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartButtonContainer == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartCaption;
      TextView itemShoppingCartCaption = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartCaption == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartContent;
      ConstraintLayout itemShoppingCartContent = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartContent == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartCounter;
      // findChildViewById is generic and returns its result through an unchecked cast, so a view
      // of another type under this id fails with ClassCastException at this assignment, not with
      // the missing-view message.
      CounterView itemShoppingCartCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartCounter == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartImage;
      ImageView itemShoppingCartImage = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartImage == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartPiecesWeightToggle;
      CheckBox itemShoppingCartPiecesWeightToggle = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartPiecesWeightToggle == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartSubtitle;
      TextView itemShoppingCartSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartSubtitle == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartSwipeLayout;
      // Like every lookup here, this searches the descendants of rootView, so the swipe layout
      // must sit below the root passed to bind, not be that root itself.
      SwipeRevealLayout itemShoppingCartSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartSwipeLayout == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartTitle;
      TextView itemShoppingCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartTitle == null) {
        break missingId;
      }

      id = R.id.itemShoppingCartTotal;
      TextView itemShoppingCartTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingCartTotal == null) {
        break missingId;
      }

      id = R.id.overloadTextIndicator;
      TextView overloadTextIndicator = ViewBindings.findChildViewById(rootView, id);
      if (overloadTextIndicator == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new GoViewShoppingCartModelBinding((LinearLayout) rootView,
          itemShoppingCartButtonContainer, itemShoppingCartCaption, itemShoppingCartContent,
          itemShoppingCartCounter, itemShoppingCartImage, itemShoppingCartPiecesWeightToggle,
          itemShoppingCartSubtitle, itemShoppingCartSwipeLayout, itemShoppingCartTitle,
          itemShoppingCartTotal, overloadTextIndicator);
    }
    // Example: if the first five lookups succeed and the check box is missing, id still holds
    // R.id.itemShoppingCartPiecesWeightToggle and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
