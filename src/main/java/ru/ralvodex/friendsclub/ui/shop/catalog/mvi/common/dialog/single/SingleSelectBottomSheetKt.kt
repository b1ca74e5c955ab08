package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.getDialogMaxHeight

/**
 * Builds the sheet, shows it and returns it so the caller can dismiss it. dismissListener runs on
 * any dismissal of the dialog.
 */
internal fun Activity.showSingleSelectBottomSheet(
    title: String,
    items: List<SelectionItem>,
    checkedItemId: String?,
    itemSelectedListener: (String) -> Unit,
    dismissListener: () -> Unit
): BottomSheetDialog {
    // The maximum dialog height becomes the sheet's peek height.
    val maxHeight = getDialogMaxHeight()
    val bottomSheet = SingleSelectBottomSheet(this, title, items, checkedItemId, itemSelectedListener, maxHeight)
    bottomSheet.setOnDismissListener { dismissListener() }
    bottomSheet.show()
    return bottomSheet
}
