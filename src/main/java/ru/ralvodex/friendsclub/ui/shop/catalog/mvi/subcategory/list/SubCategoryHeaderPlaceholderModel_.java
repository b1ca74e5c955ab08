/*
 * Pairs the hand-written sub-category header placeholder model with its Holder type. A fresh
 * Holder is created for each new view, and Epoxy's debug validation is added when the model goes
 * into a controller. The model carries no state of its own, so equality comes from the base model
 * and the hash is the base hash scaled by 31^4.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Placeholder header with no bound fields. The bind overrides here only call
 * validateStateHasNotChangedSinceAdded, and the lifecycle overrides do nothing.
 */
public class SubCategoryHeaderPlaceholderModel_ extends SubCategoryHeaderPlaceholderModel
    implements GeneratedModel<SubCategoryHeaderPlaceholderModel.Holder> {


  @Override
  public final SubCategoryHeaderPlaceholderModel.Holder createNewHolder(ViewParent parent) {
    // The parent is not consulted; each call returns a new Holder.
    return new SubCategoryHeaderPlaceholderModel.Holder();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state on add, which handlePreBind and handlePostBind later check
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public final void unbind(SubCategoryHeaderPlaceholderModel.Holder object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SubCategoryHeaderPlaceholderModel.Holder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, SubCategoryHeaderPlaceholderModel.Holder object) {
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, SubCategoryHeaderPlaceholderModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(SubCategoryHeaderPlaceholderModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "SubCategoryHeaderPlaceholderModel_{}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Only another instance of this class can be equal, and then only if the base comparison also
    // agrees.
    if (!(o instanceof SubCategoryHeaderPlaceholderModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Nothing is folded in after scaling, so the hash changes only when the base hash does.
   */
  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    return result;
  }
}
