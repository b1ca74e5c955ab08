/*
 * Pairs a selectable item's id, which is used to track selection, with its display label.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog

data class SelectionItem(
  val id: String,
  val label: String
)
