/*
 * Describes an error row for an Epoxy list: a description text and an optional retry click
 * listener, shown in an OrderCreationDialogError view built in code. Chained setters store the
 * values and bind copies both to the view. The two-argument bind passes on only what changed from
 * the previous model. equals and hashCode compare the description by value but the listener only
 * by whether it is null, and the pre- and post-bind checks inherit that view of the state.
 */
package go.ordering.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated file. Do not modify! Edit {@link OrderCreationDialogError} instead.
 */
public class OrderCreationDialogErrorModel_ extends EpoxyModel<OrderCreationDialogError> implements GeneratedModel<OrderCreationDialogError> {

  public String description = null;

  public View.OnClickListener retryButtonClickListener_OnClickListener = null;

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final OrderCreationDialogError object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Checks that the model was not changed while being bound.
  @Override
  public final void handlePostBind(final OrderCreationDialogError object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, this records the hashCode that handlePreBind and handlePostBind
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCreationDialogErrorModel_)) return false;
    if (!super.equals(o)) return false;
    OrderCreationDialogErrorModel_ that = (OrderCreationDialogErrorModel_) o;
    // A null-safe comparison: two null descriptions are equal, while a null and a non-null one are
    // not.
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if ((retryButtonClickListener_OnClickListener == null) != (that.retryButtonClickListener_OnClickListener == null)) return false;
    return true;
  }

  /**
   * onMutation is called before the write so the base class can flag a change to a model already
   * added to a controller. Both setters return this for chaining.
   */
  public OrderCreationDialogErrorModel_ description(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  public OrderCreationDialogErrorModel_ retryButtonClickListener(View.OnClickListener retryButtonClickListener) {
    onMutation();
    this.retryButtonClickListener_OnClickListener = retryButtonClickListener;
    return this;
  }

  @Override
  public final void bind(OrderCreationDialogError object) {
    object.setRetryButtonClickListener(retryButtonClickListener_OnClickListener);
    object.setDescription(description);
  }

  @Override
  public final void bind(final OrderCreationDialogError object, final EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to diff, so both values are set.
    if (!(previousModel instanceof OrderCreationDialogErrorModel_)) {
      bind(object);
      return;
    }
    OrderCreationDialogErrorModel_ that = (OrderCreationDialogErrorModel_) previousModel;
    // The listener is passed on only when its null-ness changes, matching equals. A new non-null
    // listener replacing an old one is not sent here.
    if ((retryButtonClickListener_OnClickListener == null) != (that.retryButtonClickListener_OnClickListener == null)) {
      object.setRetryButtonClickListener(retryButtonClickListener_OnClickListener);
    }
    // The description, by contrast, is sent whenever its content differs, including a change to or
    // from null.
    if (description != null ? !description.equals(that.description) : that.description != null) {
      object.setDescription(description);
    }
  }

  @Override
  public final void unbind(OrderCreationDialogError object) {
    // Only the listener is cleared. The description stays on the view until a later bind replaces
    // it.
    object.setRetryButtonClickListener(null);
  }

  @Override
  public final int hashCode() {
    // Example: with super.hashCode() at 0, description null and a listener set, result is 0 and
    // then 31 * 0 + 1 = 1.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (retryButtonClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Unlike the hash, this prints the listener object itself, not just whether it is set.
    return "OrderCreationDialogErrorModel_{"
        + "description_String=" + description
        + ", retryButtonClickListener_OnClickListener=" + retryButtonClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code with full width and content height, so there is no layout resource, and
    // getDefaultLayout throws.
    OrderCreationDialogError v = new OrderCreationDialogError(parent.getContext());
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
   * All three id overloads here return this class, so setters can be chained after any of them.
   */
  @Override
  public final OrderCreationDialogErrorModel_ id(long id) {
    super.id(id);
    return this;
  }

  // Nothing to do on visibility changes.
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OrderCreationDialogError object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, OrderCreationDialogError object) {
  }

  @Override
  public OrderCreationDialogErrorModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderCreationDialogErrorModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
