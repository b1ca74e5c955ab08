package ru.ralvodex.friendsclub.domain.purchases

import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseSaleInfo
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

/**
 * Requests handled by the purchases model. Only ChangeName and FetchPurchaseList are data classes,
 * so only they compare equal when their fields match.
 */
sealed class Request {
    class AddPurchase(val name: String, val saleInfo: FuturePurchaseSaleInfo?, val addedToSale: Boolean) : Request()
    object Save : Request()
    class RemovePurchaseFromSale(val saleId: String): Request()
    object ClearHidden : Request()
    object FetchTemplates : Request()
    object HidePurchased : Request()
    data class ChangeName(val id: String, val newName: String) : Request()
    class SetPuchased(val id: String, val purchased: Boolean) : Request()
    class RemovePurchase(val id: String) : Request()
    data class FetchPurchaseList(val cacheOnly: Boolean) : Request()
    class SetListName(val name: String) : Request()
    abstract class ExchangePurchase: Request() {
        /**
         * The template the new purchase is made from; none leaves the list as it is.
         */
        abstract val payload: FuturePurshase?
        /**
         * Position of the purchase it replaces; none appends the new one.
         */
        abstract val index: Int?
    }
}
