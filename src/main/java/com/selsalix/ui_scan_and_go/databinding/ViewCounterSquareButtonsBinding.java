/*
 * A view binding for a counter made of square buttons. It keeps the root
 * ItemViewCountSquareButtons and its count TextView. The constructor also takes two
 * AppCompatImageViews but keeps neither.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewCountSquareButtons;

public final class ViewCounterSquareButtonsBinding implements ViewBinding {
    public final TextView countText;
    public final ItemViewCountSquareButtons root;

    /**
     * The two image view arguments are accepted and not stored.
     */
    public ViewCounterSquareButtonsBinding(ItemViewCountSquareButtons itemViewCountSquareButtons, TextView textView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        this.root = itemViewCountSquareButtons;
        this.countText = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
