/*
 * Binds the checkbox button layout to its CheckBox and two text views, title and titleBox. bind
 * takes a root the caller already built, looks up the three children in order, and throws on the
 * first one absent, naming its resource.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for checkbox_button.xml: the View root and the views its callers read.
 */
public final class CheckboxButtonBinding implements ViewBinding {
  public final View rootView;

  public final CheckBox checkboxChecked;

  public final TextView title;

  public final TextView titleBox;

  public CheckboxButtonBinding(View rootView, CheckBox checkboxChecked, TextView title,
      TextView titleBox) {
    this.rootView = rootView;
    this.checkboxChecked = checkboxChecked;
    this.title = title;
    this.titleBox = titleBox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static CheckboxButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxChecked;
      // The result is cast to CheckBox on assignment. A view with this id of another type fails
      // with ClassCastException instead of the missing-view error.
      CheckBox checkboxChecked = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChecked == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBox;
      TextView titleBox = ViewBindings.findChildViewById(rootView, id);
      if (titleBox == null) {
        break missingId;
      }

      return new CheckboxButtonBinding(rootView, checkboxChecked, title, titleBox);
    }
    // id still holds the id that failed, so when only titleBox is absent the message names
    // titleBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
