/*
 * Describes a full-width blank spacer in an Epoxy list, drawn by a BlankSpaceModelView, whose only
 * bound value is a height resource id. The background colour is set once in buildView from a fixed
 * colour resource, so it never changes on bind. Both the void setter and the chained setter call
 * onMutation before storing the id. equals, hashCode and the diffing bind all compare just that
 * id, so the view's height is set again only when the id changes.
 */
package ru.ralvodex.friendsclub.ui.core.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ru.ralvodex.friendsclub.ui.core.utils.ColorExtensionsKt;

public class BlankSpaceModelViewModel_ extends EpoxyModel<BlankSpaceModelView> implements GeneratedModel<BlankSpaceModelView> {
  /**
   * Starts at 0 and is passed to the view as it stands when no height is set.
   */
  public int heightResId_Int = 0;

  /**
   * The void form suits property-style callers; it does the same as the chained heightResId below
   * but returns nothing.
   */
  public final void setHeightResId(int objectHeightResId_Int) {
    super.onMutation();
    this.heightResId_Int = objectHeightResId_Int;
  }

  public final BlankSpaceModelViewModel_ heightResId(int objectHeightResId_Int) {
    super.onMutation();
    this.heightResId_Int = objectHeightResId_Int;
    return this;
  }

  @Override
  public final void handlePostBind(BlankSpaceModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BlankSpaceModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BlankSpaceModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    BlankSpaceModelViewModel_ that = (BlankSpaceModelViewModel_) o;
    // The height id is the only field compared beyond what EpoxyModel.equals checks.
    if (heightResId_Int != that.heightResId_Int) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(BlankSpaceModelView object) {
    object.setHeightResId(heightResId_Int);
  }

  @Override
  public final void bind(BlankSpaceModelView object, EpoxyModel previousModel) {
    // Without a previous model of this class, the height is always pushed.
    if (!(previousModel instanceof BlankSpaceModelViewModel_)) {
      object.setHeightResId(heightResId_Int);
      return;
    }
    BlankSpaceModelViewModel_ that = (BlankSpaceModelViewModel_) previousModel;
    // Skips the view call when the id is unchanged, e.g. 0 against 0.
    if (heightResId_Int != that.heightResId_Int) {
      object.setHeightResId(heightResId_Int);
    }
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode();
    // Example: with super hash h and height id r, the result is 31^5·h + r.
    result = 28629151 * result + heightResId_Int;
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    Context context = parent.getContext();
    // Built with a null attribute set and style 0, so the view starts from its own defaults.
    BlankSpaceModelView view = new BlankSpaceModelView(context, null, 0);
    // The colour is read from a resource id through getColorCompat when the view is created; bind
    // never changes it.
    view.setBackgroundColor(ColorExtensionsKt.getColorCompat(context, 2131099719));
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // The view is made in code by buildView, so no layout resource exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The full span count makes the spacer cover the whole row of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    // Returning 0 leaves Epoxy to derive the view type from the model class.
    return 0;
  }

  @Override
  public final BlankSpaceModelViewModel_ id(long layoutParamSize) {
    super.id(layoutParamSize);
    return this;
  }

  @Override
  public final String toString() {
    return "BlankSpaceModelViewModel_{"
        + "heightResId_Int=" + heightResId_Int
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BlankSpaceModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, BlankSpaceModelView object) {
  }

  /**
   * Nothing is cleared on unbind, since the next bind always sets the height again.
   */
  @Override
  public final void unbind(BlankSpaceModelView object) {
  }
  @Override
  public BlankSpaceModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BlankSpaceModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
