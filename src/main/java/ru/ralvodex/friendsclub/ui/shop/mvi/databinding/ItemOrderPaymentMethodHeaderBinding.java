/*
 * Binds a MaterialButton and a plain Button inside a PaymentMethodHeaderModelView. Only bind is
 * offered, so the caller creates or inflates the view tree and passes its root. Lookups run in
 * order, button first, and the first absent id aborts with a NullPointerException naming it.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.PaymentMethodHeaderModelView;

public final class ItemOrderPaymentMethodHeaderBinding implements ViewBinding {
  public final PaymentMethodHeaderModelView rootView;

  /**
   * bind sets this field and changeBtn only after each lookup returns non-null, so neither field
   * is null on a binding that bind returns.
   */
  public final MaterialButton button;

  public final Button changeBtn;

  public ItemOrderPaymentMethodHeaderBinding(PaymentMethodHeaderModelView rootView,
      MaterialButton button, Button changeBtn) {
    this.rootView = rootView;
    this.button = button;
    this.changeBtn = changeBtn;
  }

  @Override
  public PaymentMethodHeaderModelView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemOrderPaymentMethodHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.changeBtn;
      Button changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      // Only a PaymentMethodHeaderModelView root passes this cast.
      return new ItemOrderPaymentMethodHeaderBinding((PaymentMethodHeaderModelView) rootView,
          button, changeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
