/*
 * Groups main categories with a title, a separate promo category and two view-mode flags.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.categories.main

data class MainCategoryList(
    val categories: List<MainCategory>,

    val isGridListView: Boolean,
    val isSwitcherVisible: Boolean,

    val promo: MainCategory,
    val title: String
)
