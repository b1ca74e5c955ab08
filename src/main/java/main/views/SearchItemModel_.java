/*
 * Epoxy model that builds a SearchItem view in code and binds a PurchaseUM plus an optional
 * selection callback to it. The setters flag assigned fields and call onMutation, addTo rejects a
 * model whose PurchaseUM was never set, and the bind hooks check that nothing changed after
 * adding. equals and hashCode compare the PurchaseUM by value but the callback only by presence,
 * so diffing ignores a fresh lambda.
 */
package main.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM;

public class SearchItemModel_ extends EpoxyModel<SearchItem>
    implements GeneratedModel<SearchItem> {
  /**
   * Bit 0 records that model(...) was called; addTo requires it.
   */
  public final BitSet assignedFields = new BitSet(2);

  public Function1<? super PurchaseUM, Unit> onSelectedCallback = null;

  public PurchaseUM model;

  @Override
  public final void handlePostBind(SearchItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, SearchItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the bit is checked, so model(null) still passes.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes each search item take a full row in a grid layout.
    return totalSpanCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchItemModel_) || !super.equals(o)) {
      return false;
    }
    SearchItemModel_ that = (SearchItemModel_) o;
    // Callbacks match when both are set or both are null; two different lambdas do not make the
    // models unequal.
    if ((onSelectedCallback == null) != (that.onSelectedCallback == null)) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (model != null ? model.hashCode() : 0);
    // The callback contributes only 1 or 0, matching equals, which compares presence rather than
    // identity.
    result = 31 * result + (onSelectedCallback != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "SearchItemModel_{"
        + "model_PurchaseUM=" + model
        + "}"
        + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void bind(SearchItem object) {
    object.setOnSelectedCallback(onSelectedCallback);
    object.setModel(model);
  }

  @Override
  public final void bind(SearchItem object, EpoxyModel previousModel) {
    // With no previous SearchItemModel_ to diff against, both properties are set as in the plain
    // bind.
    if (!(previousModel instanceof SearchItemModel_)) {
      object.setOnSelectedCallback(onSelectedCallback);
      object.setModel(model);
      return;
    }

    SearchItemModel_ that = (SearchItemModel_) previousModel;
    // Only changed properties are pushed: the callback when it appears or disappears, the
    // PurchaseUM when it is not equal to the previous one.
    if ((onSelectedCallback == null) != (that.onSelectedCallback == null)) {
      object.setOnSelectedCallback(onSelectedCallback);
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      object.setModel(model);
    }
  }

  @Override
  public final void unbind(SearchItem object) {
    // Clearing the callback on unbind leaves a recycled view holding no callback from a model it
    // no longer shows; the PurchaseUM stays set.
    object.setOnSelectedCallback(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, SearchItem object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    SearchItem view = new SearchItem(parent.getContext());
    // Full-width, content-height margin layout params are set here because no layout resource
    // supplies them.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final SearchItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public SearchItemModel_ model(PurchaseUM model) {
    // onMutation runs before the assignment, so a change made after the model was added is
    // reported by the validation hooks.
    assignedFields.set(0);
    onMutation();
    this.model = model;
    return this;
  }

  public SearchItemModel_ onSelectedCallback(Function1<? super PurchaseUM, Unit> onSelectedCallback) {
    onMutation();
    this.onSelectedCallback = onSelectedCallback;
    return this;
  }
}
