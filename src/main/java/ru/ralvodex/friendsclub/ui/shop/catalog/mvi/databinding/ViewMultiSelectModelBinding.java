/*
 * View binding for a merge-style multi-select row: inflate adds the layout's views into the
 * parent, and bind finds the required CheckBox under it. The parent serves as the root and is cast
 * to MultipleSelectItemModelView. The binding therefore works only when that view inflates the
 * layout into itself.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple.MultipleSelectItemModelView;

public final class ViewMultiSelectModelBinding implements ViewBinding {
  public final MultipleSelectItemModelView rootView;

  public final CheckBox checkBox;

  public ViewMultiSelectModelBinding(MultipleSelectItemModelView rootView, CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  public MultipleSelectItemModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewMultiSelectModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Unlike the three-argument form used by other bindings here, this call attaches the inflated
    // views at once, as a merge layout requires.
    inflater.inflate(R.layout.view_multi_select_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewMultiSelectModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      // If the CheckBox is missing, its resource name is reported before the root is ever cast.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new ViewMultiSelectModelBinding((MultipleSelectItemModelView) rootView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
