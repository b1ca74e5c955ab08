/*
 * Describes one full-width row of the order detail list that shows a
 * PaymentMethodPlaceholderModelView, whose only input is a KeyedClickListener. Callers may set the
 * listener through clickListener, which calls onMutation first, and then add the model with addTo;
 * there is no required value, so a model with no listener is accepted. Binding pushes the listener
 * to the view; on a rebind it does so only when the listener differs from the previous model's.
 * Unbinding sets the listener back to null. equals and hashCode cover the listener together with
 * the base model's state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class PaymentMethodPlaceholderModelViewModel_ extends EpoxyModel<PaymentMethodPlaceholderModelView>
    implements GeneratedModel<PaymentMethodPlaceholderModelView> {
  /**
   * May stay null; the view then receives null from bind, and a null here equals a null in another
   * model.
   */
  public KeyedClickListener clickListener;

  @Override
  public final void handlePostBind(final PaymentMethodPlaceholderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final PaymentMethodPlaceholderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-value check follows, since the listener is optional.
    addWithDebugValidation(controller);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    PaymentMethodPlaceholderModelView v = new PaymentMethodPlaceholderModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(final PaymentMethodPlaceholderModelView object) {
    object.setClickListener(clickListener);
  }

  @Override
  public final void bind(final PaymentMethodPlaceholderModelView object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff, so the full bind runs; otherwise
    // setClickListener runs only when the listeners are not equal.
    if (!(previousModel instanceof PaymentMethodPlaceholderModelViewModel_)) {
      bind(object);
      return;
    }
    PaymentMethodPlaceholderModelViewModel_ that = (PaymentMethodPlaceholderModelViewModel_) previousModel;
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      object.setClickListener(clickListener);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns all spans, so the row occupies the full grid width.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaymentMethodPlaceholderModelView view) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, final PaymentMethodPlaceholderModelView view) {
  }

  @Override
  public final void unbind(final PaymentMethodPlaceholderModelView object) {
    // Clearing the listener keeps a recycled view from invoking a callback of the model it no
    // longer shows.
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
    // Two null listeners count as equal, while one null and one set listener do not.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // Example: a base hash h and a listener whose hash is c give h*28629151 + c, or h*28629151
    // when no listener is set.
    result = result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  public PaymentMethodPlaceholderModelViewModel_ clickListener(KeyedClickListener clickListener) {
    // Called before the write, so a change rejected on a model that was already added leaves the
    // old listener in place.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public PaymentMethodPlaceholderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentMethodPlaceholderModelViewModel_ id(Number... ids) {
    // Returns this class so clickListener can still be chained after the id.
    super.id(ids);
    return this;
  }
}
