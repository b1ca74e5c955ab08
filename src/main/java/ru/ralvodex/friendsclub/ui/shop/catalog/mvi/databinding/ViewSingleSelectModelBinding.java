package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single.SingleSelectModelView;

/**
 * Holds the row view and its radio button. Both are non-null by contract and are assigned once in
 * the constructor.
 */
public final class ViewSingleSelectModelBinding implements ViewBinding {

    @NonNull
    public final SingleSelectModelView root;

    @NonNull
    public final MaterialRadioButton radioButton;

    public ViewSingleSelectModelBinding(
            @NonNull SingleSelectModelView root,
            @NonNull MaterialRadioButton radioButton
    ) {
        this.root = root;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
