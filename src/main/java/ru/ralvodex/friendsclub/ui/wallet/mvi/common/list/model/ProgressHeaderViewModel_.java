/*
 * Holds a title, a HeaderButtonState and an optional click listener as an Epoxy list model that
 * builds a ProgressHeaderView in code and hands these values to it. Callers chain title(...) and
 * state(...), which addTo requires, plus clickListener(...) if wanted, then add the model to a
 * controller. Binding pushes all three values. A rebind against an earlier model of this class
 * re-sets only what differs, and unbind clears the listener. The listener takes part in equals,
 * hashCode and the rebind only through whether it is null.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.HeaderButtonState;

public class ProgressHeaderViewModel_ extends EpoxyModel<ProgressHeaderView> implements GeneratedModel<ProgressHeaderView> {
  /**
   * Bit 0 marks title(...) and bit 1 marks state(...); the listener has no bit because it is
   * optional.
   */
  public final BitSet requiredSetters = new BitSet(3);
  // Fields
  public View.OnClickListener clickListener_OnClickListener = null;
  public String title_String;
  public HeaderButtonState state_HeaderButtonState;

  // Methods
  @Override
  public final void handlePostBind(ProgressHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ProgressHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProgressHeaderView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ProgressHeaderView object) {
  }

  @Override
  public final void unbind(ProgressHeaderView object) {
    ProgressHeaderView view = object;
    // Clearing the listener on unbind keeps a recycled view from firing the previous row's
    // listener.
    view.setClickListener(null);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Title is checked before state, so a model missing both throws the setTitle message;
    // title(null) still passes.
    if (!requiredSetters.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!requiredSetters.get(1)) {
      throw new IllegalStateException("A value is required for setState");
    }
  }

  @Override
  public final void bind(ProgressHeaderView object) {
    ProgressHeaderView castingView = object;
    castingView.setClickListener(clickListener_OnClickListener);
    castingView.setTitle(title_String);
    castingView.setState(state_HeaderButtonState);
  }

  @Override
  public final void bind(ProgressHeaderView object, EpoxyModel previousModel) {
    ProgressHeaderView castingView = object;
    // With no previous model of this class, all three setters run, the listener first.
    if (!(previousModel instanceof ProgressHeaderViewModel_)) {
      castingView.setClickListener(clickListener_OnClickListener);
      castingView.setTitle(title_String);
      castingView.setState(state_HeaderButtonState);
      return;
    }
    ProgressHeaderViewModel_ that = (ProgressHeaderViewModel_) previousModel;
    // Only nullness is compared, so swapping one non-null listener for another does not call
    // setClickListener here. Only a change between null and non-null does.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      castingView.setClickListener(clickListener_OnClickListener);
    }
    // The comparison is null-safe: a null title against a previous null title counts as unchanged.
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      castingView.setTitle(title_String);
    }
    if (state_HeaderButtonState != null ? !state_HeaderButtonState.equals(that.state_HeaderButtonState) : that.state_HeaderButtonState != null) {
      castingView.setState(state_HeaderButtonState);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ProgressHeaderView view = new ProgressHeaderView(parent.getContext());
    // Built in code at full parent width and wrapped height, since getDefaultLayout has no layout
    // to give.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning every span makes the header fill a whole row in a grid.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    ProgressHeaderViewModel_ that = (ProgressHeaderViewModel_) o;
    // This matches the rebind rule, so two models that differ only in which non-null listener they
    // hold are equal.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      return false;
    }
    if (state_HeaderButtonState != null ? !state_HeaderButtonState.equals(that.state_HeaderButtonState) : that.state_HeaderButtonState != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31 to the fifth power
    result = 28629151 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (state_HeaderButtonState != null ? state_HeaderButtonState.hashCode() : 0);
    // The listener adds 1 if present and 0 if not, keeping hashCode in line with equals. For
    // example, title and state both null give super.hashCode() times 31 to the seventh power, plus
    // 1 when a listener is set.
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ProgressHeaderViewModel_{" +
        "title_String=" + title_String +
        ", state_HeaderButtonState=" + state_HeaderButtonState +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final ProgressHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProgressHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProgressHeaderViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ProgressHeaderViewModel_ state(HeaderButtonState state) {
    requiredSetters.set(1);
    onMutation();
    this.state_HeaderButtonState = state;
    return this;
  }

  public ProgressHeaderViewModel_ title(String title) {
    requiredSetters.set(0);
    onMutation();
    this.title_String = title;
    return this;
  }

  /**
   * No bit is set, so leaving this setter out never makes addTo throw.
   */
  public ProgressHeaderViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }
}
