/*
 * Describes one full-width PurchaseItem row for an Epoxy controller, carrying a PurchaseListItem,
 * a one-argument click callback and a no-argument refresh callback. Callers must set model and may
 * set onItemClick and onRefreshClick before addTo, which throws when model was never set. Only the
 * item is compared by value; each callback counts just as present or absent in equals, hashCode
 * and the bind diff. As a result, swapping one non-null callback for another changes none of them.
 * Unbind clears both callbacks from the view.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Model for a PurchaseItem: the purchase row, its click listener and its refresh listener.
 */
public class PurchaseItemModel_ extends EpoxyModel<PurchaseItem>
    implements GeneratedModel<PurchaseItem> {
  // Tracks which attributes were assigned; bit 0 is the required model
  public final BitSet assignedFields = new BitSet(3);
  /**
   * Required; sent to setModel on every full bind, and on a diff bind only when it differs by
   * equals.
   */
  public PurchaseListItem model_PurchaseListItem;
  /**
   * Stays null unless onItemClick is called, and a null value is passed to the view unchanged.
   */
  public Function1<? super PurchaseListItem, Unit> clickListener_Function1 = null;
  public Function0<Unit> refreshListener_Function0 = null;

  @Override
  public final void handlePostBind(PurchaseItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PurchaseItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model has been added, so a row without model throws with the model already
    // in the controller.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code with full parent width and content height, which is why getDefaultLayout
    // throws.
    View view = new PurchaseItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column: with 2 total spans it returns 2.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PurchaseItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, PurchaseItem object) {
  }

  @Override
  public final void bind(PurchaseItem object) {
    // The raw Function1 cast drops the wildcard type for the setter call.
    object.setClickListener((Function1) clickListener_Function1);
    object.setRefreshListener(refreshListener_Function0);
    object.setModel(model_PurchaseListItem);
  }

  /**
   * A switch from another model type binds everything; a same-type rebind pushes only what
   * changed.
   */
  @Override
  public final void bind(PurchaseItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof PurchaseItemModel_)) {
      // Delegates to the full bind, so all three fields reach the view.
      bind(object);
      return;
    }
    PurchaseItemModel_ that = (PurchaseItemModel_) previousModel;
    // Example: old callback null and new one set makes the call, but old A and new B, both
    // non-null, skip it, so the view keeps A until a full bind.
    if ((clickListener_Function1 == null) != (that.clickListener_Function1 == null)) {
      object.setClickListener((Function1) clickListener_Function1);
    }
    if ((refreshListener_Function0 == null) != (that.refreshListener_Function0 == null)) {
      object.setRefreshListener(refreshListener_Function0);
    }
    // The item is compared null-safely by equals, and an equal item leaves the view untouched.
    if (model_PurchaseListItem != null ? !model_PurchaseListItem.equals(that.model_PurchaseListItem) : that.model_PurchaseListItem != null) {
      object.setModel(model_PurchaseListItem);
    }
  }

  @Override
  public final void unbind(PurchaseItem object) {
    // Clears both callbacks so a recycled view cannot invoke this row's handlers; the item stays
    // on the view.
    object.setClickListener(null);
    object.setRefreshListener(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PurchaseItemModel_)) return false;
    if (!super.equals(o)) return false;
    PurchaseItemModel_ that = (PurchaseItemModel_) o;
    if (model_PurchaseListItem != null ? !model_PurchaseListItem.equals(that.model_PurchaseListItem) : that.model_PurchaseListItem != null) {
      return false;
    }
    // The callbacks compare only by presence, matching the bind diff and hashCode.
    if ((clickListener_Function1 == null) != (that.clickListener_Function1 == null)) {
      return false;
    }
    return (refreshListener_Function0 == null) == (that.refreshListener_Function0 == null);
  }

  /**
   * Listeners count only as set or unset, as Epoxy compares callbacks.
   */
  @Override
  public final int hashCode() {
    // Example: super hash 0, item hash 5, click set, refresh unset gives 31*0+5=5, then
    // 31*5+1=156, then 31*156+0=4836; int arithmetic wraps on overflow.
    int result = super.hashCode() * 1742810335;
    result = 31 * result + (model_PurchaseListItem != null ? model_PurchaseListItem.hashCode() : 0);
    result = 31 * result + (clickListener_Function1 != null ? 1 : 0);
    result = 31 * result + (refreshListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Only the item is printed, and the callbacks are left out.
    return "PurchaseItemModel_{" +
        "model_PurchaseListItem=" + model_PurchaseListItem +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    // Returns 0 since getDefaultLayout throws, and Epoxy then derives the view type from the model
    // class.
    return 0;
  }

  @Override
  public final PurchaseItemModel_ id(long id) {
    // The id overloads return this typed as this class, so setters can follow in one chain.
    super.id(id);
    return this;
  }
  @Override
  public PurchaseItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PurchaseItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public PurchaseItemModel_ model(PurchaseListItem model) {
    assignedFields.set(0);
    // onMutation comes before the assignment, so Epoxy can reject a change made after the model
    // was added.
    onMutation();
    this.model_PurchaseListItem = model;
    return this;
  }

  public PurchaseItemModel_ onItemClick(Function1<? super PurchaseListItem, Unit> onItemClick) {
    // Bits 1 and 2 record the callbacks, but addTo never checks them, so both are optional.
    assignedFields.set(1);
    onMutation();
    this.clickListener_Function1 = onItemClick;
    return this;
  }

  public PurchaseItemModel_ onRefreshClick(Function0<Unit> onRefreshClick) {
    assignedFields.set(2);
    onMutation();
    this.refreshListener_Function0 = onRefreshClick;
    return this;
  }
}
