/*
 * Describes one full-width ChequeItem row for an Epoxy controller around a single ChequeElement.
 * Callers set it with model before addTo, which throws if model was never called. Epoxy builds the
 * view in code and sends the element to the view on a full bind, or on a diff bind only when it
 * differs by equals from the previous model's element. That element is the only field in equals
 * and hashCode. The pre- and post-bind checks compare the hash with the one taken at add time, so
 * the element must stay unchanged after adding.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.domain.entities.history.ChequeElement;

public class ChequeItemModel_ extends EpoxyModel<ChequeItem>
    implements GeneratedModel<ChequeItem> {
  // Tracks which attributes were assigned; bit 0 is the required model
  public final BitSet assignedFields = new BitSet(1);
  /**
   * Handed to the view's setModel; model(null) still sets bit 0, so null reaches the view.
   */
  public ChequeElement chequeElement;

  /**
   * Required. Marks bit 0 and returns this for chaining.
   */
  public ChequeItemModel_ model(ChequeElement model) {
    assignedFields.set(0);
    // onMutation runs before the store so Epoxy can reject a change made after the model was
    // added.
    onMutation();
    this.chequeElement = model;
    return this;
  }

  @Override
  public final void handlePostBind(ChequeItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ChequeItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check follows the add, so the exception leaves the model in the controller.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code with full parent width and content height, so no layout resource exists.
    View view = new ChequeItem(parent.getContext());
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
    // Occupies every span: 5 total spans returns 5.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChequeItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ChequeItem object) {
  }

  @Override
  public final void bind(ChequeItem object) {
    object.setModel(chequeElement);
  }

  @Override
  public final void bind(ChequeItem object, EpoxyModel previousModel) {
    // No previous ChequeItemModel_ means nothing to diff, so the element is always pushed.
    if (!(previousModel instanceof ChequeItemModel_)) {
      object.setModel(chequeElement);
      return;
    }
    ChequeItemModel_ that = (ChequeItemModel_) previousModel;
    // Null-safe: the same element by equals skips setModel, and a different one, or a change to or
    // from null, calls it.
    if ((chequeElement != null ? !chequeElement.equals(that.chequeElement) : that.chequeElement != null)) {
      object.setModel(chequeElement);
    }
  }

  /**
   * No listeners are held, so unbinding changes nothing on the view.
   */
  @Override
  public final void unbind(ChequeItem object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChequeItemModel_)) return false;
    // The base comparison covers the id, so equal elements under different ids are unequal.
    if (!super.equals(o)) return false;
    ChequeItemModel_ that = (ChequeItemModel_) o;
    if ((chequeElement != null ? !chequeElement.equals(that.chequeElement) : that.chequeElement != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: super hash -1 and element hash 7 give -28629151+7=-28629144; int arithmetic wraps
    // on overflow.
    result = result + (chequeElement != null ? chequeElement.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ChequeItemModel_{" +
        "model_ChequeElement=" + chequeElement +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    // Returns 0 since getDefaultLayout throws, so Epoxy derives the view type from the model
    // class.
    return 0;
  }

  /**
   * Returns EpoxyModel, so calls chained after id see only base-class methods: model(e).id(1)
   * works, but id(1).model(e) needs a cast.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
