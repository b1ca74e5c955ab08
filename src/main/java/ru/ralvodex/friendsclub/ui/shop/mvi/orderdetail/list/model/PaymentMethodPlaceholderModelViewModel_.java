package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

/**
 * Binds only clickListener, which may be null. When it is null, the view receives null.
 */
public class PaymentMethodPlaceholderModelViewModel_ extends EpoxyModel<PaymentMethodPlaceholderModelView>
    implements GeneratedModel<PaymentMethodPlaceholderModelView> {
  public KeyedClickListener clickListener;

  @Override
  public final void a(int position, final PaymentMethodPlaceholderModelView object) {
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, final PaymentMethodPlaceholderModelView object) {
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  /**
   * No property is required here, so nothing is checked after the model is added.
   */
  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final View j(ViewGroup parent) {
    PaymentMethodPlaceholderModelView v = new PaymentMethodPlaceholderModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void g(final PaymentMethodPlaceholderModelView object) {
    object.setClickListener(clickListener);
  }

  /**
   * The listener is set again only when it differs by equals from the previous model's listener,
   * with null matching only null. A different model type gets the full bind.
   */
  @Override
  public final void h(final PaymentMethodPlaceholderModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof PaymentMethodPlaceholderModelViewModel_)) {
      g(object);
      return;
    }
    PaymentMethodPlaceholderModelViewModel_ that = (PaymentMethodPlaceholderModelViewModel_) previousModel;
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      object.setClickListener(clickListener);
    }
  }

  @Override
  public final int k() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always takes every span, whatever the position or item count.
   */
  @Override
  public final int l(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public final int m() {
    return 0;
  }

  @Override
  public final EpoxyModel n(long id) {
    super.n(id);
    return this;
  }

  @Override
  public final void u(final PaymentMethodPlaceholderModelView view) {
  }

  @Override
  public final void v(int state, final PaymentMethodPlaceholderModelView view) {
  }

  /**
   * Clears the listener so a recycled view keeps no old callback.
   */
  @Override
  public final void x(final PaymentMethodPlaceholderModelView object) {
    object.setClickListener(null);
  }

  @Override
  public final String toString() {
    return "PaymentMethodPlaceholderModelViewModel_{" +
        "clickListener_KeyedClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentMethodPlaceholderModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentMethodPlaceholderModelViewModel_ that = (PaymentMethodPlaceholderModelViewModel_) o;
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // The hash is super.hashCode() times 31 to the fifth plus the listener's hash, or plus 0 when
    // there is no listener. Overflow wraps.
    result = result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }
}
