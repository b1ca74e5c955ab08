package ru.ralvodex.friendsclub.domain.entities.pagination

// works only for page numbering starting from 1
data class Pageable(
    val pageNumber: Int,
    val pageSize: Int,
    val totalElements: Int
)

/**
 * Pages before this one hold pageNumber * pageSize items: page 2 of size 20 covers 40, so 41 total
 * means another page.
 */
fun Pageable.hasNextPage(): Boolean =
    totalElements > pageNumber * pageSize
