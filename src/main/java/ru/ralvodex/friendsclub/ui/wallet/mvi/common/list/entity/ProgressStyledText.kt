/*
 * Text pieces in three weights, Regular, Medium and Bold; each has a string value and a color
 * string.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity

sealed class ProgressStyledText {

  abstract val color: String

  /**
   * Declared abstract so that every subclass must supply equality; the data classes generate it
   * from value and color.
   */
  abstract override fun hashCode(): Int

  abstract override fun equals(other: Any?): Boolean

  data class Regular(
    val value: String,
    override val color: String
  ) : ProgressStyledText()

  data class Medium(
    val value: String,
    override val color: String
  ) : ProgressStyledText()

  data class Bold(
    val value: String,
    override val color: String
  ) : ProgressStyledText()
}
