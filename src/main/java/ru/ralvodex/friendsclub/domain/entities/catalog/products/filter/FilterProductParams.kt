/*
 * Carries one filter's chosen range bounds and variant ids, matched to the filter by id.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.filter

data class FilterProductParams(
        val id: String,
        val max: Float?,
        val min: Float?,
        val variantIds: Set<String>?
)
