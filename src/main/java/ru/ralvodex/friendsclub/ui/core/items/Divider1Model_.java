/*
 * Wraps Divider1Model for Epoxy without adding state. A holder is made per view, addTo registers
 * the model and records its hash, and the pre-bind and post-bind hooks compare against that
 * record. All three id overloads return this type so calls can be chained.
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
public class Divider1Model_ extends Divider1Model implements GeneratedModel<Divider1Model.Holder> {

  @Override
  public final Divider1Model.Holder createNewHolder(ViewParent viewParent) {
    // Each call makes a new holder for one view, so no holder is shared between views.
    return new Holder();
  }

  @Override
  public final void handlePostBind(Divider1Model.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Divider1Model.Holder object, int position) {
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
    if (!(o instanceof Divider1Model_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // Example: a super hash of 2 gives 2 * 923521 = 1847042.
    return result;
  }

  @Override
  public final Divider1Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "Divider1Model_{" +
        "}" + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Divider1Model.Holder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Divider1Model.Holder object) {
  }

  @Override
  public final void unbind(Divider1Model.Holder object) {
  }

  @Override
  public Divider1Model_ id(CharSequence key) {
    // Returns this type so a chain that starts with a key id keeps access to this class's methods.
    super.id(key);
    return this;
  }

  @Override
  public Divider1Model_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
