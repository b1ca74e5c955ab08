/*
 * Holds cursor paging state; a next page exists only when nextCursor is non-null, whatever
 * listIsEmpty says.
 */
package ru.ralvodex.friendsclub.domain.entities.pagination

data class PageableCursor(
    val prevCursor: String? = null,
    val nextCursor: String? = null,
    val listIsEmpty: Boolean
)

fun PageableCursor.hasNextPage(): Boolean =
    nextCursor != null
