/*
 * A ScreenAction carrying the chosen start date of the concrete period.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import org.threeten.bp.LocalDate

internal data class ConcretePeriodStartChanged(val start: LocalDate) : ScreenAction()
