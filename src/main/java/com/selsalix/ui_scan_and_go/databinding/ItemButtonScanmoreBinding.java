package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemButtonScanmoreBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final ConstraintLayout root;

    public ItemButtonScanmoreBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.content = constraintLayout2;
    }

    /**
     * Looks up each required child by ID in a fixed order. The first missing one stops the search,
     * and its name goes into the thrown NullPointerException.
     */
    public static ItemButtonScanmoreBinding bind(View view) {
        int i;
        ImageView imageView = (ImageView) ViewBindings.a(2131362777, view);
        if (imageView != null) {
            // The bound view itself becomes the root, so it must be a ConstraintLayout or this
            // cast throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.a(2131363608, view);
            if (constraintLayout2 != null) {
                TextView textView = (TextView) ViewBindings.a(2131363609, view);
                if (textView != null) {
                    return new ItemButtonScanmoreBinding(constraintLayout, constraintLayout);
                }
                i = 2131363609;
            } else {
                i = 2131363608;
            }
        } else {
            i = 2131362777;
        }
        // getResourceName turns the numeric ID into a readable name for the message. It throws
        // Resources.NotFoundException if the ID is unknown.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
