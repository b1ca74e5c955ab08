/*
 * Carries one service catalog reply: requirement details plus a titled list of promoted products
 * grouped by promotion categories.
 */
package ru.ralvodex.friendsclub.data.network.models.catalog.go

import ru.ralvodex.friendsclub.data.network.models.catalog.go.category.PromotionCategoryNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM
import ru.ralvodex.friendsclub.data.network.models.marketplace.ServiceRequirementsNM

/**
 * Only requirements_url may be null; the other four properties are non-null.
 */
data class ServiceResponseNM(
    val requirements_url: String?,
    val minimal_requirements: ServiceRequirementsNM,
    val promotions_title: String,
    val promotions: List<ProductItemNM>,
    val promotion_categories: List<PromotionCategoryNM>
)
