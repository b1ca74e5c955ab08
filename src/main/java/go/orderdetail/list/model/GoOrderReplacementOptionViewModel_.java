/*
 * Epoxy model for a GoOrderReplacementOptionView row whose only property is a description string.
 * The controller sets it with description(...), which records the assignment and calls onMutation,
 * then adds the model through addTo, which throws if description was never set. Binding passes the
 * description to the view, and the overload that takes the previous model skips the call when the
 * text is unchanged. equals and hashCode depend only on the base model state and the description.
 */
package go.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class GoOrderReplacementOptionViewModel_ extends EpoxyModel<GoOrderReplacementOptionView> implements GeneratedModel<GoOrderReplacementOptionView> {
  // Required in the sense that description(...) must have been called, though null is accepted as
  // its value.
  public String description;
  public final BitSet assignedFlags = new BitSet(1);

  @Override
  public final void handlePostBind(GoOrderReplacementOptionView object, int position) {
    // Fails with this message when the state recorded by addWithDebugValidation no longer matches
    // after binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoOrderReplacementOptionView object, int position) {
    // Catches changes made between addTo and binding by checking against the recorded state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is already added when the required-property check runs, so a missing description
    // fails at add time, not at bind time.
    addWithDebugValidation(controller);
    if(!assignedFlags.get(0))
    {
      throw new IllegalStateException("A value is required for setDescription");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GoOrderReplacementOptionViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GoOrderReplacementOptionViewModel_ that = (GoOrderReplacementOptionViewModel_) o;
    // Null-safe equality: two null descriptions are equal.
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }

    return true;
  }

  @Override
  public final void bind(GoOrderReplacementOptionView object) {
    object.setDescription(description);
  }

  // Binds only the properties that differ from the previously bound model.
  @Override
  public final void bind(GoOrderReplacementOptionView o, EpoxyModel previousModel) {
    GoOrderReplacementOptionView object = o;
    // With no previous model of this class to diff against, the description is always set.
    if (!(previousModel instanceof GoOrderReplacementOptionViewModel_)) {
      object.setDescription(description);
      return;
    }
    GoOrderReplacementOptionViewModel_ that = (GoOrderReplacementOptionViewModel_) previousModel;
    // Only a changed value reaches the view, e.g. previous "A" and new "A" makes no call, while
    // previous null and new "B" sets "B".
    if (description != null ? !description.equals(that.description) : that.description != null) {
      object.setDescription(description);
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // The description hash is added last without a further multiply, so with a null description
    // the result is base * 28629151.
    return result + (description != null ? description.hashCode() : 0);
  }

  // Creates the view programmatically, full width and wrapping its content height.
  @Override
  public final View buildView(ViewGroup parent) {
    View view = new GoOrderReplacementOptionView(parent.getContext());
    // Full parent width and content height, as the margin layout params are built here rather than
    // from a layout resource.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final GoOrderReplacementOptionViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "GoOrderReplacementOptionViewModel_{"
        + "description_String=" + description
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderReplacementOptionView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoOrderReplacementOptionView object) {
  }

  @Override
  public final void unbind(GoOrderReplacementOptionView object) {
  }

  @Override
  public GoOrderReplacementOptionViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderReplacementOptionViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public GoOrderReplacementOptionViewModel_ description(String description) {
    // Marks the property as set before storing it, which is what addTo checks.
    assignedFlags.set(0);
    onMutation();
    this.description = description;
    return this;
  }
}
