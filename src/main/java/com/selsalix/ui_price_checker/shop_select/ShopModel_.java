/*
 * Epoxy model for one shop row in the shop selection list, holding city, address, description,
 * opening and closing times and a click callback. The builder-style setters call onMutation before
 * writing, so a change made after the model was added to a controller is detected. handlePreBind
 * and handlePostBind then check that the state has not changed between adding and binding. equals
 * and hashCode cover the same fields plus the superclass state, which is how Epoxy decides whether
 * a row changed and must be rebound.
 */
package com.selsalix.ui_price_checker.shop_select;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ShopModel_ extends ShopModel implements GeneratedModel<ShopModel.Holder> {
    /**
     * A fresh holder is made for each new view; the parent is not needed to build it.
     */
    @Override
    public final ShopModel.Holder createNewHolder(ViewParent parent) {
        return new ShopModel.Holder();
    }

    @Override
    public final void handlePostBind(ShopModel.Holder object, int position) {
        // Epoxy raises an error carrying this message if the model's state changed while it was
        // bound, so setters must not be called from bind code.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, ShopModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is registered with the controller first, and only then recorded for debug
        // validation, so that later mutation checks apply to it.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance is equal at once; every other case must match the superclass state and
        // each field below.
        if (o != this) {
            if (o instanceof ShopModel_ && super.equals(o)) {
                ShopModel model = (ShopModel_) o;
                model.getClass();
                String city = getCity();
                // Each field is compared null-safely, so two nulls count as equal and a null never
                // equals a non-null value.
                if (city != null ? city.equals(model.getCity()) : model.getCity() == null) {
                    String address = getAddress();
                    if (address != null ? address.equals(model.getAddress()) : model.getAddress() == null) {
                        String description = getDescription();
                        if (description != null ? description.equals(model.getDescription()) : model.getDescription() == null) {
                            String openTime = getOpenTime();
                            if (openTime != null ? openTime.equals(model.getOpenTime()) : model.getOpenTime() == null) {
                                String closeTime = getCloseTime();
                                if (closeTime != null ? closeTime.equals(model.getCloseTime()) : model.getCloseTime() == null) {
                                    Function0<Unit> clickListener = getClickListener();
                                    // The listener is part of equality, so a new listener instance
                                    // makes the model unequal unless the function overrides
                                    // equals.
                                    if (clickListener != null ? clickListener.equals(model.getClickListener()) : model.getClickListener() == null) {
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
        // The superclass hash is scaled, then each field is added and multiplied, with a null
        // field adding 0. For example, with all fields null the result is super.hashCode() ×
        // 28629151 × 31⁴ × 961. int overflow simply wraps.
        int hash = super.hashCode() * 28629151;
        String city = getCity();
        int hash1 = (hash + (city != null ? city.hashCode() : 0)) * 31;
        String address = getAddress();
        int hash2 = (hash1 + (address != null ? address.hashCode() : 0)) * 31;
        String description = getDescription();
        int hash3 = (hash2 + (description != null ? description.hashCode() : 0)) * 31;
        String openTime = getOpenTime();
        int hash4 = (hash3 + (openTime != null ? openTime.hashCode() : 0)) * 31;
        String closeTime = getCloseTime();
        // 961 is 31 × 31.
        int hash5 = (hash4 + (closeTime != null ? closeTime.hashCode() : 0)) * 961;
        Function0<Unit> clickListener = getClickListener();
        // The listener is hashed as well as compared in equals, which keeps the two consistent.
        return hash5 + (clickListener != null ? clickListener.hashCode() : 0);
    }

    /**
     * onMutation runs before the field is written so that a change to an already added model is
     * caught. Returning this allows the calls to be chained.
     */
    public ShopModel_ city(String city) {
        onMutation();
        setCity(city);
        return this;
    }

    public ShopModel_ address(String address) {
        onMutation();
        setAddress(address);
        return this;
    }

    public ShopModel_ description(String description) {
        onMutation();
        setDescription(description);
        return this;
    }

    public ShopModel_ openTime(String openTime) {
        onMutation();
        setOpenTime(openTime);
        return this;
    }

    public ShopModel_ closeTime(String closeTime) {
        onMutation();
        setCloseTime(closeTime);
        return this;
    }

    public ShopModel_ clickListener(Function0<Unit> clickListener) {
        onMutation();
        setClickListener(clickListener);
        return this;
    }

    /**
     * Delegates to the superclass id and returns this same model.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // The click listener is left out of the text.
        return "ShopModel_{city=" + getCity() + ", address=" + getAddress() + ", description=" + getDescription() + ", openTime=" + getOpenTime() + ", closeTime="
                + getCloseTime() + "}" + super.toString();
    }

    /**
     * No visibility tracking is done for this row.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShopModel.Holder object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ShopModel.Holder object) {
    }

    /**
     * Nothing is released when the holder is unbound.
     */
    @Override
    public final void unbind(ShopModel.Holder object) {
    }
}
