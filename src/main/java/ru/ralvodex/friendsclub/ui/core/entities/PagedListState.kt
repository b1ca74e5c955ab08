/*
 * Pairs a Pageable with the current loading status of the list.
 */
package ru.ralvodex.friendsclub.ui.core.entities

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class PagedListState(
    val pageable: Pageable,
    val pageStatus: PageStatus
)
