/*
 * Empty, hidden restriction-dialog state; EMPTY gives callers a starting value before a real
 * title, description or button labels are set.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state

data class DeliveryRestrictionDialogState(
  val isVisible: Boolean,
  val title: String,
  val description: String?,
  val positiveButtonText: String,
  val negativeButtonText: String
) {
  companion object {
    /**
     * Holds no text and has a null description, so it can only stand for a hidden dialog.
     */
    val EMPTY = DeliveryRestrictionDialogState(
      isVisible = false,
      title = "",
      description = null,
      positiveButtonText = "",
      negativeButtonText = ""

    )
  }
}
