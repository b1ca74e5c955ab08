/*
 * Requests the category model accepts; Refresh carries no data and starts a category load.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.category

sealed class CategoryRequest {
  object Refresh : CategoryRequest()
}
