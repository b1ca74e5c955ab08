package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.bouncycastle.math.ec.a_2;

import ru.ralvodex.friendsclub.ui.core.utils.ContextExtensionsKt;

/**
 * Model with no properties. Any two instances are equal once super.equals agrees, so there is
 * nothing to bind or diff.
 */
public class OperationTitleShimmerModelViewModel_ extends EpoxyModel<OperationTitleShimmerModelView>
        implements GeneratedModel<OperationTitleShimmerModelView> {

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
        // context is captured here so the inflate and the color lookup below use the same one the
        // view was built with.
        OperationTitleShimmerModelView operationTitleShimmerModelView = new OperationTitleShimmerModelView(context = a_2.c(viewGroup, "context", "context"), null, 0);
        View.inflate(context, 2131558979, operationTitleShimmerModelView);
        operationTitleShimmerModelView.setBackgroundColor(ContextExtensionsKt.getColorCompat(context, 2131100504));
        // The shimmer is started once, when the view is built, not on bind. g, h, u, v and x do
        // nothing, so nothing in this model stops it.
        operationTitleShimmerModelView.startShimmer();
        // Full parent width, height from content (MATCH_PARENT, WRAP_CONTENT).
        operationTitleShimmerModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return operationTitleShimmerModelView;
    }

    @Override
    public final void g(OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final void h(OperationTitleShimmerModelView operationTitleShimmerModelView, EpoxyModel epoxyModel) {
    }

    @Override
    public final void u(OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final void b(int position, OperationTitleShimmerModelView operationTitleShimmerModelView) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, OperationTitleShimmerModelView operationTitleShimmerModelView) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationTitleShimmerModelViewModel_) || !super.equals(obj)) {
            return false;
        }
        OperationTitleShimmerModelViewModel_ operationTitleShimmerModelViewModel_ = (OperationTitleShimmerModelViewModel_) obj;
        operationTitleShimmerModelViewModel_.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // 923521 is 31^4. With no fields, the hash is just super.hashCode scaled.
        return (super.hashCode() * 923521) + 0;
    }

    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void v(int i, OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final void x(OperationTitleShimmerModelView operationTitleShimmerModelView) {
    }

    @Override
    public final String toString() {
        return "OperationTitleShimmerModelViewModel_{}" + super.toString();
    }
}
