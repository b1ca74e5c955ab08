/*
 * Describes a main category row for an Epoxy list, holding a title, a category click listener, a
 * list of subcategories and a listener for subcategory taps. Builder methods store the values,
 * addTo requires that subCategories and title were set, and bind copies them into a
 * GoMainCategoryModelView created in code. equals and hashCode compare the title and list by value
 * and the listeners only by presence. That comparison decides what a partial bind updates and lets
 * the pre- and post-bind checks catch later changes. unbind clears both listeners.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;


public class GoMainCategoryModelViewModel_ extends EpoxyModel<GoMainCategoryModelView> implements GeneratedModel<GoMainCategoryModelView> {

    /**
     * Only bits 0 (title) and 2 (subCategories) are ever set, and addTo checks just those two.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    public String title;
    public View.OnClickListener categoryClickListener = null;
    /**
     * A raw List compared with List.equals, so two lists with equal elements in the same order
     * count as unchanged.
     */
    public List subCategories;
    public GoMainCategoryModelView.SubCategoryClickListener subCategoryClickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // subCategories is checked first, so a model missing both values reports setSubCategories.
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setSubCategories");
        }
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(GoMainCategoryModelView object) {
        GoMainCategoryModelView view = object;
        view.setCategoryClickListener(categoryClickListener);
        view.setSubCategories(subCategories);
        view.setTitle(title);
        view.setSubCategoryClickListener(subCategoryClickListener);
    }

    @Override
    public final void bind(GoMainCategoryModelView object, EpoxyModel previouslyBoundModel) {
        GoMainCategoryModelView view = object;
        // With no same-class predecessor to compare, all four setters run.
        if (!(previouslyBoundModel instanceof GoMainCategoryModelViewModel_)) {
            view.setCategoryClickListener(categoryClickListener);
            view.setSubCategories(subCategories);
            view.setTitle(title);
            view.setSubCategoryClickListener(subCategoryClickListener);
            return;
        }
        GoMainCategoryModelViewModel_ that = (GoMainCategoryModelViewModel_) previouslyBoundModel;
        if ((categoryClickListener == null) != (that.categoryClickListener == null)) {
            view.setCategoryClickListener(categoryClickListener);
        }
        // List.equals compares element by element. A new list object with equal items skips
        // setSubCategories, while a changed or reordered item calls it.
        if (subCategories != null ? !subCategories.equals(that.subCategories) : that.subCategories != null) {
            view.setSubCategories(subCategories);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title);
        }
        // As with the category listener, only a change between set and unset triggers the setter.
        if ((subCategoryClickListener == null) != (that.subCategoryClickListener == null)) {
            view.setSubCategoryClickListener(subCategoryClickListener);
        }
    }

    @Override
    public final void unbind(GoMainCategoryModelView object) {
        GoMainCategoryModelView view = object;
        // Both listeners are cleared so a recycled view holds no handlers from this row.
        view.setCategoryClickListener(null);
        view.setSubCategoryClickListener(null);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full grid row whatever the span count.
        return totalSpanCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoMainCategoryModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GoMainCategoryModelViewModel_ that = (GoMainCategoryModelViewModel_) o;
        // The title and list are compared by value, and the listeners only as set or unset.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if ((categoryClickListener == null) != (that.categoryClickListener == null)) {
            return false;
        }
        if (subCategories != null ? !subCategories.equals(that.subCategories) : that.subCategories != null) {
            return false;
        }
        if ((subCategoryClickListener == null) != (that.subCategoryClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Fields fold in the same order as in equals, and each listener adds only 0 or 1. With
        // only the title and list-free fields empty, the hash is the base times 31^8 plus the
        // title's hash times 31^3.
        result += title != null ? title.hashCode() : 0;
        result = 31 * result + (categoryClickListener != null ? 1 : 0);
        result = 31 * result + (subCategories != null ? subCategories.hashCode() : 0);
        result = 31 * result + (subCategoryClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "GoMainCategoryModelViewModel_{" +
                "title_String=" + title +
                ", categoryClickListener_OnClickListener=" + categoryClickListener +
                ", subCategories_List=" + subCategories +
                ", subCategoryClickListener_SubCategoryClickListener=" + subCategoryClickListener +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new GoMainCategoryModelView(parent.getContext());
        // Full width, with the height taken from the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(GoMainCategoryModelView object, int position) {
        // Throws if the model was changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, GoMainCategoryModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoMainCategoryModelView object) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, GoMainCategoryModelView object, int position) {
        // Throws if the model changed between being added and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Null is refused. Otherwise bit 0 is set for addTo's check, and onMutation runs before the
     * field changes.
     */
    public GoMainCategoryModelViewModel_ title(String title) {
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        assignedAttributes.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public GoMainCategoryModelViewModel_ categoryClickListener(View.OnClickListener categoryClickListener) {
        onMutation();
        this.categoryClickListener = categoryClickListener;
        return this;
    }

    /**
     * Optional and may be null; the value is handed to the view as is.
     */
    public GoMainCategoryModelViewModel_ subCategoryClickListener(GoMainCategoryModelView.SubCategoryClickListener subCategoryClickListener) {
        onMutation();
        this.subCategoryClickListener = subCategoryClickListener;
        return this;
    }

    /**
     * Null is refused, so bit 2 only ever marks a real list. The list reference itself is stored,
     * and bind passes that same object to the view.
     */
    public GoMainCategoryModelViewModel_ subCategories(List subCategories) {
        if (subCategories == null) {
            throw new IllegalArgumentException("subCategories cannot be null");
        }
        assignedAttributes.set(2);
        onMutation();
        this.subCategories = subCategories;
        return this;
    }

    @Override
    public GoMainCategoryModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GoMainCategoryModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
