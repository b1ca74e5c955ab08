package ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting

/**
 * Both ids should match a variant id; this class never checks that.
 */
data class Sorting(
  /** Уникальный ключ выбранной сортировки */
  val selectedId: String,
  /** Сортировка, которая считается выбранной у пользователя по умолчанию. */
  val defaultSelectedId: String,
  /** Варианты сортировки */
  val variants: List<SortingVariant>
)
