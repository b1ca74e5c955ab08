package ru.ralvodex.friendsclub.ui.profile.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_time_selection.xml: the View root and the views its callers read.
 */
public final class ViewTimeSelectionBinding implements ViewBinding {
  public final View rootView;

  public final TextView timeText;

  public final TextView titleText;

  public ViewTimeSelectionBinding(View rootView, TextView timeText, TextView titleText) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewTimeSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_time_selection, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewTimeSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewTimeSelectionBinding(rootView, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
