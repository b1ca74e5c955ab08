/*
 * A ScreenAction carrying the chosen end date of the concrete period.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import org.threeten.bp.LocalDate

internal data class ConcretePeriodEndChanged(val end: LocalDate) : ScreenAction()
