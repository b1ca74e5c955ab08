package com.selsalix.ui_price_checker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogShopConfirmBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public DialogShopConfirmBinding(ConstraintLayout rootLayout, ImageView imageView, TextView textView1,
            TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootLayout = rootLayout;
    }

    /**
     * Always returns the ConstraintLayout given to the constructor, so every call yields that one
     * instance.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
