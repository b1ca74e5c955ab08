/*
 * Epoxy model subclass of HeaderPlaceholderModelView that adds bind-time consistency checks,
 * holder creation and equality on top of the base class. It declares no properties of its own, so
 * equals and hashCode rest on the base state alone, and each call for a new holder gets a fresh
 * Holder.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class HeaderPlaceholderModelView_ extends HeaderPlaceholderModelView
    implements GeneratedModel<HeaderPlaceholderModelView.Holder> {

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, HeaderPlaceholderModelView.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(HeaderPlaceholderModelView.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(HeaderPlaceholderModelView.Holder object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HeaderPlaceholderModelView.Holder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, HeaderPlaceholderModelView.Holder object) {
  }

  @Override
  public final HeaderPlaceholderModelView.Holder createNewHolder(ViewParent parent) {
    // A new Holder per call; nothing is reused between view holders.
    return new Holder();
  }

  @Override
  public final EpoxyModel<Holder> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeaderPlaceholderModelView_)) return false;
    // With no fields of its own, equality reduces to the class check plus super.equals.
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Scales super's hash by a fixed factor; with no own fields it is the only input, and overflow
    // wraps.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "HeaderPlaceholderModelView_{" +
        "}" + super.toString();
  }
}
