/*
 * View binding for the catalog error layout, rooted at a GoCatalogErrorView and exposing a message
 * text view and a SwipeRefreshLayout. bind resolves the text view first and the refresh layout
 * second, then casts the root. A missing child raises a NullPointerException with its resource
 * name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoCatalogErrorView;

public final class GoViewCatalogErrorBinding implements ViewBinding {
  public final GoCatalogErrorView rootView;

  public final MaterialTextView textView;

  public final SwipeRefreshLayout refreshButton;

  public GoViewCatalogErrorBinding(GoCatalogErrorView rootView, MaterialTextView textView,
      SwipeRefreshLayout refreshButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.refreshButton = refreshButton;
  }

  @Override
  public GoCatalogErrorView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewCatalogErrorBinding bind(View rootView) {
    int id;
    missingId: {
      // If both children are missing, the text view's ID is the one reported, since its lookup
      // comes first.
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      SwipeRefreshLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The refresh control is typed as SwipeRefreshLayout, so callers get its refresh API rather
      // than a plain view.
      return new GoViewCatalogErrorBinding((GoCatalogErrorView) rootView, textView, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
