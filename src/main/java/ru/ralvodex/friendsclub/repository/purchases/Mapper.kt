/*
 * Converts a middleware shopping-list item into the domain purchase. PurchasesRepositoryImpl uses
 * it for both the purchase list and the templates. Sale info is attached only for a non-blank
 * campaign.
 */
package ru.ralvodex.friendsclub.repository.purchases

import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFuturePurchaseListNM
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseSaleInfo
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.domain.entities.shoppingListToLocalDateTime
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTime

/**
 * Status 3 gives purchased and hidden, status 2 gives purchased only, and any other status gives
 * neither.
 */
fun MiddlewareFuturePurchaseListNM.toFuturePurchase(): FuturePurshase {
  // A blank or empty campaign means no sale, so campaign_type and campaign_end are not read.
  val saleInfo = if (campaign.isBlank()) {
    null
  } else {
    FuturePurchaseSaleInfo(campaign, campaign_type, campaign_end.toLocalDateTime())
  }
  return FuturePurshase(
      id = this.item_id,
      name = this.name,
      updated = this.updated.shoppingListToLocalDateTime(),
      isPurchased = this.status == 2 || this.status == 3,
      isHidden = this.status == 3,
      saleInfo = saleInfo)
}
