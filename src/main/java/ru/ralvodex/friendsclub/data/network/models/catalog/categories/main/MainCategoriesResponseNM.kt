/*
 * Maps the catalog root for Moshi: a category list, a promo using the same MainCategoryNM shape, a
 * title, and list-view settings.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.categories.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter, and every property is non-null without a default, so a
 * missing key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class MainCategoriesResponseNM(
  @Json(name = "categories") val categories: List<MainCategoryNM>,
  @Json(name = "default_list_view_type") val defaultListViewType: String,
  @Json(name = "list_switcher_visible") val listSwitcherVisible: Boolean,
  @Json(name = "promo") val promo: MainCategoryNM,
  @Json(name = "title") val title: String
)
