/*
 * Epoxy model for a list item showing a fixed warning view that carries no data of its own. It
 * builds the view in code and binds nothing, and its equality and hash come only from the base
 * model. Epoxy calls buildView to create the view. The pre- and post-bind hooks then check that
 * the model was not changed after being added to a controller or during binding.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class ItemViewWarningBeforePaymentModel_ extends EpoxyModel<ItemViewWarningBeforePayment> implements GeneratedModel<ItemViewWarningBeforePayment> {

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        ItemViewWarningBeforePayment view = new ItemViewWarningBeforePayment(context, null, 0);
        // Inflates the warning item layout into the view
        View.inflate(context, 2131558702, view);
        // Full width with wrapped height lets the item stretch across the list while sizing to its
        // inflated content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout id to return, and any
        // caller asking for one gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ItemViewWarningBeforePayment object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ItemViewWarningBeforePayment object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void bind(ItemViewWarningBeforePayment object, EpoxyModel previousModel) {

    }

    @Override
    public final void bind(ItemViewWarningBeforePayment object) {

    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ItemViewWarningBeforePayment object) {

    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ItemViewWarningBeforePayment object) {

    }

    @Override
    public final void unbind(ItemViewWarningBeforePayment object) {

    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemViewWarningBeforePaymentModel_)) {
            return false;
        }
        // The model has no fields of its own, so equality rests on the type check plus the base
        // model's comparison, such as its id.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // 923521 is 31 to the fourth power. With no fields mixed in, the result is the base hash
        // scaled by it and wraps on int overflow; for example, a base hash of 1 gives 923521.
        result = 923521 * result;
        return result;
    }

    @Override
    public final String toString() {
        return "ItemViewWarningBeforePaymentModel_{}"
                + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes the item fill a whole grid row, for example 4 of 4 spans.
        return totalSpanCount;
    }
}
