/*
 * Holds typed references to the views of the go_controller_catalog layout, ten besides the root.
 * They include a banner carousel, an epoxy content list, a loader, an error view, two FrameLayout
 * containers and an included service-buttons layout. The inflate overloads create the tree and
 * pass it to bind, which looks up the ids in a fixed order and delegates the included layout to
 * GoCatalogServiceButtonsBinding.bind. The result is built only after every lookup succeeds.
 * Otherwise a NullPointerException names the first missing id, which may belong to the nested
 * button layout.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyRecyclerView;

import go.shoppingcart.list.itemview.GoEmptyCartView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.CatalogToolbar;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoMainAddressView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoCatalogErrorView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.loader.WelcomeLoaderModelView;

/**
 * View binding for go_controller_catalog.xml: the LinearLayout root and the views its callers read.
 */
public final class GoControllerCatalogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Carousel banners;

  /**
   * Field name and id are button, but the type is GoEmptyCartView, so use its API rather than
   * Button's.
   */
  public final GoEmptyCartView button;

  public final EpoxyRecyclerView content;

  public final GoCatalogErrorView errorView;

  public final FrameLayout firstView;

  public final CatalogToolbar searchBar;

  public final FrameLayout secondView;

  /**
   * Nested binding for the included layout; its four buttons are reached through this field, not
   * directly.
   */
  public final GoCatalogServiceButtonsBinding serviceButtons;

  /**
   * Named toolbar but typed GoMainAddressView; bind finds it under R.id.toolbar.
   */
  public final GoMainAddressView toolbar;

  public final WelcomeLoaderModelView welcomeLoaderView;

  public GoControllerCatalogBinding(LinearLayout rootView, Carousel banners,
      GoEmptyCartView button, EpoxyRecyclerView content, GoCatalogErrorView errorView,
      FrameLayout firstView, CatalogToolbar searchBar, FrameLayout secondView,
      GoCatalogServiceButtonsBinding serviceButtons, GoMainAddressView toolbar,
      WelcomeLoaderModelView welcomeLoaderView) {
    this.rootView = rootView;
    this.banners = banners;
    this.button = button;
    this.content = content;
    this.errorView = errorView;
    this.firstView = firstView;
    this.searchBar = searchBar;
    this.secondView = secondView;
    this.serviceButtons = serviceButtons;
    this.toolbar = toolbar;
    this.welcomeLoaderView = welcomeLoaderView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoControllerCatalogBinding inflate(LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  public static GoControllerCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only supplies layout params. addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.go_controller_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoControllerCatalogBinding bind(View rootView) {
    int id;
    // Ten lookups run in field order from banners to welcomeLoaderView; each writes id first, so a
    // break leaves the missing one's id.
    missingId: {
      id = R.id.banners;
      Carousel banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = R.id.button;
      GoEmptyCartView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      EpoxyRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.errorView;
      GoCatalogErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.firstView;
      FrameLayout firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      CatalogToolbar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.secondView;
      FrameLayout secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.serviceButtons;
      View serviceButtons = ViewBindings.findChildViewById(rootView, id);
      if (serviceButtons == null) {
        break missingId;
      }
      // Can throw on its own before toolbar and welcomeLoaderView are checked. For example, with
      // shopInfoButton missing inside the include, the message names shopInfoButton even if
      // welcomeLoaderView is also absent.
      GoCatalogServiceButtonsBinding binding_serviceButtons = GoCatalogServiceButtonsBinding.bind(serviceButtons);

      id = R.id.toolbar;
      GoMainAddressView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.welcomeLoaderView;
      WelcomeLoaderModelView welcomeLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLoaderView == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the root is another type.
      return new GoControllerCatalogBinding((LinearLayout) rootView, banners, button, content,
          errorView, firstView, searchBar, secondView, binding_serviceButtons, toolbar,
          welcomeLoaderView);
    }
    // Resolved only on failure, so the successful path does no resource name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
