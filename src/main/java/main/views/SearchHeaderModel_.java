/*
 * Epoxy model for a SearchHeader view that carries a PurchaseUM and three optional callbacks.
 * Fluent setters call onMutation and store values; addTo requires that model() was called; bind
 * writes the values onto the view created by buildView. A rebind against a previous model of the
 * same class updates only what differs: the PurchaseUM by equals, the callbacks by whether they
 * are null. equals and hashCode follow the same rule.
 */
package main.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen;
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM;

public class SearchHeaderModel_ extends EpoxyModel<SearchHeader> implements GeneratedModel<SearchHeader> {
  /**
   * May be null: model() does not reject null, and every comparison below handles it.
   */
  public PurchaseUM model_PurchaseUM;

  /**
   * Only bit 0 is used. It marks that model() was called, even when called with null.
   */
  public final BitSet setFlags = new BitSet(4);

  public Function1<? super PurchasesScreen.KeyboardToggleData, Unit> onKeyboardToggleCallback_PurchasesEpoxyCallback;

  public Function1<? super PurchaseUM, Unit> onSelectedCallback_PurchasesEpoxyCallback;

  public Function1<? super String, Unit> onNameChangedCallback_PurchasesEpoxyCallback;

  /**
   * Callbacks start null; any left unset are bound to the view as null.
   */
  public SearchHeaderModel_() {
    onKeyboardToggleCallback_PurchasesEpoxyCallback = null;
    onSelectedCallback_PurchasesEpoxyCallback = null;
    onNameChangedCallback_PurchasesEpoxyCallback = null;
  }

  // Post-bind check: the model must not change while it is being bound.
  @Override
  public final void handlePostBind(SearchHeader object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Pre-bind check: the model must not change between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, SearchHeader object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The check follows super.addTo and the debug validation, so a model with no model() call throws
   * IllegalStateException only after those run.
   */
  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  /**
   * Returns this class so that id can be chained with the setters; the other id overloads below do
   * the same.
   */
  @Override
  public final SearchHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Visibility callbacks are no-ops.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchHeader object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, SearchHeader object) {
  }

  /**
   * No layout resource backs this view, so this throws; buildView supplies the view instead.
   */
  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  /**
   * Binds the three callbacks and then the PurchaseUM, passing nulls through unchanged.
   */
  @Override
  public final void bind(SearchHeader object) {
    object.setOnNameChangedCallback(onNameChangedCallback_PurchasesEpoxyCallback);
    object.setOnKeyboardToggleCallback(onKeyboardToggleCallback_PurchasesEpoxyCallback);
    object.setOnSelectedCallback(onSelectedCallback_PurchasesEpoxyCallback);
    object.setModel(model_PurchaseUM);
  }

  @Override
  public final void bind(SearchHeader object, EpoxyModel<?> lastModel) {
    // Any other previous model type falls back to a full bind.
    if (!(lastModel instanceof SearchHeaderModel_)) {
      bind(object);
      return;
    }
    SearchHeaderModel_ that = (SearchHeaderModel_) lastModel;
    // A callback is re-set only when it changes between null and non-null. Swapping one non-null
    // function for another keeps the function already on the view.
    if ((onNameChangedCallback_PurchasesEpoxyCallback == null) != (that.onNameChangedCallback_PurchasesEpoxyCallback == null)) {
      object.setOnNameChangedCallback(onNameChangedCallback_PurchasesEpoxyCallback);
    }
    if ((onKeyboardToggleCallback_PurchasesEpoxyCallback == null) != (that.onKeyboardToggleCallback_PurchasesEpoxyCallback == null)) {
      object.setOnKeyboardToggleCallback(onKeyboardToggleCallback_PurchasesEpoxyCallback);
    }
    if ((onSelectedCallback_PurchasesEpoxyCallback == null) != (that.onSelectedCallback_PurchasesEpoxyCallback == null)) {
      object.setOnSelectedCallback(onSelectedCallback_PurchasesEpoxyCallback);
    }
    // Null-safe equals: an old null and a new null skip setModel, while an old null and a new
    // non-null value call it.
    if (model_PurchaseUM != null ? !model_PurchaseUM.equals(that.model_PurchaseUM) : that.model_PurchaseUM != null) {
      object.setModel(model_PurchaseUM);
    }
  }

