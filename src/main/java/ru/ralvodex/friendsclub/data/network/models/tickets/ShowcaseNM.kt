/*
 * Holds one showcase entry as a mutable data class, whose generated equals, hashCode and copy
 * cover all nineteen properties.
 */
package ru.ralvodex.friendsclub.data.network.models.tickets

/**
 * Only id, type, name and price must be passed; every other property defaults to null, so callers
 * must null-check them.
 */
data class ShowcaseNM(
        var id: String,
        var type: String,
        var name: String,
        var title: String? = null,
        var description: String? = null,
        var price: Int,
        var priority: Int? = null,
        var notifyAction: Int? = null,
        var couponType: String? = null,
        var promotionType: String? = null,
        var promotionText: String? = null,
        var marketName: String? = null,
        var partnerName: String? = null,
        var bonusText: String? = null,
        var labelColor: String? = null,
        var image: String? = null,
        var emissionId: String? = null,
        var actualStart: String? = null,
        var actualEnd: String? = null
)
