/*
 * Epoxy model for a full-width divider view holding four resource ids: height, color, top margin
 * and bottom margin. bind hands the ids to the view's setters. handlePostBind, which Epoxy calls
 * after bind, then builds new layout params from the view's dividerHeight and margin fields and
 * sets its background color, replacing the params that buildView set. The ids are plain ints, so
 * an unset one stays 0, and equals, hashCode and the diffing bind compare them by value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class CategoryAndProductsDividerModelViewModel_ extends EpoxyModel<CategoryAndProductsDividerModelView>
    implements GeneratedModel<CategoryAndProductsDividerModelView> {
  /**
   * All four ids default to 0 when their setter is never called; nothing here requires them to be
   * set.
   */
  public int dividerHeightRes;
  public int dividerColorRes;
  public int dividerBottomMarginsRes;
  public int dividerTopMarginsRes;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CategoryAndProductsDividerModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(CategoryAndProductsDividerModelView object, int position) {
    CategoryAndProductsDividerModelView object2 = object;
    // The check runs before the layout work, so a model changed during bind fails before the view
    // is resized.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // apply the resolved divider height, margins and color once all props are set
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, object2.dividerHeight);
    // Only vertical margins are set; left and right stay 0 and width stays MATCH_PARENT, as in
    // buildView.
    params.setMargins(0, object2.dividerTopMargins, 0, object2.dividerBottomMargins);
    object2.setBackgroundColor(object2.dividerColor);
    // Replacing the params here overrides the WRAP_CONTENT height from buildView with the view's
    // dividerHeight.
    object2.setLayoutParams(params);
  }

  @Override
  public final void unbind(CategoryAndProductsDividerModelView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryAndProductsDividerModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, CategoryAndProductsDividerModelView object) {
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    CategoryAndProductsDividerModelView view =
        new CategoryAndProductsDividerModelView(viewGroup.getContext(), null, 0);
    // Interim params, later swapped by handlePostBind for the divider's own height and margins.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(CategoryAndProductsDividerModelView objectToBind) {
    CategoryAndProductsDividerModelView object = objectToBind;
    // Every id is passed through unchanged, including 0 when never set.
    object.setDividerBottomMarginsRes(dividerBottomMarginsRes);
    object.setDividerHeightRes(dividerHeightRes);
    object.setDividerColorRes(dividerColorRes);
    object.setDividerTopMarginsRes(dividerTopMarginsRes);
  }

  @Override
  public final void bind(CategoryAndProductsDividerModelView objectToBind, EpoxyModel previousModel) {
    CategoryAndProductsDividerModelView object = objectToBind;
    // A previous model of another class, or null, gets the full bind.
    if (!(previousModel instanceof CategoryAndProductsDividerModelViewModel_)) {
      bind(object);
      return;
    }
    CategoryAndProductsDividerModelViewModel_ that = (CategoryAndProductsDividerModelViewModel_) previousModel;
    // Ints compare directly; e.g. a previous model differing only in dividerColorRes leads to just
    // setDividerColorRes, and handlePostBind still rebuilds the layout params afterward.
    if (dividerBottomMarginsRes != that.dividerBottomMarginsRes) {
      object.setDividerBottomMarginsRes(dividerBottomMarginsRes);
    }
    if (dividerHeightRes != that.dividerHeightRes) {
      object.setDividerHeightRes(dividerHeightRes);
    }
    if (dividerColorRes != that.dividerColorRes) {
      object.setDividerColorRes(dividerColorRes);
    }
    if (dividerTopMarginsRes != that.dividerTopMarginsRes) {
      object.setDividerTopMarginsRes(dividerTopMarginsRes);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel<CategoryAndProductsDividerModelView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full width in a grid, so the divider spans its row.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryAndProductsDividerModelViewModel_)) return false;
    // Compares the same four ids that hashCode mixes in, keeping equal models' hashes equal.
    if (!super.equals(o)) return false;
    CategoryAndProductsDividerModelViewModel_ that = (CategoryAndProductsDividerModelViewModel_) o;
    if (dividerHeightRes != that.dividerHeightRes) return false;
    if (dividerColorRes != that.dividerColorRes) return false;
    if (dividerBottomMarginsRes != that.dividerBottomMarginsRes) return false;
    if (dividerTopMarginsRes != that.dividerTopMarginsRes) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // With super hash h the result is ((((28629151*h + height)*31 + color)*31 + bottom)*31 + top),
    // wrapping on int overflow.
    result = 28629151 * result + dividerHeightRes;
    result = 31 * result + dividerColorRes;
    result = 31 * result + dividerBottomMarginsRes;
    result = 31 * result + dividerTopMarginsRes;
    return result;
  }

  @Override
  public final String toString() {
    return "CategoryAndProductsDividerModelViewModel_{" +
        "dividerHeightRes_Int=" + dividerHeightRes +
        ", dividerColorRes_Int=" + dividerColorRes +
        ", dividerBottomMarginsRes_Int=" + dividerBottomMarginsRes +
        ", dividerTopMarginsRes_Int=" + dividerTopMarginsRes +
        "}" + super.toString();
  }

  public CategoryAndProductsDividerModelViewModel_ dividerHeightRes(int dividerHeightRes) {
    // Like the other setters, calls onMutation before writing and returns this for chaining.
    onMutation();
    this.dividerHeightRes = dividerHeightRes;
    return this;
  }

  public CategoryAndProductsDividerModelViewModel_ dividerColorRes(int dividerColorRes) {
    onMutation();
    this.dividerColorRes = dividerColorRes;
    return this;
  }

  public CategoryAndProductsDividerModelViewModel_ dividerBottomMarginsRes(int dividerBottomMarginsRes) {
    onMutation();
    this.dividerBottomMarginsRes = dividerBottomMarginsRes;
    return this;
  }

  public CategoryAndProductsDividerModelViewModel_ dividerTopMarginsRes(int dividerTopMarginsRes) {
    onMutation();
    this.dividerTopMarginsRes = dividerTopMarginsRes;
    return this;
  }

  @Override
  public CategoryAndProductsDividerModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryAndProductsDividerModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
