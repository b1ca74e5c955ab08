/*
 * Creates the single-select sheet with its peek height taken from the activity's dialogMaxHeight,
 * attaches the dismiss callback, shows the sheet and returns it so the caller can dismiss it
 * later.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.dialogMaxHeight

internal fun show(
    context: Activity,
    title: String,
    options: List<SelectionItem>,
    selectedValue: String?,
    clickListener: (String) -> Unit,
    dismissListener: () -> Unit
): BottomSheetDialog {
    val maxHeight = context.dialogMaxHeight
    val bottomSheet = SingleSelectBottomSheet(context, title, options, selectedValue, clickListener, maxHeight)
    // Runs on every dismissal, however the dialog is closed.
    bottomSheet.setOnDismissListener { dismissListener() }
    bottomSheet.show()
    return bottomSheet
}
