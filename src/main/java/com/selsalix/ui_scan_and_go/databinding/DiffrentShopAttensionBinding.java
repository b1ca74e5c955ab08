package com.selsalix.ui_scan_and_go.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root CardView and a separate card reference. getRoot returns only the root.
 */
public final class DiffrentShopAttensionBinding implements ViewBinding {
    public final CardView root;
    public final CardView card;

    public DiffrentShopAttensionBinding(CardView cardView, CardView cardView2) {
        this.root = cardView;
        this.card = cardView2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
