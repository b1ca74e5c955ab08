/*
 * Holds typed references to the four buttons of the go_catalog_service_buttons layout. It has only
 * bind, no inflate. GoControllerCatalogBinding.bind calls it on the view found under its
 * serviceButtons id, so a button missing here makes the catalog binding fail with this button's
 * name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_catalog_service_buttons.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class GoCatalogServiceButtonsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to LinearLayout.
   */
  public final LinearLayout rootView;

  public final Button addressButton;

  public final Button bonusButton;

  public final Button catalogButton;

  public final Button shopInfoButton;

  public GoCatalogServiceButtonsBinding(LinearLayout rootView, Button addressButton,
      Button bonusButton, Button catalogButton, Button shopInfoButton) {
    this.rootView = rootView;
    this.addressButton = addressButton;
    this.bonusButton = bonusButton;
    this.catalogButton = catalogButton;
    this.shopInfoButton = shopInfoButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoCatalogServiceButtonsBinding bind(View rootView) {
    int id;
    // Lookups run addressButton, bonusButton, catalogButton, shopInfoButton; the first null stops
    // the search and leaves its id for the message.
    missingId: {
      id = R.id.addressButton;
      Button addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.bonusButton;
      Button bonusButton = ViewBindings.findChildViewById(rootView, id);
      if (bonusButton == null) {
        break missingId;
      }

      id = R.id.catalogButton;
      Button catalogButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogButton == null) {
        break missingId;
      }

      id = R.id.shopInfoButton;
      Button shopInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoButton == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, so none of the four button fields is
      // null.
      return new GoCatalogServiceButtonsBinding((LinearLayout) rootView, addressButton, bonusButton,
          catalogButton, shopInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type used for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
