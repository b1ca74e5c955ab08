package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.bouncycastle.math.ec.a_2;

/**
 * Warning item model with no bound attributes. Equality, hash and text form therefore depend only
 * on superclass state.
 */
public class ItemViewWarningBeforePaymentModel_ extends EpoxyModel<ItemViewWarningBeforePayment> implements GeneratedModel<ItemViewWarningBeforePayment> {

    @Override
    public final View j(ViewGroup parent) {
        Context context = a_2.c(parent, "context", "context");
        // The view is built in code, which is why k throws instead of returning a layout resource.
        ItemViewWarningBeforePayment view = new ItemViewWarningBeforePayment(context, null, 0);
        // Inflates the warning item layout into the view
        View.inflate(context, 2131558702, view);
        // Fills the parent's width and wraps its height. Margin params allow margins to be set on
        // the item later.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final void b(int position, Object object) {
        // Both checks hand y the position plus a message saying when the change happened: after
        // adding and before binding, or during bind.
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object object) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void h(Object object, EpoxyModel previousModel) {

    }

    @Override
    public final void g(Object object) {

    }

    @Override
    public final void u(Object object) {

    }

    @Override
    public final void v(int position, Object object) {

    }

    @Override
    public final void x(Object object) {

    }

    @Override
    public final void c(EpoxyController controller) {
        // The model is added to the controller before d runs with that controller.
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final EpoxyModel n(long id) {
        // Returns this model instead of the superclass result, so callers keep the generated type
        // when chaining.
        super.n(id);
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
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // 923521 is 31 to the fourth power, so the hash is the superclass hash times 31^4. It
        // stays consistent with equals, which compares only superclass state.
        result = 923521 * result;
        return result;
    }

    @Override
    public final String toString() {
        return "ItemViewWarningBeforePaymentModel_{}"
                + super.toString();
    }

    @Override
    public final int l(int maxTotalSpanCount, int position, int itemCount) {
        // Always returns the full span count, so the item takes a whole row whatever the position
        // or item count.
        return maxTotalSpanCount;
    }
}
