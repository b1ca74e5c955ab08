package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Not a data class, so equality is by identity, unlike UpdateList.
 */
class UpdateEvaluationProduct(val state: LceState<ProductRatingDetailsResponse>) : ScreenAction()
