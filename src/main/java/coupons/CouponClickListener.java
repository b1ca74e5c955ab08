/*
 * A click listener for a coupon item holder that forwards the click to the holder's listener.
 * Variant 0 calls onButtonClick and any other variant calls onItemClick. The listener is read from
 * the holder at click time, so a listener set or cleared after this object is built is honoured.
 */
package coupons;

import android.view.View;

import com.selsalix.ui_scan_and_go.coupons.list.item_view.CouponItemListener;
import com.selsalix.ui_scan_and_go.coupons.list.item_view.ItemViewCoupon;

public final class CouponClickListener implements View.OnClickListener {
    public final int variant;
    public final ItemViewCoupon.Holder holder;

    public CouponClickListener(ItemViewCoupon.Holder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                CouponItemListener couponItemListener2 = this.holder.listener;
                // With no listener set, the click is dropped without error; the same holds for the
                // item branch.
                if (couponItemListener2 != null) {
                    couponItemListener2.onButtonClick();
                    return;
                }
                return;
            default:
                CouponItemListener couponItemListener3 = this.holder.listener;
                if (couponItemListener3 != null) {
                    couponItemListener3.onItemClick();
                    return;
                }
                return;
        }
    }
}
