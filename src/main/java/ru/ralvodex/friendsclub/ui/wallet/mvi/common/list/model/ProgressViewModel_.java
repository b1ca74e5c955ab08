/*
 * Holds a list of progress bars as an Epoxy list model that builds a horizontal ProgressView in
 * code and hands the list to it. Callers chain progressBars(...), which addTo requires, and an
 * id(...) overload before adding the model to a controller. A rebind against an earlier model of
 * this class re-sets the list only when the two lists differ by equals. equals and hashCode depend
 * on that same list.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;


public class ProgressViewModel_ extends EpoxyModel<ProgressView> implements GeneratedModel<ProgressView> {
  /**
   * The single bit records that progressBars(...) was called.
   */
  public final BitSet requiredSetters = new BitSet(1);
  // Fields
  public ArrayList progressBars_List;

  // Methods
  @Override
  public final void handlePostBind(ProgressView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ProgressView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProgressView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ProgressView object) {
  }

  @Override
  public final void unbind(ProgressView object) {
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the bit is checked, so progressBars(null) satisfies it and the view then receives null.
    if (!requiredSetters.get(0)) {
      throw new IllegalStateException("A value is required for setProgressBars");
    }
  }

  @Override
  public final void bind(ProgressView object) {
    ProgressView castingView = object;
    castingView.setProgressBars(progressBars_List);
  }

  @Override
  public final void bind(ProgressView object, EpoxyModel previousModel) {
    ProgressView castingView = object;
    if (!(previousModel instanceof ProgressViewModel_)) {
      castingView.setProgressBars(progressBars_List);
      return;
    }
    ProgressViewModel_ that = (ProgressViewModel_) previousModel;
    // ArrayList.equals compares element by element, so a new list holding equal elements in the
    // same order skips setProgressBars.
    if (progressBars_List != null ? !progressBars_List.equals(that.progressBars_List) : that.progressBars_List != null) {
      castingView.setProgressBars(progressBars_List);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code with null attributes and default style 0, then laid out horizontally at full
    // parent width and wrapped height.
    ProgressView view = new ProgressView(parent.getContext(), null, 0);
    view.setOrientation(LinearLayout.HORIZONTAL);
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column in a grid.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressViewModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    ProgressViewModel_ that = (ProgressViewModel_) o;
    if (progressBars_List != null ? !progressBars_List.equals(that.progressBars_List) : that.progressBars_List != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31 to the fifth power
    result = 28629151 * result + (progressBars_List != null ? progressBars_List.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ProgressViewModel_{" +
        "progressBars_List=" + progressBars_List +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final ProgressViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProgressViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProgressViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Stores the caller's list object as is, after setting the required bit and calling onMutation.
   */
  public ProgressViewModel_ progressBars(ArrayList progressBars) {
    requiredSetters.set(0);
    onMutation();
    this.progressBars_List = progressBars;
    return this;
  }
}
