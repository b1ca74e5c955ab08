/*
 * Data for one progress bar: an integer progress value plus two display titles.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity

data class ProgressUi(
  val progress: Int,
  val progressTitle: String,
  val percentTitle: String
)
