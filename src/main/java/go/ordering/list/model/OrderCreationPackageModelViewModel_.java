/*
 * Describes a package card for Epoxy with seven values, all copied onto an
 * OrderCreationPackageModelView built in code. These are banner text, image, name and price
 * strings, a nullable Boolean for the minimal-package state, and two click listeners. Every field
 * starts as null and none is required, so addTo only registers the model, and any value can reach
 * the view as null. equals, hashCode and the two-argument bind compare the five data values by
 * content and the two listeners only by whether they are null.
 */
package go.ordering.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Generated file. Do not modify! Edit {@link OrderCreationPackageModelView} instead.
 */
public class OrderCreationPackageModelViewModel_ extends EpoxyModel<OrderCreationPackageModelView> implements GeneratedModel<OrderCreationPackageModelView> {

  public String bannerText_String;

  public String packageImage_String;

  public String packageName_String;

  public String packagePrice_String;

  /**
   * Boxed, so the view may receive null as well as true or false. It is compared with equals, so
   * two nulls match.
   */
  public Boolean minimalPackageState_Boolean;

  /**
   * This and the info-hint listener are compared only by null-ness in equals, hashCode and the
   * diffing bind.
   */
  public View.OnClickListener minimalPackageClickListener_OnClickListener;

  public View.OnClickListener infoHintClickListener_OnClickListener;

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final OrderCreationPackageModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Checks that the model was not changed while being bound.
  @Override
  public final void handlePostBind(final OrderCreationPackageModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With debug validation on, this records the hashCode that handlePreBind and handlePostBind
    // compare against. Since listeners enter that hash only as set or unset, changing which
    // listener is set after adding goes unnoticed by those checks.
    addWithDebugValidation(controller);

  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCreationPackageModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    OrderCreationPackageModelViewModel_ that = (OrderCreationPackageModelViewModel_) o;
    if (bannerText_String != null ? !bannerText_String.equals(that.bannerText_String) : that.bannerText_String != null) return false;
    if (packageImage_String != null ? !packageImage_String.equals(that.packageImage_String) : that.packageImage_String != null) return false;
    if (packageName_String != null ? !packageName_String.equals(that.packageName_String) : that.packageName_String != null) return false;
    if (packagePrice_String != null ? !packagePrice_String.equals(that.packagePrice_String) : that.packagePrice_String != null) return false;
    // Boolean.equals gives a content comparison here, so TRUE against null or FALSE counts as a
    // difference.
    if (minimalPackageState_Boolean != null ? !minimalPackageState_Boolean.equals(that.minimalPackageState_Boolean) : that.minimalPackageState_Boolean != null) return false;
    if ((minimalPackageClickListener_OnClickListener == null) != (that.minimalPackageClickListener_OnClickListener == null)) return false;
    if ((infoHintClickListener_OnClickListener == null) != (that.infoHintClickListener_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public final void bind(OrderCreationPackageModelView object) {
    // Sets all seven values in an order that differs from the field order. Each setter still
    // receives exactly its own field, so the order carries no meaning for the result.
    object.setMinimalPackageClickListener(minimalPackageClickListener_OnClickListener);
    object.setPackagePrice(packagePrice_String);
    object.setPackageImage(packageImage_String);
    object.setPackageName(packageName_String);
    object.setInfoHintClickListener(infoHintClickListener_OnClickListener);
    object.setBannerText(bannerText_String);
    object.setMinimalPackageState(minimalPackageState_Boolean);
  }

  @Override
  public final void bind(final OrderCreationPackageModelView object, final EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, gives nothing to diff, so every value is set.
    if (!(previousModel instanceof OrderCreationPackageModelViewModel_)) {
      bind(object);
      return;
    }
    OrderCreationPackageModelViewModel_ that = (OrderCreationPackageModelViewModel_) previousModel;
    // Listeners are passed on only when their null-ness changes, so a new non-null listener
    // replacing an old one is not sent to the view here. The five data values are sent whenever
    // their contents differ.
    if ((minimalPackageClickListener_OnClickListener == null) != (that.minimalPackageClickListener_OnClickListener == null)) {
      object.setMinimalPackageClickListener(minimalPackageClickListener_OnClickListener);
    }
    if (packagePrice_String != null ? !packagePrice_String.equals(that.packagePrice_String) : that.packagePrice_String != null) {
      object.setPackagePrice(packagePrice_String);
    }
    if (packageImage_String != null ? !packageImage_String.equals(that.packageImage_String) : that.packageImage_String != null) {
      object.setPackageImage(packageImage_String);
    }
    if (packageName_String != null ? !packageName_String.equals(that.packageName_String) : that.packageName_String != null) {
      object.setPackageName(packageName_String);
    }
    if ((infoHintClickListener_OnClickListener == null) != (that.infoHintClickListener_OnClickListener == null)) {
      object.setInfoHintClickListener(infoHintClickListener_OnClickListener);
    }
    if (bannerText_String != null ? !bannerText_String.equals(that.bannerText_String) : that.bannerText_String != null) {
      object.setBannerText(bannerText_String);
    }
    // A move between null and a value, or between TRUE and FALSE, counts as a change and reaches
    // the view.
    if (minimalPackageState_Boolean != null ? !minimalPackageState_Boolean.equals(that.minimalPackageState_Boolean) : that.minimalPackageState_Boolean != null) {
      object.setMinimalPackageState(minimalPackageState_Boolean);
    }
  }

  @Override
  public final void unbind(OrderCreationPackageModelView object) {
    // Only the two listeners are cleared, so a recycled view keeps the previous card's text, image
    // and state until a bind replaces them. A full bind replaces all of them; a diffing bind
    // replaces only those that changed.
    object.setMinimalPackageClickListener(null);

    object.setInfoHintClickListener(null);

  }

  @Override
  public final int hashCode() {
    // Example: with super.hashCode() at 0, only minimalPackageState set to Boolean.FALSE (hash
    // 1237) and both listeners set, result goes 0, 0, 0, 0, 1237, 31 * 1237 + 1 = 38348, 31 *
    // 38348 + 1 = 1188789.
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (bannerText_String != null ? bannerText_String.hashCode() : 0);
    result = 31 * result + (packageImage_String != null ? packageImage_String.hashCode() : 0);
    result = 31 * result + (packageName_String != null ? packageName_String.hashCode() : 0);
    result = 31 * result + (packagePrice_String != null ? packagePrice_String.hashCode() : 0);
    result = 31 * result + (minimalPackageState_Boolean != null ? minimalPackageState_Boolean.hashCode() : 0);
    result = 31 * result + (minimalPackageClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (infoHintClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Listeners appear here through their own toString, not as the set or unset flag the hash
    // uses.
    return "OrderCreationPackageModelViewModel_{"
        + "bannerText_String=" + bannerText_String
        + ", packageImage_String=" + packageImage_String
        + ", packageName_String=" + packageName_String
        + ", packagePrice_String=" + packagePrice_String
        + ", minimalPackageState_Boolean=" + minimalPackageState_Boolean
        + ", minimalPackageClickListener_OnClickListener=" + minimalPackageClickListener_OnClickListener
        + ", infoHintClickListener_OnClickListener=" + infoHintClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code with full width and content height, which is why getDefaultLayout throws.
    OrderCreationPackageModelView v = new OrderCreationPackageModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full grid row.
    return totalSpanCount;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    // Zero leaves Epoxy to derive the view type from the model class rather than a layout id.
    return 0;
  }

  /**
   * Returns the base EpoxyModel type, so this class's setters cannot follow id(long) in a chain
   * without a cast.
   */
  @Override
  public final EpoxyModel<OrderCreationPackageModelView> id(long id) {
    super.id(id);
    return this;
  }

  // Nothing to do on visibility changes.
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OrderCreationPackageModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, OrderCreationPackageModelView object) {
  }

  /**
   * Each setter calls onMutation before storing so the base class can flag changes to a model
   * already added to a controller, then returns this for chaining.
   */
  public OrderCreationPackageModelViewModel_ bannerText(String bannerText) {
    onMutation();
    this.bannerText_String = bannerText;
    return this;
  }

  public OrderCreationPackageModelViewModel_ packageImage(String packageImage) {
    onMutation();
    this.packageImage_String = packageImage;
    return this;
  }

  public OrderCreationPackageModelViewModel_ packageName(String packageName) {
    onMutation();
    this.packageName_String = packageName;
    return this;
  }

  public OrderCreationPackageModelViewModel_ packagePrice(String packagePrice) {
    onMutation();
    this.packagePrice_String = packagePrice;
    return this;
  }

  /**
   * Passing null stores null, and the view's setter then receives that null on the next bind that
   * writes this value.
   */
  public OrderCreationPackageModelViewModel_ minimalPackageState(Boolean minimalPackageState) {
    onMutation();
    this.minimalPackageState_Boolean = minimalPackageState;
    return this;
  }

  public OrderCreationPackageModelViewModel_ minimalPackageClickListener(View.OnClickListener minimalPackageClickListener) {
    onMutation();
    this.minimalPackageClickListener_OnClickListener = minimalPackageClickListener;
    return this;
  }

  public OrderCreationPackageModelViewModel_ infoHintClickListener(View.OnClickListener infoHintClickListener) {
    onMutation();
    this.infoHintClickListener_OnClickListener = infoHintClickListener;
    return this;
  }
}
