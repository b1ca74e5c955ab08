/*
 * Describes a full-width clickable catalog row for an Epoxy list. buildView creates a
 * CatalogHorizontalModelView and inflates its layout into it. bind attaches the single click
 * listener, and unbind removes it when the view is recycled. equals, hashCode and the diffing bind
 * see the listener only as null or not null, so replacing one non-null listener with another
 * neither marks the model as changed nor rebinds the view. Setters call onMutation first, and the
 * bind hooks check that the model was not changed after it was added.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;



import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class CatalogHorizontalModelViewModel_ extends EpoxyModel<CatalogHorizontalModelView> implements GeneratedModel<CatalogHorizontalModelView> {

    /**
     * Nullable. equals, hashCode and the diffing bind see only whether it is present, not which
     * listener it is.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void handlePostBind(CatalogHorizontalModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CatalogHorizontalModelView object, int position) {
        // Throws if the model was altered between being added to the controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No property is required, so a model without a listener is accepted and binds a null
        // listener.
        addWithDebugValidation(controller);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans all columns, so the row fills the grid's width.
        return totalSpanCount;
    }

    @Override
    public final void bind(CatalogHorizontalModelView object, EpoxyModel previousModel) {
        CatalogHorizontalModelView view = object;
        // A view last bound by a different model type gets the listener unconditionally.
        if (!(previousModel instanceof CatalogHorizontalModelViewModel_)) {
            view.setClickListener(this.clickListener);
            return;
        }
        CatalogHorizontalModelViewModel_ that = (CatalogHorizontalModelViewModel_) previousModel;

        // Rebinds only when the listener appears or disappears. Previous null and current set
        // rebinds; two different non-null listeners do not.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        CatalogHorizontalModelView v = new CatalogHorizontalModelView(context, null, 0);
        // Inflates the item layout into the created view
        View.inflate(context, 2131558859, v);
        // Fills the parent's width and wraps its height, unlike the catalog tile, which wraps
        // both.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void bind(CatalogHorizontalModelView object) {
        object.setClickListener(clickListener);
    }

    @Override
    public final void unbind(CatalogHorizontalModelView object) {
        // Drops the listener so a recycled view does not keep the old callback or anything it
        // captures.
        object.setClickListener(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CatalogHorizontalModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CatalogHorizontalModelView object) {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof CatalogHorizontalModelViewModel_)) {
          return false;
        }
        if (!super.equals(o)) {
          return false;
        }
        CatalogHorizontalModelViewModel_ that = (CatalogHorizontalModelViewModel_) o;
        if (!((clickListener == null) == (that.clickListener == null))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With a base hash of 2 and a listener set, the result is 2 × 28629151 + 1 = 57258303.
        // Without a listener it is 57258302.
        int result = super.hashCode() * 28629151;
        result = result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CatalogHorizontalModelViewModel_{"
            + "clickListener_OnClickListener=" + clickListener
            + "}"
            + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final CatalogHorizontalModelViewModel_ id(long id) {
        // Returns this as the subclass to keep builder chains typed.
        super.id(id);
        return this;
    }

    @Override
    public CatalogHorizontalModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CatalogHorizontalModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public CatalogHorizontalModelViewModel_ clickListener(View.OnClickListener clickListener) {
        // onMutation runs before the field changes, so a model that is already added rejects the
        // update.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
