/*
 * Binds the subcategory header, whose layout is a merge whose children go straight into a
 * SubCategoryHeaderModelView. inflate adds those children to the given parent and then binds the
 * parent itself as the root. The EllipsizingTextView title is then found under that parent.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.EllipsizingTextView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list.SubCategoryHeaderModelView;

public final class ViewSubcategoryHeaderBinding implements ViewBinding {
  public final SubCategoryHeaderModelView root;

  public final EllipsizingTextView title;

  public ViewSubcategoryHeaderBinding(SubCategoryHeaderModelView root, EllipsizingTextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  public SubCategoryHeaderModelView getRoot() {
    return root;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewSubcategoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own and needs a parent to inflate into, so null is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, placing the merged children
    // directly under it.
    inflater.inflate(R.layout.view_subcategory_header, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSubcategoryHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      EllipsizingTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because the parent serves as the root, it must be a SubCategoryHeaderModelView or this
      // cast fails.
      return new ViewSubcategoryHeaderBinding((SubCategoryHeaderModelView) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
