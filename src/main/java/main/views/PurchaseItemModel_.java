/*
 * Epoxy model that builds and binds a PurchaseItem view for one PurchaseUM and four optional
 * callbacks. Setters call onMutation and store values; addTo refuses the model unless model() was
 * called; bind then copies the stored values onto the view. When Epoxy rebinds against the
 * previous model, only values that differ are pushed. equals and hashCode compare the PurchaseUM
 * in full but the callbacks only by whether they are null, and the partial bind uses the same
 * rule.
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

public class PurchaseItemModel_ extends EpoxyModel<PurchaseItem> implements GeneratedModel<PurchaseItem> {
  /**
   * Set only through model(), which must be called before the model is added to a controller.
   */
  public PurchaseUM model_PurchaseUM;

  /**
   * Bit 0 records that model() has been called, and addTo checks it. No other bit is set in this
   * class.
   */
  public final BitSet setFlags = new BitSet(5);

  public Function1<? super PurchasesScreen.KeyboardToggleData, Unit> onFocusChangedCallback_PurchasesEpoxyCallback;

  public Function1<? super PurchasesScreen.RenameData, Unit> onNameChangedCallback_PurchasesEpoxyCallback;

  public Function1<? super PurchaseUM, Unit> onDeleteCallback_PurchasesEpoxyCallback;

  public Function1<? super PurchaseUM, Unit> onCheckedCallback_PurchasesEpoxyCallback;

  /**
   * All four callbacks start null, so a model built without them binds null callbacks onto the
   * view.
   */
  public PurchaseItemModel_() {
    onFocusChangedCallback_PurchasesEpoxyCallback = null;
    onNameChangedCallback_PurchasesEpoxyCallback = null;
    onDeleteCallback_PurchasesEpoxyCallback = null;
    onCheckedCallback_PurchasesEpoxyCallback = null;
  }

  // Post-bind check: the model must not change while it is being bound.
  @Override
  public final void handlePostBind(PurchaseItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Pre-bind check: the model must not change between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, PurchaseItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * super.addTo and the debug validation run before the required-value check. A model missing its
   * PurchaseUM therefore throws IllegalStateException only after those calls.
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
   * Both id overloads are overridden only to return this class, so an id call can be chained with
   * the setters.
   */
  @Override
  public final PurchaseItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final PurchaseItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Rejects null with IllegalArgumentException before touching any state, so a failed call leaves
   * bit 0 clear and the model unchanged.
   */
  public final PurchaseItemModel_ model(PurchaseUM model) {
    if (model == null) {
      throw new IllegalArgumentException("model cannot be null");
    }
    setFlags.set(0);
    // onMutation runs before the write so that Epoxy can check the change while the field still
    // holds its old value.
    onMutation();
    this.model_PurchaseUM = model;
    return this;
  }

  /**
   * Any function is accepted, including null; whatever is stored is what bind passes to the view.
   */
  public final PurchaseItemModel_ onFocusChangedCallback(Function1<? super PurchasesScreen.KeyboardToggleData, Unit> onFocusChangedCallback) {
    onMutation();
    this.onFocusChangedCallback_PurchasesEpoxyCallback = onFocusChangedCallback;
    return this;
  }

  public final PurchaseItemModel_ onNameChangedCallback(Function1<? super PurchasesScreen.RenameData, Unit> onNameChangedCallback) {
    onMutation();
    this.onNameChangedCallback_PurchasesEpoxyCallback = onNameChangedCallback;
    return this;
  }

  public final PurchaseItemModel_ onDeleteCallback(Function1<? super PurchaseUM, Unit> onDeleteCallback) {
    onMutation();
    this.onDeleteCallback_PurchasesEpoxyCallback = onDeleteCallback;
    return this;
  }

  public final PurchaseItemModel_ onCheckedCallback(Function1<? super PurchaseUM, Unit> onCheckedCallback) {
    onMutation();
    this.onCheckedCallback_PurchasesEpoxyCallback = onCheckedCallback;
    return this;
  }

  /**
   * Visibility events are ignored by this model.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PurchaseItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, PurchaseItem object) {
  }

  /**
   * Views come from buildView instead, so asking for a layout resource throws
   * UnsupportedOperationException.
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
   * Full bind, used when there is no same-class previous model. It pushes all five values, nulls
   * included.
   */
  @Override
  public final void bind(PurchaseItem object) {
    object.setOnNameChangedCallback(onNameChangedCallback_PurchasesEpoxyCallback);
    object.setOnDeleteCallback(onDeleteCallback_PurchasesEpoxyCallback);
    object.setOnCheckedCallback(onCheckedCallback_PurchasesEpoxyCallback);
    object.setModel(model_PurchaseUM);
    object.setOnFocusChangedCallback(onFocusChangedCallback_PurchasesEpoxyCallback);
  }

  @Override
  public final void bind(PurchaseItem object, EpoxyModel<?> lastModel) {
    // A previous model of another type gives no basis for comparison, so everything is bound.
    if (!(lastModel instanceof PurchaseItemModel_)) {
      bind(object);
      return;
    }
    PurchaseItemModel_ that = (PurchaseItemModel_) lastModel;
    // Callbacks are compared by null-ness only. Going from null to a function, or back, re-sets
    // the callback. Replacing one non-null callback with another leaves the view holding the one
    // set earlier.
    if ((onNameChangedCallback_PurchasesEpoxyCallback == null) != (that.onNameChangedCallback_PurchasesEpoxyCallback == null)) {
      object.setOnNameChangedCallback(onNameChangedCallback_PurchasesEpoxyCallback);
    }
    if ((onDeleteCallback_PurchasesEpoxyCallback == null) != (that.onDeleteCallback_PurchasesEpoxyCallback == null)) {
      object.setOnDeleteCallback(onDeleteCallback_PurchasesEpoxyCallback);
    }
    if ((onCheckedCallback_PurchasesEpoxyCallback == null) != (that.onCheckedCallback_PurchasesEpoxyCallback == null)) {
      object.setOnCheckedCallback(onCheckedCallback_PurchasesEpoxyCallback);
    }
    // The PurchaseUM is compared null-safely with equals. For example, a new PurchaseUM equal to
    // the old one skips setModel, while an old null and a new non-null value calls it.
    if (model_PurchaseUM != null ? !model_PurchaseUM.equals(that.model_PurchaseUM) : that.model_PurchaseUM != null) {
      object.setModel(model_PurchaseUM);
    }
    if ((onFocusChangedCallback_PurchasesEpoxyCallback == null) != (that.onFocusChangedCallback_PurchasesEpoxyCallback == null)) {
      object.setOnFocusChangedCallback(onFocusChangedCallback_PurchasesEpoxyCallback);
    }
  }

  /**
   * Only the callbacks are cleared; the PurchaseUM stays on the view until the next bind.
   */
  @Override
  public final void unbind(PurchaseItem object) {
    object.setOnFocusChangedCallback(null);
    object.setOnNameChangedCallback(null);
    object.setOnDeleteCallback(null);
    object.setOnCheckedCallback(null);
  }

  /**
   * Creates the view in code with width MATCH_PARENT and height WRAP_CONTENT.
   */
  @Override
  public final PurchaseItem buildView(ViewGroup parent) {
    PurchaseItem v = new PurchaseItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) { return true; }
    if (!(o instanceof PurchaseItemModel_)) { return false; }
    // State held by EpoxyModel itself, such as the id, must match first.
    if (!super.equals(o)) { return false; }
    PurchaseItemModel_ that = (PurchaseItemModel_) o;
    if (model_PurchaseUM != null ? !model_PurchaseUM.equals(that.model_PurchaseUM) : that.model_PurchaseUM != null) { return false; }
    // Two models whose callbacks are different non-null functions still count as equal, matching
    // the partial bind rule.
    if ((onFocusChangedCallback_PurchasesEpoxyCallback == null) != (that.onFocusChangedCallback_PurchasesEpoxyCallback == null)) {
      return false;
    }
    if ((onNameChangedCallback_PurchasesEpoxyCallback == null) != (that.onNameChangedCallback_PurchasesEpoxyCallback == null)) {
      return false;
    }
    if ((onDeleteCallback_PurchasesEpoxyCallback == null) != (that.onDeleteCallback_PurchasesEpoxyCallback == null)) {
      return false;
    }
    if ((onCheckedCallback_PurchasesEpoxyCallback == null) != (that.onCheckedCallback_PurchasesEpoxyCallback == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // The PurchaseUM hash is added without a further factor of 31, and then each set callback adds
    // 1. Traced through the four steps, the weights are 29791 for focus, 961 for name, 31 for
    // delete and 1 for checked. Int overflow wraps silently.
    result = result + (model_PurchaseUM != null ? model_PurchaseUM.hashCode() : 0);
    result = 31 * result + (onFocusChangedCallback_PurchasesEpoxyCallback != null ? 1 : 0);
    result = 31 * result + (onNameChangedCallback_PurchasesEpoxyCallback != null ? 1 : 0);
    result = 31 * result + (onDeleteCallback_PurchasesEpoxyCallback != null ? 1 : 0);
    result = 31 * result + (onCheckedCallback_PurchasesEpoxyCallback != null ? 1 : 0);
    return result;
  }

  /**
   * Only the PurchaseUM is printed; the callbacks are left out, and the base model's text follows.
   */
  @Override
  public final String toString() {
    return "PurchaseItemModel_{"
        + "model_PurchaseUM=" + model_PurchaseUM
        + "}"
        + super.toString();
  }

  /**
   * Returns the full span count, so in a 3-span grid each item takes all 3 spans and fills its
   * row.
   */
  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
