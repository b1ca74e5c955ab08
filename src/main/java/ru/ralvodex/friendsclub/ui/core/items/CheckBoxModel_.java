/*
 * Describes a full-width CheckBox row for Epoxy whose view is built in code. The model carries a
 * checked state, a title given either as text or as a string resource, and an optional change
 * callback. The fluent setters store values and call onMutation. bind copies every value onto the
 * view, while the two-argument bind compares against the previously bound model and touches only
 * what differs. The assignedFlags bits decide which title form is applied, and unbind detaches the
 * callback from a view that is being recycled.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public class CheckBoxModel_ extends EpoxyModel<CheckBox> implements GeneratedModel<CheckBox> {

  // Bit 1: title set as text, bit 2: title set as a string resource.
  public final BitSet assignedFlags = new BitSet(4);
  public boolean checkedSilent_Boolean = false;
  public String title_CharSequence = null;
  public int title_Int = 0;
  /**
   * Only whether a listener is present counts in equals, hashCode and the diff bind. Replacing one
   * non-null listener with another therefore does not mark the model as changed.
   */
  public Function1 changeListener = null;

  public final CheckBoxModel_ title(int title) {
    // Setting bit 2 while clearing bit 1 keeps at most one title form active. Nulling the text
    // stops the old value from affecting equals and hashCode.
    assignedFlags.set(2);
    assignedFlags.clear(1);
    title_CharSequence = null;
    onMutation();
    title_Int = title;
    return this;
  }

  public final CheckBoxModel_ title(CharSequence title) {
    // A text title drops any resource title, the mirror of title(int).
    assignedFlags.set(1);
    assignedFlags.clear(2);
    title_Int = 0;
    onMutation();
    // Stored as a String through toString, so equality compares characters rather than
    // CharSequence objects. Any span styling on the input is dropped here.
    title_CharSequence = title == null ? null : title.toString();
    return this;
  }

  public final CheckBoxModel_ checkedSilent(boolean checkedSilent) {
    onMutation();
    checkedSilent_Boolean = checkedSilent;
    return this;
  }

  public final CheckBoxModel_ changeListener(Function1<? super Boolean, kotlin.Unit> changeListener) {
    onMutation();
    this.changeListener = changeListener;
    return this;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built from the parent's context with margin params: the width matches the parent and the
    // height wraps the content.
    View v = new CheckBox(parent.getContext());
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public final void handlePostBind(CheckBox object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CheckBox object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CheckBoxModel_)) return false;
    if (!super.equals(o)) return false;

    CheckBoxModel_ that = (CheckBoxModel_) o;
    if (checkedSilent_Boolean != that.checkedSilent_Boolean) return false;
    if (title_CharSequence != null ? !title_CharSequence.equals(that.title_CharSequence) : that.title_CharSequence != null) {
      return false;
    }
    if (title_Int != that.title_Int) return false;
    if ((changeListener == null) != (that.changeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (checkedSilent_Boolean ? 1 : 0);
    result = 31 * result + (title_CharSequence != null ? title_CharSequence.hashCode() : 0);
    result = 31 * result + title_Int;
    result = 31 * result + (changeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    // Zero leaves Epoxy to derive the view type from the model class instead of a layout id.
    return 0;
  }

  @Override
  public final CheckBoxModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "CheckBoxModel_{" +
        "checkedSilent_Boolean=" + checkedSilent_Boolean +
        ", title_CharSequence=" + title_CharSequence +
        ", title_Int=" + title_Int +
        "}" + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CheckBox object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, CheckBox object) {
  }

  @Override
  public final void unbind(CheckBox object) {
    CheckBox checkBox = object;
    // Clears the callback so a recycled CheckBox cannot report changes to a model that no longer
    // owns it.
    checkBox.setChangeListener(null);
  }

  @Override
  public final void bind(CheckBox object) {
    object.setCheckedSilent(checkedSilent_Boolean);
    object.setChangeListener(changeListener);
    // Bit 1 means text and bit 2 means a resource. With neither set, the default null text is
    // applied, which clears any title left on a reused view.
    if (assignedFlags.get(1)) {
      object.setTitle(title_CharSequence);
    } else if (assignedFlags.get(2)) {
      object.setTitle(title_Int);
    } else {
      object.setTitle(title_CharSequence);
    }
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, for example all 3 in a 3-column grid, so the row fills the width.
    return totalSpanCount;
  }

  @Override
  public final void bind(CheckBox object, EpoxyModel previouslyBoundModel) {
    // A previous model of another class offers nothing to compare, so every value is applied in
    // full.
    if (!(previouslyBoundModel instanceof CheckBoxModel_)) {
      bind(object);
      return;
    }
    CheckBoxModel_ that = (CheckBoxModel_) previouslyBoundModel;
    CheckBox checkBox = object;
    if (checkedSilent_Boolean != that.checkedSilent_Boolean) {
      checkBox.setCheckedSilent(checkedSilent_Boolean);
    }
    // The listener is replaced only when exactly one side is null. A change from one non-null
    // listener to another leaves the earlier listener on the view.
    if ((changeListener == null) != (that.changeListener == null)) {
      checkBox.setChangeListener(changeListener);
    }
    if (assignedFlags.get(1)) {
      // The text is reapplied when the previous model used a resource or no title, or when it held
      // different text.
      if (!that.assignedFlags.get(1)
          || (title_CharSequence != null ? !title_CharSequence.equals(that.title_CharSequence) : that.title_CharSequence != null)) {
        checkBox.setTitle(title_CharSequence);
      }
    } else if (assignedFlags.get(2)) {
      // Example: the previous model had a text title, so its title_Int was 0, and this model has
      // resource R. Since R != 0, setTitle(R) replaces the text.
      if (title_Int != that.title_Int) {
        checkBox.setTitle(title_Int);
      }
    } else if (that.assignedFlags.get(1) || that.assignedFlags.get(2)) {
      checkBox.setTitle(title_CharSequence);
    }
  }

  @Override
  public CheckBoxModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CheckBoxModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
