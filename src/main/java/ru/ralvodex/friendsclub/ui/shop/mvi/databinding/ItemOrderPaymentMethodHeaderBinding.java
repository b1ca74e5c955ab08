package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.PaymentMethodHeaderModelView;

/**
 * Binding for the payment method header. The root is the header model view and button is the
 * MaterialButton inside it.
 */
public final class ItemOrderPaymentMethodHeaderBinding implements ViewBinding {
  @NonNull
  public final PaymentMethodHeaderModelView rootView;

  @NonNull
  public final MaterialButton button;

  public ItemOrderPaymentMethodHeaderBinding(@NonNull PaymentMethodHeaderModelView rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
