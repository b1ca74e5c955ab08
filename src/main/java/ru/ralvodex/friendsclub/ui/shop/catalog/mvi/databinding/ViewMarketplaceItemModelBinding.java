package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_marketplace_item_model.xml: the View root and the views its callers read.
 */
public final class ViewMarketplaceItemModelBinding implements ViewBinding {
  public final View rootView;

  public final View background;

  public final TextView delivery;

  public final TextView description;

  public final ImageView logo;

  public final TextView minPrice;

  public final TextView time;

  public final TextView title;

  public final TextView weight;

  public ViewMarketplaceItemModelBinding(View rootView, View background, TextView delivery,
      TextView description, ImageView logo, TextView minPrice, TextView time, TextView title,
      TextView weight) {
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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_marketplace_item_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewMarketplaceItemModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.delivery;
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.minPrice;
      TextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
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
