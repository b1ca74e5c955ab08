/*
 * Action carrying the input pair, which the reducer copies into phone and maskFilled.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

data class OnInputChanged(val data: Pair<String, Boolean>) : ScreenAction()
