/*
 * Describes one full-width Epoxy list row that shows a category name, an optional image and a
 * KeyedClickListener on a GoCategoryListItemSimpleModelView built in code. Both name and
 * clickListener are required: their setters reject null and mark bits 0 and 2, and addTo fails if
 * either bit is unset. Binding either sets all three fields or, given a previous model of this
 * class, only those that differ. The listener is compared by its own equals, both when binding and
 * in equals and hashCode. Those two methods therefore treat two models with different listeners as
 * different and trigger a rebind.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener;

public class GoCategoryListItemSimpleModelViewModel_ extends EpoxyModel<GoCategoryListItemSimpleModelView>
    implements GeneratedModel<GoCategoryListItemSimpleModelView> {
  /**
   * Bits 0 and 2 mark name and clickListener as set; bit 1 is never used.
   */
  public final BitSet requiredFlags = new BitSet(3);

  public String name;

  public String image = null;

  /**
   * Has no default, so it stays null until clickListener(...) runs, and addTo rejects the model
   * until then.
   */
  public KeyedClickListener clickListener;

  @Override
  public final void handlePostBind(GoCategoryListItemSimpleModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoCategoryListItemSimpleModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);

    addWithDebugValidation(controller);
    // Name is checked first, so when both required values are missing only the name message
    // appears.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
    if (!requiredFlags.get(2)) {
      throw new IllegalStateException("A value is required for setClickListener");
    }
  }

  @Override
  public final void bind(GoCategoryListItemSimpleModelView object) {
    GoCategoryListItemSimpleModelView view = object;
    // Image is set last, after the listener, and may be null.
    view.setName(name);
    view.setClickListener(clickListener);
    view.setImage(image);
  }

  @Override
  public final void bind(GoCategoryListItemSimpleModelView object, EpoxyModel previousModel) {
    // Without a previous model of this class to compare against, the full bind runs.
    if (!(previousModel instanceof GoCategoryListItemSimpleModelViewModel_)) {
      bind(object);
      return;
    }
    GoCategoryListItemSimpleModelViewModel_ that = (GoCategoryListItemSimpleModelViewModel_) previousModel;
    GoCategoryListItemSimpleModelView view = object;
    if (name != null ? !name.equals(that.name) : that.name != null) {
      view.setName(name);
    }
    KeyedListener listener = clickListener;
    // Unlike a presence-only check, a new listener instance is pushed to the view unless
    // KeyedListener.equals reports it equal to the previous one.
    if (listener != null ? !listener.equals(that.clickListener) : that.clickListener != null) {
      view.setClickListener(clickListener);
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      view.setImage(image);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoCategoryListItemSimpleModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoCategoryListItemSimpleModelView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "GoCategoryListItemSimpleModelViewModel_{"
        + "name_String=" + name
        + ", image_String=" + image
        + ", clickListener_KeyedClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GoCategoryListItemSimpleModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    GoCategoryListItemSimpleModelViewModel_ that = (GoCategoryListItemSimpleModelViewModel_) o;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (image != null ? !image.equals(that.image) : that.image != null) return false;
    KeyedListener listener = clickListener;
    // Listener equality takes part in equality, so swapping in a listener that is not equal makes
    // Epoxy see a changed model.
    if (listener != null ? !listener.equals(that.clickListener) : that.clickListener != null) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4: the super hash is spread over the hashed slots that always contribute 0
    int result = super.hashCode() * 923521;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    KeyedListener listener = clickListener;
    // Worked case: super hash h, name "a" (97), no image, listener hash k gives ((h·31^4·31 +
    // 97)·31 + 0)·31 + k.
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new GoCategoryListItemSimpleModelView(parent.getContext());
    // The row is full width and its height wraps its content, like the other programmatic rows.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void unbind(GoCategoryListItemSimpleModelView object) {
    GoCategoryListItemSimpleModelView view = object;
    view.setOnClickListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  public GoCategoryListItemSimpleModelViewModel_ name(String name) {
    // Null is rejected before the flag is set, so a failed call leaves the model still incomplete.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.name = name;
    return this;
  }

  public GoCategoryListItemSimpleModelViewModel_ image(String image) {
    // Optional: null is accepted and sets no flag.
    onMutation();
    this.image = image;
    return this;
  }

  public GoCategoryListItemSimpleModelViewModel_ clickListener(KeyedClickListener clickListener) {
    // Null is rejected before bit 2 is set, which keeps the addTo check meaningful.
    if (clickListener == null) {
      throw new IllegalArgumentException("clickListener cannot be null");
    }
    requiredFlags.set(2);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public GoCategoryListItemSimpleModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoCategoryListItemSimpleModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
