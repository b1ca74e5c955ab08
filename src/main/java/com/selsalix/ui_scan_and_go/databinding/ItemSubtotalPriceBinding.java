/*
 * A view binding for a subtotal row that keeps only its root ConstraintLayout and one TextView.
 * bind requires four children, two Guidelines and two TextViews, to be present. It stores only the
 * second TextView. Any missing child leads to a NullPointerException naming the first one missing.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubtotalPriceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView subtotalValue;

    public ItemSubtotalPriceBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.root = constraintLayout;
        this.subtotalValue = textView;
    }

    public static ItemSubtotalPriceBinding bind(View view) {
        int i;
        // The cast runs before any lookup, so a root of another type throws a ClassCastException
        // before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, 2131363005);
        // The nested checks run in order: first guideline, first TextView, second TextView, second
        // guideline. The first null decides i.
        if (guideline != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363530);
            if (textView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363531);
                if (textView2 != null) {
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, 2131363543);
                    if (guideline2 != null) {
                        // Only the second TextView is kept. The guidelines and the first TextView
                        // are checked but discarded.
                        return new ItemSubtotalPriceBinding(constraintLayout, textView2);
                    }
                    // For example, if the first three views are found and the last guideline is
                    // not, i becomes that guideline's id and the message names it.
                    i = 2131363543;
                } else {
                    i = 2131363531;
                }
            } else {
                i = 2131363530;
            }
        } else {
            i = 2131363005;
        }
        // i always holds the id of the single view that was not found.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
