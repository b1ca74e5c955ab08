/*
 * Describes one full-width header row of the order detail list, with a change button whose
 * visibility and KeyedClickListener are set on a PaymentMethodHeaderModelView. Both values are
 * optional: the button defaults to hidden (false) and the listener to null. Each setter calls
 * onMutation before writing. Binding pushes the listener and then the visibility; on a rebind it
 * pushes only those that differ from the previous model. Unbinding clears the listener. equals and
 * hashCode cover both values, so turning the button on or swapping the listener makes the adapter
 * rebind the row.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class PaymentMethodHeaderModelViewModel_ extends EpoxyModel<PaymentMethodHeaderModelView>
    implements GeneratedModel<PaymentMethodHeaderModelView> {
  /**
   * Defaults to false, so the button stays hidden until changeButtonVisible(true) is called.
   */
  public boolean changeButtonVisible;

  /**
   * Null is allowed and is passed to the view as is; bind and equals compare it with
   * KeyedClickListener's own equals.
   */
  public KeyedClickListener changeButtonListener;

  @Override
  public final void handlePostBind(final PaymentMethodHeaderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final PaymentMethodHeaderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    PaymentMethodHeaderModelView v = new PaymentMethodHeaderModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(final PaymentMethodHeaderModelView object) {
    // The listener is set before the visibility; the diff bind below keeps the same order.
    object.setChangeButtonListener(changeButtonListener);
    object.setChangeButtonVisible(changeButtonVisible);
  }

  @Override
  public final void bind(final PaymentMethodHeaderModelView object, EpoxyModel previousModel) {
    // A previous model of another class cannot be compared, so everything is rebound; otherwise,
    // e.g. changeButtonVisible going from false to true with an equal listener calls only
    // setChangeButtonVisible.
    if (!(previousModel instanceof PaymentMethodHeaderModelViewModel_)) {
      bind(object);
      return;
    }
    PaymentMethodHeaderModelViewModel_ that = (PaymentMethodHeaderModelViewModel_) previousModel;
    if (changeButtonListener != null ? !changeButtonListener.equals(that.changeButtonListener) : that.changeButtonListener != null) {
      object.setChangeButtonListener(changeButtonListener);
    }
    if (changeButtonVisible != that.changeButtonVisible) {
      object.setChangeButtonVisible(changeButtonVisible);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes all spans, so in a grid the header spans the full width.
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
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final PaymentMethodHeaderModelView view) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, final PaymentMethodHeaderModelView view) {
  }

  @Override
  public final void unbind(final PaymentMethodHeaderModelView object) {
    // Clearing the listener keeps a recycled view from calling back into a model it no longer
    // shows; the visibility is left as it was, since the next bind sets it.
    object.setChangeButtonListener(null);
  }

  @Override
  public final String toString() {
    return "PaymentMethodHeaderModelViewModel_{" +
        "changeButtonVisible_Boolean=" + changeButtonVisible +
        ", changeButtonListener_KeyedClickListener=" + changeButtonListener +
        "}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PaymentMethodHeaderModelViewModel_)) {
      return false;
    }
    // super.equals brings in the base model's state, such as the id, before the two fields are
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    PaymentMethodHeaderModelViewModel_ that = (PaymentMethodHeaderModelViewModel_) o;
    if (changeButtonVisible != that.changeButtonVisible) {
      return false;
    }
    if (changeButtonListener != null ? !changeButtonListener.equals(that.changeButtonListener) : that.changeButtonListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // Example: base hash h, visible true and no listener give (h*28629151 + 1)*31 + 0 =
    // 31*h*28629151 + 31, with int overflow wrapping.
    result = result + (changeButtonVisible ? 1 : 0);
    result = 31 * result + (changeButtonListener != null ? changeButtonListener.hashCode() : 0);
    return result;
  }

  public PaymentMethodHeaderModelViewModel_ changeButtonVisible(boolean changeButtonVisible) {
    // onMutation comes first, so a change it rejects on a model already added leaves the field
    // untouched.
    onMutation();
    this.changeButtonVisible = changeButtonVisible;
    return this;
  }

  public PaymentMethodHeaderModelViewModel_ changeButtonListener(KeyedClickListener changeButtonListener) {
    onMutation();
    this.changeButtonListener = changeButtonListener;
    return this;
  }

  @Override
  public PaymentMethodHeaderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentMethodHeaderModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
