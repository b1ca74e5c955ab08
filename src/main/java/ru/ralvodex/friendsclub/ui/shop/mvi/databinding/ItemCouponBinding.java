/*
 * Binds two text views and a delete button held inside a CouponItemView. inflate adds the layout's
 * children into the parent and then calls bind on that parent. bind looks the ids up in the order
 * textView, couponText, deleteButton and stops at the first one that is missing. The parent must
 * be a CouponItemView, and calling bind on a view that lacks any of the three ids throws a
 * NullPointerException naming that id.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponItemView;

public final class ItemCouponBinding implements ViewBinding {
  public final CouponItemView rootView;

  public final TextView textView;

  public final TextView couponText;

  public final Button deleteButton;

  public ItemCouponBinding(CouponItemView rootView, TextView textView, TextView couponText,
      Button deleteButton) {
    this.rootView = rootView;
    this.textView = textView;
    this.couponText = couponText;
    this.deleteButton = deleteButton;
  }

  @Override
  public CouponItemView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemCouponBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent rather than to a new root, so bind must search parent to find
    // them.
    inflater.inflate(R.layout.item_coupon, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemCouponBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.couponText;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The cast assumes the container is a CouponItemView. On any other type, bind throws a
      // ClassCastException after all three lookups have succeeded.
      return new ItemCouponBinding((CouponItemView) rootView, textView, couponText, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
