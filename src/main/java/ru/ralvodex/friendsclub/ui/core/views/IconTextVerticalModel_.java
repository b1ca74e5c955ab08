/*
 * Describes one full-width icon-and-text row in an Epoxy list, drawn by an IconTextVertical, from
 * a required IconTextVerticalModel, a vertical padding resource id and an optional click callback.
 * The model setter marks bit 0 of assignedFlags, and addTo refuses the row if it was never called;
 * the padding and listener setters only call onMutation. The callback counts only by whether it is
 * null, in equals, hashCode and the diffing bind. On a full bind the view gets the listener, then
 * the padding, then the model.
 */
package ru.ralvodex.friendsclub.ui.core.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class IconTextVerticalModel_ extends EpoxyModel<IconTextVertical> implements GeneratedModel<IconTextVertical> {
    /**
     * Sized for three flags, but only bit 0 is ever set here, by model().
     */
    public final BitSet assignedFlags = new BitSet(3);
    public IconTextVerticalModel model;
    // Unset, the padding is the view's own default dimension: a 0 id names no dimension.
    public int verticalPadding_Int = 2131165387;
    /**
     * Null means no click handling; a non-null callback counts in equality only as being present.
     */
    public Function0<Unit> clickListener_Function0 = null;

    @Override
    public final void handlePostBind(IconTextVertical object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, IconTextVertical object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the call is checked: model(null) still sets bit 0 and passes.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModel");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IconTextVerticalModel_)) return false;
        if (!super.equals(o)) return false;
        IconTextVerticalModel_ that = (IconTextVerticalModel_) o;
        // Compared with IconTextVerticalModel's own equals, so that class decides when the row's
        // content counts as changed.
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        if (verticalPadding_Int != that.verticalPadding_Int) {
            return false;
        }
        // A swap from one non-null callback to another leaves the models equal.
        if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(IconTextVertical object) {
        // The model is set last, after the listener and padding are in place.
        object.setClickListener(clickListener_Function0);
        object.setVerticalPadding(verticalPadding_Int);
        object.setModel(model);
    }

    @Override
    public final void bind(IconTextVertical object, EpoxyModel previousModel) {
        // With no previous model of this class, all three values are pushed in full-bind order.
        if (!(previousModel instanceof IconTextVerticalModel_)) {
            object.setClickListener(clickListener_Function0);
            object.setVerticalPadding(verticalPadding_Int);
            object.setModel(model);
            return;
        }
        IconTextVerticalModel_ that = (IconTextVerticalModel_) previousModel;
        // The callback is re-pushed only when it flips between null and non-null; a new non-null
        // lambda replacing another is not passed to the view here.
        if ((clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
            object.setClickListener(clickListener_Function0);
        }
        if (verticalPadding_Int != that.verticalPadding_Int) {
            object.setVerticalPadding(verticalPadding_Int);
        }
        if (model != null ? !model.equals(that.model) : that.model != null) {
            object.setModel(model);
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode();
        // Example: with super hash h, model hash m, padding id p and a non-null callback, the
        // result is ((31^5·h + m)·31 + p)·31 + 1.
        result = 28629151 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + verticalPadding_Int;
        result = 31 * result + (clickListener_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        IconTextVertical view = new IconTextVertical(parent.getContext());
        // The row fills the parent's width and wraps its content's height.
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
        // By default the row takes the whole span of a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Returning 0 leaves Epoxy to derive the view type from the model class.
        return 0;
    }

    @Override
    public final EpoxyModel id(long layoutParamSize) {
        super.id(layoutParamSize);
        return this;
    }

    @Override
    public IconTextVerticalModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public IconTextVerticalModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public IconTextVerticalModel_ model(IconTextVerticalModel model) {
        assignedFlags.set(0);
        onMutation();
        this.model = model;
        return this;
    }

    public IconTextVerticalModel_ verticalPadding(int verticalPadding) {
        // No flag is set, since the padding is optional and has its own starting value.
        onMutation();
        this.verticalPadding_Int = verticalPadding;
        return this;
    }

    public IconTextVerticalModel_ clickListener(Function0<Unit> clickListener) {
        onMutation();
        this.clickListener_Function0 = clickListener;
        return this;
    }

    @Override
    public final String toString() {
        return "IconTextVerticalModel_{"
                + "model_IconTextVerticalModel=" + model
                + ", verticalPadding_Int=" + verticalPadding_Int
                + "}"
                + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, IconTextVertical object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, IconTextVertical object) {
    }

    @Override
    public final void unbind(IconTextVertical object) {
        // Clears the callback so a recycled view keeps no click handler from this model.
        object.setClickListener(null);
    }
}
