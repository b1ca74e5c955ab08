/*
 * Binds the empty-sales view's image, title and description for a root the caller already has; it
 * has no inflate. bind searches under rootView for the image, then the description, then the
 * title. The first one that is absent ends the search with a NullPointerException naming its id.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_sales_empty.xml: the View root and the views its callers read.
 */
public final class ViewSalesEmptyBinding implements ViewBinding {
  public final View rootView;

  public final ImageView image;

  public final TextView saleDescription;

  public final TextView saleTitle;

  public ViewSalesEmptyBinding(View rootView, ImageView image, TextView saleDescription,
      TextView saleTitle) {
    this.rootView = rootView;
    this.image = image;
    this.saleDescription = saleDescription;
    this.saleTitle = saleTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSalesEmptyBinding bind(View rootView) {
    int id;
    // The labeled block lets one throw site serve all three lookups. Only the views found before a
    // break were checked; any later ones are skipped.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.saleDescription;
      TextView saleDescription = ViewBindings.findChildViewById(rootView, id);
      if (saleDescription == null) {
        break missingId;
      }

      id = R.id.saleTitle;
      TextView saleTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleTitle == null) {
        break missingId;
      }

      return new ViewSalesEmptyBinding(rootView, image, saleDescription, saleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
