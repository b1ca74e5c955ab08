package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple

/**
 * Listens to checked state changes in a list of checkboxes, and updates the selectedIds set accordingly
 */
internal class ItemCheckedListener(
  private val sheet: MultipleSelectBottomSheet
) : (String, Boolean) -> Unit {

  /**
   * Set semantics make repeated checks or unchecks of one id harmless.
   */
  override fun invoke(id: String, isChecked: Boolean) {
    when (isChecked) {
      true -> sheet.selectedIds.add(id)
      false -> sheet.selectedIds.remove(id)
    }
  }

}
