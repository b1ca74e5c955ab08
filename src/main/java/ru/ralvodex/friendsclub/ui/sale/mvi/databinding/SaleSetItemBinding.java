/*
 * Binds the three views of the sale_set_item merge layout: a banner image, a description and a
 * title. inflate places the layout's children directly into the given parent, then binds against
 * that parent, so the binding's root is the caller's container. bind can also be used alone on any
 * view already holding these ids, and it fails on the first one that is absent.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for sale_set_item.xml: the View root and the views its callers read.
 */
public final class SaleSetItemBinding implements ViewBinding {
  public final View rootView;

  public final ImageView saleSetBanner;

  public final TextView saleSetDescription;

  public final TextView saleSetTitle;

  public SaleSetItemBinding(View rootView, ImageView saleSetBanner, TextView saleSetDescription,
      TextView saleSetTitle) {
    this.rootView = rootView;
    this.saleSetBanner = saleSetBanner;
    this.saleSetDescription = saleSetDescription;
    this.saleSetTitle = saleSetTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static SaleSetItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Without a parent the merged children would have nowhere to go, so the call fails at once
    // with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sale_set_item, parent);
    // bind receives the parent itself, and its lookups search the parent's children, which now
    // include the inflated views.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SaleSetItemBinding bind(View rootView) {
    int id;
    // Lookups run banner, then description, then title; a null at any step skips the rest and
    // jumps to the shared throw with that step's id.
    missingId: {
      id = R.id.saleSetBanner;
      ImageView saleSetBanner = ViewBindings.findChildViewById(rootView, id);
      if (saleSetBanner == null) {
        break missingId;
      }

      id = R.id.saleSetDescription;
      TextView saleSetDescription = ViewBindings.findChildViewById(rootView, id);
      if (saleSetDescription == null) {
        break missingId;
      }

      id = R.id.saleSetTitle;
      TextView saleSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleSetTitle == null) {
        break missingId;
      }

      return new SaleSetItemBinding(rootView, saleSetBanner, saleSetDescription, saleSetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
