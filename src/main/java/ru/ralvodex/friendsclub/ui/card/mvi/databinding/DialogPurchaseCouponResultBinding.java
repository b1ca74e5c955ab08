/*
 * Gives typed access to a coupon purchase result dialog: a LinearLayoutCompat root holding an
 * action button, a title and a description. inflate builds the layout detached, optionally adds it
 * to parent, then bind fetches each child by ID.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogPurchaseCouponResultBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final Button btnDialogAction;

  public final TextView tvDialogDescription;

  public final TextView tvDialogTitle;

  public DialogPurchaseCouponResultBinding(LinearLayoutCompat rootView, Button btnDialogAction,
      TextView tvDialogDescription, TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogAction = btnDialogAction;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static DialogPurchaseCouponResultBinding inflate(LayoutInflater inflater) {
    // With no parent the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static DialogPurchaseCouponResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_purchase_coupon_result, parent, false);
    // attachToParent true needs a non-null parent; bind still receives the inflated root, not the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogPurchaseCouponResultBinding bind(View rootView) {
    int id;
    // Lookup order is action button, description, title; id tracks the current one, so e.g. a
    // missing title leaves its ID for the error message.
    missingId: {
      id = R.id.btnDialogAction;
      Button btnDialogAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogAction == null) {
        break missingId;
      }

      id = R.id.tvDialogDescription;
      TextView tvDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws.
      return new DialogPurchaseCouponResultBinding((LinearLayoutCompat) rootView, btnDialogAction,
          tvDialogDescription, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
