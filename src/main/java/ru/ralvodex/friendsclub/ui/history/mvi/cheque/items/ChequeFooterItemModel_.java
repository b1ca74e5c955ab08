/*
 * Describes one full-width ChequeFooterItem row for an Epoxy controller around a single
 * ChequeFooterData. The value is set through the final setModel, which must run before addTo or
 * addTo throws. Epoxy builds the view in code and pushes the data on a full bind, or on a diff
 * bind only when it differs by equals. That data is the only field in equals and hashCode, so the
 * pre- and post-bind hash checks need it unchanged once added. Only id(long) is overridden, and it
 * returns the base type.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class ChequeFooterItemModel_ extends EpoxyModel<ChequeFooterItem>
    implements GeneratedModel<ChequeFooterItem> {
  // Tracks which attributes were assigned; bit 0 is the required model
  public final BitSet assignedFields = new BitSet(1);
  /**
   * Required; assigned only through setModel.
   */
  public ChequeFooterData footerData;

  /**
   * Marks bit 0 and calls onMutation before storing, so Epoxy can reject a change made after
   * adding; it returns this for chaining.
   */
  public final ChequeFooterItemModel_ setModel(ChequeFooterData footerData) {
    assignedFields.set(0);
    onMutation();
    this.footerData = footerData;
    return this;
  }

  @Override
  public final void handlePostBind(ChequeFooterItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ChequeFooterItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after the model has been added, so a missing value throws with the model already in the
    // controller.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new ChequeFooterItem(parent.getContext());
    // The view is built in code with full width and wrapped height, which is why getDefaultLayout
    // throws.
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
    // Takes the full row: 3 total spans returns 3.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ChequeFooterItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ChequeFooterItem object) {
  }

  @Override
  public final void bind(ChequeFooterItem object) {
    object.setModel(footerData);
  }

  @Override
  public final void bind(ChequeFooterItem object, EpoxyModel previousModel) {
    // With no previous model of this class to compare against, the data is always pushed.
    if (!(previousModel instanceof ChequeFooterItemModel_)) {
      object.setModel(footerData);
      return;
    }
    ChequeFooterItemModel_ that = (ChequeFooterItemModel_) previousModel;
    // Null-safe: null after null skips setModel, and any unequal pair calls it.
    if ((footerData != null ? !footerData.equals(that.footerData) : that.footerData != null)) {
      object.setModel(footerData);
    }
  }

  /**
   * Nothing is held beyond the data, so unbinding leaves the view as it was.
   */
  @Override
  public final void unbind(ChequeFooterItem object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChequeFooterItemModel_)) return false;
    // The base comparison covers the id, so footers with equal data under different ids are
    // unequal.
    if (!super.equals(o)) return false;
    ChequeFooterItemModel_ that = (ChequeFooterItemModel_) o;
    if ((footerData != null ? !footerData.equals(that.footerData) : that.footerData != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: super hash 1 and null data give 28629151+0=28629151; int arithmetic wraps on
    // overflow.
    result = result + (footerData != null ? footerData.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ChequeFooterItemModel_{" +
        "model_ChequeFooterData=" + footerData +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    // Returns 0 because getDefaultLayout throws, so Epoxy derives the view type from the model
    // class.
    return 0;
  }

  /**
   * The declared return type is EpoxyModel, so setModel(data).id(1) compiles but
   * id(1).setModel(data) needs a cast.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }
}
