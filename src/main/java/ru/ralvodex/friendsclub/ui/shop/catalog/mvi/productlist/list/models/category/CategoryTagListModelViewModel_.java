/*
 * Wraps a list of child Epoxy models as one horizontally scrolling category row, whose view is a
 * nested EpoxyRecyclerView. The models setter is the only required input, and addTo checks it
 * through bit 0 of setterFlags. The bind overload that gets a previous model passes the list to
 * the view only when List.equals reports a difference, so an unchanged set of children does not
 * cause a reload. The view's state is saved across recycling, because shouldSaveViewState returns
 * true.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;


import ru.ralvodex.friendsclub.ui.core.epoxy.model.HorizontalListModelView;

public class CategoryTagListModelViewModel_ extends EpoxyModel<CategoryTagListModelView> implements GeneratedModel<CategoryTagListModelView> {
    /**
     * The list is stored as it is given. equals, hashCode and the diffing bind all rely on the
     * List and its elements' equals methods.
     */
    public List<? extends EpoxyModel<?>> models_List;
    public final BitSet setterFlags = new BitSet(1);

    public CategoryTagListModelViewModel_ models(List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        setterFlags.set(0);
        onMutation();
        this.models_List = models;
        return this;
    }

    @Override
    public final void handlePostBind(CategoryTagListModelView object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CategoryTagListModelView object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.setterFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CategoryTagListModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryTagListModelView object) {
    }

    /**
     * Nothing is cleared on unbind. The nested list keeps its models until the next bind replaces
     * them.
     */
    @Override
    public final void unbind(CategoryTagListModelView object) {
    }

    @Override
    public final String toString() {
        return "CategoryTagListModelViewModel_{models_List=" + this.models_List + "}" + super.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CategoryTagListModelViewModel_) || !super.equals(other)) {
            return false;
        }
        CategoryTagListModelViewModel_ that = (CategoryTagListModelViewModel_) other;
        // List.equals compares the children one by one with their own equals methods, so the row
        // counts as changed if any child model differs or the size changes.
        return this.models_List != null ? this.models_List.equals(that.models_List) : that.models_List == null;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // The hash comes from the list's hash, which in turn comes from each child model's hash,
        // in order.
        result = result + (this.models_List != null ? this.models_List.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean shouldSaveViewState() {
        // Returning true asks Epoxy to save the nested list's view state, such as its scroll
        // offset, when the row is recycled, and to restore it on the next bind.
        return true;
    }

    @Override
    public final void bind(CategoryTagListModelView object) {
        object.setModels(this.models_List);
    }

    @Override
    public final void bind(CategoryTagListModelView object, EpoxyModel previousModel) {
        // The view is typed as HorizontalListModelView, which CategoryTagListModelView extends,
        // because setModels is called through that type.
        HorizontalListModelView view = object;
        if (!(previousModel instanceof CategoryTagListModelViewModel_)) {
            view.setModels(this.models_List);
        } else {
            CategoryTagListModelViewModel_ that = (CategoryTagListModelViewModel_)previousModel;
            if (this.models_List != null) {
                // If the old and new lists are equal, the nested list is left as it is. A new but
                // equal list does not make it set its models again.
                if (!this.models_List.equals(that.models_List)) {
                    view.setModels(this.models_List);
                }
            } else if (that.models_List != null) {
                view.setModels(this.models_List);
            }
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The constructor receives a null attribute set and the int 6, which is taken as given.
        // The view created is an EpoxyRecyclerView that shows the child models.
        EpoxyRecyclerView v = new CategoryTagListModelView(parent.getContext(), null, 6);
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public CategoryTagListModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryTagListModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
