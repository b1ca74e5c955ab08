/*
 * Finds and holds two image views, three text views and a SwitchCompat beneath a LinearLayout
 * root. bind looks them up in a fixed order that ends with image, and turns the first absent ID
 * into a NullPointerException naming it. It casts the root only after all six views are found.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for layout_replacement_options_package.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class LayoutReplacementOptionsPackageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView infoIcon;

  public final TextView layoutReplacementOptionsPackageDescription;

  public final TextView price;

  public final TextView productName;

  public final SwitchCompat switchMaterial;

  public final ImageView image;

  /**
   * The fields are assigned in a different order from the parameters. This has no effect, because
   * each field is set exactly once.
   */
  public LayoutReplacementOptionsPackageBinding(LinearLayout rootView, ImageView infoIcon,
      TextView layoutReplacementOptionsPackageDescription, TextView price, TextView productName,
      SwitchCompat switchMaterial, ImageView image) {
    this.rootView = rootView;
    this.image = image;
    this.infoIcon = infoIcon;
    this.layoutReplacementOptionsPackageDescription = layoutReplacementOptionsPackageDescription;
    this.price = price;
    this.productName = productName;
    this.switchMaterial = switchMaterial;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutReplacementOptionsPackageBinding bind(View rootView) {
    // Keeps the ID of the current lookup, so it is still available after a break.
    int id;
    missingId: {
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.layoutReplacementOptionsPackageDescription;
      TextView layoutReplacementOptionsPackageDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplacementOptionsPackageDescription == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      SwitchCompat switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      // Looked up last, so if a layout lacks both image and infoIcon, the message names infoIcon.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, where price and productName are both
      // TextView, so swapping them would still compile.
      return new LayoutReplacementOptionsPackageBinding((LinearLayout) rootView, infoIcon,
          layoutReplacementOptionsPackageDescription, price, productName, switchMaterial, image);
    }
    // id holds whichever of the six IDs failed last, and it is resolved to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
