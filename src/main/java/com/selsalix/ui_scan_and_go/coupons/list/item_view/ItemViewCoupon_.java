/*
 * An Epoxy generated model for a coupon list row, built on ItemViewCoupon. Each builder setter
 * calls onMutation before it stores its field, so Epoxy can catch a change made after the model
 * was added to a controller. addTo records the model's state when it is added. handlePreBind and
 * handlePostBind then check that state before and after the bind. equals and hashCode use the same
 * five fields on top of the base model's, so Epoxy's diffing treats two rows with matching coupon
 * data as the same.
 */
package com.selsalix.ui_scan_and_go.coupons.list.item_view;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.selsalix.ui_scan_and_go.coupons.list.DraneVanCouponsEpoxyController;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener;

public class ItemViewCoupon_ extends ItemViewCoupon implements GeneratedModel<ItemViewCoupon.Holder> {

    @Override
    public final ItemViewCoupon.Holder createNewHolder(ViewParent viewParent) {
        return new ItemViewCoupon.Holder();
    }

    @Override
    public final void handlePostBind(ItemViewCoupon.Holder object, int position) {
        // Runs after binding and compares against the state recorded in addTo, so a setter called
        // from inside the bind is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ItemViewCoupon.Holder object, int position) {
        // Catches setters called on the model after it was added to the controller but before it
        // is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Must follow super.addTo. It records the model's state at add time, which the pre-bind
        // and post-bind checks compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemViewCoupon_)) {
            return false;
        }
        // The base model's equals covers inherited state such as the id. Only the coupon fields
        // are compared here.
        if (!super.equals(o)) {
            return false;
        }
        ItemViewCoupon_ coupon = (ItemViewCoupon_) o;
        String str = this.imageUrl;
        // Null-safe comparison: two nulls are equal, and a null and a non-null are not. The same
        // pattern repeats for each field below.
        if (str == null ? coupon.imageUrl != null : !str.equals(coupon.imageUrl)) {
            return false;
        }
        String str2 = this.title;
        if (str2 == null ? coupon.title != null : !str2.equals(coupon.title)) {
            return false;
        }
        String str3 = this.endDate;
        if (str3 == null ? coupon.endDate != null : !str3.equals(coupon.endDate)) {
            return false;
        }
        Boolean bool = this.isApplicable;
        if (bool == null ? coupon.isApplicable != null : !bool.equals(coupon.isApplicable)) {
            return false;
        }
        KeyedListener listener = this.listener;
        if (listener == null ? coupon.listener != null : !listener.equals(coupon.listener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, so equal models give equal hashes. With
        // every field null, the result is super.hashCode() multiplied in turn by 887503681, 31,
        // 31, 961 and 31, wrapping on int overflow.
        int hashCode = super.hashCode() * 887503681;
        String str = this.imageUrl;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.title;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.endDate;
        // Multiplying by 961 (31 × 31) is the same as two 31 steps with a zero added between them.
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 961;
        Boolean bool = this.isApplicable;
        int hashCode5 = (hashCode4 + (bool != null ? bool.hashCode() : 0)) * 31;
        KeyedListener listener = this.listener;
        if (listener != null) {
            i = listener.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Overridden so the id setter returns this same model instance.
        super.id(id);
        return this;
    }

    public ItemViewCoupon_ imageUrl(String imageUrl) {
        // onMutation must come before the assignment, so a change to an already-added model is
        // caught before the field changes.
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public ItemViewCoupon_ title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public ItemViewCoupon_ endDate(String endDate) {
        onMutation();
        this.endDate = endDate;
        return this;
    }

    public ItemViewCoupon_ isApplicable(Boolean isApplicable) {
        onMutation();
        this.isApplicable = isApplicable;
        return this;
    }

    /**
     * Only accepts the coupons controller's keyed listener type, although equals and hashCode
     * handle the field as a KeyedListener.
     */
    public ItemViewCoupon_ listener(DraneVanCouponsEpoxyController.KeyedAddCouponItemListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final String toString() {
        // The labels do not match the field names: url prints imageUrl, couponLabel prints title,
        // couponDateToEndPay prints endDate and click prints isApplicable. backGround and
        // couponDisount always print null.
        return "ItemViewCoupon_{backGround=null, url=" + this.imageUrl + ", couponLabel=" + this.title
                + ", couponDateToEndPay=" + this.endDate + ", couponDisount=null, click=" + this.isApplicable
                + ", listener=" + this.listener + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ItemViewCoupon.Holder obj) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ItemViewCoupon.Holder obj) {
    }

    @Override
    public final void unbind(ItemViewCoupon.Holder obj) {
    }
}
