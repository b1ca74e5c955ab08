/*
 * Screen action that wraps an LceStateGeneric typed with AccountModel and Throwable, so handlers
 * read its values without casts or star projections.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel

data class UpdateAccountState(val state: LceStateGeneric<AccountModel, Throwable>) : ScreenAction()
