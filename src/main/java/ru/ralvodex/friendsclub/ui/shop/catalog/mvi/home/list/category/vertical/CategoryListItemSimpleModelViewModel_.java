/*
 * Describes one full-width category row for an Epoxy list. A controller fills the name, image,
 * product count and click listener through the chained setters and adds the model. Epoxy later
 * builds a CategoryListItemSimpleModelView in code and pushes those fields into it. The setters
 * record required values in setProperties, and addTo refuses a model that lacks a name or a click
 * listener. equals and hashCode cover every field, so any field change makes Epoxy's diff rebind
 * the row, and bind with a previous model then forwards only the fields that differ.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class CategoryListItemSimpleModelViewModel_
    extends EpoxyModel<CategoryListItemSimpleModelView>
    implements GeneratedModel<CategoryListItemSimpleModelView> {
  /**
   * Bit 0 is set by name() and bit 3 by clickListener(); the other two bits are never set because
   * image and productCount are optional.
   */
  public final BitSet setProperties = new BitSet(4);

  public String name;

  public String image;

  public int productCount;

  public KeyedClickListener clickListener;

  /**
   * image starts null and productCount starts at 0, so a row whose setters were never called binds
   * null and 0 into the view.
   */
  public CategoryListItemSimpleModelViewModel_() {
    this.image = null;
    productCount = 0;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is created in code from the parent's context, at the parent's full width and its
    // content's height; no layout resource is inflated.
    CategoryListItemSimpleModelView view = new CategoryListItemSimpleModelView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // Throws because the row view comes from buildView, so there is no layout resource to report.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void bind(CategoryListItemSimpleModelView o) {
    CategoryListItemSimpleModelView object = o;
    object.setName(name);
    object.setClickListener(clickListener);
    object.setProductCount(productCount);
    object.setImage(image);
  }

  @Override
  public final void bind(CategoryListItemSimpleModelView o, EpoxyModel previousModel) {
    CategoryListItemSimpleModelView object = o;
    // Without a previous model of this class there is nothing to compare against, so every field
    // is pushed, as in plain bind.
    if (!(previousModel instanceof CategoryListItemSimpleModelViewModel_)) {
      object.setName(name);
      object.setClickListener(clickListener);
      object.setProductCount(productCount);
      object.setImage(image);
      return;
    }

    CategoryListItemSimpleModelViewModel_ that = (CategoryListItemSimpleModelViewModel_) previousModel;
    // Each field is forwarded only if it differs from the previous model, using null-safe
    // equality; if only productCount went from 3 to 4, setProductCount is the only call.
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    if ((clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)) {
      object.setClickListener(clickListener);
    }
    if (productCount != that.productCount) {
      object.setProductCount(productCount);
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      object.setImage(image);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryListItemSimpleModelView object) {
  }

  @Override
  public final void unbind(CategoryListItemSimpleModelView object) {
    object.setOnClickListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill an entire grid line.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void handlePostBind(CategoryListItemSimpleModelView object, int position) {
    // Epoxy compares the model's current state with the state recorded when it was added, and
    // throws with this message if a setter ran during binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CategoryListItemSimpleModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, CategoryListItemSimpleModelView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController admin) {
    super.addTo(admin);
    // The required-field checks run after the model is registered, so a missing name or click
    // listener fails while the controller builds its models rather than at bind time.
    addWithDebugValidation(admin);
    if (!setProperties.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
    if (!setProperties.get(3)) {
      throw new IllegalStateException("A value is required for setClickListener");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CategoryListItemSimpleModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    CategoryListItemSimpleModelViewModel_ that = (CategoryListItemSimpleModelViewModel_) o;
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      return false;
    }
    if ((image != null ? !image.equals(that.image) : that.image != null)) {
      return false;
    }
    if (productCount != that.productCount) {
      return false;
    }
    if ((clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Fields are folded in a fixed order with factor 31; with name and image null, a productCount
    // of 2 adds 2 * 31 = 62 before the listener's hash is added.
    int result = super.hashCode() * 28629151;
    result = (result + (name != null ? name.hashCode() : 0)) * 31;
    result = ((result + (image != null ? image.hashCode() : 0)) * 31 + productCount) * 31;
    return result + (clickListener != null ? clickListener.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "CategoryListItemSimpleModelViewModel_{"
        + "name_String=" + name
        + ", image_String=" + image
        + ", productCount_Int=" + productCount
        + ", clickListener_KeyedClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  public CategoryListItemSimpleModelViewModel_ name(String name) {
    // A null name is rejected here, so bit 0 is set only when a real value is stored.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    setProperties.set(0);
    // onMutation runs before the field changes, so Epoxy can reject edits to a model that is
    // already added to a controller.
    onMutation();
    this.name = name;
    return this;
  }

  /**
   * Optional: this setter accepts null and sets no bit, so addTo never demands an image.
   */
  public CategoryListItemSimpleModelViewModel_ image(String image) {
    onMutation();
    this.image = image;
    return this;
  }

  public CategoryListItemSimpleModelViewModel_ productCount(int productCount) {
    onMutation();
    this.productCount = productCount;
    return this;
  }

  /**
   * A null listener is rejected before bit 3 is set, so a model that passes addTo always has a
   * non-null listener.
   */
  public CategoryListItemSimpleModelViewModel_ clickListener(KeyedClickListener clickListener) {
    if (clickListener == null) {
      throw new IllegalArgumentException("clickListener cannot be null");
    }
    setProperties.set(3);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public CategoryListItemSimpleModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryListItemSimpleModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
