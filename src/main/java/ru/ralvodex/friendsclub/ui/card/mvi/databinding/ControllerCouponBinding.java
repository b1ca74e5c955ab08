/*
 * Holds typed references to the ten views of controller_coupon: title, description, image, next
 * button, network error view, one image shimmer, three text shimmers and a close text. The class
 * has no inflate method, so callers inflate the layout themselves and hand the root to bind. bind
 * finds each view in turn and either builds the whole binding or throws with the first id it could
 * not find.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_coupon.xml: the LinearLayout root and the views its callers read.
 */
public final class ControllerCouponBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView couponDescription;

  public final ImageView couponImage;

  public final ProgressButton couponNextButton;

  public final TextView couponTitle;

  public final ErrorModernView networkError;

  public final ShimmerFrameLayout shimmerImage;

  public final ShimmerFrameLayout shimmerText1;

  public final ShimmerFrameLayout shimmerText2;

  public final ShimmerFrameLayout shimmerText3;

  public final TextView tvClose;

  /**
   * Stores the references unchecked, so objects built here directly, rather than through bind, may
   * contain nulls.
   */
  public ControllerCouponBinding(LinearLayout rootView, TextView couponDescription,
      ImageView couponImage, ProgressButton couponNextButton, TextView couponTitle,
      ErrorModernView networkError, ShimmerFrameLayout shimmerImage,
      ShimmerFrameLayout shimmerText1, ShimmerFrameLayout shimmerText2,
      ShimmerFrameLayout shimmerText3, TextView tvClose) {
    this.rootView = rootView;
    this.couponDescription = couponDescription;
    this.couponImage = couponImage;
    this.couponNextButton = couponNextButton;
    this.couponTitle = couponTitle;
    this.networkError = networkError;
    this.shimmerImage = shimmerImage;
    this.shimmerText1 = shimmerText1;
    this.shimmerText2 = shimmerText2;
    this.shimmerText3 = shimmerText3;
    this.tvClose = tvClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerCouponBinding bind(View rootView) {
    int id;
    // The labeled block is left early on the first null. Because id is updated before each lookup,
    // it always names the view that failed, in order from couponDescription through tvClose.
    missingId: {
      id = R.id.couponDescription;
      TextView couponDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = R.id.couponImage;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.couponNextButton;
      ProgressButton couponNextButton = ViewBindings.findChildViewById(rootView, id);
      if (couponNextButton == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.networkError;
      ErrorModernView networkError = ViewBindings.findChildViewById(rootView, id);
      if (networkError == null) {
        break missingId;
      }

      id = R.id.shimmerImage;
      ShimmerFrameLayout shimmerImage = ViewBindings.findChildViewById(rootView, id);
      if (shimmerImage == null) {
        break missingId;
      }

      // shimmerText1, shimmerText2 and shimmerText3 are separate views with their own ids. Each is
      // looked up and checked on its own, so a layout that has only two of them fails on the
      // third.
      id = R.id.shimmerText1;
      ShimmerFrameLayout shimmerText1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText1 == null) {
        break missingId;
      }

      id = R.id.shimmerText2;
      ShimmerFrameLayout shimmerText2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText2 == null) {
        break missingId;
      }

      id = R.id.shimmerText3;
      ShimmerFrameLayout shimmerText3 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText3 == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // even after every child was found.
      return new ControllerCouponBinding((LinearLayout) rootView, couponDescription, couponImage,
          couponNextButton, couponTitle, networkError, shimmerImage, shimmerText1, shimmerText2,
          shimmerText3, tvClose);
    }
    // getResourceName turns the int id into a readable package:type/entry name. For example, a
    // layout without tvClose gives a message ending in ru.ralvodex.friendsclub:id/tvClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
