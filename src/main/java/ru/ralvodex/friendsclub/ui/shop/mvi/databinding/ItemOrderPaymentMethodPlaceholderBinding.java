/*
 * Binds the one MaterialButton inside a PaymentMethodPlaceholderModelView. There is no inflate
 * method, so callers hand an existing view to bind. bind checks for the button, then casts the
 * root to the placeholder type before building the binding.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.PaymentMethodPlaceholderModelView;

public final class ItemOrderPaymentMethodPlaceholderBinding implements ViewBinding {
  public final PaymentMethodPlaceholderModelView rootView;

  public final MaterialButton button;

  public ItemOrderPaymentMethodPlaceholderBinding(PaymentMethodPlaceholderModelView rootView,
      MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public PaymentMethodPlaceholderModelView getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemOrderPaymentMethodPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException once the button has been
      // found.
      return new ItemOrderPaymentMethodPlaceholderBinding((PaymentMethodPlaceholderModelView) rootView,
          button);
    }
    // Reached only when the button lookup returned null. The thrown message carries that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
