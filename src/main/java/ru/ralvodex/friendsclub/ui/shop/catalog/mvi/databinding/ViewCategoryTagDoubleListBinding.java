/*
 * Binds a view that holds two LinearLayoutCompat groups, firstGroup and secondGroup. inflate
 * places the layout's views into a given parent and returns a binding whose root is that parent,
 * while bind looks the two groups up under any root and returns a binding only when both are
 * found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_category_tag_double_list.xml: the View root and the views its callers read.
 */
public final class ViewCategoryTagDoubleListBinding implements ViewBinding {
  public final View rootView;

  public final LinearLayoutCompat firstGroup;

  public final LinearLayoutCompat secondGroup;

  public ViewCategoryTagDoubleListBinding(View rootView, LinearLayoutCompat firstGroup,
      LinearLayoutCompat secondGroup) {
    this.rootView = rootView;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewCategoryTagDoubleListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to hold its views, so null is refused
    // here with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_category_tag_double_list, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewCategoryTagDoubleListBinding bind(View rootView) {
    int id;
    // On a missing group the break skips the return and id still holds that group's id; with
    // firstGroup present and secondGroup absent, the thrown message names secondGroup.
    missingId: {
      id = R.id.firstGroup;
      LinearLayoutCompat firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.secondGroup;
      LinearLayoutCompat secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      return new ViewCategoryTagDoubleListBinding(rootView, firstGroup, secondGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
