/*
 * Shows a multiple-choice bottom sheet over an Activity and returns the sheet to the caller. The
 * sheet is limited to the Activity's dialogMaxHeight. The dismiss listener is attached before
 * show(), so every dismissal reaches the caller. The chosen ids come back through
 * submitClickListener, and the JvmName fixes the Java facade class name.
 */
@file:JvmName("MultipleSelectBottomSheetKt")

package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple

import android.app.Activity

import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.dialogMaxHeight

internal fun Activity.showMultipleSelectBottomSheet(
  title: String,
  items: java.util.ArrayList<SelectionItem>,
  selectedItemIds: Set<String>,
  submitClickListener: (Set<String>) -> Unit,
  dismissListener: () -> Unit
): BottomSheetDialog {
  val sheet = MultipleSelectBottomSheet(
    context = this,
    title = title,
    items = items,
    selectedItemIds = selectedItemIds,
    submitClickListener = submitClickListener,
    maxHeight = dialogMaxHeight
  )
  sheet.setOnDismissListener { dismissListener() }
  sheet.show()
  return sheet
}
