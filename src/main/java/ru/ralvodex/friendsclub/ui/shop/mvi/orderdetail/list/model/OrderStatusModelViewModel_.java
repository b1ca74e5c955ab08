/*
 * Describes one full-width row of the order detail list that shows an OrderComponentUi.Status in
 * an OrderStatusModelView. The status is required. The status setter rejects null and sets bit 0
 * of requiredFlags, and addTo throws IllegalStateException when that bit is clear, so status must
 * be called before the model is added. Binding pushes the status to the view; on a rebind it does
 * so only when the status differs from the previous model's. equals and hashCode rest on that
 * single value, plus the base model's own state.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi;

public class OrderStatusModelViewModel_ extends EpoxyModel<OrderStatusModelView>
    implements GeneratedModel<OrderStatusModelView> {
  /**
   * One bit per required value: bit 0 stands for status, is set only by the status setter and is
   * never cleared.
   */
  public final BitSet requiredFlags = new BitSet(1);

  /**
   * Assigning this field directly leaves bit 0 of requiredFlags clear, so addTo would still throw.
   */
  public OrderComponentUi.Status status;

  @Override
  public final void handlePostBind(final OrderStatusModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final OrderStatusModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check follows super.addTo and the debug validation, and runs on every add.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setStatus");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    OrderStatusModelView v = new OrderStatusModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(final OrderStatusModelView object) {
    object.setStatus(status);
  }

  @Override
  public final void bind(final OrderStatusModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof OrderStatusModelViewModel_)) {
      bind(object);
      return;
    }
    OrderStatusModelViewModel_ that = (OrderStatusModelViewModel_) previousModel;
    // A status equal to the previous model's skips setStatus; a previous model of another class
    // takes the full bind path above.
    if (status != null ? !status.equals(that.status) : that.status != null) {
      object.setStatus(status);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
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
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final OrderStatusModelView view) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, final OrderStatusModelView view) {
  }

  @Override
  public final void unbind(final OrderStatusModelView object) {
  }

  @Override
  public final String toString() {
    return "OrderStatusModelViewModel_{" +
        "status_Status=" + status +
        "}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OrderStatusModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderStatusModelViewModel_ that = (OrderStatusModelViewModel_) o;
    if (status != null ? !status.equals(that.status) : that.status != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // Example: a base hash h and a status whose hash is s give h*28629151 + s; a null status would
    // add 0, but the setter never stores null.
    result = result + (status != null ? status.hashCode() : 0);
    return result;
  }

  public OrderStatusModelViewModel_ status(OrderComponentUi.Status status) {
    // Null is refused before the flag is set or onMutation runs, so a failed call changes nothing.
    if (status == null) {
      throw new IllegalArgumentException("status cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.status = status;
    return this;
  }

  @Override
  public OrderStatusModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderStatusModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
