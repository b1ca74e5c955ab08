/*
 * Contract for a dialog entry: it has a required id, title and description, an optional subtitle
 * and amount text, and selectable, checked and visible flags.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

interface IBonusTransferDialogStep {
    fun getId(): String
    fun getTitle(): String
    fun getDescription(): String
    fun getSubtitle(): String?
    fun getAmountText(): String?
    fun isSelectable(): Boolean
    fun isChecked(): Boolean
    fun isVisible(): Boolean
}
