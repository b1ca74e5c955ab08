/*
 * Puts a fixed loading placeholder into an Epoxy list. The model has no fields, so both bind
 * methods and unbind do nothing. All the work happens once in buildView, which inflates a layout
 * into a WalletLoadingModelView, starts its shimmer and makes the view span the full width. equals
 * and hashCode defer to the base model, so two instances differ only in base state such as their
 * id.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.facebook.shimmer.ShimmerFrameLayout;


public class WalletLoadingModelViewModel_ extends EpoxyModel<WalletLoadingModelView> implements GeneratedModel<WalletLoadingModelView> {

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(WalletLoadingModelView object, EpoxyModel model) {
  }

  @Override
  public final void bind(WalletLoadingModelView object) {
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    // Built with a null attribute set and a zero default style, because no XML inflation of the
    // outer view is involved.
    WalletLoadingModelView v = new WalletLoadingModelView(context, null, 0);
    // inflates the loading layout into the view
    View.inflate(context, 2131559062, v);
    ((ShimmerFrameLayout) v.findViewById(2131363686)).startShimmer();
    // Fills the parent's width and wraps its content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WalletLoadingModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, WalletLoadingModelView object) {
  }

  @Override
  public final String toString() {
    return "WalletLoadingModelViewModel_{" +
        "}" + super.toString();
  }

  /**
   * With no fields of its own, the hash is just the base hash times 31^4. For example, a base hash
   * of 2 gives 1847042.
   */
  @Override
  public final int hashCode() {
    // 923521 == 31^4
    return super.hashCode() * 923521;
  }

  @Override
  public final void unbind(WalletLoadingModelView object) {
  }


  @Override
  public final void handlePostBind(WalletLoadingModelView object, int position) {
    // Fails if the model was changed while bind ran for this position; bind is empty here, so only
    // base state can trip it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, WalletLoadingModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, WalletLoadingModelView object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    // Returns the base EpoxyModel type rather than this class. That is enough here, because this
    // model has no setters to chain into.
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Makes the placeholder span the full row in a grid: with 2 spans it returns 2.
    return totalSpanCount;
  }
}
