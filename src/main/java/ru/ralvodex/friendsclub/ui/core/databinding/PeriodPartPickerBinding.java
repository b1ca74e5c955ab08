/*
 * Binds three text views (date, dateRoot and dateTitle) found under a root view. inflate attaches
 * period_part_picker to a required parent and binds that parent. bind looks the ids up in that
 * order and throws, naming the first absent one.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for period_part_picker.xml: the View root and the views its callers read.
 */
public final class PeriodPartPickerBinding implements ViewBinding {
  public final View rootView;

  public final TextView date;

  /**
   * A TextView found among the children; it is separate from rootView, which is what getRoot
   * returns.
   */
  public final TextView dateRoot;

  public final TextView dateTitle;

  public PeriodPartPickerBinding(View rootView, TextView date, TextView dateRoot,
      TextView dateTitle) {
    this.rootView = rootView;
    this.date = date;
    this.dateRoot = dateRoot;
    this.dateTitle = dateTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static PeriodPartPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the layout's views are children of parent, so bind is given parent rather
    // than a returned view.
    inflater.inflate(R.layout.period_part_picker, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static PeriodPartPickerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateRoot;
      TextView dateRoot = ViewBindings.findChildViewById(rootView, id);
      if (dateRoot == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      return new PeriodPartPickerBinding(rootView, date, dateRoot, dateTitle);
    }
    // Example: a layout without dateTitle passes the first two lookups and breaks with id equal to
    // R.id.dateTitle, so the message ends in id/dateTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
