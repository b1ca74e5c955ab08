/*
 * Binds a marketplace card: two images, background and logo, plus six MaterialTextViews named
 * delivery, description, minPrice, time, title and weight. inflate adds the layout's views to a
 * given parent and binds that parent, so the parent is the root, while bind looks the eight views
 * up under any root. The binding is built only after all eight lookups succeed; otherwise bind
 * throws.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_marketplace_item_model.xml: the View root and the views its callers read.
 */
public final class ViewMarketplaceItemModelBinding implements ViewBinding {
  public final View rootView;

  public final ImageView background;

  public final MaterialTextView delivery;

  public final MaterialTextView description;

  public final ImageView logo;

  public final MaterialTextView minPrice;

  public final MaterialTextView time;

  public final MaterialTextView title;

  public final MaterialTextView weight;

  public ViewMarketplaceItemModelBinding(View rootView, ImageView background, MaterialTextView delivery,
      MaterialTextView description, ImageView logo, MaterialTextView minPrice, MaterialTextView time, MaterialTextView title,
      MaterialTextView weight) {
    this.rootView = rootView;
    this.background = background;
    this.delivery = delivery;
    this.description = description;
    this.logo = logo;
    this.minPrice = minPrice;
    this.time = time;
    this.title = title;
    this.weight = weight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewMarketplaceItemModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout needs a parent to receive its views, so a null parent is refused here before
    // the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the card's views to parent rather than returning a separate root,
    // which is why parent is what gets bound.
    inflater.inflate(R.layout.view_marketplace_item_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewMarketplaceItemModelBinding bind(View rootView) {
    int id;
    // The eight lookups run from background to weight; the first null one breaks out with id still
    // holding its id, so a card missing only logo and time reports logo.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.delivery;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but of another class fails with ClassCastException rather than the NullPointerException
      // below.
      MaterialTextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.minPrice;
      MaterialTextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.time;
      MaterialTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weight;
      MaterialTextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      return new ViewMarketplaceItemModelBinding(rootView, background, delivery, description, logo,
          minPrice, time, title, weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
