/*
 * Wraps Divider4Model for Epoxy without adding state. A holder is made per view, addTo registers
 * the model and records its hash, and the pre-bind and post-bind hooks compare against that
 * record. Equality and hash add only the type check and a constant factor.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Has no fields of its own. Equality, hash and text come from the superclass, and the holder hooks
 * do nothing.
 */
public class Divider4Model_ extends Divider4Model implements GeneratedModel<Divider4Model.Holder> {

  @Override
  public final Divider4Model.Holder createNewHolder(ViewParent viewParent) {
    // Each call makes a new holder for one view, so no holder is shared between views.
    return new Holder();
  }

  @Override
  public final void handlePostBind(Divider4Model.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Divider4Model.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Runs after registration, so the recorded hash belongs to the added model.
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    // The type check keeps other divider wrappers unequal even when their superclass state
    // matches.
    if (!(o instanceof Divider4Model_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example: a super hash of 4 gives 4 * 923521 = 3694084.
    return result;
  }

  @Override
  public final EpoxyModel id(long id) {
    // Declared to return EpoxyModel, so a chain after id(long) continues at that base type.
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "Divider4Model_{" +
        "}" + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Divider4Model.Holder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Divider4Model.Holder object) {
  }

  @Override
  public final void unbind(Divider4Model.Holder object) {
  }
}
