/*
 * View binding for the age date-picker dialog layout; it keeps the date picker and positive button
 * in final fields. Both inflate variants end in bind, which looks the two views up under the root.
 * A layout missing either view therefore fails at once with its resource name, rather than later
 * with a null field.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogAgeDatepickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final DatePicker datePicker;

  public final Button positiveButton;

  public DialogAgeDatepickerBinding(ConstraintLayout rootView, DatePicker datePicker,
      Button positiveButton) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.positiveButton = positiveButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAgeDatepickerBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static DialogAgeDatepickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true; it is added by hand below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_age_datepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogAgeDatepickerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new DialogAgeDatepickerBinding((ConstraintLayout) rootView, datePicker,
          positiveButton);
    }
    // id still holds the lookup that failed; for example, it is R.id.positiveButton when the date
    // picker was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
