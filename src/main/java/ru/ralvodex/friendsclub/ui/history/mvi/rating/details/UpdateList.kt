/*
 * Action wrapping an LceState of a Cheque; as a data class, two instances with equal state compare
 * equal.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.Cheque

data class UpdateList(val state: LceState<Cheque>) : ScreenAction()
