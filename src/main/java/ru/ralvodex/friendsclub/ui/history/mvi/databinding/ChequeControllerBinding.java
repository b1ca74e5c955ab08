/*
 * Builds and holds the cheque_controller layout. inflate creates the views, and bind finds a
 * toolbar, an error page, a progress bar, an Epoxy list, product and rating views and an included
 * banner under the LinearLayout root. The included banner is wrapped in its own binding, so its
 * inner views are reached through anniversaryBannerInclude. Lookups run in a fixed order and stop
 * at the first absent view, so a binding comes back only when every listed view is present.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for cheque_controller.xml: the LinearLayout root and the views its callers read.
 */
public final class ChequeControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the nested binding of the included banner rather than the include's view itself.
   */
  public final AnniversaryChequeBannerBinding anniversaryBannerInclude;

  public final Toolbar chequeAppBar;

  public final ErrorPageView chequeControllerError;

  public final ProgressBar chequeControllerProgressBar;

  public final EpoxyRecyclerView chequeControllerRecyclerView;

  public final TextView description;

  public final TextView productName;

  public final TextView productPrice;

  public final Button rateButton;

  public final RatingBar rating;

  public final TextView title;

  public ChequeControllerBinding(LinearLayout rootView,
      AnniversaryChequeBannerBinding anniversaryBannerInclude, Toolbar chequeAppBar,
      ErrorPageView chequeControllerError, ProgressBar chequeControllerProgressBar,
      EpoxyRecyclerView chequeControllerRecyclerView, TextView description, TextView productName,
      TextView productPrice, Button rateButton, RatingBar rating, TextView title) {
    this.rootView = rootView;
    this.anniversaryBannerInclude = anniversaryBannerInclude;
    this.chequeAppBar = chequeAppBar;
    this.chequeControllerError = chequeControllerError;
    this.chequeControllerProgressBar = chequeControllerProgressBar;
    this.chequeControllerRecyclerView = chequeControllerRecyclerView;
    this.description = description;
    this.productName = productName;
    this.productPrice = productPrice;
    this.rateButton = rateButton;
    this.rating = rating;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChequeControllerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ChequeControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches to parent, so bind always searches under the layout's own root.
    // With attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.cheque_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ChequeControllerBinding bind(View rootView) {
    int id;
    // Each absent view breaks out of this block with id still set to the id just tried. If
    // chequeAppBar is missing, the banner lookup has already passed, id is R.id.chequeAppBar, and
    // the thrown message ends in a name of the form package:id/chequeAppBar.
    missingId: {
      id = R.id.anniversaryBannerInclude;
      View anniversaryBannerInclude = ViewBindings.findChildViewById(rootView, id);
      if (anniversaryBannerInclude == null) {
        break missingId;
      }
      // The include is first found as a plain View and only then handed to
      // AnniversaryChequeBannerBinding.bind, so that bind runs before any of the later ids are
      // looked up.
      AnniversaryChequeBannerBinding binding_anniversaryBannerInclude = AnniversaryChequeBannerBinding.bind(anniversaryBannerInclude);

      id = R.id.chequeAppBar;
      Toolbar chequeAppBar = ViewBindings.findChildViewById(rootView, id);
      if (chequeAppBar == null) {
        break missingId;
      }

      id = R.id.chequeControllerError;
      ErrorPageView chequeControllerError = ViewBindings.findChildViewById(rootView, id);
      if (chequeControllerError == null) {
        break missingId;
      }

      id = R.id.chequeControllerProgressBar;
      ProgressBar chequeControllerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (chequeControllerProgressBar == null) {
        break missingId;
      }

      id = R.id.chequeControllerRecyclerView;
      EpoxyRecyclerView chequeControllerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chequeControllerRecyclerView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productPrice;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.rateButton;
      Button rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all eleven lookups succeed; a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ChequeControllerBinding((LinearLayout) rootView, binding_anniversaryBannerInclude,
          chequeAppBar, chequeControllerError, chequeControllerProgressBar,
          chequeControllerRecyclerView, description, productName, productPrice, rateButton, rating,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
