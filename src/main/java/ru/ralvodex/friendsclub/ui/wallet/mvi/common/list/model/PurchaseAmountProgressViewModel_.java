/*
 * Holds a PurchaseAmountProgressUi and two optional no-argument callbacks as an Epoxy list model
 * that builds a PurchaseAmountProgressView in code. Callers chain data(...), which addTo requires,
 * and optionally monthClickListener(...) and buttonListener(...), then add the model to a
 * controller. Binding sets the data on the view and passes the callbacks to the view's controller
 * field. A rebind against an earlier model of this class re-sets the data only when it differs,
 * and each callback only when its nullness changes. Unbind clears both callbacks, and equals and
 * hashCode follow the same data-plus-nullness rule.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi;

public class PurchaseAmountProgressViewModel_ extends EpoxyModel<PurchaseAmountProgressView> implements GeneratedModel<PurchaseAmountProgressView> {
  /**
   * Only bit 0, set by data(...), is read by addTo; the callbacks set no bit.
   */
  public final BitSet requiredSetters = new BitSet(3);
  // Fields
  public Function0 monthClickListener_Function0 = null;
  public Function0 buttonListener_Function0 = null;
  public PurchaseAmountProgressUi data_PurchaseAmountProgressUi;

  // Methods
  @Override
  public final void handlePostBind(PurchaseAmountProgressView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PurchaseAmountProgressView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PurchaseAmountProgressView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, PurchaseAmountProgressView object) {
  }

  @Override
  public final void unbind(PurchaseAmountProgressView object) {
    PurchaseAmountProgressView view = object;
    // Passing null to both controller hooks on unbind stops a recycled view from invoking the
    // previous row's callbacks.
    view.controller.onChangeMonthClicked(null);
    view.controller.onButtonListener(null);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // data(null) still passes, since only the bit is checked.
    if (!requiredSetters.get(0)) {
      throw new IllegalStateException("A value is required for setData");
    }
  }

  @Override
  public final void bind(PurchaseAmountProgressView object) {
    PurchaseAmountProgressView castingView = object;
    // The data is set on the view itself, while both callbacks go through its controller field.
    castingView.setData(data_PurchaseAmountProgressUi);
    castingView.controller.onChangeMonthClicked(monthClickListener_Function0);
    castingView.controller.onButtonListener(buttonListener_Function0);
  }

  @Override
  public final void bind(PurchaseAmountProgressView object, EpoxyModel previousModel) {
    PurchaseAmountProgressView castingView = object;
    // Without a previous model of this class, all three values are pushed, as in bind(object).
    if (!(previousModel instanceof PurchaseAmountProgressViewModel_)) {
      castingView.setData(data_PurchaseAmountProgressUi);
      castingView.controller.onChangeMonthClicked(monthClickListener_Function0);
      castingView.controller.onButtonListener(buttonListener_Function0);
      return;
    }
    PurchaseAmountProgressViewModel_ that = (PurchaseAmountProgressViewModel_) previousModel;
    if (data_PurchaseAmountProgressUi != null ? !data_PurchaseAmountProgressUi.equals(that.data_PurchaseAmountProgressUi) : that.data_PurchaseAmountProgressUi != null) {
      castingView.setData(data_PurchaseAmountProgressUi);
    }
    // Callbacks are compared only by nullness. A new non-null callback replacing an old non-null
    // one is not passed on here; a switch to or from null is.
    if ((monthClickListener_Function0 == null) != (that.monthClickListener_Function0 == null)) {
      castingView.controller.onChangeMonthClicked(monthClickListener_Function0);
    }
    if ((buttonListener_Function0 == null) != (that.buttonListener_Function0 == null)) {
      castingView.controller.onButtonListener(buttonListener_Function0);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code at full parent width and wrapped height; getDefaultLayout throws because no
    // layout resource exists.
    PurchaseAmountProgressView view = new PurchaseAmountProgressView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes every span, filling a whole grid row.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PurchaseAmountProgressViewModel_)) {
      return false;
    }
    if (!super.equals(o)) return false;
    PurchaseAmountProgressViewModel_ that = (PurchaseAmountProgressViewModel_) o;
    // This follows the same nullness rule as the rebind, so models that differ only in which
    // non-null callbacks they hold are equal.
    if ((monthClickListener_Function0 == null) != (that.monthClickListener_Function0 == null)) {
      return false;
    }
    if ((buttonListener_Function0 == null) != (that.buttonListener_Function0 == null)) {
      return false;
    }
    if (data_PurchaseAmountProgressUi != null ? !data_PurchaseAmountProgressUi.equals(that.data_PurchaseAmountProgressUi) : that.data_PurchaseAmountProgressUi != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 is 31 to the fifth power
    result = 28629151 * result + (data_PurchaseAmountProgressUi != null ? data_PurchaseAmountProgressUi.hashCode() : 0);
    result = 31 * result + (monthClickListener_Function0 != null ? 1 : 0);
    // Each callback adds 0 or 1 before the next multiply. For example, null data with both
    // callbacks set gives super.hashCode() times 31 to the seventh power, plus 31, plus 1.
    result = 31 * result + (buttonListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Only the data is printed; the callbacks are left out of the text.
    return "PurchaseAmountProgressViewModel_{" +
        "data_PurchaseAmountProgressUi=" + data_PurchaseAmountProgressUi +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final PurchaseAmountProgressViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PurchaseAmountProgressViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PurchaseAmountProgressViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public PurchaseAmountProgressViewModel_ data(PurchaseAmountProgressUi data) {
    requiredSetters.set(0);
    onMutation();
    this.data_PurchaseAmountProgressUi = data;
    return this;
  }

  /**
   * Optional: it sets no bit, so leaving it out never makes addTo throw, and onMutation still runs
   * before the value is stored.
   */
  public PurchaseAmountProgressViewModel_ monthClickListener(Function0<Unit> monthClickListener) {
    onMutation();
    this.monthClickListener_Function0 = monthClickListener;
    return this;
  }

  public PurchaseAmountProgressViewModel_ buttonListener(Function0<Unit> buttonListener) {
    onMutation();
    this.buttonListener_Function0 = buttonListener;
    return this;
  }
}
