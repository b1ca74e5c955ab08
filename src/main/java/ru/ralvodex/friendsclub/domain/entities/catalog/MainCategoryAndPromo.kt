/*
 * Pairs a main category list with a main promotion list, so both can be passed and compared as one
 * value.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotionList

data class MainCategoryAndPromo(
    val categoryList: MainCategoryList,
    val promotionList: MainPromotionList
)