  /**
   * Clears only the callbacks; the PurchaseUM remains on the view.
   */
  @Override
  public final void unbind(SearchHeader object) {
    object.setOnKeyboardToggleCallback(null);
    object.setOnSelectedCallback(null);
    object.setOnNameChangedCallback(null);
  }

  /**
   * Built in code at full parent width and content height.
   */
  @Override
  public final SearchHeader buildView(ViewGroup parent) {
    SearchHeader v = new SearchHeader(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) { return true; }
    if (!(o instanceof SearchHeaderModel_)) { return false; }
    // Base EpoxyModel equality, such as the id, must match first.
    if (!super.equals(o)) { return false; }
    SearchHeaderModel_ that = (SearchHeaderModel_) o;
    if (model_PurchaseUM != null ? !model_PurchaseUM.equals(that.model_PurchaseUM) : that.model_PurchaseUM != null) { return false; }
    // Callbacks compare by null-ness only, so two headers with different non-null handlers are
    // equal.
    if ((onKeyboardToggleCallback_PurchasesEpoxyCallback == null) != (that.onKeyboardToggleCallback_PurchasesEpoxyCallback == null)) {
      return false;
    }
    if ((onSelectedCallback_PurchasesEpoxyCallback == null) != (that.onSelectedCallback_PurchasesEpoxyCallback == null)) {
      return false;
    }
    if ((onNameChangedCallback_PurchasesEpoxyCallback == null) != (that.onNameChangedCallback_PurchasesEpoxyCallback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // After the base hash times 31^5, the PurchaseUM hash is added, and each set callback adds 1.
    // The weights are 961 for keyboard, 31 for selected and 1 for name. Example: base 0, model
    // hash 0 and only the keyboard callback set gives 961. Overflow wraps silently.
    result = result + (model_PurchaseUM != null ? model_PurchaseUM.hashCode() : 0);
    result = 31 * result + (onKeyboardToggleCallback_PurchasesEpoxyCallback != null ? 1 : 0);
    result = 31 * result + (onSelectedCallback_PurchasesEpoxyCallback != null ? 1 : 0);
    result = 31 * result + (onNameChangedCallback_PurchasesEpoxyCallback != null ? 1 : 0);
    return result;
  }

  /**
   * Prints only the PurchaseUM, then the base model's text.
   */
  @Override
  public final String toString() {
    return "SearchHeaderModel_{"
        + "model_PurchaseUM=" + model_PurchaseUM
        + "}"
        + super.toString();
  }

  /**
   * Always spans the whole row: with 4 total spans it returns 4.
   */
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public SearchHeaderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchHeaderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets bit 0 before storing, so model(null) still satisfies addTo.
   */
  public SearchHeaderModel_ model(PurchaseUM model) {
    setFlags.set(0);
    onMutation();
    this.model_PurchaseUM = model;
    return this;
  }

  /**
   * Each callback setter calls onMutation before the write, letting Epoxy check the change, and
   * accepts null.
   */
  public SearchHeaderModel_ onSelectedCallback(Function1<? super PurchaseUM, Unit> onSelectedCallback) {
    onMutation();
    this.onSelectedCallback_PurchasesEpoxyCallback = onSelectedCallback;
    return this;
  }

  public SearchHeaderModel_ onKeyboardToggleCallback(Function1<? super PurchasesScreen.KeyboardToggleData, Unit> onKeyboardToggleCallback) {
    onMutation();
    this.onKeyboardToggleCallback_PurchasesEpoxyCallback = onKeyboardToggleCallback;
    return this;
  }

  public SearchHeaderModel_ onNameChangedCallback(Function1<? super String, Unit> onNameChangedCallback) {
    onMutation();
    this.onNameChangedCallback_PurchasesEpoxyCallback = onNameChangedCallback;
    return this;
  }
}
