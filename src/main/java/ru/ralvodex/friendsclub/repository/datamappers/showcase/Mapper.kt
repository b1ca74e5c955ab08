/*
 * Maps the network showcase model field by field onto the domain Showcase entity.
 */
package ru.ralvodex.friendsclub.repository.datamappers.showcase

import ru.ralvodex.friendsclub.data.network.models.tickets.ShowcaseNM
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTimeSafe

/**
 * notifyAction is true only for the integer 1, so 0 or any other value gives false; start and end
 * times are parsed with toLocalDateTimeSafe only when present and otherwise stay null.
 */
fun ShowcaseNM.toShowcase(): Showcase {
    return Showcase(
        id = this.id,
        type = this.type,
        name = this.name,
        title = this.title,
        description = this.description,
        price = this.price,
        priority = this.priority,
        notifyAction = this.notifyAction == 1,
        couponType = this.couponType,
        promotionType = this.promotionType,
        promotionText = this.promotionText,
        marketName = this.marketName,
        partnerName = this.partnerName,
        bonusText = this.bonusText,
        labelColor = this.labelColor,
        image = this.image,
        emissionId = this.emissionId,
        actualStart = this.actualStart?.toLocalDateTimeSafe(),
        actualEnd = this.actualEnd?.toLocalDateTimeSafe()
    )
}
