/*
 * Supplies a property-less Epoxy row whose work all happens when its view is created. buildView()
 * constructs a BannerKdPayShimmerModelView, inflates a layout into it, starts its shimmer and
 * sizes it to the parent's width. Binding and unbinding do nothing, and equality depends only on
 * the base class.
 */
package ru.ralvodex.friendsclub.ui.core.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class BannerKdPayShimmerModelViewModel_ extends EpoxyModel<BannerKdPayShimmerModelView>
        implements GeneratedModel<BannerKdPayShimmerModelView> {

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BannerKdPayShimmerModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(BannerKdPayShimmerModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void bind(BannerKdPayShimmerModelView object, EpoxyModel epoxyModel) {
    }

    @Override
    public final void bind(BannerKdPayShimmerModelView object) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // Constructed with null attributes and a default style of 0, as for a view created in
        // code.
        BannerKdPayShimmerModelView bannerKdPayShimmerModelView = new BannerKdPayShimmerModelView(context, null, 0);
        // The layout is attached as the view's own children, before startShimmer() runs and before layout
        // params are set.
        View.inflate(context, 2131558453, bannerKdPayShimmerModelView);
        // The shimmer starts once, at creation; no bind or unbind method here stops or restarts
        // it.
        bannerKdPayShimmerModelView.startShimmer();
        bannerKdPayShimmerModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bannerKdPayShimmerModelView;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BannerKdPayShimmerModelViewModel_)) return false;
        // With no fields, any two instances whose base-class state matches are equal.
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Base hash times 923521, which is 31^4; no fields are added.
        return result * 923521;
    }

    @Override
    public final String toString() {
        return "BannerKdPayShimmerModelViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BannerKdPayShimmerModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BannerKdPayShimmerModelView object) {
    }

    @Override
    public final void unbind(BannerKdPayShimmerModelView object) {
    }

}
