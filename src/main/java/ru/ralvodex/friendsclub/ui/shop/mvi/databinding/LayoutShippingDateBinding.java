/*
 * Finds and holds, beneath a LinearLayout root, the shipping date and time inputs, their
 * TextInputLayout wrappers, a description text and a progress bar. bind checks each ID in a fixed
 * order and raises a NullPointerException that names the first one absent. It casts the root to
 * LinearLayout once all six views are found.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for layout_shipping_date.xml: the LinearLayout root and the views its callers read.
 */
public final class LayoutShippingDateBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as EditText, so any EditText subclass that the layout places under this ID is accepted.
   */
  public final EditText shippingDateInput;

  public final TextInputLayout shippingDateLayout;

  public final TextView shippingDateTimeDescription;

  public final ProgressBar shippingDateTimeProgressBar;

  public final EditText shippingTimeInput;

  public final TextInputLayout shippingTimeLayout;

  /**
   * The date and time pairs share types, so swapping the two inputs or the two layouts compiles
   * but binds the wrong fields.
   */
  public LayoutShippingDateBinding(LinearLayout rootView, EditText shippingDateInput,
      TextInputLayout shippingDateLayout, TextView shippingDateTimeDescription,
      ProgressBar shippingDateTimeProgressBar, EditText shippingTimeInput,
      TextInputLayout shippingTimeLayout) {
    this.rootView = rootView;
    this.shippingDateInput = shippingDateInput;
    this.shippingDateLayout = shippingDateLayout;
    this.shippingDateTimeDescription = shippingDateTimeDescription;
    this.shippingDateTimeProgressBar = shippingDateTimeProgressBar;
    this.shippingTimeInput = shippingTimeInput;
    this.shippingTimeLayout = shippingTimeLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutShippingDateBinding bind(View rootView) {
    int id;
    missingId: {
      // Each input is checked before its layout, so when both the date input and its layout are
      // absent, the input is the one named.
      id = R.id.shippingDateInput;
      EditText shippingDateInput = ViewBindings.findChildViewById(rootView, id);
      if (shippingDateInput == null) {
        break missingId;
      }

      id = R.id.shippingDateLayout;
      TextInputLayout shippingDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingDateLayout == null) {
        break missingId;
      }

      id = R.id.shippingDateTimeDescription;
      TextView shippingDateTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (shippingDateTimeDescription == null) {
        break missingId;
      }

      id = R.id.shippingDateTimeProgressBar;
      ProgressBar shippingDateTimeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shippingDateTimeProgressBar == null) {
        break missingId;
      }

      id = R.id.shippingTimeInput;
      EditText shippingTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (shippingTimeInput == null) {
        break missingId;
      }

      id = R.id.shippingTimeLayout;
      TextInputLayout shippingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingTimeLayout == null) {
        break missingId;
      }

      // The cast runs last, so a root of another type fails here with ClassCastException rather
      // than with the missing-view error.
      return new LayoutShippingDateBinding((LinearLayout) rootView, shippingDateInput,
          shippingDateLayout, shippingDateTimeDescription, shippingDateTimeProgressBar,
          shippingTimeInput, shippingTimeLayout);
    }
    // id still holds the ID whose lookup just failed, for example R.id.shippingTimeLayout if only
    // the final check missed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
