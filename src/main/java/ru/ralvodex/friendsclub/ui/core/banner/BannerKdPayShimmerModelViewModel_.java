package ru.ralvodex.friendsclub.ui.core.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model with no attributes. Two instances differ only in base model state.
 */
public class BannerKdPayShimmerModelViewModel_ extends EpoxyModel<BannerKdPayShimmerModelView>
        implements GeneratedModel<BannerKdPayShimmerModelView> {

    @Override
    public final void b(int position, Object object) {
        BannerKdPayShimmerModelView thisObject = (BannerKdPayShimmerModelView) object;
        // Fails if the model changed after being added to the controller.
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object object) {
        BannerKdPayShimmerModelView thisObject = (BannerKdPayShimmerModelView) object;
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }

    @Override
    public final void h(Object object, EpoxyModel epoxyModel) {
        BannerKdPayShimmerModelView target = (BannerKdPayShimmerModelView) object;
    }

    @Override
    public final void g(Object object) {
        BannerKdPayShimmerModelView thisObject = (BannerKdPayShimmerModelView) object;
    }

    @Override
    public final View j(ViewGroup parent) {
        Context context = parent.getContext();
        // Created with null attributes and a default style of 0.
        BannerKdPayShimmerModelView bannerKdPayShimmerModelView = new BannerKdPayShimmerModelView(context, null, 0);
        // The layout is attached as the view's own children, before c() runs and before layout
        // params are set.
        View.inflate(context, 2131558453, bannerKdPayShimmerModelView);
        bannerKdPayShimmerModelView.c();
        bannerKdPayShimmerModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bannerKdPayShimmerModelView;
    }

    @Override
    public final EpoxyModel n(long id) {
        super.n(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BannerKdPayShimmerModelViewModel_)) return false;
        if (!super.equals(o)) return false;
        // With no fields, equality reduces to the base model check.
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Only the base hash is scaled, since there are no fields to fold in.
        return result * 923521;
    }

    @Override
    public final String toString() {
        return "BannerKdPayShimmerModelViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int l(int width, int heightSpec, int position) {
        return width;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final void v(int position, Object object) {
        BannerKdPayShimmerModelView thisObject = (BannerKdPayShimmerModelView) object;
    }

    @Override
    public final void u(Object object) {
        BannerKdPayShimmerModelView thisObject = (BannerKdPayShimmerModelView) object;
    }

    @Override
    public final void x(Object object) {
        BannerKdPayShimmerModelView thisObject = (BannerKdPayShimmerModelView) object;
    }

}
