/*
 * Describes a full-width EmptyBoundBanksModelView row that shows one required text value. The text
 * setter refuses null and marks the value as set in requiredFields. addTo adds the model to the
 * controller and then throws if that mark is missing. bind pushes the text to the view, and the
 * two-argument bind skips that push when the previous model of this type held an equal text.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class EmptyBoundBanksModelViewModel_ extends EpoxyModel<EmptyBoundBanksModelView>
    implements GeneratedModel<EmptyBoundBanksModelView> {
  /**
   * Holds one bit, index 0, which the text setter sets; nothing in this class clears it.
   */
  public final BitSet requiredFields = new BitSet(1);

  public CharSequence text_CharSequence;

  public EmptyBoundBanksModelViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(EmptyBoundBanksModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, EmptyBoundBanksModelView previouslyBoundModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    EmptyBoundBanksModelView view = new EmptyBoundBanksModelView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, EmptyBoundBanksModelView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EmptyBoundBanksModelView object) {
  }

  @Override
  public final void unbind(EmptyBoundBanksModelView object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  /**
   * Returns EpoxyModel rather than this class, so a chain that starts with id(long) needs a cast
   * before text can be called.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void bind(EmptyBoundBanksModelView object) {
    EmptyBoundBanksModelView dataBinding = object;
    dataBinding.setText(text_CharSequence);
  }

  @Override
  public final void bind(EmptyBoundBanksModelView object, EpoxyModel otherModel) {
    EmptyBoundBanksModelView dataBinding = object;
    if (!(otherModel instanceof EmptyBoundBanksModelViewModel_)) {
      dataBinding.setText(text_CharSequence);
      return;
    }
    EmptyBoundBanksModelViewModel_ that = (EmptyBoundBanksModelViewModel_) otherModel;
    // Uses the text's own equals; for a String that compares contents, so an equal string does not
    // call setText again.
    if (text_CharSequence != null ? !text_CharSequence.equals(that.text_CharSequence) : that.text_CharSequence != null) {
      dataBinding.setText(text_CharSequence);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof EmptyBoundBanksModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    EmptyBoundBanksModelViewModel_ that = (EmptyBoundBanksModelViewModel_) o;
    if (text_CharSequence != null ? !text_CharSequence.equals(that.text_CharSequence) : that.text_CharSequence != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // A null text adds 0; with a base hash of 0, the text "a" gives 97.
    result = result + (text_CharSequence != null ? text_CharSequence.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "EmptyBoundBanksModelViewModel_{"
        + "text_CharSequence=" + text_CharSequence
        + "}" + super.toString();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs only after super.addTo and debug validation, so a missing text surfaces as
    // an exception from addTo itself.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setText");
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public EmptyBoundBanksModelViewModel_ text(@NonNull CharSequence text) {
    // Null is refused before any state changes, so requiredFields stays unset and onMutation is
    // not called.
    if (text == null) {
      throw new IllegalArgumentException("text cannot be null");
    }
    // Marks the required value as supplied before onMutation runs; the check in addTo reads this
    // bit.
    requiredFields.set(0);
    onMutation();
    this.text_CharSequence = text;
    return this;
  }
}
