package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.models.BadSaleModelView;

/**
 * Binds a BadSaleModelView root and its label. Both fields are final and set once in the
 * constructor.
 */
public final class SaleDetailsBadSaleBinding implements ViewBinding {
  public final BadSaleModelView rootView;

  public final TextView label;

  public SaleDetailsBadSaleBinding(BadSaleModelView rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
