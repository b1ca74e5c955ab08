/*
 * Describes a placeholder card for an Epoxy list that holds no data of its own. buildView
 * constructs the view, fills it from a layout resource and starts its shimmer at once, so bind and
 * unbind have nothing to do. With no fields, two models are equal only when their base model
 * state, such as the id, matches.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class CardLoadingViewModel_ extends EpoxyModel<CardLoadingView> implements GeneratedModel<CardLoadingView> {

  @Override
  public void handlePostBind(CardLoadingView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardLoadingView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // There are no setters, so after adding there are no required values to check.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public EpoxyModel<CardLoadingView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(CardLoadingView object) {
  }

  @Override
  public void bind(CardLoadingView object, EpoxyModel otherModel) {
  }

  @Override
  public View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    // A null attribute set and style 0 give the view its plain defaults.
    CardLoadingView view = new CardLoadingView(context, null, 0);
    // layout resource of the loading card
    View.inflate(context, 2131558935, view);
    // The shimmer starts once for each created view; no other method here starts or stops it.
    view.startShimmer();
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void unbind(CardLoadingView object) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardLoadingView object) {
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The placeholder takes the full grid width.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardLoadingView object) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardLoadingViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  /**
   * With no fields of its own to fold in, the hash is just the scaled base hash.
   */
  @Override
  public int hashCode() {
    // 923521 == 31^4
    return super.hashCode() * 923521;
  }

  @Override
  public String toString() {
    return "CardLoadingViewModel_{"
        + "}" + super.toString();
  }
}
