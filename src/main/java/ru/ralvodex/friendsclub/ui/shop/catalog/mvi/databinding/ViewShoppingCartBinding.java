/*
 * Holds the cart widget's icon, its ShimmerFrameLayout placeholder and the total text. inflate
 * attaches the layout to a caller's parent and binds on that parent, which becomes the root. bind
 * requires all three children and fails with the resource name of the first one it cannot find.
 * Callers switch between the placeholder and the total through these fields.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_shopping_cart.xml: the View root and the views its callers read.
 */
public final class ViewShoppingCartBinding implements ViewBinding {
  public final View rootView;

  public final ImageView icon;

  public final ShimmerFrameLayout placeholder;

  public final TextView total;

  public ViewShoppingCartBinding(View rootView, ImageView icon, ShimmerFrameLayout placeholder,
      TextView total) {
    this.rootView = rootView;
    this.icon = icon;
    this.placeholder = placeholder;
    this.total = total;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails at once with an NPE naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_shopping_cart, parent);
    // bind runs on the parent that now holds the inflated views, so getRoot returns the caller's
    // group.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewShoppingCartBinding bind(View rootView) {
    int id;
    // Order of checks: icon, placeholder, total. id always holds the id just tried, so the message
    // reports the first absent one.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // The placeholder must be a ShimmerFrameLayout; a different view under this id fails with
      // ClassCastException at this assignment.
      ShimmerFrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new ViewShoppingCartBinding(rootView, icon, placeholder, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
