/*
 * Describes a titled block of colour filter items for Epoxy. It holds a required title, a required
 * list of child Epoxy models and an item spacing resource, and builds a full-width
 * FilterColorListModelView in code. bind gives the view the spacing, the title and the models in
 * that order. A rebind from an earlier model of the same class sets only the values that differ,
 * comparing the models list with List.equals, which in turn uses the equals of each child model.
 * addTo throws if title or models were never set, and the setters for both reject null; all
 * setters call onMutation, and the bind hooks reject changes made after adding.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models;

import java.util.List;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

public class FilterColorListModelViewModel_ extends EpoxyModel<FilterColorListModelView>
    implements GeneratedModel<FilterColorListModelView> {
  /**
   * Bit 1 marks title as set and bit 2 marks models; addTo checks both.
   */
  public final BitSet assignedFlags = new BitSet(3);
  /**
   * Compared with List.equals in equals, hashCode and the diff bind, so element order matters.
   */
  public List<? extends EpoxyModel<?>> models;
  /**
   * Stays 0 if itemSpacingRes(...) is never called; it has no bit in assignedFlags and is not
   * required.
   */
  public int itemSpacingRes = 0;

  public String title;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FilterColorListModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(FilterColorListModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(FilterColorListModelView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FilterColorListModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, FilterColorListModelView object) {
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
    // The checks come after the model is added, so a missing title or models list makes addTo
    // itself throw.
    addWithDebugValidation(controller);
    // Title and models have no default and must be assigned before adding.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new FilterColorListModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(FilterColorListModelView o) {
    FilterColorListModelView object = o;
    // The spacing reaches the view before the title and the models do.
    object.setItemSpacingRes(itemSpacingRes);
    object.setTitle(title);
    object.setModels(models);
  }

  @Override
  public final void bind(FilterColorListModelView o, EpoxyModel previousModel) {
    FilterColorListModelView object = o;
    if (!(previousModel instanceof FilterColorListModelViewModel_)) {
      bind(object);
      return;
    }
    FilterColorListModelViewModel_ that = (FilterColorListModelViewModel_) previousModel;
    if (itemSpacingRes != that.itemSpacingRes) {
      object.setItemSpacingRes(itemSpacingRes);
    }
    if ( (title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title);
    }
    // Example: an old list [a, b] and a new list [a, c], where c is not equal to b, cause one
    // setModels call with the whole new list; equal lists skip the call.
    if ( (models != null ? !models.equals(that.models) : that.models != null)) {
      object.setModels(models);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FilterColorListModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    FilterColorListModelViewModel_ that = (FilterColorListModelViewModel_) o;
    if (itemSpacingRes != that.itemSpacingRes) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (models != null ? !models.equals(that.models) : that.models != null) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151 + (itemSpacingRes);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "FilterColorListModelViewModel_{" +
        "itemSpacingRes_Int=" + itemSpacingRes +
        ", title_String=" + title +
        ", models_List=" + models +
        "}" + super.toString();
  }

  public FilterColorListModelViewModel_ models(List<? extends EpoxyModel<?>> models) {
    // Null is rejected before bit 2 is set, so once addTo passes, models is non-null.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.models = models;
    return this;
  }

  public FilterColorListModelViewModel_ itemSpacingRes(int itemSpacingRes) {
    // Not flagged and not null-checked, so 0 or any other int passes straight through to
    // setItemSpacingRes.
    onMutation();
    this.itemSpacingRes = itemSpacingRes;
    return this;
  }

  public FilterColorListModelViewModel_ title(String title) {
    // Same rule as models: rejecting null here lets the flag check in addTo guarantee a non-null
    // title.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public FilterColorListModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FilterColorListModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
