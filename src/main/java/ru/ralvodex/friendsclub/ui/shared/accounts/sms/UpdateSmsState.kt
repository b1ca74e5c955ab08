/*
 * Carries a localized confirmation request state from the account into reduce.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateSmsState(val state: LceStateGeneric<*, *>) : ScreenAction()
