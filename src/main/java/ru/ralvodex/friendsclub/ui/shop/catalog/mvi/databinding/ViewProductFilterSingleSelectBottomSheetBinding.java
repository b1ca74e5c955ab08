package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the single-select filter bottom sheet. getRoot returns the same LinearLayout
 * instance that was passed to the constructor as root.
 */
public final class ViewProductFilterSingleSelectBottomSheetBinding
        implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ViewProductFilterSingleSelectBottomSheetBinding(
            @NonNull LinearLayout root,
            @NonNull EpoxyRecyclerView options,
            @NonNull MaterialTextView title
    ) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
