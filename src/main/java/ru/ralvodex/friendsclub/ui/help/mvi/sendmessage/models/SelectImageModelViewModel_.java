/*
 * Describes one full-width SelectImageModelView row for an Epoxy controller, holding a string and
 * a KeyedClickListener and pushing them onto the view. Callers must set model and may set
 * itemClickListener, then add the model to a controller, and addTo throws if model was never set.
 * Epoxy builds the view in code, binds every field or only the ones that differ from the previous
 * model, and clears the listener on unbind. Both fields feed equals and hashCode, and the pre- and
 * post-bind checks compare that hash with the one taken when the model was added, so neither field
 * may change after adding.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class SelectImageModelViewModel_ extends EpoxyModel<SelectImageModelView>
    implements GeneratedModel<SelectImageModelView> {
  // Tracks which attributes were assigned; bit 0 is the required model
  public final BitSet assignedFields = new BitSet(2);
  /**
   * Handed to the view's setModel on bind; model(null) still marks bit 0, so null passes the addTo
   * check and reaches the view.
   */
  public String model_String;
  /**
   * Stays null unless itemClickListener is called, and bind then passes null to the view as is.
   */
  public KeyedClickListener itemClickListener_KeyedClickListener = null;

  @Override
  public final void handlePostBind(SelectImageModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, SelectImageModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after super.addTo, so the model is already in the controller when a missing model value
    // throws.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code, which is why getDefaultLayout throws; MarginLayoutParams give
    // full parent width, content height and room for margins.
    View view = new SelectImageModelView(parent.getContext());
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
    // Always the whole row: in a grid of 3 spans this returns 3, so no other item shares the line.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SelectImageModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, SelectImageModelView object) {
  }

  @Override
  public final void bind(SelectImageModelView object) {
    object.setItemClickListener(itemClickListener_KeyedClickListener);
    object.setModel(model_String);
  }

  @Override
  public final void bind(SelectImageModelView object, EpoxyModel previousModel) {
    // A previous model of another class, or null (which also fails instanceof), gives nothing to
    // compare, so both setters run.
    if (!(previousModel instanceof SelectImageModelViewModel_)) {
      object.setItemClickListener(itemClickListener_KeyedClickListener);
      object.setModel(model_String);
      return;
    }
    SelectImageModelViewModel_ that = (SelectImageModelViewModel_) previousModel;
    // Null-safe inequality: null after null skips, while null against a listener or two unequal
    // listeners calls the setter; equals decides, so an equal listener is not pushed again.
    if ((itemClickListener_KeyedClickListener != null ? !itemClickListener_KeyedClickListener.equals(that.itemClickListener_KeyedClickListener) : that.itemClickListener_KeyedClickListener != null)) {
      object.setItemClickListener(itemClickListener_KeyedClickListener);
    }
    // Same test for the string: "a" after "a" skips setModel, and "a" after "b" or null calls it.
    if ((model_String != null ? !model_String.equals(that.model_String) : that.model_String != null)) {
      object.setModel(model_String);
    }
  }

  @Override
  public final void unbind(SelectImageModelView object) {
    // Drops the listener so a recycled view keeps no callback from this model; the string stays on
    // the view until the next bind.
    object.setItemClickListener(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SelectImageModelViewModel_)) return false;
    // The base comparison runs first and covers the id, so two rows with the same string but
    // different ids are unequal.
    if (!super.equals(o)) return false;
    SelectImageModelViewModel_ that = (SelectImageModelViewModel_) o;
    if ((model_String != null ? !model_String.equals(that.model_String) : that.model_String != null)) {
      return false;
    }
    if ((itemClickListener_KeyedClickListener != null ? !itemClickListener_KeyedClickListener.equals(that.itemClickListener_KeyedClickListener) : that.itemClickListener_KeyedClickListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: super hash 0, model "a" (hash 97) and no listener give 0, then 31*(0+97)=3007, then
    // 3007+0=3007; int arithmetic wraps on overflow.
    result = 31 * (result + (model_String != null ? model_String.hashCode() : 0));
    result = result + (itemClickListener_KeyedClickListener != null ? itemClickListener_KeyedClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "SelectImageModelViewModel_{" +
        "model_String=" + model_String +
        ", itemClickListener_KeyedClickListener=" + itemClickListener_KeyedClickListener +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    // Returns 0 rather than a layout id, since getDefaultLayout throws; Epoxy then keys the view
    // type on the model class.
    return 0;
  }

  @Override
  public final SelectImageModelViewModel_ id(long id) {
    // Each id overload forwards to the base class and returns this as this class, so model and
    // itemClickListener can follow in the same chain.
    super.id(id);
    return this;
  }
  @Override
  public SelectImageModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectImageModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public SelectImageModelViewModel_ model(String model) {
    assignedFields.set(0);
    // onMutation runs before the field changes, so Epoxy can reject a change made after the model
    // was added to a controller.
    onMutation();
    this.model_String = model;
    return this;
  }

  public SelectImageModelViewModel_ itemClickListener(KeyedClickListener itemClickListener) {
    // Bit 1 is recorded, but addTo checks only bit 0, so the listener may stay unset.
    assignedFields.set(1);
    onMutation();
    this.itemClickListener_KeyedClickListener = itemClickListener;
    return this;
  }
}
