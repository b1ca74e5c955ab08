/*
 * Describes one full-width ChequeHeaderItem row for an Epoxy controller around a single Cheque.
 * Callers set it with model before addTo, which throws if the setter was never called. Epoxy
 * builds the view in code and hands it the Cheque on a full bind, or on a diff bind only when the
 * Cheque differs by equals from the previous model's. The Cheque alone drives equals and hashCode,
 * and the pre- and post-bind checks compare that hash with the one taken at add time. The Cheque
 * must therefore not change after adding.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.domain.entities.history.Cheque;

public class ChequeHeaderItemModel_ extends EpoxyModel<ChequeHeaderItem>
    implements GeneratedModel<ChequeHeaderItem> {
  // Tracks which attributes were assigned; bit 0 is the required model
  public final BitSet assignedFields = new BitSet(1);
  /**
   * Passed to the view's setModel; may be null when model(null) was called.
   */
  public Cheque cheque;

  /**
   * Required. Marks bit 0 and returns this for chaining.
   */
  public ChequeHeaderItemModel_ model(Cheque model) {
    assignedFields.set(0);
    // onMutation comes before the assignment so Epoxy can reject a change made after the model was
    // added.
    onMutation();
    this.cheque = model;
    return this;
  }

  @Override
  public final void handlePostBind(ChequeHeaderItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ChequeHeaderItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after adding, so the exception leaves the model in the controller.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new ChequeHeaderItem(parent.getContext());
    // Built in code with full parent width and content height; getDefaultLayout therefore throws.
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
    // Always full row, for example 2 spans of 2.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChequeHeaderItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ChequeHeaderItem object) {
  }

  @Override
  public final void bind(ChequeHeaderItem object) {
    object.setModel(cheque);
  }

  @Override
  public final void bind(ChequeHeaderItem object, EpoxyModel previousModel) {
    // A previous model of another class, or null, cannot be diffed, so the Cheque is pushed
    // unconditionally.
    if (!(previousModel instanceof ChequeHeaderItemModel_)) {
      object.setModel(cheque);
      return;
    }
    ChequeHeaderItemModel_ that = (ChequeHeaderItemModel_) previousModel;
    // Null-safe: an equal Cheque skips setModel, while a different one, or a change to or from
    // null, calls it.
    if ((cheque != null ? !cheque.equals(that.cheque) : that.cheque != null)) {
      object.setModel(cheque);
    }
  }

  /**
   * Holds no listeners, so nothing needs clearing; the Cheque stays on the view.
   */
  @Override
  public final void unbind(ChequeHeaderItem object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChequeHeaderItemModel_)) return false;
    // The base check covers the id, so equal Cheques under different ids are unequal.
    if (!super.equals(o)) return false;
    ChequeHeaderItemModel_ that = (ChequeHeaderItemModel_) o;
    if ((cheque != null ? !cheque.equals(that.cheque) : that.cheque != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: super hash 0 and cheque hash 42 give 0*28629151+42=42; a null Cheque adds 0, and
    // overflow wraps.
    result = result + (cheque != null ? cheque.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ChequeHeaderItemModel_{" +
        "model_Cheque=" + cheque +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    // Returns 0 since getDefaultLayout throws, so Epoxy keys the view type on the model class.
    return 0;
  }

  /**
   * Returns the base type EpoxyModel, so a chain like model(c).id(1) works but id(1).model(c)
   * needs a cast.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
