/*
 * Holds a full-width header whose button has required text and an optional click listener, bound
 * to a YantaHeaderModelView. buttonText() stores the text and marks bit 0 of assignedFlags. addTo
 * raises IllegalStateException if that mark is missing. bind passes both values to the view, and
 * the two-argument bind applies only what changed against a previous model of this class. unbind
 * removes the listener when the view is recycled.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;


public class YantaHeaderModelViewModel_ extends EpoxyModel<YantaHeaderModelView> implements GeneratedModel<YantaHeaderModelView> {
  /**
   * Tracks required setters; only bit 0, for the button text, is checked.
   */
  public final BitSet assignedFlags = new BitSet(2);
  public String buttonText_String;
  public View.OnClickListener buttonClickListener_OnClickListener;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo and addWithDebugValidation. An explicit buttonText(null)
    // satisfies it, because only the flag is tested.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setButtonText");
    }
  }

  @Override
  public final void bind(YantaHeaderModelView object, EpoxyModel model) {

    // A previous model of a different class cannot be compared field by field, so both setters
    // run.
    if (!(model instanceof YantaHeaderModelViewModel_)) {
      object.setButtonText(buttonText_String);
      object.setButtonClickListener(buttonClickListener_OnClickListener);
      return;
    }
    YantaHeaderModelViewModel_ that = (YantaHeaderModelViewModel_) model;

    // Text is compared null-safely; two nulls count as unchanged, and a null on one side only
    // counts as a change.
    if ((buttonText_String != null) ? !buttonText_String.equals(that.buttonText_String) : that.buttonText_String != null) {
      object.setButtonText(buttonText_String);
    }
    // Only a change between null and non-null rebinds the listener; a different non-null listener
    // is left unapplied.
    if ((buttonClickListener_OnClickListener == null) != (that.buttonClickListener_OnClickListener == null)) {
      object.setButtonClickListener(buttonClickListener_OnClickListener);
    }
  }

  @Override
  public final void bind(YantaHeaderModelView object) {
    object.setButtonText(buttonText_String);
    object.setButtonClickListener(buttonClickListener_OnClickListener);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    YantaHeaderModelView v = new YantaHeaderModelView(parent.getContext());
    // Fills the parent's width and wraps its content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    // The header view is built in code, so no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof YantaHeaderModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    YantaHeaderModelViewModel_ that = (YantaHeaderModelViewModel_) o;
    if ((buttonText_String != null) ? !buttonText_String.equals(that.buttonText_String) : that.buttonText_String != null) {
      return false;
    }
    // Listeners match on nullness only, so headers that differ just in their non-null listener
    // compare equal.
    if ((buttonClickListener_OnClickListener == null) != (that.buttonClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, YantaHeaderModelView object) {
  }

  @Override
  public final String toString() {
    return "YantaHeaderModelViewModel_{" +
        "buttonText_String=" + buttonText_String +
        ", buttonClickListener_OnClickListener=" + buttonClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (buttonText_String != null ? buttonText_String.hashCode() : 0);
    // Example: with a base hash of 0, null button text and a listener set, the result is 31*0 + 1
    // = 1.
    result = 31 * result + (buttonClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final void unbind(YantaHeaderModelView object) {
    // Removing the listener on recycle stops a reused header from invoking this model's handler.
    // The button text stays until the next bind.
    object.setButtonClickListener(null);
  }


  @Override
  public final void handlePostBind(YantaHeaderModelView object, int position) {
    // Fails if the model was changed while bind ran for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, YantaHeaderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, YantaHeaderModelView object) {
  }

  @Override
  public final int getViewType() {
    // Returns 0 instead of a layout resource id, since getDefaultLayout throws for this model.
    return 0;
  }

  @Override
  public final YantaHeaderModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row in a grid: with 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  public YantaHeaderModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public YantaHeaderModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public YantaHeaderModelViewModel_ buttonClickListener(View.OnClickListener buttonClickListener) {
    // onMutation runs before the write so the base class can reject edits once a controller holds
    // the model.
    onMutation();
    this.buttonClickListener_OnClickListener = buttonClickListener;
    return this;
  }

  public YantaHeaderModelViewModel_ buttonText(String buttonText) {
    // Marks the required text as supplied before storing it; addTo checks this bit.
    assignedFlags.set(0);
    onMutation();
    this.buttonText_String = buttonText;
    return this;
  }
}
