/*
 * Describes a loading placeholder row that stacks twenty shimmer item views vertically, all built
 * once in buildView. The model has no properties, so both bind methods, unbind and the visibility
 * callbacks do nothing. Equality reduces to the base model comparison, and the hash to the base
 * hash times a constant. Pre- and post-bind validation still compare against the state recorded
 * when the model was added.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class OperationShimmerListModelViewModel_ extends EpoxyModel<OperationShimmerListModelView> implements GeneratedModel<OperationShimmerListModelView> {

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
        // The context is captured once, because each placeholder child created in the loop below
        // needs it.
        OperationShimmerListModelView operationShimmerListModelView = new OperationShimmerListModelView(context = viewGroup.getContext(), null, 0);
        // These params are replaced further down, before the view is returned.
        operationShimmerListModelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        operationShimmerListModelView.setOrientation(LinearLayout.VERTICAL);
        // Horizontal padding for each placeholder, read once outside the loop rather than twenty
        // times.
        int dimension = operationShimmerListModelView.getResources().getDimensionPixelSize(2131165362);
        // Fill the list with a fixed number of shimmer placeholders
        for (int i = 0; i < 20; i++) {
            // Each placeholder gets its own generated id, so the twenty siblings never share a
            // view id.
            OperationShimmerModelView operationShimmerModelView = new OperationShimmerModelView(context);
            operationShimmerModelView.setId(View.generateViewId());
            // Each placeholder spans the list's width and takes its own content height.
            operationShimmerModelView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding goes on the left and right only. Top and bottom are zero, so the
            // placeholders sit directly on top of one another.
            operationShimmerModelView.setPadding(dimension, 0, dimension, 0);
            operationShimmerListModelView.addView(operationShimmerModelView);
        }
        // These replace the params set earlier. The row ends up parent-wide and as tall as its
        // twenty children together.
        operationShimmerListModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return operationShimmerListModelView;
    }

    /**
     * Nothing to bind: the row has no properties, and its content is fixed at build time.
     */
    @Override
    public final void bind(OperationShimmerListModelView operationShimmerListModelView) {
    }

    @Override
    public final void bind(OperationShimmerListModelView operationShimmerListModelView, EpoxyModel epoxyModel) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OperationShimmerListModelView operationShimmerListModelView) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, OperationShimmerListModelView operationShimmerListModelView, int position) {
        // Throws if the model's recorded state changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(OperationShimmerListModelView operationShimmerListModelView, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With no fields of its own, equality rests entirely on super.equals.
        if (!(obj instanceof OperationShimmerListModelViewModel_) || !super.equals(obj)) {
            return false;
        }
        OperationShimmerListModelViewModel_ operationShimmerListModelViewModel_ = (OperationShimmerListModelViewModel_) obj;
        operationShimmerListModelViewModel_.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 923521) + 0;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is assembled in buildView, so a layout id is never provided.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, OperationShimmerListModelView operationShimmerListModelView) {
    }

    @Override
    public final void unbind(OperationShimmerListModelView operationShimmerListModelView) {
    }

    @Override
    public final String toString() {
        // The braces are empty because there are no properties, and the base model's description
        // follows.
        return "OperationShimmerListModelViewModel_{}" + super.toString();
    }
}
