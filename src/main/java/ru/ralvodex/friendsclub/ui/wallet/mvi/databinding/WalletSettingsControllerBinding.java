package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;
import ru.ralvodex.friendsclub.ui.wallet.mvi.R;

public final class WalletSettingsControllerBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ErrorPageView errorPage;

  public final Toolbar toolbar;

  public final EpoxyRecyclerView recyclerView;

  public WalletSettingsControllerBinding(CoordinatorLayout rootView,
      ErrorPageView errorPage, Toolbar toolbar,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WalletSettingsControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the caller must add the
    // returned root itself.
    View rootView = inflater.inflate(R.layout.wallet_settings_controller, parent, false);
    int id;
    // Lookups run in the order error_page, toolbar, recycler_view. id tracks the current one, so
    // the exception names the first missing view.
    missingId: {
      id = R.id.error_page;
      ErrorPageView errorPage = (ErrorPageView) ViewBindings.a(id, rootView);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.a(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.a(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; if that root type changes, this
      // throws ClassCastException.
      return new WalletSettingsControllerBinding((CoordinatorLayout) rootView, errorPage, toolbar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
