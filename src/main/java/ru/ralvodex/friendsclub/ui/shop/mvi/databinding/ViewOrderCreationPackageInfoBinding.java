/*
 * Gives typed access to six views of a package info layout that is merged into a parent: a banner,
 * an info hint, a CheckBox, an image, a name and a price. inflate adds the layout's children to
 * the parent and then calls bind on that parent. bind finds each view under the parent in
 * declaration order and keeps the parent as the binding's root. No view is optional here: the
 * first one absent ends bind with an exception.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_order_creation_package_info.xml: the View root and the views its callers
 * read.
 */
public final class ViewOrderCreationPackageInfoBinding implements ViewBinding {
  public final View rootView;

  public final TextView banner;

  public final TextView infoHint;

  public final CheckBox minimalPackageSwitch;

  public final ImageView packageImage;

  public final TextView packageName;

  public final TextView packagePrice;

  public ViewOrderCreationPackageInfoBinding(View rootView, TextView banner, TextView infoHint,
      CheckBox minimalPackageSwitch, ImageView packageImage, TextView packageName,
      TextView packagePrice) {
    this.rootView = rootView;
    this.banner = banner;
    this.infoHint = infoHint;
    this.minimalPackageSwitch = minimalPackageSwitch;
    this.packageImage = packageImage;
    this.packageName = packageName;
    this.packagePrice = packagePrice;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewOrderCreationPackageInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The merge layout can only be inflated into an existing group, so a null parent is refused up
    // front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is unused because the children now sit in parent, which is what bind
    // receives.
    inflater.inflate(R.layout.view_order_creation_package_info, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewOrderCreationPackageInfoBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id on the view that failed. For
    // example, if banner and infoHint are found but minimalPackageSwitch is not, the last three
    // lookups never run.
    missingId: {
      id = R.id.banner;
      TextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.infoHint;
      TextView infoHint = ViewBindings.findChildViewById(rootView, id);
      if (infoHint == null) {
        break missingId;
      }

      // The id must belong to a CheckBox or a subclass of it, since the result is assigned to a
      // CheckBox variable.
      id = R.id.minimalPackageSwitch;
      CheckBox minimalPackageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (minimalPackageSwitch == null) {
        break missingId;
      }

      id = R.id.packageImage;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.packagePrice;
      TextView packagePrice = ViewBindings.findChildViewById(rootView, id);
      if (packagePrice == null) {
        break missingId;
      }

      // This return is reached only when all six lookups succeeded, so none of the fields can be
      // null.
      return new ViewOrderCreationPackageInfoBinding(rootView, banner, infoHint,
          minimalPackageSwitch, packageImage, packageName, packagePrice);
    }
    // getResourceName maps the id kept from the failed step to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
