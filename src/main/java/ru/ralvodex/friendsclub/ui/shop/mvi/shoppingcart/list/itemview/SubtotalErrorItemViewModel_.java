/*
 * An Epoxy list model that shows a SubtotalErrorItemView and carries one required string, minSum.
 * A caller sets minSum through minSum(...), which marks bit 0 of requiredFlags, and addTo rejects
 * the model if that bit was never set. bind pushes minSum into the view. The two-argument bind
 * does so only when the value differs from the previous model's. The view is built in code rather
 * than from a layout and spans the full row.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class SubtotalErrorItemViewModel_ extends EpoxyModel<SubtotalErrorItemView>
    implements GeneratedModel<SubtotalErrorItemView> {
  /**
   * Bit 0 becomes true once minSum(...) has been called; addTo reads it to enforce that minSum is
   * set.
   */
  public final BitSet requiredFlags = new BitSet(1);

  public String minSum;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model whose minSum was never set fails here with IllegalStateException.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setMinSum");
    }
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SubtotalErrorItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubtotalErrorItemViewModel_ that = (SubtotalErrorItemViewModel_) o;
    // Null-safe comparison: two nulls are equal, and otherwise the strings must match.
    if (minSum != null ? !minSum.equals(that.minSum) : that.minSum != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // A null minSum adds 0, so the hash then depends only on the base model.
    result = result + (minSum != null ? minSum.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "SubtotalErrorItemViewModel_{"
        + "minSum_String=" + minSum
        + "}" + super.toString();
  }

  @Override
  public final void bind(SubtotalErrorItemView object) {
    object.setMinSum(minSum);
  }

  @Override
  public final void bind(SubtotalErrorItemView object, EpoxyModel other) {
    if (!(other instanceof SubtotalErrorItemViewModel_)) {
      bind(object);
      return;
    }
    SubtotalErrorItemViewModel_ that = (SubtotalErrorItemViewModel_) other;
    // When both models hold the same text, for example "500" and "500", setMinSum is skipped and
    // the view keeps its current value.
    if (minSum != null ? !minSum.equals(that.minSum) : that.minSum != null) {
      object.setMinSum(minSum);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SubtotalErrorItemView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePostBind(SubtotalErrorItemView view, int position) {
    // Throws if the model was changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, SubtotalErrorItemView view, int position) {
    // Throws if the model changed after being added to the controller and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, SubtotalErrorItemView view) {
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so in a 3-span grid it fills 3 of 3.
    return totalSpanCount;
  }

  @Override
  public final void unbind(SubtotalErrorItemView object) {
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new SubtotalErrorItemView(parent.getContext());
    // Full parent width, with the height sized to the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // Always throws, because buildView creates the view and no layout resource is used.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public SubtotalErrorItemViewModel_ minSum(String minSum) {
    // Null is rejected before the flag is set, so bit 0 is never set for a null value.
    if (minSum == null) {
      throw new IllegalArgumentException("minSum cannot be null");
    }
    requiredFlags.set(0);
    // Reports the change to the base model before the field is updated, which lets it check for
    // changes made after adding.
    onMutation();
    this.minSum = minSum;
    return this;
  }

  @Override
  public SubtotalErrorItemViewModel_ id(CharSequence key) {
    // Returns this type so that calls can be chained.
    super.id(key);
    return this;
  }

  @Override
  public SubtotalErrorItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
