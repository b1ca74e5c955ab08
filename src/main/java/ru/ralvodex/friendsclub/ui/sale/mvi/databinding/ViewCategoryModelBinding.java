/*
 * Gives typed access to the category RadioGroup inside a CategoriesModelView root. inflate
 * attaches the view_category_model layout to the caller's parent and hands that parent to bind.
 * bind finds the group by id, casts the root and throws with the id's resource name if the group
 * is missing.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CategoriesModelView;

public final class ViewCategoryModelBinding implements ViewBinding {
  public final CategoriesModelView rootView;

  public final RadioGroup categoryGroup;

  public ViewCategoryModelBinding(CategoriesModelView rootView, RadioGroup categoryGroup) {
    this.rootView = rootView;
    this.categoryGroup = categoryGroup;
  }

  @Override
  public CategoriesModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewCategoryModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout can only be inflated into an existing parent, so null is refused before any
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_category_model, parent);
    // The parent itself becomes the binding's root, so it must be a CategoriesModelView for the
    // cast in bind to succeed.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewCategoryModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.categoryGroup;
      RadioGroup categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      // Casting here enforces the root type; passing a view of another type throws
      // ClassCastException even when the group is present.
      return new ViewCategoryModelBinding((CategoriesModelView) rootView, categoryGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
