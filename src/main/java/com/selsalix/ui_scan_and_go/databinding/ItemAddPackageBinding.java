/*
 * Holds the views of the item_add_package layout: a LinearLayout root with a package switch and a
 * price text. inflate produces the root view and then calls bind, which finds both views or throws
 * naming the first one missing.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for item_add_package.xml: the LinearLayout root and the views its callers read.
 */
public final class ItemAddPackageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SwitchCompat switchPackage;

  public final TextView textPrice;

  public ItemAddPackageBinding(LinearLayout rootView, SwitchCompat switchPackage,
      TextView textPrice) {
    this.rootView = rootView;
    this.switchPackage = switchPackage;
    this.textPrice = textPrice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no container layout params are created for the root.
   */
  public static ItemAddPackageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddPackageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attached during inflation, so the returned view is always the layout root that bind
    // casts. Attaching, if asked for, happens just below. In that case parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_add_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemAddPackageBinding bind(View rootView) {
    int id;
    // The switch is looked up before the price. If both are absent, only the switch's ID appears
    // in the exception.
    missingId: {
      id = R.id.switchPackage;
      SwitchCompat switchPackage = ViewBindings.findChildViewById(rootView, id);
      if (switchPackage == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. The cast throws a ClassCastException for any other
      // root type.
      return new ItemAddPackageBinding((LinearLayout) rootView, switchPackage, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
