/*
 * Groups the root view with a subcategory row's EllipsizingTextView title and MaterialTextView
 * product count. Callers build it from views they already found, and getRoot returns that root.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.views.EllipsizingTextView;

/**
 * View binding for view_subcategory_list_item.xml: the View root and the views its callers read.
 */
public final class ViewSubcategoryListItemBinding implements ViewBinding {
  public final View rootView;

  public final EllipsizingTextView title;

  public final MaterialTextView productCount;

  public ViewSubcategoryListItemBinding(View rootView, EllipsizingTextView title,
      MaterialTextView productCount) {
    this.rootView = rootView;
    this.title = title;
    this.productCount = productCount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
