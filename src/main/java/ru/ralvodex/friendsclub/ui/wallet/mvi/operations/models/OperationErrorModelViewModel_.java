package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.bouncycastle.math.ec.a_2;

import walletoperations.LocalOnClickListener;

/**
 * Model for OperationErrorModelView. The view is assembled in j from an inflated layout, so k has
 * no layout resource to return.
 */
public class OperationErrorModelViewModel_ extends EpoxyModel<OperationErrorModelView> implements GeneratedModel<OperationErrorModelView> {
    public LocalOnClickListener clickListener;

    @Override
    public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }

    @Override
    public final EpoxyModel n(long j) {
        super.n(j);
        return this;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final int l(int i, int i2, int i3) {
        return i;
    }

    @Override
    public final View j(ViewGroup viewGroup) {
        Context context;
        // context is captured here so the inflate below uses the same one the view was built with.
        OperationErrorModelView operationErrorModelView = new OperationErrorModelView(context = a_2.c(viewGroup, "context", "context"), null, 0);
        View.inflate(context, 2131558976, operationErrorModelView);
        operationErrorModelView.setBackgroundResource(2131100584);
        // 17 is Gravity.CENTER and 1 is LinearLayout.VERTICAL.
        operationErrorModelView.setGravity(17);
        operationErrorModelView.setOrientation(1);
        // Same padding on three sides, a separate dimension for the bottom
        int dimensionPixelSize = operationErrorModelView.getResources().getDimensionPixelSize(2131165362);
        operationErrorModelView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize,
                operationErrorModelView.getResources().getDimensionPixelSize(2131165389));
        // Full parent width, height from content (MATCH_PARENT, WRAP_CONTENT).
        operationErrorModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return operationErrorModelView;
    }

    @Override
    public final void g(OperationErrorModelView operationErrorModelView) {
        operationErrorModelView.setClickListener(this.clickListener);
    }

    @Override
    public final void h(OperationErrorModelView operationErrorModelView, EpoxyModel epoxyModel) {
        // A model of another class gets a full set. A same-class model is checked only for a
        // switch between null and non-null listener.
        if (!(epoxyModel instanceof OperationErrorModelViewModel_)) {
            operationErrorModelView.setClickListener(this.clickListener);
        } else if ((this.clickListener == null) != (((OperationErrorModelViewModel_) epoxyModel).clickListener == null)) {
            operationErrorModelView.setClickListener(this.clickListener);
        }
    }

    @Override
    public final void u(OperationErrorModelView operationErrorModelView) {
    }

    @Override
    public final void b(int position, OperationErrorModelView operationErrorModelView) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, OperationErrorModelView operationErrorModelView) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The listener counts only by nullness. Two models that both hold a non-null listener are
        // equal even if the listeners differ.
        if (!(obj instanceof OperationErrorModelViewModel_) || !super.equals(obj)) {
            return false;
        }
        OperationErrorModelViewModel_ operationErrorModelViewModel_ = (OperationErrorModelViewModel_) obj;
        operationErrorModelViewModel_.getClass();
        if ((this.clickListener == null) != (operationErrorModelViewModel_.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5. The listener adds 1 when set and 0 when null, matching the rule in
        // equals.
        return (super.hashCode() * 28629151) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void v(int i, OperationErrorModelView operationErrorModelView) {
    }

    @Override
    public final void x(OperationErrorModelView operationErrorModelView) {
        // Drops the listener from the view so no reference to this model's listener stays on it.
        operationErrorModelView.setClickListener(null);
    }

    @Override
    public final String toString() {
        return "OperationErrorModelViewModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
