/*
 * Binds an order item's image and three text views from R.layout.go_order_item_view, inflated into
 * a parent supplied by the caller that then serves as root. The steps run in order: inflate adds
 * the views to parent, then bind locates them beneath it and builds the immutable binding.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_order_item_view.xml: the View root and the views its callers read.
 */
public final class GoOrderItemViewBinding implements ViewBinding {
  /**
   * Equals the parent when built by inflate; getRoot returns it.
   */
  public final View rootView;

  public final ImageView imageView;

  public final TextView quantityView;

  public final TextView titleView;

  public final TextView totalPriceView;

  public GoOrderItemViewBinding(View rootView, ImageView imageView, TextView quantityView,
      TextView titleView, TextView totalPriceView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.quantityView = quantityView;
    this.titleView = titleView;
    this.totalPriceView = totalPriceView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails fast with NullPointerException("parent") before the layout is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches whenever a parent is given, so its return value is not needed and
    // bind is handed parent directly.
    inflater.inflate(R.layout.go_order_item_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderItemViewBinding bind(View rootView) {
    int id;
    // Four lookups run in order. The first absent one, for example titleView when imageView and
    // quantityView exist, is the id carried to the exception, and totalPriceView is not looked up.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.quantityView;
      TextView quantityView = ViewBindings.findChildViewById(rootView, id);
      if (quantityView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.totalPriceView;
      TextView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }

      return new GoOrderItemViewBinding(rootView, imageView, quantityView, titleView,
          totalPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
