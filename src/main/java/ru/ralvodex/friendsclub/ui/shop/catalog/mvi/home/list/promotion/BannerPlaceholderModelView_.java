/*
 * Placeholder list item with no fields of its own. It adds Epoxy's binding checks, a holder
 * factory and identity methods on top of BannerPlaceholderModelView. Equality and hashing come
 * only from the parent, so any difference between two instances has to come from inherited state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BannerPlaceholderModelView_ extends BannerPlaceholderModelView
    implements GeneratedModel<BannerPlaceholderModelView.Holder> {

  @Override
  public final void handlePostBind(BannerPlaceholderModelView.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BannerPlaceholderModelView.Holder object, int position) {
    // Throws with this message if the model's state changed between being added to the controller
    // and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BannerPlaceholderModelView.Holder object) {
  }

  @Override
  public final void unbind(BannerPlaceholderModelView.Holder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, BannerPlaceholderModelView.Holder object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController admin) {
    super.addTo(admin);
    // There are no required properties, so adding only registers the model and runs Epoxy's debug
    // validation.
    addWithDebugValidation(admin);
  }

  @Override
  public final BannerPlaceholderModelView.Holder createNewHolder(ViewParent parent) {
    // Each call returns a new empty Holder; Epoxy creates one holder for each view it builds.
    return new BannerPlaceholderModelView.Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BannerPlaceholderModelView_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // With no fields of its own, the hash is the inherited hash times a constant, which keeps it
    // consistent with equals.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "BannerPlaceholderModelView_{"
        + "}"
        + super.toString();
  }
}
