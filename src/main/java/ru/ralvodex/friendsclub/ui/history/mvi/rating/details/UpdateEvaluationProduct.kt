/*
 * Action wrapping an LceState of a Cheque; as a plain class it compares by identity, unlike
 * UpdateList.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.Cheque

class UpdateEvaluationProduct(val state: LceState<Cheque>) : ScreenAction()
