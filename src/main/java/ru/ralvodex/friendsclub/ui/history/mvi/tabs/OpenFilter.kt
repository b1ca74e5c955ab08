/*
 * Screen action asking to open the filter of the given type.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType

data class OpenFilter(
    val type: FilterType
) : ScreenAction()
