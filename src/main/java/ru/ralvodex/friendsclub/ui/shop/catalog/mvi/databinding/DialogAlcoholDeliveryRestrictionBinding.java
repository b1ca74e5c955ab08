/*
 * View binding for the alcohol delivery-restriction dialog layout, holding its title, description,
 * negative button and positive button. inflate builds the tree, using the parent only for layout
 * params, and optionally attaches the root. It then calls bind, which resolves each child by ID
 * under the root. A binding is built only when all four lookups succeed; otherwise a
 * NullPointerException names the missing ID.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogAlcoholDeliveryRestrictionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView alcoholDeliveryRestrictionDescription;

  public final Button alcoholDeliveryRestrictionNegativeButton;

  public final Button alcoholDeliveryRestrictionPositiveButton;

  public final TextView alcoholDeliveryRestrictionTitle;

  public DialogAlcoholDeliveryRestrictionBinding(ConstraintLayout rootView,
      TextView alcoholDeliveryRestrictionDescription,
      Button alcoholDeliveryRestrictionNegativeButton,
      Button alcoholDeliveryRestrictionPositiveButton, TextView alcoholDeliveryRestrictionTitle) {
    this.rootView = rootView;
    this.alcoholDeliveryRestrictionDescription = alcoholDeliveryRestrictionDescription;
    this.alcoholDeliveryRestrictionNegativeButton = alcoholDeliveryRestrictionNegativeButton;
    this.alcoholDeliveryRestrictionPositiveButton = alcoholDeliveryRestrictionPositiveButton;
    this.alcoholDeliveryRestrictionTitle = alcoholDeliveryRestrictionTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAlcoholDeliveryRestrictionBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  public static DialogAlcoholDeliveryRestrictionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while inflating with false lets the root get layout params for that parent
    // without being attached yet.
    View root = inflater.inflate(R.layout.dialog_alcohol_delivery_restriction, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogAlcoholDeliveryRestrictionBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.alcoholDeliveryRestrictionDescription;
      TextView alcoholDeliveryRestrictionDescription = ViewBindings.findChildViewById(rootView, id);
      if (alcoholDeliveryRestrictionDescription == null) {
        break missingId;
      }

      id = R.id.alcoholDeliveryRestrictionNegativeButton;
      Button alcoholDeliveryRestrictionNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alcoholDeliveryRestrictionNegativeButton == null) {
        break missingId;
      }

      id = R.id.alcoholDeliveryRestrictionPositiveButton;
      Button alcoholDeliveryRestrictionPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (alcoholDeliveryRestrictionPositiveButton == null) {
        break missingId;
      }

      id = R.id.alcoholDeliveryRestrictionTitle;
      TextView alcoholDeliveryRestrictionTitle = ViewBindings.findChildViewById(rootView, id);
      if (alcoholDeliveryRestrictionTitle == null) {
        break missingId;
      }

      return new DialogAlcoholDeliveryRestrictionBinding((ConstraintLayout) rootView,
          alcoholDeliveryRestrictionDescription, alcoholDeliveryRestrictionNegativeButton,
          alcoholDeliveryRestrictionPositiveButton, alcoholDeliveryRestrictionTitle);
    }
    // For example, if the description and negative button are found but the positive button is
    // not, id is R.id.alcoholDeliveryRestrictionPositiveButton, and its full resource name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
