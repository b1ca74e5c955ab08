/*
 * Wraps a cashback pair and a percent pair as an Epoxy list model that builds a
 * ProgressCurentLevelView in code and pushes both pairs into it. Callers chain cashback(...),
 * percent(...) and an id(...) overload, then add the model to a controller, and addTo refuses a
 * model missing either value. On first bind both setters run, while a rebind against an earlier
 * model of this class re-sets only the pairs that differ. equals and hashCode cover the same two
 * fields, so two models with equal pairs and equal base state count as the same item.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Pair;

public class ProgressCurentLevelViewModel_ extends EpoxyModel<ProgressCurentLevelView> implements GeneratedModel<ProgressCurentLevelView> {
  /**
   * Bit 0 records that cashback(...) was called and bit 1 that percent(...) was called; addTo
   * reads them.
   */
  public final BitSet requiredSetters = new BitSet(2);
  // Fields
  public Pair cashback_Pair;
  public Pair percent_Pair;

  // Methods
  @Override
  public final void handlePostBind(ProgressCurentLevelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Both bind hooks compare the model against its state when it was added, so changing a field
   * after addTo fails with the message of whichever hook catches it.
   */
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ProgressCurentLevelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProgressCurentLevelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ProgressCurentLevelView object) {
  }

  @Override
  public final void unbind(ProgressCurentLevelView object) {
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the bits are checked, so cashback(null) still satisfies this. With neither setter
    // called, the cashback message is thrown first.
    if (!requiredSetters.get(0)) {
      throw new IllegalStateException("A value is required for setCashback");
    }
    if (!requiredSetters.get(1)) {
      throw new IllegalStateException("A value is required for setPercent");
    }
  }

  @Override
  public final void bind(ProgressCurentLevelView object) {
    ProgressCurentLevelView castingView = object;
    castingView.setCashback(cashback_Pair);
    castingView.setPercent(percent_Pair);
  }

  @Override
  public final void bind(ProgressCurentLevelView object, EpoxyModel previousModel) {
    ProgressCurentLevelView castingView = object;
    // A null or different-class previous model gives nothing to compare, so both setters run as in
    // bind(object).
    if (!(previousModel instanceof ProgressCurentLevelViewModel_)) {
      castingView.setCashback(cashback_Pair);
      castingView.setPercent(percent_Pair);
      return;
    }
    ProgressCurentLevelViewModel_ that = (ProgressCurentLevelViewModel_) previousModel;
    // The comparison is null-safe. If the previous cashback equals the new one and percent
    // changed, only setPercent runs.
    if (cashback_Pair != null ? !cashback_Pair.equals(that.cashback_Pair) : that.cashback_Pair != null) {
      castingView.setCashback(cashback_Pair);
    }
    if (percent_Pair != null ? !percent_Pair.equals(that.percent_Pair) : that.percent_Pair != null) {
      castingView.setPercent(percent_Pair);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // No layout resource exists, so the view is made in code at full parent width and wrapped
    // height.
    ProgressCurentLevelView view = new ProgressCurentLevelView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * In a grid layout the row takes every span, so it fills a whole row.
   */
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The first argument comes back unchanged, and position and itemCount are ignored.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressCurentLevelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    ProgressCurentLevelViewModel_ that = (ProgressCurentLevelViewModel_) o;
    if (cashback_Pair != null ? !cashback_Pair.equals(that.cashback_Pair) : that.cashback_Pair != null) {
      return false;
    }
    if (percent_Pair != null ? !percent_Pair.equals(that.percent_Pair) : that.percent_Pair != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31 to the fifth power
    result = 28629151 * result + (cashback_Pair != null ? cashback_Pair.hashCode() : 0);
    // Example: with both pairs null the result is super.hashCode() times 31 to the sixth power,
    // wrapping on int overflow.
    result = 31 * result + (percent_Pair != null ? percent_Pair.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ProgressCurentLevelViewModel_{" +
        "cashback_Pair=" + cashback_Pair +
        ", percent_Pair=" + percent_Pair +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final ProgressCurentLevelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProgressCurentLevelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProgressCurentLevelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets bit 0 so addTo accepts the model, then calls onMutation before storing the value, the
   * same order percent(...) uses.
   */
  public ProgressCurentLevelViewModel_ cashback(Pair cashback) {
    requiredSetters.set(0);
    onMutation();
    this.cashback_Pair = cashback;
    return this;
  }

  public ProgressCurentLevelViewModel_ percent(Pair percent) {
    requiredSetters.set(1);
    onMutation();
    this.percent_Pair = percent;
    return this;
  }
}
