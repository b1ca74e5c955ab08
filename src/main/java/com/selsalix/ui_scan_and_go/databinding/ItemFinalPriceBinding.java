package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the final price item. Fields are filled by argument position, so the constructor's
 * parameter order must match the call in bind.
 */
public final class ItemFinalPriceBinding implements ViewBinding {
    public final MaterialTextView bonusText;
    public final MaterialTextView deliveryText;
    public final MaterialTextView discountText;
    public final MaterialTextView oldPriceText;
    public final MaterialTextView priceLabel;
    public final MaterialTextView priceValue;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final MaterialTextView summaryText;
    public final TextView titleText;
    public final MaterialTextView totalText;

    /**
     * Arguments fill fields in this order: root, priceLabel, priceValue, titleText, subtitleText,
     * then oldPriceText, discountText, bonusText, summaryText, totalText and deliveryText.
     */
    public ItemFinalPriceBinding(ConstraintLayout constraintLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, TextView textView, TextView textView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, MaterialTextView materialTextView6, MaterialTextView materialTextView7, MaterialTextView materialTextView8) {
        this.root = constraintLayout;
        this.priceLabel = materialTextView;
        this.priceValue = materialTextView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.oldPriceText = materialTextView3;
        this.discountText = materialTextView4;
        this.bonusText = materialTextView5;
        this.summaryText = materialTextView6;
        this.totalText = materialTextView7;
        this.deliveryText = materialTextView8;
    }

    /**
     * Each lookup must succeed before the next is tried. Any absent child, even one not stored in
     * a field, makes binding fail.
     */
    public static ItemFinalPriceBinding bind(View view) {
        int i;
        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.a(2131362079, view);
        if (materialTextView != null) {
            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.a(2131362081, view);
            if (materialTextView2 != null) {
                TextView textView = (TextView) ViewBindings.a(2131362388, view);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewBindings.a(2131362392, view);
                    if (textView2 != null) {
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.a(2131362498, view);
                        if (materialTextView3 != null) {
                            MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.a(2131362507, view);
                            if (materialTextView4 != null) {
                                // This child is looked up as a plain View with no cast; only its
                                // presence is required.
                                View childView = ViewBindings.a(2131363344, view);
                                if (childView != null) {
                                    MaterialTextView materialTextView6 = (MaterialTextView) ViewBindings.a(2131363394, view);
                                    if (materialTextView6 != null) {
                                        MaterialTextView materialTextView7 = (MaterialTextView) ViewBindings.a(2131363836, view);
                                        if (materialTextView7 != null) {
                                            MaterialTextView materialTextView8 = (MaterialTextView) ViewBindings.a(2131363837, view);
                                            if (materialTextView8 != null) {
                                                MaterialTextView materialTextView9 = (MaterialTextView) ViewBindings.a(2131363870, view);
                                                if (materialTextView9 != null) {
                                                    MaterialTextView materialTextView10 = (MaterialTextView) ViewBindings.a(2131363871, view);
                                                    if (materialTextView10 != null) {
                                                        MaterialTextView materialTextView11 = (MaterialTextView) ViewBindings.a(2131363978, view);
                                                        if (materialTextView11 != null) {
                                                            MaterialTextView materialTextView12 = (MaterialTextView) ViewBindings.a(2131363981, view);
                                                            if (materialTextView12 != null) {
                                                                // The root cast happens only after every child is
                                                                // found. A root that is not a ConstraintLayout
                                                                // throws ClassCastException here.
                                                                return new ItemFinalPriceBinding((ConstraintLayout) view, materialTextView, materialTextView2, textView, textView2, materialTextView3, materialTextView4, materialTextView8, materialTextView10, materialTextView11, materialTextView12);
                                                            }
                                                            // Each else branch records the ID whose lookup
                                                            // returned null, so the message names exactly the
                                                            // view that was missing.
                                                            i = 2131363981;
                                                        } else {
                                                            i = 2131363978;
                                                        }
                                                    } else {
                                                        i = 2131363871;
                                                    }
                                                } else {
                                                    i = 2131363870;
                                                }
                                            } else {
                                                i = 2131363837;
                                            }
                                        } else {
                                            i = 2131363836;
                                        }
                                    } else {
                                        i = 2131363394;
                                    }
                                } else {
                                    i = 2131363344;
                                }
                            } else {
                                i = 2131362507;
                            }
                        } else {
                            i = 2131362498;
                        }
                    } else {
                        i = 2131362392;
                    }
                } else {
                    i = 2131362388;
                }
            } else {
                i = 2131362081;
            }
        } else {
            i = 2131362079;
        }
        // i always holds the first missing ID here. getResourceName throws
        // Resources.NotFoundException if that ID is not in the resources.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
