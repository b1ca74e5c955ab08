/*
 * Describes an Epoxy list tile that sizes itself to its content. buildView creates a
 * CatalogModelView, inflates its layout into it and sets wrap-content width and height. The only
 * property is an optional click listener, applied in bind and cleared in unbind. equals, hashCode
 * and the diffing bind see only whether the listener is null, so a different non-null listener
 * leaves the model equal and the view untouched. Setters call onMutation before assigning, and the
 * bind hooks check that the model stayed unchanged after it was added.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;



import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class CatalogModelViewModel_ extends EpoxyModel<CatalogModelView> implements GeneratedModel<CatalogModelView> {

    /**
     * Optional. Throughout this class it is compared only by whether it is null.
     */
    public View.OnClickListener clickListener;

    @Override
    public final void handlePostBind(CatalogModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CatalogModelView object, int position) {
        // Fails if the model changed between being added to the controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Requests every span, so in a grid the tile takes a full row even though its own width
        // wraps its content.
        return totalSpanCount;
    }

    @Override
    public final void bind(CatalogModelView object, EpoxyModel previousModel) {
        CatalogModelView view = object;
        // There is no comparable previous model, so the listener is set outright.
        if (!(previousModel instanceof CatalogModelViewModel_)) {
            view.setClickListener(this.clickListener);
            return;
        }
        CatalogModelViewModel_ that = (CatalogModelViewModel_) previousModel;

        // Skipped when both listeners are null or both are non-null.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        CatalogModelView v = new CatalogModelView(context, null, 0);
        // Inflates the item layout into the created view
        View.inflate(context, 2131558860, v);
        // Both dimensions wrap content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void bind(CatalogModelView object) {
        object.setClickListener(clickListener);
    }

    @Override
    public final void unbind(CatalogModelView object) {
        // Clears the listener on recycle so the view keeps no stale callback.
        object.setClickListener(null);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CatalogModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CatalogModelView object) {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof CatalogModelViewModel_)) {
          return false;
        }
        if (!super.equals(o)) {
          return false;
        }
        CatalogModelViewModel_ that = (CatalogModelViewModel_) o;
        // Two non-null listeners count as equal here, which matches the 1-or-0 term in hashCode.
        if (!((clickListener == null) == (that.clickListener == null))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a base hash of 0 gives 0 without a listener and 1 with one.
        int result = super.hashCode() * 28629151;
        result = result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CatalogModelViewModel_{"
            + "clickListener_OnClickListener=" + clickListener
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
    public final CatalogModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CatalogModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CatalogModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public CatalogModelViewModel_ clickListener(View.OnClickListener clickListener) {
        // Rejects the change before the field is touched if the model is already in a controller.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }
}
