package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for go_order_detail_title_view.xml: the View root and the views its callers read.
 */
public final class GoOrderDetailTitleViewBinding implements ViewBinding {
  public final View rootView;

  public final TextView billName;

  public final View toggle;

  public GoOrderDetailTitleViewBinding(View rootView, TextView billName, View toggle) {
    this.rootView = rootView;
    this.billName = billName;
    this.toggle = toggle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderDetailTitleViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.go_order_detail_title_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderDetailTitleViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.billName;
      TextView billName = ViewBindings.findChildViewById(rootView, id);
      if (billName == null) {
        break missingId;
      }

      id = R.id.toggle;
      View toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new GoOrderDetailTitleViewBinding(rootView, billName, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
