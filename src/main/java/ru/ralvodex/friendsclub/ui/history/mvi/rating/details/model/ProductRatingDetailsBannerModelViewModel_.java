/*
 * Describes a single banner row for an Epoxy list whose only state is an optional click listener.
 * buildView creates the banner view in code, fills it from a layout resource and styles it. bind
 * and unbind hand the listener in and out, and a diff against a previous model sets it only when
 * its null-ness changes. equals and hashCode count the listener only as present or absent, and
 * Epoxy's checks in handlePreBind and handlePostBind use them to spot edits made after the model
 * was added.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class ProductRatingDetailsBannerModelViewModel_ extends EpoxyModel<ProductRatingDetailsBannerModelView> implements GeneratedModel<ProductRatingDetailsBannerModelView> {
    /**
     * May be null; null is also what unbind leaves on the view.
     */
    public View.OnClickListener itemClickListener;

    public ProductRatingDetailsBannerModelViewModel_() {
    }

    @java.lang.Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProductRatingDetailsBannerModelView object) {
    }

    @java.lang.Override
    public final void onVisibilityStateChanged(int visibilityState, ProductRatingDetailsBannerModelView object) {
    }

    @java.lang.Override
    public final void handlePostBind(ProductRatingDetailsBannerModelView object, int position) {
        // Compares the current hashCode with the one recorded when the model was added, so an edit
        // made during bind is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @java.lang.Override
    public final void handlePreBind(EpoxyViewHolder holder, ProductRatingDetailsBannerModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @java.lang.Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @java.lang.Override
    public final void addTo(EpoxyController controller) {
        // super.addTo registers the model; addWithDebugValidation then records the state that the
        // pre-bind and post-bind checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @java.lang.Override
    public final ProductRatingDetailsBannerModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public final void bind(ProductRatingDetailsBannerModelView object) {
        object.setItemClickListener(itemClickListener);
    }

    @java.lang.Override
    public final void bind(ProductRatingDetailsBannerModelView object, EpoxyModel otherModel) {
        if (!(otherModel instanceof ProductRatingDetailsBannerModelViewModel_)) {
            bind(object);
            return;
        }
        ProductRatingDetailsBannerModelViewModel_ that = (ProductRatingDetailsBannerModelViewModel_) otherModel;
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            object.setItemClickListener(itemClickListener);
        }
    }

    @java.lang.Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductRatingDetailsBannerModelViewModel_)) return false;
        if (!super.equals(o)) return false;
        ProductRatingDetailsBannerModelViewModel_ that = (ProductRatingDetailsBannerModelViewModel_) o;
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        // Example: a base hash of 2 with a listener set gives 2*28629151+1 = 57258303.
        int result = super.hashCode() * 28629151;
        result += (itemClickListener != null ? 1 : 0);
        return result;
    }

    @java.lang.Override
    public final String toString() {
        return "ProductRatingDetailsBannerModelViewModel_{" +
                "itemClickListener_OnClickListener=" + itemClickListener +
                "}" + super.toString();
    }

    @java.lang.Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // Built with a null attribute set and a default style attribute of 0.
        ProductRatingDetailsBannerModelView view = new ProductRatingDetailsBannerModelView(context, null, 0);
        // Inflate the banner layout into the view, then apply fixed paddings and background
        View.inflate(context, 2131558835, view);
        // Top padding comes from one dimension and the left, right and bottom from another.
        // getDimensionPixelSize returns whole pixels for the current density.
        int topPadding = view.getResources().getDimensionPixelSize(2131165393);
        int sidePadding = view.getResources().getDimensionPixelSize(2131165362);
        view.setPadding(sidePadding, topPadding, sidePadding, sidePadding);
        // getColor with a null theme resolves the color without theme attributes.
        view.setBackgroundColor(view.getResources().getColor(2131100584, null));
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @java.lang.Override
    public final int getViewType() {
        return 0;
    }

    @java.lang.Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @java.lang.Override
    public final void unbind(ProductRatingDetailsBannerModelView object) {
        // Leaves the view with a null listener once the row is unbound.
        object.setItemClickListener(null);
    }

    @Override
    public ProductRatingDetailsBannerModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProductRatingDetailsBannerModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ProductRatingDetailsBannerModelViewModel_ itemClickListener(View.OnClickListener itemClickListener) {
        // onMutation runs first so Epoxy can reject an edit to a model already added to a
        // controller.
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }
}
