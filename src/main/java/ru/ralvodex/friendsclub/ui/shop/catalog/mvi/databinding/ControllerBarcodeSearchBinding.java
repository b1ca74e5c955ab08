/*
 * Binds the views of the controller_barcode_search layout to typed fields through bind alone, with
 * no inflate helper, so the caller inflates the layout and passes its root. A binding is built
 * only once every required child is found.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for controller_barcode_search.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class ControllerBarcodeSearchBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout with another root type fails with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * Typed as the library's DecoratedBarcodeView, so the layout must declare that class or a
   * subclass under this id, or the lookup fails with ClassCastException.
   */
  public final DecoratedBarcodeView barcodeView;

  public final Button closeButton;

  public final ImageView iconView;

  public final ProgressBar loading;

  public ControllerBarcodeSearchBinding(LinearLayout rootView, DecoratedBarcodeView barcodeView,
      Button closeButton, ImageView iconView, ProgressBar loading) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.loading = loading;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerBarcodeSearchBinding bind(View rootView) {
    int id;
    // Lookups run in this order and the block is left at the first null, so when several views are
    // missing only the first is reported, the barcode view before the rest.
    missingId: {
      id = R.id.barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ControllerBarcodeSearchBinding((LinearLayout) rootView, barcodeView, closeButton,
          iconView, loading);
    }
    // Reached only after a break, with id still set to the missing view's id; getResourceName
    // turns it into the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
