/*
 * Binds the sag_scanner_controller layout. Its nine looked-up views include a
 * DecoratedBarcodeView, a CameraMaskedOverlayView, a FrameLayout, a ProgressBar, a Button, several
 * TextViews and one plain View. Callers either inflate, which builds the tree detached and
 * optionally adds it to a parent before binding, or pass an existing root to bind. bind checks
 * each id in field order and throws a NullPointerException carrying the resource name of the first
 * absent one; when it returns, every field is non-null.
 */
package com.selsalix.ui_price_checker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selsalix.ui_price_checker.shop_scan.CameraMaskedOverlayView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for sag_scanner_controller.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class SagScannerControllerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final DecoratedBarcodeView barcodeView;

  public final CameraMaskedOverlayView cameraMaskOverlay;

  public final TextView draneVanLabel;

  public final TextView errorToast;

  public final FrameLayout frame;

  public final TextView hintText;

  public final ProgressBar loader;

  public final Button manualEnterBtn;

  /**
   * Typed only as View, so bind accepts a view of any class under this id. Callers must cast to
   * use widget-specific methods.
   */
  public final View stopScanner;

  public SagScannerControllerBinding(LinearLayout rootView, DecoratedBarcodeView barcodeView,
      CameraMaskedOverlayView cameraMaskOverlay, TextView draneVanLabel, TextView errorToast,
      FrameLayout frame, TextView hintText, ProgressBar loader, Button manualEnterBtn,
      View stopScanner) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.cameraMaskOverlay = cameraMaskOverlay;
    this.draneVanLabel = draneVanLabel;
    this.errorToast = errorToast;
    this.frame = frame;
    this.hintText = hintText;
    this.loader = loader;
    this.manualEnterBtn = manualEnterBtn;
    this.stopScanner = stopScanner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The layout's root then has no container to take layout
   * params from and stays unattached.
   */
  public static SagScannerControllerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SagScannerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent serves only to build layout params.
    // The addView below does the attaching, and asking for it with a null parent throws.
    View root = inflater.inflate(R.layout.sag_scanner_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SagScannerControllerBinding bind(View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id already set to that view's id. This skips
    // the constructor and falls through to the error path.
    missingId: {
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.cameraMaskOverlay;
      // The layout must contain a CameraMaskedOverlayView under this id; the lookup's return type
      // is inferred from this declaration.
      CameraMaskedOverlayView cameraMaskOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraMaskOverlay == null) {
        break missingId;
      }

      id = R.id.draneVanLabel;
      TextView draneVanLabel = ViewBindings.findChildViewById(rootView, id);
      if (draneVanLabel == null) {
        break missingId;
      }

      id = R.id.errorToast;
      TextView errorToast = ViewBindings.findChildViewById(rootView, id);
      if (errorToast == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.manualEnterBtn;
      Button manualEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualEnterBtn == null) {
        break missingId;
      }

      id = R.id.stopScanner;
      View stopScanner = ViewBindings.findChildViewById(rootView, id);
      if (stopScanner == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root handed to bind to
      // be a LinearLayout.
      return new SagScannerControllerBinding((LinearLayout) rootView, barcodeView,
          cameraMaskOverlay, draneVanLabel, errorToast, frame, hintText, loader, manualEnterBtn,
          stopScanner);
    }
    // Only a break reaches here, so id is the first missing view's id. For example, with loader
    // absent, the message ends with the loader resource name, and manualEnterBtn and stopScanner
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
