/*
 * Gives typed access to the payment-method chooser layout: two images, a name text and a nested
 * LayoutSbpPayHolderBinding for the view with id sbpPayHolder. inflate attaches the merge layout
 * to the caller's parent and binds that parent. bind finds the four views in order, then hands the
 * sbpPayHolder view to LayoutSbpPayHolderBinding.bind, so the nested binding is built only after
 * all outer lookups succeed.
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
 * View binding for item_order_payment_method_chooser.xml: the View root and the views its callers
 * read.
 */
public final class ItemOrderPaymentMethodChooserBinding implements ViewBinding {
  public final View rootView;

  public final ImageView icon;

  public final ImageView iconNameGroup;

  public final TextView name;

  /**
   * A nested binding rather than a view; bind builds it from the view found under id sbpPayHolder.
   */
  public final LayoutSbpPayHolderBinding sbpPayHolder;

  public ItemOrderPaymentMethodChooserBinding(View rootView, ImageView icon,
      ImageView iconNameGroup, TextView name, LayoutSbpPayHolderBinding sbpPayHolder) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconNameGroup = iconNameGroup;
    this.name = name;
    this.sbpPayHolder = sbpPayHolder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ItemOrderPaymentMethodChooserBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_order_payment_method_chooser, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemOrderPaymentMethodChooserBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Typed as ImageView, so a view of another type under this id throws ClassCastException at
      // this assignment rather than the missing-view message.
      id = R.id.iconNameGroup;
      ImageView iconNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (iconNameGroup == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sbpPayHolder;
      // Found as a plain View and checked for null like the others, so an absent holder is
      // reported with this class's missing-view message.
      View sbpPayHolder = ViewBindings.findChildViewById(rootView, id);
      if (sbpPayHolder == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged; the labeled
      // block handles only the breaks above.
      LayoutSbpPayHolderBinding binding_sbpPayHolder = LayoutSbpPayHolderBinding.bind(sbpPayHolder);

      return new ItemOrderPaymentMethodChooserBinding(rootView, icon, iconNameGroup, name,
          binding_sbpPayHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
