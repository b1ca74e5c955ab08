/*
 * View binding for the alcohol age-limit dialog layout, exposing its title, description, negative
 * button and positive button as final fields. Either inflate overload builds the view tree and
 * passes it to bind. bind looks the four children up in a fixed order and either builds the
 * binding or throws, naming the first ID it could not find. The root must be a ConstraintLayout,
 * since bind casts it.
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

public final class DialogAlcoholAgeLimitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView alcoholAgeLimitDescription;

  public final Button alcoholAgeLimitNegativeButton;

  public final Button alcoholAgeLimitPositiveButton;

  public final TextView alcoholAgeLimitTitle;

  public DialogAlcoholAgeLimitBinding(ConstraintLayout rootView,
      TextView alcoholAgeLimitDescription, Button alcoholAgeLimitNegativeButton,
      Button alcoholAgeLimitPositiveButton, TextView alcoholAgeLimitTitle) {
    this.rootView = rootView;
    this.alcoholAgeLimitDescription = alcoholAgeLimitDescription;
    this.alcoholAgeLimitNegativeButton = alcoholAgeLimitNegativeButton;
    this.alcoholAgeLimitPositiveButton = alcoholAgeLimitPositiveButton;
    this.alcoholAgeLimitTitle = alcoholAgeLimitTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAlcoholAgeLimitBinding inflate(LayoutInflater inflater) {
    // Convenience overload that inflates detached with no parent, the usual form for a dialog's
    // content view.
    return inflate(inflater, null, false);
  }

  public static DialogAlcoholAgeLimitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done separately so that the
    // same bind path runs in both cases.
    View root = inflater.inflate(R.layout.dialog_alcohol_age_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogAlcoholAgeLimitBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run description, negative button, positive button, title; if several are missing,
      // only the first in this order is reported.
      id = R.id.alcoholAgeLimitDescription;
      TextView alcoholAgeLimitDescription = ViewBindings.findChildViewById(rootView, id);
      if (alcoholAgeLimitDescription == null) {
        break missingId;
      }

      id = R.id.alcoholAgeLimitNegativeButton;
      Button alcoholAgeLimitNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alcoholAgeLimitNegativeButton == null) {
        break missingId;
      }

      id = R.id.alcoholAgeLimitPositiveButton;
      Button alcoholAgeLimitPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (alcoholAgeLimitPositiveButton == null) {
        break missingId;
      }

      id = R.id.alcoholAgeLimitTitle;
      TextView alcoholAgeLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (alcoholAgeLimitTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even when
      // all four children are present.
      return new DialogAlcoholAgeLimitBinding((ConstraintLayout) rootView,
          alcoholAgeLimitDescription, alcoholAgeLimitNegativeButton, alcoholAgeLimitPositiveButton,
          alcoholAgeLimitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
