/*
 * Binds the root LinearLayout of one layout and ten children, among them a server message view, an
 * error view, a footer, a swipe refresh layout, two toolbars, an Epoxy list and two balance texts.
 * inflate creates the root detached, attaches it only on request, then passes it to bind. bind
 * finds every child by id in a fixed order and casts the root to LinearLayout once all ten are
 * found; the first absent child is reported by resource name.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.dialogs.MessageServerModelView;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.WalletMainErrorView;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models.OperationsFooterModelView;

/**
 * View binding for wallet_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class WalletControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MessageServerModelView badServerMessage;

  public final WalletMainErrorView errorView;

  public final OperationsFooterModelView sbpFooter;

  public final View settings;

  public final SwipeRefreshLayout swipeRefreshWallet;

  public final Toolbar toolbar;

  public final Toolbar toolbarBalanceView;

  public final EpoxyRecyclerView walletList;

  public final TextView walletToolbarBalance;

  public final TextView walletToolbarBalanceValueText;

  public WalletControllerBinding(LinearLayout rootView, MessageServerModelView badServerMessage,
      WalletMainErrorView errorView, OperationsFooterModelView sbpFooter, View settings,
      SwipeRefreshLayout swipeRefreshWallet, Toolbar toolbar, Toolbar toolbarBalanceView,
      EpoxyRecyclerView walletList, TextView walletToolbarBalance,
      TextView walletToolbarBalanceValueText) {
    this.rootView = rootView;
    this.badServerMessage = badServerMessage;
    this.errorView = errorView;
    this.sbpFooter = sbpFooter;
    this.settings = settings;
    this.swipeRefreshWallet = swipeRefreshWallet;
    this.toolbar = toolbar;
    this.toolbarBalanceView = toolbarBalanceView;
    this.walletList = walletList;
    this.walletToolbarBalance = walletToolbarBalance;
    this.walletToolbarBalanceValueText = walletToolbarBalanceValueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root comes back detached and the caller must add
   * it to a hierarchy itself.
   */
  public static WalletControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WalletControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout root; with true the inflater
    // would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.wallet_controller, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so getRoot returns the new
    // LinearLayout, not parent.
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static WalletControllerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.badServerMessage;
      MessageServerModelView badServerMessage = ViewBindings.findChildViewById(rootView, id);
      if (badServerMessage == null) {
        break missingId;
      }

      id = R.id.errorView;
      WalletMainErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.sbpFooter;
      OperationsFooterModelView sbpFooter = ViewBindings.findChildViewById(rootView, id);
      if (sbpFooter == null) {
        break missingId;
      }

      // settings is looked up as a plain View, so any view type with this id satisfies the lookup.
      id = R.id.settings;
      View settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.swipeRefreshWallet;
      SwipeRefreshLayout swipeRefreshWallet = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshWallet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbar and toolbarBalanceView are separate ids, and the views behind both must be
      // Toolbars for the assignments to succeed.
      id = R.id.toolbarBalanceView;
      Toolbar toolbarBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBalanceView == null) {
        break missingId;
      }

      id = R.id.walletList;
      EpoxyRecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      id = R.id.walletToolbarBalance;
      TextView walletToolbarBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletToolbarBalance == null) {
        break missingId;
      }

      id = R.id.walletToolbarBalanceValueText;
      TextView walletToolbarBalanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (walletToolbarBalanceValueText == null) {
        break missingId;
      }

      // The root cast comes after the ten lookups, so a root that is not a LinearLayout passes the
      // id checks and only then fails with ClassCastException.
      return new WalletControllerBinding((LinearLayout) rootView, badServerMessage, errorView,
          sbpFooter, settings, swipeRefreshWallet, toolbar, toolbarBalanceView, walletList,
          walletToolbarBalance, walletToolbarBalanceValueText);
    }
    // For example, if walletList is missing, the first seven lookups pass, id is R.id.walletList,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
