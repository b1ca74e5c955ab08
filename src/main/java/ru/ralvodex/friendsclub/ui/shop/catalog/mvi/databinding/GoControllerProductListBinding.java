package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;

/**
 * View binding for go_controller_product_list.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoControllerProductListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorPageView error;

  public final EpoxyRecyclerView list;

  public final CatalogToolbar toolbar;

  public GoControllerProductListBinding(LinearLayout rootView, ErrorPageView error,
      EpoxyRecyclerView list, CatalogToolbar toolbar) {
    this.rootView = rootView;
    this.error = error;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoControllerProductListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoControllerProductListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.go_controller_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerProductListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.error;
      ErrorPageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CatalogToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GoControllerProductListBinding((LinearLayout) rootView, error, list, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
