/*
 * Pairs the main category list with the promotion list UI model; as a data class, equality
 * compares both fields.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionListUi

internal data class CategoryAndPromoUi(
  val categoryList: MainCategoryList,
  val promotionList: MainPromotionListUi
)
