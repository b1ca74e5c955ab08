/*
 * Describes a full-width blank spacer in an Epoxy list, drawn by a BlankSpaceSecondaryModelView,
 * which differs from the plain spacer in the colour resource it paints when the view is built. The
 * height resource id is the one bound value; no setter is declared, so callers write the public
 * field directly, and no onMutation call goes with the write. equals, hashCode and the diffing
 * bind compare only that id, so the view is touched again only when the id changes.
 */
package ru.ralvodex.friendsclub.ui.core.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ru.ralvodex.friendsclub.ui.core.utils.ColorExtensionsKt;

public class BlankSpaceSecondaryModelViewModel_ extends EpoxyModel<BlankSpaceSecondaryModelView> implements GeneratedModel<BlankSpaceSecondaryModelView> {
    /**
     * Has no initializer, so Java's default 0 applies until the field is assigned.
     */
    public int heightResId_Int;

    @Override
    public final void handlePostBind(BlankSpaceSecondaryModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BlankSpaceSecondaryModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BlankSpaceSecondaryModelViewModel_)) return false;
        if (!super.equals(o)) return false;
        BlankSpaceSecondaryModelViewModel_ that = (BlankSpaceSecondaryModelViewModel_) o;
        // Beyond EpoxyModel.equals, the height id alone decides equality.
        if (heightResId_Int != that.heightResId_Int) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(BlankSpaceSecondaryModelView object) {
        object.setHeightResId(heightResId_Int);
    }

    @Override
    public final void bind(BlankSpaceSecondaryModelView object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff, so the height is pushed.
        if (!(previousModel instanceof BlankSpaceSecondaryModelViewModel_)) {
            object.setHeightResId(heightResId_Int);
            return;
        }
        BlankSpaceSecondaryModelViewModel_ that = (BlankSpaceSecondaryModelViewModel_) previousModel;
        // The view is left alone when the previous model had the same id.
        if (heightResId_Int != that.heightResId_Int) {
            object.setHeightResId(heightResId_Int);
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode();
        // Example: with super hash h and height id r, the result is 31^5·h + r.
        result = 28629151 * result + heightResId_Int;
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // Null attributes and style 0 leave the view to its own defaults.
        BlankSpaceSecondaryModelView view = new BlankSpaceSecondaryModelView(context, null, 0);
        // The colour comes from a fixed resource id when the view is created and is not touched on
        // bind.
        view.setBackgroundColor(ColorExtensionsKt.getColorCompat(context, 2131100504));
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is made in code by buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The full span count gives the spacer a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Returning 0 leaves Epoxy to derive the view type from the model class.
        return 0;
    }

    @Override
    public final BlankSpaceSecondaryModelViewModel_ id(long layoutParamSize) {
        super.id(layoutParamSize);
        return this;
    }

    @Override
    public final String toString() {
        return "BlankSpaceSecondaryModelViewModel_{"
                + "heightResId_Int=" + heightResId_Int
                + "}"
                + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BlankSpaceSecondaryModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BlankSpaceSecondaryModelView object) {
    }

    /**
     * Nothing to release on unbind; the next bind sets the height again.
     */
    @Override
    public final void unbind(BlankSpaceSecondaryModelView object) {
    }

    @Override
    public BlankSpaceSecondaryModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BlankSpaceSecondaryModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
