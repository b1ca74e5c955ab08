/*
 * Describes one colour swatch in an Epoxy filter list. It holds an int colour, a checked flag and
 * a KeyedClickListener, builds a FilterColorItemModelView in code sized to its content, and copies
 * all three values into it on bind. When rebinding from an earlier model of the same class, only
 * the changed values are set again, and unbind clears the listener. The listener is compared with
 * equals rather than only by null-ness, so a listener that is not equal to the previous one is
 * bound again and also makes the two models unequal. Setters call onMutation, and the bind hooks
 * reject changes made after the model was added.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class FilterColorItemModelViewModel_ extends EpoxyModel<FilterColorItemModelView>
    implements GeneratedModel<FilterColorItemModelView> {
  /**
   * Passed to setColor unchanged, and hashCode adds it as it is.
   */
  public int color;
  public boolean checked;
  public KeyedClickListener itemSelectedListener;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FilterColorItemModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(FilterColorItemModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(FilterColorItemModelView object) {
    // Dropping the listener keeps a recycled view from reporting selections for this item.
    object.setItemSelectedListener(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterColorItemModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, FilterColorItemModelView object) {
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
    View v = new FilterColorItemModelView(parent.getContext());
    // Sized to its content in both directions, unlike the full-width row and list models.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final void bind(FilterColorItemModelView o) {
    FilterColorItemModelView object = o;
    // The listener is set before the colour and the checked state.
    object.setItemSelectedListener(itemSelectedListener);
    object.setColor(color);
    object.setChecked(checked);
  }

  @Override
  public final void bind(FilterColorItemModelView o, EpoxyModel previousModel) {
    FilterColorItemModelView object = o;
    if (!(previousModel instanceof FilterColorItemModelViewModel_)) {
      bind(object);
      return;
    }
    FilterColorItemModelViewModel_ that = (FilterColorItemModelViewModel_) previousModel;
    // Uses KeyedClickListener.equals, so whether a fresh listener instance is bound again depends
    // on that method.
    if ( (itemSelectedListener != null ? !itemSelectedListener.equals(that.itemSelectedListener) : that.itemSelectedListener != null)) {
      object.setItemSelectedListener(itemSelectedListener);
    }
    // Colours are plain ints, so any change in value, including alpha, triggers setColor.
    if (color != that.color) {
      object.setColor(color);
    }
    if (checked != that.checked) {
      object.setChecked(checked);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterColorItemModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    FilterColorItemModelViewModel_ that = (FilterColorItemModelViewModel_) o;
    if (color != that.color) return false;
    if (checked != that.checked) return false;
    if (itemSelectedListener != null ? !itemSelectedListener.equals(that.itemSelectedListener) : that.itemSelectedListener != null) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151 + (color);
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (itemSelectedListener != null ? itemSelectedListener.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "FilterColorItemModelViewModel_{" +
        "color_Int=" + color +
        ", checked_Boolean=" + checked +
        ", itemSelectedListener_KeyedClickListener=" + itemSelectedListener +
        "}" + super.toString();
  }

  public FilterColorItemModelViewModel_ color(int color) {
    onMutation();
    this.color = color;
    return this;
  }

  public FilterColorItemModelViewModel_ checked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  /**
   * Null is accepted; bind then passes null to the view.
   */
  public FilterColorItemModelViewModel_ itemSelectedListener(KeyedClickListener itemSelectedListener) {
    onMutation();
    this.itemSelectedListener = itemSelectedListener;
    return this;
  }

  @Override
  public FilterColorItemModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterColorItemModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
