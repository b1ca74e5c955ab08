/*
 * Holds typed references to the views of the go_controller_category layout: a category list, an
 * error page, a shimmer layout and a toolbar. The inflate overloads create the tree and hand it to
 * bind. bind checks the four ids in order and either builds the binding or throws naming the first
 * missing one. No included layouts are bound here.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;

/**
 * View binding for go_controller_category.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerCategoryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView categoryList;

  public final ErrorPageView errorPage;

  public final ShimmerFrameLayout shimmer;

  public final CatalogToolbar toolbar;

  public GoControllerCategoryBinding(LinearLayout rootView, EpoxyRecyclerView categoryList,
      ErrorPageView errorPage, ShimmerFrameLayout shimmer, CatalogToolbar toolbar) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.errorPage = errorPage;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoControllerCategoryBinding inflate(LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  public static GoControllerCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent. addView below
    // attaches when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.go_controller_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerCategoryBinding bind(View rootView) {
    int id;
    // Order: categoryList, errorPage, shimmer, toolbar; when several are absent the first in this
    // order is reported.
    missingId: {
      id = R.id.categoryList;
      EpoxyRecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.errorPage;
      ErrorPageView errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CatalogToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new GoControllerCategoryBinding((LinearLayout) rootView, categoryList, errorPage,
          shimmer, toolbar);
    }
    // Turns the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
