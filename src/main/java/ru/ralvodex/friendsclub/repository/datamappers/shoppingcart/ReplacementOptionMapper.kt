package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption

/**
 * Applicable only when minPackage is exactly 1. A null text becomes an empty description.
 */
fun ReplacementOptionNM.toReplacementOption(): ReplacementOption {
    return ReplacementOption(
        type = type,
        description = text ?: "",
        minPackage = minPackage == 1
    )
}
