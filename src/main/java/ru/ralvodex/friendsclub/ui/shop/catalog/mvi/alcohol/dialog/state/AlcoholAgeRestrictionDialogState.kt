package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state

import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext

/**
 * The alcohol age dialog. context and itemId remember what the user tried to open, so that the
 * positive button can go on to it once the age is confirmed.
 */
data class AlcoholAgeRestrictionDialogState(
  val isVisible: Boolean,
  val type: Type,
  val title: String,
  val message: String,
  val positiveButtonText: String,
  val negativeButtonText: String? = null,
  val context: CatalogScreenContext = CatalogScreenContext.NONE,
  val itemId: Int = 0
) {

  enum class Type {
    AgeRestriction
  }

  companion object {
    /**
     * Hidden placeholder state: nothing is shown and nothing is remembered.
     */
    val HIDDEN = AlcoholAgeRestrictionDialogState(
      isVisible = false,
      type = Type.AgeRestriction,
      title = "",
      message = "",
      positiveButtonText = ""
    )
  }
}
