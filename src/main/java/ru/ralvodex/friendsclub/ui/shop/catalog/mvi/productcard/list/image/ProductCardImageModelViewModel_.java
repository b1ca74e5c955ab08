/*
 * Describes one product image cell for an Epoxy list, built in code as a ProductCardImageModelView
 * with a minimum height and side padding taken from dimension resources. bind copies the url and
 * the blur flag into the view. handlePostBind then reads them back from the view and starts a
 * Picasso load with a resize step, a placeholder and, when blurring is on, a blur step, delivered
 * into the view. clickListener is never set on the view; instead onVisibilityStateChanged hands it
 * the model, the view and the visibility state. Setters call onMutation, and the bind hooks check
 * that nothing changed after the model was added.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image;

import app.shop.accessibility.ProductCardImageAccessibilityCommand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation;
import ru.ralvodex.friendsclub.ui.core.utils.StringExtensionsKt;

public class ProductCardImageModelViewModel_ extends EpoxyModel<ProductCardImageModelView>
    implements GeneratedModel<ProductCardImageModelView> {
  /**
   * Only its null-ness counts in equals and hashCode, and toString leaves it out.
   */
  public ProductCardImageAccessibilityCommand clickListener;
  public String url;
  public boolean shouldBlurImages;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ProductCardImageModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ProductCardImageModelView o, int position) {
    ProductCardImageModelView object = o;
    // The check runs before the image load, so a model changed during bind throws before any
    // request starts.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Load the image once the view's properties are set
    Picasso picasso = Picasso.get();
    String viewUrl = object.getUrl();
    // A non-null url is passed through nullIfBlank first; a null url goes to Picasso as null.
    RequestCreator creator = picasso.load(viewUrl != null ? StringExtensionsKt.nullIfBlank(viewUrl) : null);
    // Picasso applies transformations in the order they are added, so resizing runs before any
    // blur.
    creator.transform(new ResizeTransformation());
    creator.placeholder(2131231619);
    // Reads the flag the view received in bind, which runs before handlePostBind.
    if (object.getShouldBlurImages()) {
      creator.transform(new BlurTransformation(object.getContext(), 16));
    }
    // Picasso loads asynchronously and reports success or error to the Callback passed here.
    creator.into(object, new ProductCardImageModelViewSetupPicassoActionError1());
  }

  @Override
  public final void unbind(ProductCardImageModelView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProductCardImageModelView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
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
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Uses no attribute set and default style 0.
    ProductCardImageModelView v = new ProductCardImageModelView(
        parent.getContext(), null, 0);
    // The minimum height and the first layout height both come from the same dimension resource.
    v.setMinimumHeight((int) v.getResources().getDimension(2131166079));
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        (int) v.getResources().getDimension(2131166079));
    int padding = (int) v.getResources().getDimension(2131165362);
    // Padding is horizontal only; top and bottom stay 0.
    v.setPadding(padding, 0, padding, 0);
    v.setLayoutParams(params);
    v.setScaleType(ImageView.ScaleType.FIT_CENTER);
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(ProductCardImageModelView o) {
    ProductCardImageModelView object = o;
    object.setShouldBlurImages(shouldBlurImages);
    object.setUrl(url);
  }

  @Override
  public final void bind(ProductCardImageModelView o, EpoxyModel previousModel) {
    ProductCardImageModelView object = o;
    if (!(previousModel instanceof ProductCardImageModelViewModel_)) {
      bind(object);
      return;
    }
    ProductCardImageModelViewModel_ that = (ProductCardImageModelViewModel_) previousModel;
    // Each field is set only when it differs, but handlePostBind starts a load whether or not
    // either one changed.
    if (shouldBlurImages != that.shouldBlurImages) {
      object.setShouldBlurImages(shouldBlurImages);
    }
    if ( (url != null ? !url.equals(that.url) : that.url != null)) {
      object.setUrl(url);
    }
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ProductCardImageModelView o) {
    ProductCardImageModelView object = o;
    if (clickListener != null) {
      // Forwards only when a listener was set; with none, visibility changes are ignored.
      clickListener.applyToModel(this, object, visibilityState);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductCardImageModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    ProductCardImageModelViewModel_ that = (ProductCardImageModelViewModel_) o;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if (url != null ? !url.equals(that.url) : that.url != null) return false;
    if (shouldBlurImages != that.shouldBlurImages) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 29791 is 31^3, 961 is 31^2
    int result = super.hashCode() * 29791 + (clickListener != null ? 1 : 0);
    result = 961 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (shouldBlurImages ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ProductCardImageModelViewModel_{" +
        "url_String=" + url +
        ", shouldBlurImages_Boolean=" + shouldBlurImages +
        "}" + super.toString();
  }

  public ProductCardImageModelViewModel_ clickListener(ProductCardImageAccessibilityCommand clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public ProductCardImageModelViewModel_ url(String url) {
    onMutation();
    this.url = url;
    return this;
  }

  public ProductCardImageModelViewModel_ shouldBlurImages(boolean shouldBlurImages) {
    onMutation();
    this.shouldBlurImages = shouldBlurImages;
    return this;
  }

  @Override
  public ProductCardImageModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductCardImageModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
