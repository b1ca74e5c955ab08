package ru.ralvodex.friendsclub.domain.sale

import ru.ralvodex.friendsclub.domain.entities.sale.Category

/**
 * Orders sale categories alphabetically by name, ignoring case.
 */
class SaleCategoryComparator : Comparator<Category> {
    override fun compare(first: Category, second: Category): Int =
        first.name.compareTo(second.name, ignoreCase = true)
}
