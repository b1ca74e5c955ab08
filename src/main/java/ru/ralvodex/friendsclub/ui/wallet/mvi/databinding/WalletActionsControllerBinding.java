/*
 * Binds a LinearLayout root and its error view, progress bar, toolbar and Epoxy list. Only bind is
 * offered: it takes an inflated root and finds the four children by id in a fixed order. If all
 * four exist, it casts the root to LinearLayout and stores everything in final fields. If a child
 * is missing, it throws with that child's resource name.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.WalletMainErrorView;

/**
 * View binding for wallet_actions_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class WalletActionsControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final WalletMainErrorView errorView;

  public final ProgressBar loadingIndicator;

  public final Toolbar toolbar;

  public final EpoxyRecyclerView walletSettingsList;

  public WalletActionsControllerBinding(LinearLayout rootView, WalletMainErrorView errorView,
      ProgressBar loadingIndicator, Toolbar toolbar, EpoxyRecyclerView walletSettingsList) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingIndicator = loadingIndicator;
    this.toolbar = toolbar;
    this.walletSettingsList = walletSettingsList;
  }

  /**
   * Returns LinearLayout instead of View through a covariant override, so callers that need the
   * layout type skip a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static WalletActionsControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      WalletMainErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.walletSettingsList;
      EpoxyRecyclerView walletSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (walletSettingsList == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than a missing-view message.
      return new WalletActionsControllerBinding((LinearLayout) rootView, errorView,
          loadingIndicator, toolbar, walletSettingsList);
    }
    // Only reached via break; id then holds whichever of the four ids returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
