/*
 * When the view it listens to is clicked, copies the sheet's currently selected ids into a set and
 * passes that set to the supplied callback.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple;

import android.view.View;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class SelectionConfirmListener implements View.OnClickListener {

    public final Function1<Set<String>, Unit> onSelected;
    public final MultipleSelectBottomSheet sheet;

    public SelectionConfirmListener(Function1<Set<String>, Unit> onSelected,
                                    MultipleSelectBottomSheet sheet) {
        this.onSelected = onSelected;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Kotlin's toSet builds a new read-only set, so duplicate ids collapse into one and later
        // changes to the sheet's selection do not reach the callback.
        Set<String> selectedIds = CollectionsKt.toSet(sheet.getSelectedIds());
        onSelected.invoke(selectedIds);
    }
}
