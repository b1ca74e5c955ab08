/*
 * Shows a loading placeholder row: a shimmering container that holds one rounded light-gray box
 * the size of a showcase thumbnail. The model carries no data of its own. Binding, unbinding and
 * visibility callbacks therefore do nothing, and any two instances with equal base state compare
 * equal. The whole look is set up once in buildView, when Epoxy needs a new view.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ru.ralvodex.friendsclub.R;

public class ShowcasePlaceholderModelViewModel_ extends EpoxyModel<ShowcasePlaceholderModelView> implements GeneratedModel<ShowcasePlaceholderModelView> {

  @Override
  public final void handlePostBind(final ShowcasePlaceholderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ShowcasePlaceholderModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || !(o instanceof ShowcasePlaceholderModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // With no fields of its own, equality rests only on the base model's state, such as its id.
    return true;
  }

  @Override
  public final void bind(ShowcasePlaceholderModelView object) {
  }

  @Override
  public final void bind(ShowcasePlaceholderModelView object, EpoxyModel previousModel) {
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Only the base hash feeds the result, scaled by a constant; no field of this class adds to
    // it.
    result = 923521 * result;
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    ShowcasePlaceholderModelView view = new ShowcasePlaceholderModelView(context, null, 0);
    // The shimmer starts as soon as the view exists, before any bind, and no method here stops it.
    view.startShimmer();
    View view1 = new View(context);
    // The box's width and height come from the thumbnail dimension resources, already converted to
    // pixels for the current screen.
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams (view1.getResources().getDimensionPixelSize(R.dimen.showcase_picture_thumb_width), view1.getResources().getDimensionPixelSize(R.dimen.showcase_picture_thumb_height));
    view1.setLayoutParams(layoutParams);
    view1.setBackgroundResource(R.drawable.bg_round_lightgray);
    // addView needs the placeholder view to be a ViewGroup; the box is the only child added here.
    view.addView(view1);
    ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams1);
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking the total span count makes the placeholder fill a whole grid row.
    return totalSpanCount;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "ShowcasePlaceholderModelViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(ShowcasePlaceholderModelView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShowcasePlaceholderModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ShowcasePlaceholderModelView object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }
}
