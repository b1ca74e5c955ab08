/*
 * Describes a full-width category row for an Epoxy list. It carries the selected filter and the
 * category to show, plus two optional listeners, and pushes all four into a CategoryModelView
 * built in code. addTo insists that filterSelected and category were both set, which their setters
 * record in assignedProps. The diffing bind compares the filter and category with equals and the
 * listeners only by nullness, reapplying just what changed. unbind clears both listeners but
 * leaves the data on the view. Setters go through onMutation, and the bind hooks check that
 * nothing changed after the model was added.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model;

import android.view.View;
import android.view.ViewGroup;


import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.domain.entities.sale.Category;
import ru.ralvodex.friendsclub.domain.entities.sale.Filter;

public class CategoryModelViewModel_ extends EpoxyModel<CategoryModelView> implements GeneratedModel<CategoryModelView> {

    /**
     * Bit 0 marks filterSelected as set and bit 1 marks category. The bits record that a setter
     * ran, so an explicit null still counts as set.
     */
    public final BitSet assignedProps = new BitSet(4);
    public Filter filterSelected;

    public Category category;

    /**
     * Optional. addTo does not check it, and it is compared only by nullness.
     */
    public View.OnClickListener categoriesClickListener = null;

    /**
     * Callback passed to bindChipListeners. It is also optional and compared only by nullness.
     */
    public Function1 itemListener = null;

    public CategoryModelViewModel_() {
        super();
    }

    @Override
    public final void handlePostBind(CategoryModelView object, int position) {
        // Throws if the bind call itself changed the model's state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CategoryModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Both data properties are required. Passing null to their setters is accepted; only
        // skipping a setter fails.
        if (!assignedProps.get(0)) {
            throw new IllegalStateException("A value is required for setFilterSelected");
        }
        if (!assignedProps.get(1)) {
            throw new IllegalStateException("A value is required for setCategory");
        }
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes a full row in a grid.
        return totalSpanCount;
    }

    @Override
    public final void bind(CategoryModelView object, EpoxyModel previousModel) {
        CategoryModelView view = object;
        // Full bind against a view last used by a different model type, in this order: listener,
        // filter, category, then chip listeners.
        if (!(previousModel instanceof CategoryModelViewModel_)) {
            view.setCategoriesClickListener(this.categoriesClickListener);
            view.setFilterSelected(this.filterSelected);
            view.setCategory(this.category);
            view.bindChipListeners(this.itemListener);
            return;
        }
        CategoryModelViewModel_ that = (CategoryModelViewModel_) previousModel;

        // The listener is rebound only on a change from null to set or from set to null.
        if ((categoriesClickListener == null) != (that.categoriesClickListener == null)) {
            view.setCategoriesClickListener(categoriesClickListener);
        }
        // Null-safe change test. Previous filter F and current null reapplies null; both null
        // skips; equal non-null filters skip.
        if ((filterSelected == null && that.filterSelected != null) 
              || (filterSelected != null && !filterSelected.equals(that.filterSelected))) {
            view.setFilterSelected(this.filterSelected);
        }
        // The same test applies to the category, so an equal Category does not trigger another
        // setCategory call.
        if ((category == null && that.category != null) 
              || (category != null && !category.equals(that.category))) {
            view.setCategory(this.category);
        }
        // Chip listeners are rebound only when the callback appears or disappears.
        if ((itemListener == null) != (that.itemListener == null)) {
            view.bindChipListeners(itemListener);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Built in code from a context alone. It fills the parent's width and wraps its height.
        CategoryModelView v = new CategoryModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void bind(CategoryModelView object) {
        CategoryModelView view = object;
        // Uses the same order as the first branch of the diffing bind, so both paths configure the
        // view alike.
        view.setCategoriesClickListener(categoriesClickListener);
        view.setFilterSelected(filterSelected);
        view.setCategory(category);
        view.bindChipListeners(itemListener);
    }

    @Override
    public final void unbind(CategoryModelView object) {
        CategoryModelView view = object;
        // Only the listeners are cleared on recycle. The filter and category stay until the next
        // bind replaces them.
        view.setCategoriesClickListener(null);
        view.bindChipListeners(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CategoryModelView object) {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof CategoryModelViewModel_)) {
          return false;
        }
        if (!super.equals(o)) {
          return false;
        }
        CategoryModelViewModel_ that = (CategoryModelViewModel_) o;
        // Data fields are compared with equals and listeners only by nullness, matching the
        // diffing bind.
        if (!(filterSelected == null ? that.filterSelected == null : filterSelected.equals(that.filterSelected))) {
            return false;
        }
        if (!(category == null ? that.category == null : category.equals(that.category))) {
            return false;
        }
        if (!((categoriesClickListener == null) == (that.categoriesClickListener == null))) {
            return false;
        }
        if (!((itemListener == null) == (that.itemListener == null))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each term is added and then multiplied by 31. With a base hash of 0, both data fields
        // null and only categoriesClickListener set, the steps give 0, 0, 0, then (0 + 1) × 31 =
        // 31, then 31 + 0 = 31.
        int result = super.hashCode() * 28629151;
        result = (result + (filterSelected == null ? 0 : filterSelected.hashCode())) * 31;
        result = (result + (category == null ? 0 : category.hashCode())) * 31;
        result = (result + (categoriesClickListener != null ? 1 : 0)) * 31;
        result = result + (itemListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CategoryModelViewModel_{"
            + "filterSelected_Filter=" + filterSelected
            + ", category_Category=" + category
            + ", categoriesClickListener_OnClickListener=" + categoriesClickListener
            + "}"
            + super.toString();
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
    public final CategoryModelViewModel_ id(long id) {
        // Returns this typed as the subclass for chaining.
        super.id(id);
        return this;
    }

    @Override
    public CategoryModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public CategoryModelViewModel_ categoriesClickListener(View.OnClickListener categoriesClickListener) {
        onMutation();
        this.categoriesClickListener = categoriesClickListener;
        return this;
    }

    public CategoryModelViewModel_ category(Category category) {
        // Marks the required category as set, even when the value is null.
        assignedProps.set(1);
        onMutation();
        this.category = category;
        return this;
    }

    public CategoryModelViewModel_ filterSelected(Filter filterSelected) {
        // Setting bit 0 satisfies the filterSelected check in addTo.
        assignedProps.set(0);
        onMutation();
        this.filterSelected = filterSelected;
        return this;
    }

    public CategoryModelViewModel_ itemListener(Function1 itemListener) {
        // onMutation runs before the assignment, so an already-added model rejects the new
        // callback.
        onMutation();
        this.itemListener = itemListener;
        return this;
    }
}
