package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.views.EllipsizingTextView;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list.SubCategoryHeaderModelView;

/**
 * Holds the header view and its ellipsizing title. Both are assigned once, and getRoot returns the
 * header view instance.
 */
public final class ViewSubcategoryHeaderBinding implements ViewBinding {

    @NonNull
    public final SubCategoryHeaderModelView root;

    @NonNull
    public final EllipsizingTextView title;

    public ViewSubcategoryHeaderBinding(
            @NonNull SubCategoryHeaderModelView root,
            @NonNull EllipsizingTextView title
    ) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
