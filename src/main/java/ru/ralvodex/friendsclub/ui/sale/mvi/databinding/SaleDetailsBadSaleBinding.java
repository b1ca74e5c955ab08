/*
 * Binds the single required label text view inside a BadSaleModelView root. Only bind is offered,
 * so the caller must already hold an inflated view of that type. bind looks up label by id, casts
 * the root and throws with the id's resource name if label is absent.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.models.BadSaleModelView;

public final class SaleDetailsBadSaleBinding implements ViewBinding {
  public final BadSaleModelView rootView;

  public final TextView label;

  public SaleDetailsBadSaleBinding(BadSaleModelView rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public BadSaleModelView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SaleDetailsBadSaleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, after the label lookup has
      // already succeeded.
      return new SaleDetailsBadSaleBinding((BadSaleModelView) rootView, label);
    }
    // Reached only when label is missing, so id always holds R.id.label at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
