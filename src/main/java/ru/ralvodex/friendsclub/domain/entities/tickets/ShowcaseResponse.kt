/*
 * Pairs one page of Showcase items with its Pageable paging information.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable

data class ShowcaseResponse(
        val items: List<Showcase>,
        val pageable: Pageable
)
