package ru.ralvodex.friendsclub.domain.entities.catalog.products

/**
 * One line of a product's specification: what it is and its value.
 */
data class Property(
    val label: String,
    val value: String
)
