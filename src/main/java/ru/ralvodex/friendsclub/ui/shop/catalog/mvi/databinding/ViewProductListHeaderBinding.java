/*
 * Holds a header's root view with a MaterialTextView subtitle and an EllipsizingTextView title;
 * with no inflate or bind method, a binding is made only through its constructor from views the
 * caller has already found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.views.EllipsizingTextView;

/**
 * View binding for view_product_list_header.xml: the View root and the views its callers read.
 */
public final class ViewProductListHeaderBinding implements ViewBinding {
  public final View rootView;

  public final MaterialTextView subtitle;

  public final EllipsizingTextView title;

  public ViewProductListHeaderBinding(View rootView, MaterialTextView subtitle,
      EllipsizingTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
