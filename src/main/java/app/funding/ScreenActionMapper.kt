/*
 * Holds many small mapping lambdas in one Function1 class, where the constructor id picks the
 * branch that every invoke runs. Most branches build a screen action or event from the incoming
 * value, either wrapping it or ignoring it for actions that take no data. Other branches convert
 * network purchase models to domain ones, test a state or deeplink, or build an Observable that
 * preloads marketplace images. RxLambdaAdapter casts its target to this class and calls invoke, so
 * the branch taken here decides what it forwards. Ids outside 0 to 28 fall through to
 * BarcodeSearchClicked.
 */
package app.funding

import app.mvi.callbacks.ControllerAction
import app.rx.RxFunctionAdapter
import go.productlist.BarcodeSearchClicked
import go.productlist.LastPageRetryClicked
import go.productlist.LoadPage
import go.productlist.PickAddressBackButton
import go.productlist.SearchClicked
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFuturePurchaseListNM
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.repository.purchases.DiffData
import ru.ralvodex.friendsclub.repository.purchases.toFuturePurchase
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlacePresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.ScreenAction

/** Shared mapping lambdas; [id] selects which one runs. */
class ScreenActionMapper(val id: Int) : Function1<Any?, Any?> {

    /**
     * The presenter argument is neither stored nor used; this constructor only fixes id 16, the
     * branch that preloads marketplace images.
     */
    constructor(presenter: MarketPlacePresenter) : this(16)

    /**
     * Because T is erased, this cast does no runtime check; a wrong payload passes through and
     * fails only where the wrapped state is later read as its declared type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> ScreenAction.ConfirmButton
            // The payload is wrapped unchecked through uncheckedCast; ids 12 and 13 do the same.
            1 -> ScreenAction.AddBankState(uncheckedCast(p1))
            2 -> ScreenAction.DeeplinkEvent((p1 as DeeplinkData).link)
            3 -> ScreenAction.ErrorBackButton
            4 -> ScreenAction.TextInput(p1 as String)
            5 -> ScreenAction.ErrorBackButton
            6 -> ScreenAction.ChipSelected(p1 as String)
            7 -> ScreenAction.BannerClicked
            // The cast checks only that p1 is a List; each element is checked when
            // toFuturePurchase is called on it, and an empty list gives an empty list.
            8 -> (p1 as List<MiddlewareFuturePurchaseListNM>).map { it.toFuturePurchase() }
            9 -> {
                // This is the same conversion as id 8, copied into a mutable list so that
                // FuturePurchaseList receives a mutable collection.
                val purchases = (p1 as List<MiddlewareFuturePurchaseListNM>).map { it.toFuturePurchase() }.toMutableList()
                FuturePurchaseList(purchases = purchases)
            }
            10 -> (p1 as DiffData).actual
            11 -> ru.ralvodex.friendsclub.ui.sale.mvi.gallery.ScreenAction.OnBackPressed
            12 -> ru.ralvodex.friendsclub.ui.sale.mvi.gallery.ScreenAction.WeeklyCatalogState(uncheckedCast(p1))
            13 -> ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.CatalogState(uncheckedCast(p1))
            14 -> ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.BackPressed
            15 -> ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.Refresh
            16 -> {
                // For example, two services, one with three requirement logos and one with null
                // requirements, give 2 + 3 + 2 = 7 image sources; a marketplace with no services
                // gives an empty list.
                val marketPlace = p1 as MarketPlace
                // Background, logo and requirement logos of every service, loaded before the marketplace is emitted
                val images = marketPlace.services.flatMap { service ->
                    listOf(
                        MarketPlacePresenter.loadInObservable(service.bgUrl),
                        MarketPlacePresenter.loadInObservable(service.logoUrl)
                    ) + (service.serviceRequirementsWithLogo?.map { MarketPlacePresenter.loadInObservable(it.logoUrl) } ?: emptyList())
                }
                // concatEager subscribes to all image sources at once but emits their results in
                // list order, so the loads run in parallel; each image emission is mapped through
                // the adapter built around marketPlace and id 26. With no services, the observable
                // completes without emitting anything.
                Observable.concatEager(images).map(RxFunctionAdapter(ControllerAction(marketPlace, 26), 2))
            }
            17 -> ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.ScreenAction.Services(p1 as MarketPlace)
            18 -> (p1 as DeeplinkData).deeplink
            19 -> (p1 as Deeplink) is Deeplink.GoShop
            // This is true once the state is no longer loading.
            20 -> !(p1 as LceStateGeneric<*, *>).isLoading
            21 -> {
                // Content becomes Unit when present and null otherwise, so consumers can tell that
                // content exists; isLoading and error pass through unchanged.
                val state = p1 as LceStateGeneric<*, *>
                // Keeps the state but drops the loaded marketplace itself
                LceStateGeneric(state.isLoading, if (state.content != null) Unit else null, state.error)
            }
            // Ids 22 to 24 return actions from a different screen package than ids 0 to 7.
            22 -> ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra.ScreenAction.BackPressed
            23 -> ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra.ScreenAction.InstructionButton
            24 -> ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra.ScreenAction.ConfirmButton
            // This is the only branch that reads an Int payload; any other value makes the cast
            // throw.
            25 -> LoadPage(p1 as Int)
            26 -> LastPageRetryClicked
            27 -> SearchClicked
            28 -> PickAddressBackButton
            else -> BarcodeSearchClicked
        }
    }
}
