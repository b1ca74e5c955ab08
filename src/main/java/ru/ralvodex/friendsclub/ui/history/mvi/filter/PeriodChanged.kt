/*
 * An action that carries a newly chosen Period for the filter.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import ru.ralvodex.friendsclub.domain.entities.history.filter.Period

internal data class PeriodChanged(val period: Period) : ScreenAction()
