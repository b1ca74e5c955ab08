/*
 * Wraps a ShimmerFrameLayout after checking that two required children exist under it, given by
 * raw numeric ids. Only the root is kept, so the children are checked but not stored, and there is
 * no inflate method.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewSelectAllShimmerBinding implements ViewBinding {

    @NonNull
    public final ShimmerFrameLayout root;

    public ViewSelectAllShimmerBinding(
            @NonNull ShimmerFrameLayout root
    ) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewSelectAllShimmerBinding bind(@NonNull View view) {
        // Both child views must be present, otherwise the missing id is reported.
        int id = 2131362211;
        // id starts as the first child's id and switches to the second only after the first was
        // found, so the thrown message names whichever lookup failed first.
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362211) != null) {
            // The cast runs only once the first child is found, so a view lacking that child
            // reaches the message rather than a ClassCastException.
            ShimmerFrameLayout root = (ShimmerFrameLayout) view;
            if (ViewBindings.findChildViewById(view, 2131363909) != null) {
                return new ViewSelectAllShimmerBinding(root);
            }
            id = 2131363909;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
