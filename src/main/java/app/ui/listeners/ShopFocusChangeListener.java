/*
 * Forwards a view's focus changes to a Kotlin callback as a boxed Boolean, ignoring which view
 * changed.
 */
package app.ui.listeners;

import android.view.View;

import go.shoppingcart.list.itemview.GoCouponModelView;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView;

public final class ShopFocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Function1 callback;

    public ShopFocusChangeListener(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kind 0 calls the callback unconditionally, so it needs a non-null callback or throws
        // NullPointerException on the first focus change. Every other kind skips the call when the
        // callback is null.
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(hasFocus));
                return;
            default:
                if (this.callback != null) {
                    this.callback.invoke(Boolean.valueOf(hasFocus));
                    return;
                }
                return;
        }
    }
}
