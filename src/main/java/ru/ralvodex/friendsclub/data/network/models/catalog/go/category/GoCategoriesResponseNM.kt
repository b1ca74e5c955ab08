/*
 * Wraps the list of simple categories returned by a categories reply.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.go.category

import ru.ralvodex.friendsclub.data.network.models.catalog.categories.simple.SimpleCategoryNM

data class GoCategoriesResponseNM(
    val categories: List<SimpleCategoryNM>
)
