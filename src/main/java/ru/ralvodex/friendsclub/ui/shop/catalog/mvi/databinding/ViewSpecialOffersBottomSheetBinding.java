package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Exposes root and description as fields. getRoot returns the ConstraintLayout passed to the
 * constructor, not a copy or a wrapper.
 */
public final class ViewSpecialOffersBottomSheetBinding
        implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialTextView description;

    public ViewSpecialOffersBottomSheetBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialTextView description,
            @NonNull ProgressButton submitButton,
            @NonNull EpoxyRecyclerView specialOffersListContainer,
            @NonNull MaterialTextView subtitle
    ) {
        this.root = root;
        this.description = description;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
