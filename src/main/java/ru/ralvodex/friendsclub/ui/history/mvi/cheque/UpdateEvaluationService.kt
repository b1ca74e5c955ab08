/*
 * ScreenAction wrapping an LceStateGeneric of any type arguments, compared by the wrapped state.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateEvaluationService(val state: LceStateGeneric<*, *>) : ScreenAction()
