/*
 * ScreenAction data class wrapping one Lce state value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateLce(
  val state: LceStateGeneric<*, *>
) : ScreenAction()
