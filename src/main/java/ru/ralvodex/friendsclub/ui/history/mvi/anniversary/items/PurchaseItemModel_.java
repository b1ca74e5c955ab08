package ru.ralvodex.friendsclub.ui.history.mvi.anniversary.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model for a PurchaseItem that holds no fields of its own. Every bind passes null for both
 * listeners and for the model.
 */
public class PurchaseItemModel_ extends EpoxyModel<PurchaseItem>
    implements GeneratedModel<PurchaseItem> {
  // Tracks which attributes were assigned; bit 0 is the required model
  public final BitSet assignedFields = new BitSet(3);

  @Override
  public final void handlePostBind(PurchaseItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PurchaseItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The add happens before the bit 0 check, so an unassigned model throws IllegalStateException
   * after it is already in the controller.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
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
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PurchaseItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int position, PurchaseItem object) {
  }

  @Override
  public final void bind(PurchaseItem object) {
    object.setClickListener(null);
    object.setRefreshListener(null);
    object.setModel(null);
  }

  /**
   * Only a switch from another model type resets the view. A same-type rebind leaves the view
   * untouched because there is nothing to compare.
   */
  @Override
  public final void bind(PurchaseItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof PurchaseItemModel_)) {
      object.setClickListener(null);
      object.setRefreshListener(null);
      object.setModel(null);
    }
  }

  @Override
  public final void unbind(PurchaseItem object) {
    object.setClickListener(null);
    object.setRefreshListener(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PurchaseItemModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Equality and the hash come from the base state alone. With super.hashCode() of 2, the int
   * product wraps to -809346626.
   */
  @Override
  public final int hashCode() {
    int result = super.hashCode() * 1742810335;
    return result;
  }

  /**
   * Always prints the model as null.
   */
  @Override
  public final String toString() {
    return "PurchaseItemModel_{" +
        "model_PurchaseListItem=null" +
        "}" + super.toString();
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
}
