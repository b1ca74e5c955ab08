/*
 * Epoxy model for a product item placeholder that has no fields of its own, so equality, hashing
 * and toString all defer to the parent class. addTo registers the model with the controller and
 * then sets up debug validation. handlePreBind and handlePostBind rely on that validation to
 * detect changes made after the model was added or during a bind. The visibility and unbind
 * callbacks are empty, and createNewHolder returns a new Holder on every call.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ProductItemPlaceholderModelView_ extends ProductItemPlaceholderModelView implements GeneratedModel<ProductItemPlaceholderModelView.Holder> {

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProductItemPlaceholderModelView.Holder holder) {
    }

    @Override
    public final void handlePostBind(ProductItemPlaceholderModelView.Holder holder, int position) {
        // Runs after binding; its message separates a change made inside the bind call from one
        // made before it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ProductItemPlaceholderModelView.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(ProductItemPlaceholderModelView.Holder holder) {
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Called after super.addTo; it sets up the state that the pre-bind and post-bind checks
        // compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductItemPlaceholderModelView_)) return false;
        // With no fields of its own, the parent's comparison alone decides the result once the
        // type matches.
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // No fields of this class contribute, so the result depends only on the parent hash.
        return super.hashCode() * 923521;
    }

    @Override
    public final String toString() {
        return "ProductItemPlaceholderModelView_{"
                + "}"
                + super.toString();
    }

    @Override
    public final ProductItemPlaceholderModelView.Holder createNewHolder(ViewParent parent) {
        return new ProductItemPlaceholderModelView.Holder();
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ProductItemPlaceholderModelView.Holder holder) {
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this instance after the parent stores the id, so calls can be chained on it.
        super.id(id);
        return this;
    }
}
