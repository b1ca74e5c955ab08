/*
 * Holds one showcase offer as plain mutable data, with no behavior beyond what a Kotlin data class
 * generates.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

import org.threeten.bp.LocalDateTime

/**
 * Only id, type, name, price and notifyAction lack defaults, so callers must pass them; every
 * other field starts as null, including the actualStart and actualEnd times.
 */
data class Showcase(
        var id: String,
        var type: String,
        var name: String,
        var title: String? = null,
        var description: String? = null,
        var price: Int,
        var priority: Int? = null,
        var notifyAction: Boolean,
        var couponType: String? = null,
        var promotionType: String? = null,
        var promotionText: String? = null,
        var marketName: String? = null,
        var partnerName: String? = null,
        var bonusText: String? = null,
        var labelColor: String? = null,
        var image: String? = null,
        var emissionId: String? = null,
        var actualStart: LocalDateTime? = null,
        var actualEnd: LocalDateTime? = null
)
