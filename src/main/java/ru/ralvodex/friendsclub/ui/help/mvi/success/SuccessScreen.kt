/*
 * ViewState holds only a Unit, because a Kotlin data class needs at least one property, so all
 * instances are equal.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.success

class SuccessScreen {

  data class ViewState(
    val stub: Unit = Unit
  )
}
