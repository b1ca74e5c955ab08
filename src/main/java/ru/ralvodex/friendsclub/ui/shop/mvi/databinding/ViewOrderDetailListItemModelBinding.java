/*
 * Gives typed access to six views of an order detail list item that is merged into a parent: a
 * weight text, an image, a per-item price, a title, a total and details. inflate adds the layout's
 * children to the parent and passes the parent to bind. bind looks each view up by id in a fixed
 * order and makes the parent the binding's root. The first view not found stops bind with an
 * exception naming its id.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_order_detail_list_item_model.xml: the View root and the views its callers
 * read.
 */
public final class ViewOrderDetailListItemModelBinding implements ViewBinding {
  public final View rootView;

  public final TextView averageWeightPerPiece;

  public final ImageView image;

  public final TextView pricePerItem;

  public final TextView title;

  public final TextView total;

  public final TextView details;

  public ViewOrderDetailListItemModelBinding(View rootView, TextView averageWeightPerPiece,
      ImageView image, TextView pricePerItem, TextView title, TextView total, TextView details) {
    this.rootView = rootView;
    this.averageWeightPerPiece = averageWeightPerPiece;
    this.image = image;
    this.pricePerItem = pricePerItem;
    this.title = title;
    this.total = total;
    this.details = details;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewOrderDetailListItemModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout needs an existing group to receive its views, so a null parent fails before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the merged children to parent, so bind can find all six views under it.
    inflater.inflate(R.layout.view_order_detail_list_item_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewOrderDetailListItemModelBinding bind(View rootView) {
    int id;
    // Every lookup assigns id before searching and breaks on null, so the statements after this
    // block see the id of the first view that is absent. If image is missing, for example, the
    // message names image and pricePerItem is never searched.
    missingId: {
      id = R.id.averageWeightPerPiece;
      TextView averageWeightPerPiece = ViewBindings.findChildViewById(rootView, id);
      if (averageWeightPerPiece == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pricePerItem;
      TextView pricePerItem = ViewBindings.findChildViewById(rootView, id);
      if (pricePerItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // details comes last in both the lookups and the constructor arguments, so a missing details
      // view is only reported once the other five have been found.
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // Only reached after all six lookups return views, so every field of the binding is
      // non-null.
      return new ViewOrderDetailListItemModelBinding(rootView, averageWeightPerPiece, image,
          pricePerItem, title, total, details);
    }
    // Resolves the id kept from the failed step to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
