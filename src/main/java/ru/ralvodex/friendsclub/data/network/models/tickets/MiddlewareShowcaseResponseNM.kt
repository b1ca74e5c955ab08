/*
 * Pairs showcase items with paging data; as a plain class, it has no generated equals or copy.
 */
package ru.ralvodex.friendsclub.data.network.models.tickets

import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM

class MiddlewareShowcaseResponseNM(
    val items: List<ShowcaseNM>,
    val pageable: PageableNM
)
