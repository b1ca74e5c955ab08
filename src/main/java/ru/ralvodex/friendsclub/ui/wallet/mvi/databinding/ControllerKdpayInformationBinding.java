/*
 * Binds the controller_kdpay_information layout: a LinearLayout root holding a wallet error view,
 * an Epoxy list, a progress loader, a SwipeRefreshLayout and a Toolbar. inflate inflates the
 * layout detached, adds it to parent if asked, and hands the root to bind. bind looks up the five
 * ids in order and throws on the first one missing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.WalletMainErrorView;

/**
 * View binding for controller_kdpay_information.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerKdpayInformationBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout to fill this field, so binding any other root type
   * fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public final WalletMainErrorView errorView;

  /**
   * This is an EpoxyRecyclerView from the Epoxy library; the binding only holds the reference and
   * sets no controller or models on it.
   */
  public final EpoxyRecyclerView informationList;

  public final ProgressBar loader;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final Toolbar toolbar;

  public ControllerKdpayInformationBinding(LinearLayout rootView, WalletMainErrorView errorView,
      EpoxyRecyclerView informationList, ProgressBar loader, SwipeRefreshLayout swipeRefreshLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.informationList = informationList;
    this.loader = loader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ControllerKdpayInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerKdpayInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so that LayoutInflater returns the layout's own root, not parent;
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.controller_kdpay_information, parent, false);
    // With attachToParent true, a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerKdpayInformationBinding bind(View rootView) {
    int id;
    // A null lookup breaks to the throw with id still set to that view's id. If errorView exists
    // but informationList does not, the message names informationList even when later views are
    // missing too.
    missingId: {
      id = R.id.errorView;
      WalletMainErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.informationList;
      EpoxyRecyclerView informationList = ViewBindings.findChildViewById(rootView, id);
      if (informationList == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ControllerKdpayInformationBinding((LinearLayout) rootView, errorView,
          informationList, loader, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
