/*
 * Describes one customer-input row for an Epoxy list. It holds three optional text-change
 * callbacks, for phone, name and email, builds the input view in code, and hands the callbacks to
 * that view when Epoxy binds it. Chained setters record changes through onMutation, and addTo
 * registers the model. equals, hashCode and the pre- and post-bind checks see only whether each
 * callback is null, not which callback it is. Unbinding detaches the callbacks and empties every
 * text field in the view's inputs.
 */
package go.ordering.list.model;

import app.mapping3.OrderCreationFunction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A full-width row whose view is created in buildView, not inflated from a layout resource.
 */
public class OrderCreationCustomerInputModelModel_ extends EpoxyModel<OrderCreationCustomerInputModel>
    implements GeneratedModel<OrderCreationCustomerInputModel> {

  /**
   * 1. callback for Phone
   */
  public OrderCreationFunction phoneTextChangedListener_OrderCreationFunction = null;

  /**
   * 2. callback for Name
   */
  public OrderCreationFunction nameTextChangedListener_OrderCreationFunction = null;

  /**
   * 3. callback for Email
   */
  public OrderCreationFunction emailTextChangedListener_OrderCreationFunction = null;

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final OrderCreationCustomerInputModel object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Checks that the model was not changed while being bound.
  @Override
  public final void handlePostBind(final OrderCreationCustomerInputModel object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, this records the hashCode that handlePreBind and handlePostBind
    // compare against. That hash counts callbacks only as null or non-null, so those checks miss a
    // swap from one non-null callback to another.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OrderCreationCustomerInputModelModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderCreationCustomerInputModelModel_ that = (OrderCreationCustomerInputModelModel_) o;
    // Callbacks are compared only by whether they are null. Two models holding different non-null
    // callbacks for the same field therefore count as equal.
    if ((phoneTextChangedListener_OrderCreationFunction == null) != (that.phoneTextChangedListener_OrderCreationFunction == null)) {
      return false;
    }
    if ((nameTextChangedListener_OrderCreationFunction == null) != (that.nameTextChangedListener_OrderCreationFunction == null)) {
      return false;
    }
    if ((emailTextChangedListener_OrderCreationFunction == null) != (that.emailTextChangedListener_OrderCreationFunction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(OrderCreationCustomerInputModel object) {
    object.setPhoneTextChangedListener(phoneTextChangedListener_OrderCreationFunction);
    object.setEmailTextChangedListener(emailTextChangedListener_OrderCreationFunction);
    object.setNameTextChangedListener(nameTextChangedListener_OrderCreationFunction);
  }

  @Override
  public final void bind(final OrderCreationCustomerInputModel object,
      final EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, gives nothing to compare against, so every
    // callback is set.
    if (!(previousModel instanceof OrderCreationCustomerInputModelModel_)) {
      bind(object);
      return;
    }
    OrderCreationCustomerInputModelModel_ that = (OrderCreationCustomerInputModelModel_) previousModel;
    // A callback is passed on only when its null-ness differs from the previous model's. A
    // non-null callback that replaces another non-null one is not passed to the view here.
    if ((phoneTextChangedListener_OrderCreationFunction == null) != (that.phoneTextChangedListener_OrderCreationFunction == null)) {
      object.setPhoneTextChangedListener(phoneTextChangedListener_OrderCreationFunction);
    }
    if ((emailTextChangedListener_OrderCreationFunction == null) != (that.emailTextChangedListener_OrderCreationFunction == null)) {
      object.setEmailTextChangedListener(emailTextChangedListener_OrderCreationFunction);
    }
    if ((nameTextChangedListener_OrderCreationFunction == null) != (that.nameTextChangedListener_OrderCreationFunction == null)) {
      object.setNameTextChangedListener(nameTextChangedListener_OrderCreationFunction);
    }
  }

  @Override
  public final void unbind(OrderCreationCustomerInputModel object) {
    object.setPhoneTextChangedListener(null);
    object.setNameTextChangedListener(null);
    object.setEmailTextChangedListener(null);
    // Empties every field in the view's inputs so a recycled view shows no text from the previous
    // row. The three callbacks have already been set to null by this point.
    for (EditText editText : object.inputs) {
      editText.setText(null);
    }
  }

  @Override
  public final int hashCode() {
    // Example: with super.hashCode() at 0 and all three callbacks set, result goes 1, then 31 * 1
    // + 1 = 32, then 31 * 32 + 1 = 993.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (phoneTextChangedListener_OrderCreationFunction != null ? 1 : 0);
    result = 31 * result + (nameTextChangedListener_OrderCreationFunction != null ? 1 : 0);
    result = 31 * result + (emailTextChangedListener_OrderCreationFunction != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Prints none of the three callbacks, only the class name and the base class's description.
    return "OrderCreationCustomerInputModelModel_{"
    	+ "}"
        + super.toString();
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code with full width and content height, which is why getDefaultLayout
    // throws.
    OrderCreationCustomerInputModel v = new OrderCreationCustomerInputModel(parent.getContext());
    v.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill a full line in a grid.
    return totalSpanCount;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    // Zero leaves Epoxy to derive the view type from the model class rather than from a layout id.
    return 0;
  }

  /**
   * Returns the base EpoxyModel type, so this class's setters cannot follow id(long) in a chain
   * without a cast.
   */
  @Override
  public final EpoxyModel<OrderCreationCustomerInputModel> id(long id) {
    super.id(id);
    return this;
  }

  // Nothing to do on visibility changes.
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OrderCreationCustomerInputModel object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, OrderCreationCustomerInputModel object) {
  }

  /**
   * onMutation runs before the field is written so the base class can flag changes to a model
   * already added to a controller. The name and email setters below follow the same order and also
   * return this for chaining.
   */
  public OrderCreationCustomerInputModelModel_ phoneTextChangedListener(OrderCreationFunction phoneTextChangedListener) {
    onMutation();
    this.phoneTextChangedListener_OrderCreationFunction = phoneTextChangedListener;
    return this;
  }

  public OrderCreationCustomerInputModelModel_ nameTextChangedListener(OrderCreationFunction nameTextChangedListener) {
    onMutation();
    this.nameTextChangedListener_OrderCreationFunction = nameTextChangedListener;
    return this;
  }

  public OrderCreationCustomerInputModelModel_ emailTextChangedListener(OrderCreationFunction emailTextChangedListener) {
    onMutation();
    this.emailTextChangedListener_OrderCreationFunction = emailTextChangedListener;
    return this;
  }
}
