/*
 * Holds one page of operations with the cursors for neighbouring pages.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class Operations(
    val operations: List<Operation>,
    val prevCursor: String?,
    val nextCursor: String?
)
