/*
 * Holds one shared item's image, checkbox, count-with-unit text and title under the root they were
 * found in. inflate attaches the layout to a caller's parent and binds on that parent. bind, used
 * by inflate or directly, builds the binding only when all four children are present. Otherwise it
 * throws with the resource name of the first missing one.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_shared_item_model.xml: the View root and the views its callers read.
 */
public final class ViewSharedItemModelBinding implements ViewBinding {
  public final View rootView;

  public final ImageView image;

  public final CheckBox checkbox;

  public final TextView countWithUnit;

  public final TextView title;

  public ViewSharedItemModelBinding(View rootView, ImageView image, CheckBox checkbox,
      TextView countWithUnit, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.checkbox = checkbox;
    this.countWithUnit = countWithUnit;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewSharedItemModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected with an NPE naming it, so the layout is never inflated without a
    // place to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_shared_item_model, parent);
    // The parent passed in is the root of the returned binding, not a view created by the
    // inflater.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSharedItemModelBinding bind(View rootView) {
    int id;
    // Checks run in the order image, checkbox, countWithUnit, title. Because id is overwritten
    // before each check, the error names whichever view failed first, for example checkbox when
    // the image was found but the checkbox was not.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // Assigning to CheckBox casts the found view. A view of another type under this id throws
      // ClassCastException here rather than the missing-view message.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.countWithUnit;
      TextView countWithUnit = ViewBindings.findChildViewById(rootView, id);
      if (countWithUnit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSharedItemModelBinding(rootView, image, checkbox, countWithUnit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
