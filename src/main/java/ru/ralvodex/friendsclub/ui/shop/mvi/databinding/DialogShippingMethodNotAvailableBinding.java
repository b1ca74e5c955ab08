/*
 * Gives typed access to the title, the description and two buttons of a dialog layout. Callers
 * either inflate the layout, which binds it straight away, or call bind on a view tree they
 * already hold. bind looks up each child by id and stores it in a final field. A missing child
 * stops construction with a NullPointerException naming the resource, so bind never returns a
 * half-filled binding.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogShippingMethodNotAvailableBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView description;

  public final Button negativeButton;

  public final Button positiveButton;

  public final TextView title;

  public DialogShippingMethodNotAvailableBinding(ConstraintLayout rootView, TextView description,
      Button negativeButton, Button positiveButton, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout attributes that depend on a container are not applied, and the
   * caller must place the returned root itself.
   */
  public static DialogShippingMethodNotAvailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogShippingMethodNotAvailableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the view afterwards still lets the parent supply layout
    // params while attachToParent decides on attachment. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_shipping_method_not_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogShippingMethodNotAvailableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogShippingMethodNotAvailableBinding((ConstraintLayout) rootView, description,
          negativeButton, positiveButton, title);
    }
    // id still holds the lookup that failed, because each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
