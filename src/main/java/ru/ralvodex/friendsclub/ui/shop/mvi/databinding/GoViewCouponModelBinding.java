/*
 * Binds the coupon layout R.layout.go_view_coupon_model: inflate adds its views to a required
 * parent, and bind finds the button, container, edit field and error text beneath it. The parent
 * becomes the root, and the binding exposes the four views as final fields.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.shoppingcart.list.itemview.GoCouponButtonView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_view_coupon_model.xml: the View root and the views its callers read.
 */
public final class GoViewCouponModelBinding implements ViewBinding {
  /**
   * The parent from inflate, so getRoot does not return a view created by this layout.
   */
  public final View rootView;

  public final GoCouponButtonView button;

  public final FrameLayout container;

  public final EditText editText;

  public final TextView error;

  public GoViewCouponModelBinding(View rootView, GoCouponButtonView button, FrameLayout container,
      EditText editText, TextView error) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.editText = editText;
    this.error = error;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoViewCouponModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked first so that a null parent fails with NullPointerException("parent") instead of
    // failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_view_coupon_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoViewCouponModelBinding bind(View rootView) {
    int id;
    // The first of the four ids not found leaves the block, and id still names it for the
    // exception.
    missingId: {
      id = R.id.button;
      GoCouponButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // R.id.error is bound here as a TextView; the declared type forces a cast, so a view of
      // another class under this id throws ClassCastException.
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      return new GoViewCouponModelBinding(rootView, button, container, editText, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
