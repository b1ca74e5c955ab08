/*
 * Allows a page only above pageNumber, when hasNextPage holds and status isn't PROGRESS; a null
 * state gives false.
 */
@file:JvmName("PagedListStateKt")

package ru.ralvodex.friendsclub.ui.core.entities

import ru.ralvodex.friendsclub.domain.entities.pagination.hasNextPage

fun PagedListState?.canLoadMore(page: Int): Boolean {
    if (this == null) return false
    return (this.pageable.run {
        page > pageNumber && hasNextPage()
    }) && pageStatus != PageStatus.PROGRESS
}
