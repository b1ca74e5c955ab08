/*
 * Submits the coupon code when the keyboard's Done action fires. It reads the current text from
 * the coupon view's bound edit field and passes it to the optional submit function.
 */
package app.shoppingcart.holder;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import go.shoppingcart.list.itemview.GoCouponModelView;

import kotlin.jvm.functions.Function1;

public final class CouponEditorActionListener implements TextView.OnEditorActionListener {
    public final GoCouponModelView couponView;
    public final Function1 onSubmit;

    public CouponEditorActionListener(GoCouponModelView couponView, Function1 onSubmit) {
        this.couponView = couponView;
        this.onSubmit = onSubmit;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // String.valueOf turns a null text into the string "null" rather than failing.
            String code = String.valueOf(couponView.binding.editText.getText());
            Function1 onSubmit = this.onSubmit;
            if (onSubmit != null) {
                onSubmit.invoke(code);
            }
            // Returning true consumes Done even when no submit function is set. Other actions
            // return false so default handling continues.
            return true;
        }
        return false;
    }
}
