package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_coupon_button.xml: the View root and the views its callers read.
 */
public final class ViewCouponButtonBinding implements ViewBinding {
  public final View rootView;

  public final Button buttonTextImage;

  public final ProgressBar loading;

  public ViewCouponButtonBinding(View rootView, Button buttonTextImage, ProgressBar loading) {
    this.rootView = rootView;
    this.buttonTextImage = buttonTextImage;
    this.loading = loading;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewCouponButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_coupon_button, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewCouponButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.buttonTextImage;
      Button buttonTextImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ViewCouponButtonBinding(rootView, buttonTextImage, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
