/*
 * Wraps a set-password LceStateGeneric with any type arguments as an action.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class UpdateSetPasswordLceState(val state: LceStateGeneric<*, *>) : ScreenAction()
