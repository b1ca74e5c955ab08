/*
 * Requests for SubCategoryModelImpl. Refresh asks to reload the subcategories of categoryId.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.subcategory

sealed class SubCategoryRequest {

    data class Refresh(val categoryId: Int) : SubCategoryRequest()
}
