/*
 * Describes a list item whose spacing comes from one resource id, spacingRes, which is passed to a
 * SpacingModelView. updateSpacingRes and setSpacingRes both record a change through onMutation and
 * store the id, but only setSpacingRes returns the model for chaining. On rebind, the id is pushed
 * only when it differs from the previous model's. equals and hashCode include the id, so the list
 * diff treats a new id as a changed item.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class SpacingModelViewModel_ extends EpoxyModel<SpacingModelView> implements GeneratedModel<SpacingModelView> {

    /**
     * Stays 0 until set and is still passed to setSpacingRes on a full bind.
     */
    public int spacingRes = 0;

    public final void updateSpacingRes( int spacingRes) {
        onMutation();
        this.spacingRes = spacingRes;
    }

    /**
     * @param spacingRes spacing res id
     */
    public final SpacingModelViewModel_ setSpacingRes( int spacingRes) {
        onMutation();

        this.spacingRes = spacingRes;
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Built with null attributes and default style 0, and wrap-content in both directions,
        // unlike the full-width rows.
        SpacingModelView view = new SpacingModelView(parent.getContext(), null, 0);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(final SpacingModelView object, EpoxyModel previousModel) {
        // With no previous model of this class, the id is set directly, as in the full bind.
        if (!(previousModel instanceof SpacingModelViewModel_)) {
            object.setSpacingRes(spacingRes);
            return;
        }
        SpacingModelViewModel_ that = (SpacingModelViewModel_) previousModel;
        // For example, a previous id of 7 and a current id of 7 leave the view alone, while a
        // current id of 9 pushes 9.
        if (spacingRes != that.spacingRes) {
            object.setSpacingRes(spacingRes);
        }
    }

    @Override
    public final void bind(SpacingModelView object) {
        object.setSpacingRes(spacingRes);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final SpacingModelView object)  {
    }
    @Override
    public final void onVisibilityStateChanged(int visibilityState, final SpacingModelView object)  {
    }
    /**
     * Nothing to clear, because the model attaches no listener.
     */
    @Override
    public final void unbind(final SpacingModelView object)  {
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns every span, so in a grid the item fills the whole row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void handlePostBind(SpacingModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SpacingModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Register this model with the controller
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SpacingModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SpacingModelViewModel_ that = (SpacingModelViewModel_) o;
        // The id is the model's only field, so two items with equal base state and the same id are
        // equal.
        if (spacingRes != that.spacingRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a base hash of 1 and spacingRes 4 give 28629151 + 4 = 28629155.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + spacingRes;
        return result;
    }

    @Override
    public final String toString() {
        return "SpacingModelViewModel_{"
                + "spacingRes_Int=" + spacingRes
                + "}"
                + super.toString();
    }

    /**
     * The id overloads return this type so that chained calls keep it.
     */
    @Override
    public final SpacingModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpacingModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SpacingModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
