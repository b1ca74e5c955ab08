package ru.ralvodex.friendsclub.domain.entities.catalog.go

import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.ServiceRequirements
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

/**
 * Description of go service
 */
class Service(
    val requirementsUrl: String?,
    val minimalRequirements: ServiceRequirements,
    val promotionsTitle: String,
    val promotions: List<ProductItem>,
    val promotionCategories: List<PromotionCategory>
)
