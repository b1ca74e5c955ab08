package ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting

/**
 * Its id is the value Sorting.selectedId and defaultSelectedId hold.
 */
data class SortingVariant(
  /** Уникальный ключ сортировки */
  val id: String,
  /** Название сортировки */
  val label: String
)
