package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple;

import android.view.View;

import java.util.Set;

import app.dispatch4.DispatchFunction;
import kotlin.collections.CollectionsKt;

/**
 * Each click passes the sheet's current selectedIds to onSelected, even when nothing is selected.
 */
public final class SelectionConfirmListener implements View.OnClickListener {

    public final DispatchFunction onSelected;
    public final MultipleSelectBottomSheet sheet;

    public SelectionConfirmListener(DispatchFunction onSelected,
                                    MultipleSelectBottomSheet sheet) {
        this.onSelected = onSelected;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        Set selectedIds = CollectionsKt.toSet(sheet.selectedIds);
        onSelected.invoke(selectedIds);
    }
}
