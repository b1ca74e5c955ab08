/*
 * Describes a full-width product-card image item: bind pushes url into a
 * GoProductCardImageModelView, and after each bind Picasso loads the view's url into it. The load
 * rounds the corners, applies a resize transformation and shows a placeholder until the image
 * arrives. An optional ProductCardImageAccessibilityCommand receives each visibility-state change
 * together with this model and the view. No field is required, so addTo does only Epoxy's debug
 * validation. equals and hashCode track url and whether a listener is present.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.model;

import app.shop.accessibility.ProductCardImageAccessibilityCommand;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation;
import ru.ralvodex.friendsclub.ui.core.utils.StringExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageModelViewSetupPicassoActionError1;

public class GoProductCardImageModelViewModel_ extends EpoxyModel<GoProductCardImageModelView>
    implements GeneratedModel<GoProductCardImageModelView> {
  public String url;

  public ProductCardImageAccessibilityCommand actionListener;

  @Override
  public final void handlePostBind(GoProductCardImageModelView object, int position) {
    GoProductCardImageModelView view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Load the image into the view once it is bound
    Picasso picasso = Picasso.get();
    // The url is read back from the view as bind set it, not from this model's field.
    String imageUrl = view.url;
    // A null url skips nullIfBlank and reaches Picasso as null, which makes Picasso show the
    // placeholder instead of starting a request.
    RequestCreator creator = picasso.load(imageUrl != null ? StringExtensionsKt.nullIfBlank(imageUrl) : null);
    // The corner radius comes from the view's getDimension(), with a margin of 0.
    creator.transform(new RoundedCornersTransformation(view.getDimension(), 0));
    // Picasso applies transformations in the order added, so the corners are rounded before the
    // resize runs.
    creator.transform(new ResizeTransformation());
    creator.placeholder(2131231617);
    // A fresh callback object is created on every bind and passed with the target view.
    creator.into(view, new ProductCardImageModelViewSetupPicassoActionError1());
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoProductCardImageModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);

    // With no required fields, nothing is checked after validation.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(GoProductCardImageModelView object) {
    GoProductCardImageModelView view = object;
    view.setUrl(url);
  }

  @Override
  public final void bind(GoProductCardImageModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof GoProductCardImageModelViewModel_)) {
      bind(object);
      return;
    }
    GoProductCardImageModelViewModel_ that = (GoProductCardImageModelViewModel_) previousModel;
    GoProductCardImageModelView view = object;
    // Only url reaches the view, and the listener is never passed to it by bind.
    if (url != null ? !url.equals(that.url) : that.url != null) {
      view.setUrl(url);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoProductCardImageModelView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "GoProductCardImageModelViewModel_{"
        + "url_String=" + url
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GoProductCardImageModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    GoProductCardImageModelViewModel_ that = (GoProductCardImageModelViewModel_) o;
    // The listener counts only by presence, so replacing one non-null listener with another leaves
    // the models equal.
    if ((actionListener == null) != (that.actionListener == null)) return false;
    if (url != null ? !url.equals(that.url) : that.url != null) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^2 and 31^2 again: hashed slots that always contribute 0 sit around the listener
    int result = super.hashCode() * 961;
    result = 31 * result + (actionListener != null ? 1 : 0);
    result = 961 * result + (url != null ? url.hashCode() : 0);
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new GoProductCardImageModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoProductCardImageModelView object) {
    GoProductCardImageModelView view = object;
    ProductCardImageAccessibilityCommand listener = actionListener;
    // With no listener set, visibility-state changes are ignored.
    if (listener != null) {
      listener.applyToModel(this, view, visibilityState);
    }
  }

  @Override
  public final void unbind(GoProductCardImageModelView object) {
  }

  public GoProductCardImageModelViewModel_ url(String url) {
    // Null is accepted and becomes a placeholder-only load after binding.
    onMutation();
    this.url = url;
    return this;
  }

  public GoProductCardImageModelViewModel_ actionListener(ProductCardImageAccessibilityCommand actionListener) {
    // Passing null turns off visibility callbacks. It also changes equality only when it switches
    // between present and absent.
    onMutation();
    this.actionListener = actionListener;
    return this;
  }

  @Override
  public GoProductCardImageModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoProductCardImageModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
