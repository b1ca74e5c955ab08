/*
 * Carries a new bonuses filter, which clears the list and triggers a request.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses

import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter

data class UpdateFilter(val filter: Filter) : ScreenAction()
