/*
 * Describes one full-width Epoxy list row that puts a category name, an optional parent label and
 * a ClickDispatcher onto a GoSearchCategoryModel view built in code. Callers fill the fields
 * through the chaining setters, and each setter calls onMutation so Epoxy can catch changes made
 * after the model is added. addTo then requires that a name was set. Binding either pushes every
 * field to the view or, given a previously bound model of this class, only the fields that differ,
 * and unbind clears the listener. equals and hashCode feed Epoxy's diffing and cover the same
 * fields, in the same way, as the partial bind.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category;

import app.dispatch.ClickDispatcher;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class GoSearchCategoryModelModel_ extends EpoxyModel<GoSearchCategoryModel>
    implements GeneratedModel<GoSearchCategoryModel> {
  /**
   * Only bit 0 is read, and it records that name(...) ran, so a name written straight into the
   * public field still fails the addTo check.
   */
  public final BitSet requiredFlags = new BitSet(3);

  public String name;

  /**
   * Optional: null goes to the view unchanged in both bind overloads.
   */
  public String parent = null;

  public ClickDispatcher clickListener = null;

  @Override
  public final void handlePostBind(GoSearchCategoryModel object, int position) {
    // Epoxy compares the model's current state with the state it recorded when the model was
    // added, so a setter called from inside bind fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoSearchCategoryModel object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);

    addWithDebugValidation(controller);
    // This check runs after the model is handed to the controller, so a missing name surfaces as
    // an IllegalStateException from the add call itself.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  @Override
  public final void bind(GoSearchCategoryModel object) {
    GoSearchCategoryModel view = object;
    // A full bind sets all three fields, including null ones, so nothing from an earlier model
    // survives on a reused view.
    view.setName(name);
    view.setClickListener(clickListener);
    view.setParent(parent);
  }

  @Override
  public final void bind(GoSearchCategoryModel object, EpoxyModel previousModel) {
    // A null or differently typed previous model gives nothing to compare against, so every field
    // is set.
    if (!(previousModel instanceof GoSearchCategoryModelModel_)) {
      bind(object);
      return;
    }
    GoSearchCategoryModelModel_ that = (GoSearchCategoryModelModel_) previousModel;
    GoSearchCategoryModel view = object;
    // Null-safe comparison: "Shoes" against a previous "Shoes" skips setName, while "Shoes"
    // against a previous null calls it.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      view.setName(name);
    }
    // Listeners are compared by presence only
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if (parent != null ? !parent.equals(that.parent) : that.parent != null) {
      view.setParent(parent);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoSearchCategoryModel object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoSearchCategoryModel object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "GoSearchCategoryModelModel_{"
        + "name_String=" + name
        + ", parent_String=" + parent
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GoSearchCategoryModelModel_)) return false;
    if (!super.equals(o)) return false;
    GoSearchCategoryModelModel_ that = (GoSearchCategoryModelModel_) o;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (parent != null ? !parent.equals(that.parent) : that.parent != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4: the super hash is spread over the hashed slots that always contribute 0
    int result = super.hashCode() * 923521;
    // Worked case: with super hash h, name "a" (hash 97), no parent and a listener present, the
    // result is ((h·31^4·31 + 97)·31 + 0)·31 + 1.
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (parent != null ? parent.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new GoSearchCategoryModel(parent.getContext());
    // The row takes the parent's full width, and its height follows its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void unbind(GoSearchCategoryModel object) {
    GoSearchCategoryModel view = object;
    // Only the listener is cleared, and name and parent stay on the view until the next bind
    // overwrites them.
    view.setClickListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always fills every span of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  public GoSearchCategoryModelModel_ name(String name) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still lacking its
    // required name.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.name = name;
    return this;
  }

  public GoSearchCategoryModelModel_ parent(String parent) {
    // Unlike name, parent accepts null and sets no required flag.
    onMutation();
    this.parent = parent;
    return this;
  }

  public GoSearchCategoryModelModel_ clickListener(ClickDispatcher clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public GoSearchCategoryModelModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoSearchCategoryModelModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
