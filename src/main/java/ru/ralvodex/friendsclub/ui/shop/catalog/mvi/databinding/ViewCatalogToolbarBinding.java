package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView;

public final class ViewCatalogToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageButton backButton;

  public final SearchBarView searchBar;

  public final View divider;

  public final ShoppingCartView cartView;

  public ViewCatalogToolbarBinding(ConstraintLayout rootView,
      AppCompatImageButton backButton, SearchBarView searchBar,
      View divider, ShoppingCartView cartView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.divider = divider;
    this.cartView = cartView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ViewCatalogToolbarBinding inflate(LayoutInflater inflater,
      ConstraintLayout parent) {
    // The layout is inflated straight into the parent, which then serves as the root.
    inflater.inflate(2131558936, parent);
    // Every lookup searches parent after inflation. The first miss leaves id on that child and
    // jumps to the throw.
    int id;
    missingId: {
      id = 2131362019;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.a(id, parent);
      if (backButton == null) {
        break missingId;
      }

      id = 2131363621;
      SearchBarView searchBar = (SearchBarView) ViewBindings.a(id, parent);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131363680;
      View divider = ViewBindings.a(id, parent);
      if (divider == null) {
        break missingId;
      }

      id = 2131363755;
      ShoppingCartView cartView = (ShoppingCartView) ViewBindings.a(id, parent);
      if (cartView == null) {
        break missingId;
      }

      // parent is returned as the root, so getRoot gives back the caller's layout rather than a
      // new view.
      return new ViewCatalogToolbarBinding(parent, backButton, searchBar,
          divider, cartView);
    }
    // When this throws, the layout has already been inflated into parent, and those views stay
    // there.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
