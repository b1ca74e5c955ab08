/*
 * A ScreenAction carrying a whole Filter, compared by data-class equality.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter

internal data class FilterChanged(val filter: Filter) : ScreenAction()
