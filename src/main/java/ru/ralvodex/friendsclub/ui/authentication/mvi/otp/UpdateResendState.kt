/*
 * Star-projected LceStateGeneric wrapper, shaped like UpdateConfirmationState but a distinct type.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateResendState(val state: LceStateGeneric<*, *>): ScreenAction()
