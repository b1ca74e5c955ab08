/*
 * Backs a full-width UpdateRequiredView row in an Epoxy list with one required String and two
 * optional click listeners that start as null. model(String) sets bit 0 of requiredFlags, and
 * addTo throws if that bit was never set, so any instance added to a controller must have had
 * model called, even with null. On bind the String and listeners go to the view; unbind clears
 * only the listeners and leaves the String on the view. Equality and hashing use the String's
 * value but only the nullness of each listener.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;


public class UpdateRequiredViewModel_ extends EpoxyModel<UpdateRequiredView> implements GeneratedModel<UpdateRequiredView> {
  /**
   * Bit 0 records that model(String) has been called; addTo reads it.
   */
  public final BitSet requiredFlags = new BitSet(3);
  public String model_String;
  public View.OnClickListener actionClickListener = null;
  public View.OnClickListener deleteClickListener = null;

  // Clears the view's listeners when it is released.
  @Override
  public final void unbind(UpdateRequiredView object) {
    object.setActionClickListener(null);
    object.setDeleteClickListener(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    UpdateRequiredView v = new UpdateRequiredView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final UpdateRequiredViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only whether the setter ran is checked, so model(null) passes while never calling model
    // fails.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final void bind(UpdateRequiredView object) {
    object.setModel(model_String);
    object.setActionClickListener(actionClickListener);
    object.setDeleteClickListener(deleteClickListener);
  }

  // Checks that the model was not changed while it was being bound.
  @Override
  public final void handlePostBind(UpdateRequiredView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, UpdateRequiredView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(UpdateRequiredView object, EpoxyModel model) {
    // A previous model of another class cannot be diffed, so all three fields are pushed as in the
    // plain bind.
    if (!(model instanceof UpdateRequiredViewModel_)) {
      object.setModel(model_String);
      object.setActionClickListener(actionClickListener);
      object.setDeleteClickListener(deleteClickListener);
      return;
    }
    UpdateRequiredViewModel_ that = (UpdateRequiredViewModel_) model;
    // The String is compared by value; null equals null, and null against non-null counts as a
    // change.
    if ((model_String != null ? !model_String.equals(that.model_String) : that.model_String != null)) {
      object.setModel(model_String);
    }
    // Listeners are re-applied only on a change between null and non-null.
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      object.setActionClickListener(actionClickListener);
    }
    if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
      object.setDeleteClickListener(deleteClickListener);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, UpdateRequiredView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, UpdateRequiredView object) {
  }

  @Override
  public final int getDefaultLayout() {
    // buildView supplies the view, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spanning all columns keeps the row on its own line in a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    // With zero, Epoxy derives the view type from the model class rather than a layout id.
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // super.equals checks the base model state, such as the id, first.
    if (!(o instanceof UpdateRequiredViewModel_) || !super.equals(o)) {
      return false;
    }

    UpdateRequiredViewModel_ that = (UpdateRequiredViewModel_) o;
    if ((model_String != null ? !model_String.equals(that.model_String) : that.model_String != null)) {
      return false;
    }
    // Listeners count by nullness only.
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      return false;
    }
    if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Unlike the listeners, the String contributes its full hashCode; with s for that hash, h for
    // the super hash and both listeners null, the result is (h * 31 + s) * 887503681 * 961,
    // wrapping on int overflow.
    result = 31 * result + (model_String != null ? model_String.hashCode() : 0);
    // Listeners mix in by nullness only, as in equals.
    result = 887503681 * result + ((actionClickListener != null) ? 1 : 0);
    result = 31 * result + ((deleteClickListener != null) ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder b = new StringBuilder("UpdateRequiredViewModel_{");
    // Debug text lists the three fields, then the base model's own text after the brace.
    b.append("model_String=").append(model_String);
    b.append(", actionClickListener_OnClickListener=").append(actionClickListener);
    b.append(", deleteClickListener_OnClickListener=").append(deleteClickListener);
    b.append("}").append(super.toString());
    return b.toString();
  }

  /**
   * Required: the notification id the row shows.
   */
  public UpdateRequiredViewModel_ model(String model) {
    // Setting bit 0 here is what satisfies the check in addTo; onMutation then lets Epoxy refuse
    // the change once the model is in a controller.
    requiredFlags.set(0);
    onMutation();
    this.model_String = model;
    return this;
  }

  public UpdateRequiredViewModel_ actionClickListener(View.OnClickListener actionClickListener) {
    // Optional: left unset it stays null, which the view receives on bind.
    onMutation();
    this.actionClickListener = actionClickListener;
    return this;
  }

  public UpdateRequiredViewModel_ deleteClickListener(View.OnClickListener deleteClickListener) {
    onMutation();
    this.deleteClickListener = deleteClickListener;
    return this;
  }
}
