/*
 * Pairs the hand-written sub-category item placeholder model with its Holder type and creates a
 * fresh Holder for each new view. When the model is added to a controller, it also registers for
 * Epoxy's debug validation. The model has no fields of its own, so equality is decided by the base
 * model and the hash is the base hash times 31^4.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Placeholder item with no bound fields. The bind overrides only call
 * validateStateHasNotChangedSinceAdded, and the other holder hooks do nothing.
 */
public class SubCategoryItemPlaceholderModel_ extends SubCategoryItemPlaceholderModel
    implements GeneratedModel<SubCategoryItemPlaceholderModel.Holder> {


  @Override
  public final SubCategoryItemPlaceholderModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is ignored; every call yields a separate Holder instance.
    return new SubCategoryItemPlaceholderModel.Holder();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Notes the model's state at add time so the pre-bind and post-bind checks have something to
    // compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final void unbind(SubCategoryItemPlaceholderModel.Holder object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SubCategoryItemPlaceholderModel.Holder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, SubCategoryItemPlaceholderModel.Holder object) {
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, SubCategoryItemPlaceholderModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(SubCategoryItemPlaceholderModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "SubCategoryItemPlaceholderModel_{}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Instances of other model classes never compare equal, even if their base state matches.
    if (!(o instanceof SubCategoryItemPlaceholderModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  /**
   * Scaling without adding anything keeps equal base hashes equal, matching equals, which adds no
   * fields either.
   */
  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    return result;
  }
}
