package com.selsalix.ui_price_checker.shop_select;

import app.ui.actions.ControllerActions;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ShopModel_ extends ShopModel implements GeneratedModel<ShopModel.Holder> {
    @Override
    public final ShopModel.Holder createNewHolder(ViewParent parent) {
        return new ShopModel.Holder();
    }

    @Override
    public final void handlePostBind(ShopModel.Holder object, int position) {
        ShopModel.Holder holder = (ShopModel.Holder) object;
        // The bind position and a message about a mid-bind change go to y.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ShopModel.Holder object, int position) {
        ShopModel.Holder holder = (ShopModel.Holder) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added to the controller before d is called with that controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            // Only another ShopModel_ that also passes super.equals can match. Below, a null field
            // equals only a null field.
            if (o instanceof ShopModel_ && super.equals(o)) {
                ShopModel model = (ShopModel_) o;
                model.getClass();
                String city = this.city;
                if (city != null ? city.equals(model.city) : model.city == null) {
                    String address = this.address;
                    if (address != null ? address.equals(model.address) : model.address == null) {
                        String distance = this.distance;
                        if (distance != null ? distance.equals(model.distance) : model.distance == null) {
                            String openingTime = this.openingTime;
                            if (openingTime != null ? openingTime.equals(model.openingTime) : model.openingTime == null) {
                                String closingTime = this.closingTime;
                                if (closingTime != null ? closingTime.equals(model.closingTime) : model.closingTime == null) {
                                    ControllerActions clickListener = this.clickListener;
                                    // The listener is part of equality, so a new listener instance
                                    // makes the model unequal unless ControllerActions overrides
                                    // equals.
                                    if (clickListener != null ? clickListener.equals(model.clickListener) : model.clickListener == null) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The superclass hash is scaled by 28629151, which is 31^5. Int overflow wraps silently,
        // which is harmless for a hash.
        int hash = super.hashCode() * 28629151;
        String city = this.city;
        int hash1 = (hash + (city != null ? city.hashCode() : 0)) * 31;
        String address = this.address;
        int hash2 = (hash1 + (address != null ? address.hashCode() : 0)) * 31;
        String distance = this.distance;
        int hash3 = (hash2 + (distance != null ? distance.hashCode() : 0)) * 31;
        String openingTime = this.openingTime;
        int hash4 = (hash3 + (openingTime != null ? openingTime.hashCode() : 0)) * 31;
        String closingTime = this.closingTime;
        // The last multiplier is 961, which is 31^2. hashCode stays consistent with equals because
        // both use the same six fields plus the superclass.
        int hash5 = (hash4 + (closingTime != null ? closingTime.hashCode() : 0)) * 961;
        ControllerActions clickListener = this.clickListener;
        return hash5 + (clickListener != null ? clickListener.hashCode() : 0);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // clickListener is not printed here, although equals and hashCode both use it.
        return "ShopModel_{city=" + city + ", address=" + address + ", distance=" + distance + ", openingTime=" + openingTime + ", closingTime="
                + closingTime + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShopModel.Holder object) {
        ShopModel.Holder holder = (ShopModel.Holder) object;
    }

    @Override
    public final void onVisibilityStateChanged(int position, ShopModel.Holder object) {
        ShopModel.Holder holder = (ShopModel.Holder) object;
    }

    @Override
    public final void unbind(ShopModel.Holder object) {
        ShopModel.Holder holder = (ShopModel.Holder) object;
    }
}
