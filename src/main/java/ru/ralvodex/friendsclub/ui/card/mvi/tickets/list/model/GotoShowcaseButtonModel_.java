/*
 * Describes one full-width button row for an Epoxy list whose only state is a click listener,
 * which a controller sets through the chained clickListener setter before adding the model. Epoxy
 * calls buildView to create the button in code. It then calls bind, or the diff-aware bind, to
 * push the listener to the view, and unbind to clear it. Equality and hashing look only at whether
 * a listener is present, so that is all Epoxy's diffing sees of this model's own state.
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

public class GotoShowcaseButtonModel_ extends EpoxyModel<GotoShowcaseButton> implements GeneratedModel<GotoShowcaseButton> {
  /**
   * May be null; bind passes it to the view unchanged and unbind passes null.
   */
  public View.OnClickListener clickListener;

  @Override
  public final void handlePostBind(final GotoShowcaseButton object, int position) {
    // Epoxy compares the model's current state with the state recorded when it was added and fails
    // if they differ, so no setter may run while the view is being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GotoShowcaseButton object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with the controller's debug validation, so later changes to an added
    // model are reported.
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || !(o instanceof GotoShowcaseButtonModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GotoShowcaseButtonModel_ that = (GotoShowcaseButtonModel_) o;
    // Listeners count only as present or absent, so replacing one non-null listener with another
    // leaves the two models equal.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(GotoShowcaseButton object) {
    GotoShowcaseButton castedHolder = object;
    castedHolder.setClickListener(clickListener);
  }

  @Override
  public final void bind(GotoShowcaseButton object, EpoxyModel previousModel) {
    if (!(previousModel instanceof GotoShowcaseButtonModel_)) {
      bind(object);
      return;
    }
    GotoShowcaseButtonModel_ that = (GotoShowcaseButtonModel_) previousModel;
    GotoShowcaseButton castedHolder = object;
    // The listener is re-set only when its presence changed; with listener A bound before and B
    // now, both non-null, the view keeps A.
    if ((clickListener == null) != (that.clickListener == null)) {
      castedHolder.setClickListener(clickListener);
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // With base hash h, the result is 28629151*h + 1 when a listener is set and 28629151*h
    // otherwise, in wrapping int arithmetic.
    result = 28629151 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    GotoShowcaseButton view = new GotoShowcaseButton(context, null, 0);
    // The button is built in code rather than inflated: a rounded gray background, wrap-content
    // size, and margin params a parent can fill in.
    view.setBackgroundResource(R.drawable.bg_round_gray_b2);
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(layoutParams);
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // Views come only from buildView, so any request for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the button fill a whole row in a grid.
    return totalSpanCount;
  }

  @Override
  public final GotoShowcaseButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "GotoShowcaseButtonModel_{"
        + "clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(GotoShowcaseButton object) {
    GotoShowcaseButton castedHolder = object;
    // Clears the listener when Epoxy unbinds the view, so a recycled view no longer holds this
    // model's listener.
    castedHolder.setClickListener(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GotoShowcaseButton object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GotoShowcaseButton object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public GotoShowcaseButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GotoShowcaseButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public GotoShowcaseButtonModel_ clickListener(View.OnClickListener clickListener) {
    // onMutation lets Epoxy reject the change if the model was already added to a controller.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
}
