/*
 * Describes the promotion section header row. A controller sets a required label and an optional
 * "show all" listener, then adds the model. Epoxy builds a PromotionHeaderModelView in code, binds
 * the label, and attaches the listener to the showAllButton in the view's binding. bind with a
 * previous model pushes only what changed, and unbind clears the button's listener. equals and
 * hashCode record only whether a listener is present, so replacing one listener with another does
 * not mark the model as changed for Epoxy's diff.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class PromotionHeaderModelViewModel_ extends EpoxyModel<PromotionHeaderModelView>
    implements GeneratedModel<PromotionHeaderModelView> {
  /**
   * Only bit 0 is ever used, and label() sets it; the listener is optional and no bit tracks it.
   */
  public final BitSet setProperties = new BitSet(2);

  public String label;

  public KeyedClickListener showAllClickListener;

  public PromotionHeaderModelViewModel_() {
    // The listener starts null, so a header built without showAllClickListener() leaves the button
    // with no click listener.
    this.showAllClickListener = null;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    PromotionHeaderModelView view = new PromotionHeaderModelView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void bind(PromotionHeaderModelView o) {
    PromotionHeaderModelView object = o;
    // The listener goes straight onto the button through the view's binding, not through a setter
    // on the view.
    object.binding.showAllButton.setOnClickListener(showAllClickListener);
    object.setLabel(label);
  }

  @Override
  public final void bind(PromotionHeaderModelView o, EpoxyModel previousModel) {
    PromotionHeaderModelView object = o;
    // When the previous model is of another class, both values are applied as in plain bind.
    if (!(previousModel instanceof PromotionHeaderModelViewModel_)) {
      object.binding.showAllButton.setOnClickListener(showAllClickListener);
      object.setLabel(label);
      return;
    }

    PromotionHeaderModelViewModel_ that = (PromotionHeaderModelViewModel_) previousModel;
    // Any change of listener instance rebinds the listener on the button.
    if (showAllClickListener != that.showAllClickListener) {
      object.binding.showAllButton.setOnClickListener(showAllClickListener);
    }
    // The label uses null-safe equality, so going from "Sale" to "Sale" skips setLabel.
    if ((label != null ? !label.equals(that.label) : that.label != null)) {
      object.setLabel(label);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PromotionHeaderModelView object) {
  }

  @Override
  public final void unbind(PromotionHeaderModelView o) {
    PromotionHeaderModelView object = o;
    // Clearing on unbind removes the listener from the button, so a recycled view does not keep
    // calling it.
    object.binding.showAllButton.setOnClickListener(null);
    object.binding.showAllButton.setOnClickListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full span, so the header occupies a whole grid row.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void handlePostBind(PromotionHeaderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PromotionHeaderModelView object, int position) {
    // Throws with this message if a setter ran after the model was added but before it was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, PromotionHeaderModelView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController admin) {
    super.addTo(admin);
    addWithDebugValidation(admin);
    // Only the label is checked; a missing listener is allowed.
    if (!setProperties.get(0)) {
      throw new IllegalStateException("A value is required for setLabel");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromotionHeaderModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    PromotionHeaderModelViewModel_ that = (PromotionHeaderModelViewModel_) o;
    if ((label != null ? !label.equals(that.label) : that.label != null)) {
      return false;
    }
    // Listeners are compared only for presence, so two different non-null listeners count as equal
    // here.
    if ((showAllClickListener == null) != (that.showAllClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = (result + (label != null ? label.hashCode() : 0)) * 31;
    // This matches equals: a present listener adds 1 and a missing one adds 0, so for a given
    // label the hash can take only two values.
    result = result + (showAllClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "PromotionHeaderModelViewModel_{"
        + "label_String=" + label
        + ", showAllClickListener_KeyedClickListener=" + showAllClickListener
        + "}"
        + super.toString();
  }

  public PromotionHeaderModelViewModel_ label(String label) {
    // A null label is rejected before the required bit is set.
    if (label == null) {
      throw new IllegalArgumentException("label cannot be null");
    }
    setProperties.set(0);
    onMutation();
    this.label = label;
    return this;
  }

  public PromotionHeaderModelViewModel_ showAllClickListener(KeyedClickListener showAllClickListener) {
    // Accepts null, and a null listener is later bound onto the button, leaving it with no
    // listener.
    onMutation();
    this.showAllClickListener = showAllClickListener;
    return this;
  }

  @Override
  public PromotionHeaderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PromotionHeaderModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
