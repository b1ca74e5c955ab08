package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.PaymentMethodPlaceholderModelView;

/**
 * Binding for the payment method placeholder. It has the same shape as the header binding: a typed
 * root plus one MaterialButton child.
 */
public final class ItemOrderPaymentMethodPlaceholderBinding implements ViewBinding {
  @NonNull
  public final PaymentMethodPlaceholderModelView rootView;

  @NonNull
  public final MaterialButton button;

  public ItemOrderPaymentMethodPlaceholderBinding(
      @NonNull PaymentMethodPlaceholderModelView rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
