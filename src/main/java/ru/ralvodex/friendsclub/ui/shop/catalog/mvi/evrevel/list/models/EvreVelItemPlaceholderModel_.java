/*
 * Supplies a list row for the EvreVel item placeholder view, built in code with no layout resource
 * and with no fields to bind, so every bind, unbind and visibility hook is empty. The controller
 * adds the model, and the debug validation notes its state at that point. Before and after each
 * bind the model checks that this state has not changed since it was added. Equality and hash rest
 * entirely on the base model.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class EvreVelItemPlaceholderModel_ extends EpoxyModel<EvreVelItemPlaceholder>
    implements GeneratedModel<EvreVelItemPlaceholder> {

  @Override
  public final View buildView(ViewGroup parent) {
    EvreVelItemPlaceholder v = new EvreVelItemPlaceholder(parent.getContext());
    // Width fills the parent and height follows the placeholder's own content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it is added; handlePreBind and handlePostBind compare against
    // this record.
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    // Views come only from buildView, so a layout id has no meaning here, and anything asking for
    // one fails at once.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void bind(EvreVelItemPlaceholder object) {
  }

  @Override
  public final void bind(EvreVelItemPlaceholder object, EpoxyModel previousModel) {
  }

  @Override
  public final void unbind(EvreVelItemPlaceholder object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EvreVelItemPlaceholder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, EvreVelItemPlaceholder object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, EvreVelItemPlaceholder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes the placeholder span a whole row; with 3 columns it takes all
    // 3.
    return totalSpanCount;
  }

  @Override
  public final void handlePostBind(EvreVelItemPlaceholder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final String toString() {
    return "EvreVelItemPlaceholderModel_{}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EvreVelItemPlaceholderModel_)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  /**
   * With no fields of its own, the base hash is scaled and returned as is, so two instances with
   * equal base state always hash alike.
   */
  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  /**
   * The CharSequence and Number overloads return this subclass type so id calls can be chained,
   * while id(long) returns a plain EpoxyModel.
   */
  @Override
  public EvreVelItemPlaceholderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EvreVelItemPlaceholderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
