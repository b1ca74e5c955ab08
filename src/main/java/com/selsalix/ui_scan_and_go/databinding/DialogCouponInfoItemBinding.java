package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the coupon info item. getRoot returns the ConstraintLayout passed first.
 */
public final class DialogCouponInfoItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public DialogCouponInfoItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        this.root = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
