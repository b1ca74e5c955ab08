/*
 * Action wrapping an LceStateGeneric of any type arguments via star projections.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateConfirmationState(val state: LceStateGeneric<*, *>): ScreenAction()
