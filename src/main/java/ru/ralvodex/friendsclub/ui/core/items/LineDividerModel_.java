/*
 * Concrete Epoxy model for a divider row with no data of its own. It hands out a fresh holder,
 * leaves the visibility and unbind hooks empty, and checks around each bind that the model was not
 * changed after it was added to a controller. Equality, hashing and the string form therefore rest
 * entirely on the parent model's state.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class LineDividerModel_
    extends LineDividerModel
    implements GeneratedModel<LineDividerModel.Holder> {
  @Override
  public final LineDividerModel.Holder createNewHolder(ViewParent parent) {
    return new LineDividerModel.Holder();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LineDividerModel.Holder holder) {
  }

  @Override
  public final void unbind(LineDividerModel.Holder holder) {
  }


  @Override
  public final void handlePostBind(LineDividerModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The pre-bind check catches changes made between adding and binding, and the post-bind check
   * catches changes made during the bind; both report the adapter position.
   */
  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, LineDividerModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, LineDividerModel.Holder holder) {
  }

  @Override
  public final void addTo(EpoxyController cont) {
    super.addTo(cont);
    addWithDebugValidation(cont);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    // Testing for this exact subclass means a plain LineDividerModel never equals this model.
    if (!(o instanceof LineDividerModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // With no own fields the result is just the scaled parent hash, e.g. a parent hash of 2 gives
    // 1847042.
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "LineDividerModel_{" +
        "}" + super.toString();
  }
}
