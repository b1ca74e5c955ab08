/*
 * Epoxy model for a tag view showing a name and an optional image string, with a click listener
 * attached. name is the one required property: its setter rejects null and marks bit 0 of
 * requiredFlags, and addTo throws if that bit is clear, so a model must receive name before it is
 * added. bind copies the three values to the view, and the diffing bind copies only those that
 * differ. unbind detaches the listener when the view is recycled.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class SearchCategoryTagModelViewModel_ extends EpoxyModel<SearchCategoryTagModelView>
    implements GeneratedModel<SearchCategoryTagModelView> {
  /**
   * Tracks which required setters have run; only bit 0, set by name, is read, in addTo.
   */
  public final BitSet requiredFlags = new BitSet(3);
  /**
   * No default value; it stays null until name() is called, which addTo enforces.
   */
  public String name;
  public String image = null;
  public KeyedClickListener keyedListener = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, SearchCategoryTagModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(SearchCategoryTagModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(SearchCategoryTagModelView object) {
    SearchCategoryTagModelView object2 = object;
    // Clearing the listener means a recycled view no longer holds the previous row's listener.
    object2.setKeyedListener((KeyedClickListener) null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchCategoryTagModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, SearchCategoryTagModelView object) {
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    SearchCategoryTagModelView view = new SearchCategoryTagModelView(viewGroup.getContext());
    // Both dimensions wrap content, unlike the full-width models, so the tag takes only its own
    // size.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void bind(SearchCategoryTagModelView objectToBind) {
    SearchCategoryTagModelView object = objectToBind;
    object.setName(name);
    object.setKeyedListener(keyedListener);
    object.setImage(image);
  }

  @Override
  public final void bind(SearchCategoryTagModelView objectToBind, EpoxyModel previousModel) {
    SearchCategoryTagModelView object = objectToBind;
    if (!(previousModel instanceof SearchCategoryTagModelViewModel_)) {
      bind(object);
      return;
    }
    SearchCategoryTagModelViewModel_ that = (SearchCategoryTagModelViewModel_) previousModel;
    if ((name == null) ? (that.name != null) : !name.equals(that.name)) {
      object.setName(name);
    }
    // Listeners are compared with equals, so whether a new instance triggers setKeyedListener
    // depends on KeyedClickListener's equals.
    if ((keyedListener == null) ? (that.keyedListener != null) : !keyedListener.equals(that.keyedListener)) {
      object.setKeyedListener(keyedListener);
    }
    if ((image == null) ? (that.image != null) : !image.equals(that.image)) {
      object.setImage(image);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final EpoxyModel<SearchCategoryTagModelView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Span covers all columns, so each tag takes its own row in a grid layout.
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
    // Checked after adding, so the model is already in the controller when this throws; e.g. a
    // model given only image and keyedListener fails here.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchCategoryTagModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    SearchCategoryTagModelViewModel_ that = (SearchCategoryTagModelViewModel_) o;
    if ((name == null) ? (that.name != null) : !name.equals(that.name)) return false;
    if ((image == null) ? (that.image != null) : !image.equals(that.image)) return false;
    // keyedListener takes part in equality, so a listener that compares unequal makes the whole
    // model count as changed.
    if ((keyedListener == null) ? (that.keyedListener != null) : !keyedListener.equals(that.keyedListener)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Same field order as equals: name, image, listener, nulls counting as 0.
    result = 28629151 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (keyedListener != null ? keyedListener.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "SearchCategoryTagModelViewModel_{" +
        "name_String=" + name +
        ", image_String=" + image +
        ", keyedListener_KeyedClickListener=" + keyedListener +
        "}" + super.toString();
  }

  public SearchCategoryTagModelViewModel_ name(String name) {
    // Null is rejected before the flag is set or onMutation runs, leaving the model untouched.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.name = name;
    return this;
  }

  public SearchCategoryTagModelViewModel_ image(String image) {
    onMutation();
    this.image = image;
    return this;
  }

  /**
   * Null is allowed here, and it is also what unbind passes to the view.
   */
  public SearchCategoryTagModelViewModel_ keyedListener(KeyedClickListener keyedListener) {
    onMutation();
    this.keyedListener = keyedListener;
    return this;
  }

  @Override
  public SearchCategoryTagModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchCategoryTagModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
