/*
 * Holds the account more screen's state, a data class whose only field is Unit, so all instances
 * are equal.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.more

object AccountMoreScreen {
      data class ViewState(val stub: Unit = Unit)
}
