/*
 * Describes a loading placeholder for the operation header. buildView inflates its layout into the
 * view, sets a background color read through a compatibility helper, and starts the shimmer right
 * away. The row therefore animates from creation without any bind step. The model has no
 * properties: both bind methods, unbind and the visibility callbacks are empty, and equality and
 * hashing come from the base model alone.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ru.ralvodex.friendsclub.ui.core.utils.ColorExtensionsKt;

public class OperationTitleShimmerModelViewModel_ extends EpoxyModel<OperationTitleShimmerModelView>
        implements GeneratedModel<OperationTitleShimmerModelView> {

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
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
    public final View buildView(ViewGroup viewGroup) {
        Context context;
        // The context is captured for the inflate and color lookups that follow. Null attributes
        // and style 0 leave all styling to the code here.
        OperationTitleShimmerModelView operationTitleShimmerModelView = new OperationTitleShimmerModelView(context = viewGroup.getContext(), null, 0);
        // The layout's contents become children of this view, not a separate root.
        View.inflate(context, 2131558979, operationTitleShimmerModelView);
        // The color is resolved through the compat helper rather than read directly from
        // resources.
        operationTitleShimmerModelView.setBackgroundColor(ColorExtensionsKt.getColorCompat(context, 2131100504));
        // The shimmer starts once, when the view is created. No bind or unbind here stops or
        // restarts it.
        operationTitleShimmerModelView.startShimmer();
        // The placeholder spans the parent's width and takes its content height.
        operationTitleShimmerModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return operationTitleShimmerModelView;
    }

    /**
     * Nothing to bind: the placeholder has no properties, and its look is fixed in buildView.
     */
    @Override
    public final void bind(OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final void bind(OperationTitleShimmerModelView operationTitleShimmerModelView, EpoxyModel epoxyModel) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, OperationTitleShimmerModelView operationTitleShimmerModelView, int position) {
        // Throws if the model's recorded state changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OperationTitleShimmerModelView operationTitleShimmerModelView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests on super.equals alone, because the class has no fields of its own.
        if (!(obj instanceof OperationTitleShimmerModelViewModel_) || !super.equals(obj)) {
            return false;
        }
        OperationTitleShimmerModelViewModel_ operationTitleShimmerModelViewModel_ = (OperationTitleShimmerModelViewModel_) obj;
        operationTitleShimmerModelViewModel_.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 923521) + 0;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so a layout id is never available.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final void unbind(OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final String toString() {
        return "OperationTitleShimmerModelViewModel_{}" + super.toString();
    }
}
