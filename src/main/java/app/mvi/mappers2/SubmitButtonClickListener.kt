/*
 * Turns one input of any type into one result, with the constructor's id choosing the branch. Some
 * branches convert network responses into domain models, others wrap the input in an event object
 * or return a fixed event, and several read flags from an LceStateGeneric. Each branch casts the
 * input to the type it expects, so an input of the wrong type throws ClassCastException. Any id
 * outside 0 to 28 returns DeliveryChangeNegativeButton.
 */
package app.mvi.mappers2

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.middleware.GameResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewarePurchaseCouponResponseNW
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModelOrientation
import ru.ralvodex.friendsclub.repository.datamappers.showcase.toShowcase
import ru.ralvodex.friendsclub.ui.document.mvi.document.AgreeClicked
import ru.ralvodex.friendsclub.ui.document.mvi.document.CheckPermission
import ru.ralvodex.friendsclub.ui.document.mvi.document.CloseClicked
import ru.ralvodex.friendsclub.ui.document.mvi.document.DownloadParameters
import ru.ralvodex.friendsclub.ui.document.mvi.document.PageFinished
import ru.ralvodex.friendsclub.ui.document.mvi.document.PageStarted
import ru.ralvodex.friendsclub.ui.document.mvi.document.ReceivedError
import ru.ralvodex.friendsclub.ui.document.mvi.document.ReceivedSslError
import ru.ralvodex.friendsclub.ui.document.mvi.document.Retry
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentScreen
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.ClearFav
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.Favourite
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.OnLoggedIn
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.OpenDetails
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.PublishSales
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.RefreshAction
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.UpdateLce
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.UpdateSet
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.DeliveryChangeNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.DeliveryChangePositiveButton

/** Several mapping functions in one; [id] selects which one runs. */
class SubmitButtonClickListener(@JvmField val id: Int) : (Any?) -> Any? {
  /**
   * The value of the when expression is the return value, so event branches return the event
   * itself and flag branches return a Boolean.
   */
  override fun invoke(o: Any?): Any? = when (id) {
    0 -> {
      val list = o as FuturePurchaseList
      // The same list is changed in place and returned, so any holder of the original
      // FuturePurchaseList also sees the hidden flags.
      list.purchases.filter { it.isPurchased }.forEach { it.isHidden = true }
      list
    }
    // Every element must be a GameResponseNM. A null allowed becomes false, and a null url or name
    // becomes an empty string.
    1 -> (o as List<*>).map {
      val nm = it as GameResponseNM
      // Only a mode of exactly "landscape" gives LANDSCAPE; any other mode, null included, gives
      // PORTRAIT.
      GameModel(
        nm.id,
        nm.allowed ?: false,
        nm.url ?: "",
        nm.landscapeUrl,
        nm.closeUrl,
        nm.name ?: "",
        nm.previewImageUrl,
        if (nm.mode == "landscape") GameModelOrientation.LANDSCAPE else GameModelOrientation.PORTRAIT,
        GameModel.ActionType.getByItemName(nm.action_type)
      )
    }
    2 -> (o as MiddlewarePurchaseCouponResponseNW).Status
    3 -> (o as MiddlewareShowcaseResponseNM).items.map { it.toShowcase() }
    4 -> PageStarted(o as String)
    5 -> AgreeClicked
    6 -> CheckPermission(o as WalletDocumentScreen.PermissionState)
    7 -> DownloadParameters(o as WalletDocumentScreen.DownloadParameters)
    8 -> PageFinished(o as String)
    9 -> ReceivedError(o as Boolean)
    10 -> ReceivedSslError
    11 -> Retry
    12 -> CloseClicked
    // Ids 13, 14, 19 and 26 all return this same isContent flag.
    13 -> (o as LceStateGeneric<*, *>).isContent
    14 -> (o as LceStateGeneric<*, *>).isContent
    // The element type is not checked here, so a mismatch fails only later, where the value is
    // used.
    15 -> PublishSales(o.uncheckedCast())
    // True whenever the state is not loading, whether it holds content or an error.
    16 -> !(o as LceStateGeneric<*, *>).isLoading
    17 -> ClearFav
    18 -> {
      // The cast to Sales throws if the content is some other type. Null content stays null.
      val lce = o as LceStateGeneric<*, *>
      // Keeps loading and error, replaces the loaded sales with Unit
      UpdateLce(LceStateGeneric(lce.isLoading, lce.content?.let { it as Sales; Unit }, lce.error))
    }
    19 -> (o as LceStateGeneric<*, *>).isContent
    20 -> Favourite(o as Sale)
    // Throws NullPointerException when sale is null.
    21 -> OpenDetails((o as ISale).sale!!.id)
    22 -> RefreshAction
    // Throws ClassCastException if the content is not a Boolean.
    23 -> OnLoggedIn((o as LceStateGeneric<*, *>).requireContent() as Boolean)
    24 -> UpdateSet(o.uncheckedCast())
    25 -> AnalyticsScroll
    26 -> (o as LceStateGeneric<*, *>).isContent
    27 -> RefreshAction
    28 -> DeliveryChangePositiveButton
    else -> DeliveryChangeNegativeButton
  }
}

/**
 * The cast to an erased T is not checked at runtime at this point.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
