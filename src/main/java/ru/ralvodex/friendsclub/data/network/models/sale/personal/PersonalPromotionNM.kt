package ru.ralvodex.friendsclub.data.network.models.sale.personal

import ru.ralvodex.friendsclub.data.network.models.wallet.BannerItemsNM

/**
 * PersonalPromotionNM (Nm means Network-Model) is a network representation of personal promotions
 */

data class PersonalPromotionNM(
    val data: PersonalPromotionData
) {


    /**
     * Holds one promotions item, not a list, plus all backdrops.
     */
    data class PersonalPromotionData (

            val promotions: PersonalPromotionItem,
            val backdrops: List<BackdropNM>

        )


    /**
     * Items reuse the wallet BannerItemsNM model.
     */
    data class PersonalPromotionItem(
            val position_type: String,
            val items: List<BannerItemsNM>


    )
}
