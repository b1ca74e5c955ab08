/*
 * Gives typed access to a dialog layout's ConstraintLayout root, an email checkbox and a submit
 * view, created by inflate or taken from an existing root by bind.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class DialogPelmeDorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox pelmeDorEmailCheckbox;

  public final View pelmeDorSubmit;

  public DialogPelmeDorBinding(ConstraintLayout rootView, CheckBox pelmeDorEmailCheckbox,
      View pelmeDorSubmit) {
    this.rootView = rootView;
    this.pelmeDorEmailCheckbox = pelmeDorEmailCheckbox;
    this.pelmeDorSubmit = pelmeDorSubmit;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPelmeDorBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static DialogPelmeDorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pelme_dor, parent, false);
    // The layout is always inflated detached and added here, so bind receives the layout's own
    // root; attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogPelmeDorBinding bind(View rootView) {
    int id;
    // Lookups run checkbox then submit, and the first missing one is named in the exception.
    missingId: {
      id = R.id.pelmeDorEmailCheckbox;
      CheckBox pelmeDorEmailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (pelmeDorEmailCheckbox == null) {
        break missingId;
      }

      id = R.id.pelmeDorSubmit;
      View pelmeDorSubmit = ViewBindings.findChildViewById(rootView, id);
      if (pelmeDorSubmit == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast.
      return new DialogPelmeDorBinding((ConstraintLayout) rootView, pelmeDorEmailCheckbox,
          pelmeDorSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
