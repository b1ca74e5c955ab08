/*
 * Holds direct references to the six views of the sale_item merge layout, so callers avoid
 * repeated lookups. inflate adds the layout's children into a parent the caller supplies, then
 * hands that parent to bind. bind searches the parent for each required id and either builds the
 * binding or throws, naming the first id it could not find. Because the layout merges into its
 * parent, rootView is that parent rather than a view created here, and every field is fixed at
 * construction.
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
 * View binding for sale_item.xml: the View root and the views its callers read.
 */
public final class SaleItemBinding implements ViewBinding {
  /**
   * Set to the parent passed to inflate, or to whatever view bind received; this binding does not
   * create it.
   */
  public final View rootView;

  public final TextView saleItemDate;

  public final TextView saleItemDescription;

  public final ImageView saleItemFavorite;

  public final ImageView saleItemImage;

  public final ImageView saleItemPromoIcon;

  public final TextView saleItemTitle;

  public SaleItemBinding(View rootView, TextView saleItemDate, TextView saleItemDescription,
      ImageView saleItemFavorite, ImageView saleItemImage, ImageView saleItemPromoIcon,
      TextView saleItemTitle) {
    this.rootView = rootView;
    this.saleItemDate = saleItemDate;
    this.saleItemDescription = saleItemDescription;
    this.saleItemFavorite = saleItemFavorite;
    this.saleItemImage = saleItemImage;
    this.saleItemPromoIcon = saleItemPromoIcon;
    this.saleItemTitle = saleItemTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static SaleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root element of its own, so its children need a parent to land in, and
    // a null parent is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the children to it, so they
    // are already in the hierarchy when bind searches it.
    inflater.inflate(R.layout.sale_item, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SaleItemBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view and the views after it are never checked. For example, if saleItemDescription is
    // absent, the error names it and saleItemFavorite is not looked up.
    missingId: {
      id = R.id.saleItemDate;
      TextView saleItemDate = ViewBindings.findChildViewById(rootView, id);
      if (saleItemDate == null) {
        break missingId;
      }

      id = R.id.saleItemDescription;
      TextView saleItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (saleItemDescription == null) {
        break missingId;
      }

      id = R.id.saleItemFavorite;
      ImageView saleItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (saleItemFavorite == null) {
        break missingId;
      }

      id = R.id.saleItemImage;
      ImageView saleItemImage = ViewBindings.findChildViewById(rootView, id);
      if (saleItemImage == null) {
        break missingId;
      }

      id = R.id.saleItemPromoIcon;
      ImageView saleItemPromoIcon = ViewBindings.findChildViewById(rootView, id);
      if (saleItemPromoIcon == null) {
        break missingId;
      }

      id = R.id.saleItemTitle;
      TextView saleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleItemTitle == null) {
        break missingId;
      }

      return new SaleItemBinding(rootView, saleItemDate, saleItemDescription, saleItemFavorite,
          saleItemImage, saleItemPromoIcon, saleItemTitle);
    }
    // Turns the numeric id into its package-qualified resource name, so the failure points at the
    // layout entry rather than at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
