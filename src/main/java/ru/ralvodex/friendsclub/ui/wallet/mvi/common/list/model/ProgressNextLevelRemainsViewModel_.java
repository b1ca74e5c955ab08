/*
 * Holds a title and a value string as an Epoxy list model that builds a
 * ProgressNextLevelRemainsView in code and passes both strings to it. Callers chain title(...) and
 * value(...), both required by addTo, plus an id(...) overload before adding the model to a
 * controller. The first bind sets value, then title. A rebind against an earlier model of this
 * class re-sets only the strings that differ. equals and hashCode use the same two strings, so
 * equal text and equal base state make two models the same item.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class ProgressNextLevelRemainsViewModel_ extends EpoxyModel<ProgressNextLevelRemainsView> implements GeneratedModel<ProgressNextLevelRemainsView> {
  /**
   * Bit 0 is set by title(...) and bit 1 by value(...).
   */
  public final BitSet requiredSetters = new BitSet(2);
  // Fields
  public String title_String;
  public String value_String;

  // Methods
  @Override
  public final void handlePostBind(ProgressNextLevelRemainsView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ProgressNextLevelRemainsView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProgressNextLevelRemainsView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ProgressNextLevelRemainsView object) {
  }

  @Override
  public final void unbind(ProgressNextLevelRemainsView object) {
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Value is checked before title, so a model with neither set throws the setValue message. A
    // null string still counts as set.
    if (!requiredSetters.get(1)) {
      throw new IllegalStateException("A value is required for setValue");
    }
    if (!requiredSetters.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public final void bind(ProgressNextLevelRemainsView object) {
    ProgressNextLevelRemainsView castingView = object;
    // Value goes to the view before title, both here and in the rebind path.
    castingView.setValue(value_String);
    castingView.setTitle(title_String);
  }

  @Override
  public final void bind(ProgressNextLevelRemainsView object, EpoxyModel previousModel) {
    ProgressNextLevelRemainsView castingView = object;
    // With no previous model of this class, both strings are pushed unconditionally.
    if (!(previousModel instanceof ProgressNextLevelRemainsViewModel_)) {
      castingView.setValue(value_String);
      castingView.setTitle(title_String);
      return;
    }
    ProgressNextLevelRemainsViewModel_ that = (ProgressNextLevelRemainsViewModel_) previousModel;
    // Example: old title "A" and value "1", new title "A" and value "2", so only setValue runs.
    if (value_String != null ? !value_String.equals(that.value_String) : that.value_String != null) {
      castingView.setValue(value_String);
    }
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      castingView.setTitle(title_String);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ProgressNextLevelRemainsView view = new ProgressNextLevelRemainsView(parent.getContext());
    // The view is made in code at full parent width and wrapped height, so getDefaultLayout has
    // nothing to return and throws.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Every span goes to this row, so it fills a whole grid row.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressNextLevelRemainsViewModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    ProgressNextLevelRemainsViewModel_ that = (ProgressNextLevelRemainsViewModel_) o;
    // Title is compared before value, the reverse of the bind order; the order does not change the
    // result.
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      return false;
    }
    if (value_String != null ? !value_String.equals(that.value_String) : that.value_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31 to the fifth power
    result = 28629151 * result + (title_String != null ? title_String.hashCode() : 0);
    // With both strings null the result is super.hashCode() times 31 to the sixth power.
    result = 31 * result + (value_String != null ? value_String.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ProgressNextLevelRemainsViewModel_{" +
        "title_String=" + title_String +
        ", value_String=" + value_String +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final ProgressNextLevelRemainsViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProgressNextLevelRemainsViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProgressNextLevelRemainsViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Each setter marks its bit, calls onMutation, then stores. A call made after the model is added
   * is caught by the bind hooks' state check.
   */
  public ProgressNextLevelRemainsViewModel_ title(String title) {
    requiredSetters.set(0);
    onMutation();
    this.title_String = title;
    return this;
  }

  public ProgressNextLevelRemainsViewModel_ value(String value) {
    requiredSetters.set(1);
    onMutation();
    this.value_String = value;
    return this;
  }
}
