/*
 * Wraps an already built EvreVelItemPlaceholder as a ViewBinding root. It has no inflate or bind
 * method, so the caller passes the view to the constructor and getRoot hands it back as a plain
 * View.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models.EvreVelItemPlaceholder;

public final class ViewEvreVelItemPlaceholderBinding
        implements ViewBinding {

    @NonNull
    public final EvreVelItemPlaceholder root;

    public ViewEvreVelItemPlaceholderBinding(
            @NonNull EvreVelItemPlaceholder root
    ) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
