/*
 * Describes one selectable list row for Epoxy: a required name, loading and selected flags, and a
 * click dispatcher, shown in an OrderCreationListElementModelView built in code. Each setter marks
 * its own bit in assignedFlags, and addTo throws IllegalStateException when the name bit is unset.
 * bind writes every value and fixes the row's gravity to top-start. The two-argument bind writes
 * only values that differ from the previous model, and unbind detaches the click dispatcher.
 */
package go.ordering.list.model;

import app.dispatch.ClickDispatcher;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Generated file. Do not modify! Edit {@link OrderCreationListElementModelView} instead.
 */
public class OrderCreationListElementModelViewModel_ extends EpoxyModel<OrderCreationListElementModelView> implements GeneratedModel<OrderCreationListElementModelView> {

  /**
   * The setters below set only bits 0 to 3: clickListener, loading, optionSelected and name, in
   * that order.
   */
  public final BitSet assignedFlags = new BitSet(5);

  public boolean loading_Boolean = false;

  public boolean optionSelected_Boolean = false;

  public String name_String;

  public ClickDispatcher clickListener_ClickDispatcher = null;

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final OrderCreationListElementModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Checks that the model was not changed while being bound.
  @Override
  public final void handlePostBind(final OrderCreationListElementModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check follows super.addTo and addWithDebugValidation, so it fails only after the model
    // has been passed to the controller. A call to name(null) still sets bit 3 and passes.
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setName");
    }

  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCreationListElementModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    OrderCreationListElementModelViewModel_ that = (OrderCreationListElementModelViewModel_) o;
    // Flags and name are compared by value, while the dispatcher counts only as null or non-null.
    if (loading_Boolean != that.loading_Boolean) return false;
    if (optionSelected_Boolean != that.optionSelected_Boolean) return false;
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) return false;
    if ((clickListener_ClickDispatcher == null) != (that.clickListener_ClickDispatcher == null)) return false;
    return true;
  }

  @Override
  public final void bind(OrderCreationListElementModelView object) {
    // Writes all four values and then the gravity, whatever the previous state of the view.
    object.setName(name_String);
    object.setClickListener(clickListener_ClickDispatcher);
    object.setLoading(loading_Boolean);
    object.setOptionSelected(optionSelected_Boolean);
    // Gravity is fixed to top-start here. The diffing bind below never touches it.
    object.setGravity(Gravity.TOP | Gravity.START);
  }

  @Override
  public final void bind(final OrderCreationListElementModelView object, final EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, gives nothing to diff, so the full bind runs.
    if (!(previousModel instanceof OrderCreationListElementModelViewModel_)) {
      bind(object);
      return;
    }
    OrderCreationListElementModelViewModel_ that = (OrderCreationListElementModelViewModel_) previousModel;
    // Each value is written only when it differs from the previous model. The dispatcher is judged
    // by null-ness alone, so replacing one non-null dispatcher with another is not passed on here.
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      object.setName(name_String);
    }
    if ((clickListener_ClickDispatcher == null) != (that.clickListener_ClickDispatcher == null)) {
      object.setClickListener(clickListener_ClickDispatcher);
    }
    if (loading_Boolean != that.loading_Boolean) {
      object.setLoading(loading_Boolean);
    }
    if (optionSelected_Boolean != that.optionSelected_Boolean) {
      object.setOptionSelected(optionSelected_Boolean);
    }
  }

  @Override
  public final void unbind(OrderCreationListElementModelView object) {
    // Only the dispatcher is cleared. The name and both flags stay on the view until the next
    // bind.
    object.setClickListener(null);
  }

  @Override
  public final int hashCode() {
    // Example: with super.hashCode() at 0, loading true, optionSelected false, and name and
    // dispatcher null, result goes 1, 31, 961, 29791, 923521.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (loading_Boolean ? 1 : 0);
    result = 31 * result + (optionSelected_Boolean ? 1 : 0);
    // centerVertical is always false
    result = 31 * result + 0;
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (clickListener_ClickDispatcher != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The dispatcher is printed under the label clickListener_OnClickListener, and centerVertical
    // as a fixed false.
    return "OrderCreationListElementModelViewModel_{"
        + "loading_Boolean=" + loading_Boolean
        + ", optionSelected_Boolean=" + optionSelected_Boolean
        + ", centerVertical_Boolean=false"
        + ", name_String=" + name_String
        + ", clickListener_OnClickListener=" + clickListener_ClickDispatcher
        + "}"
        + super.toString();
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code with full width and content height, so getDefaultLayout throws.
    OrderCreationListElementModelView v = new OrderCreationListElementModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full grid row.
    return totalSpanCount;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    // Zero leaves Epoxy to derive the view type from the model class.
    return 0;
  }

  /**
   * The id overloads here return this class, so setters can follow them in a chain.
   */
  @Override
  public final OrderCreationListElementModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  // Nothing to do on visibility changes.
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OrderCreationListElementModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, OrderCreationListElementModelView object) {
  }

  @Override
  public OrderCreationListElementModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderCreationListElementModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Marks bit 0 before onMutation and the write. The other three setters keep the same order with
   * bits 1 to 3.
   */
  public OrderCreationListElementModelViewModel_ clickListener(ClickDispatcher clickListener) {
    assignedFlags.set(0);
    onMutation();
    this.clickListener_ClickDispatcher = clickListener;
    return this;
  }

  public OrderCreationListElementModelViewModel_ loading(boolean loading) {
    assignedFlags.set(1);
    onMutation();
    this.loading_Boolean = loading;
    return this;
  }

  public OrderCreationListElementModelViewModel_ optionSelected(boolean optionSelected) {
    assignedFlags.set(2);
    onMutation();
    this.optionSelected_Boolean = optionSelected;
    return this;
  }

  /**
   * Sets bit 3, the only bit addTo requires. A null name still counts as assigned.
   */
  public OrderCreationListElementModelViewModel_ name(String name) {
    assignedFlags.set(3);
    onMutation();
    this.name_String = name;
    return this;
  }
}
