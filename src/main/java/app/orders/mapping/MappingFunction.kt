/*
 * Adapts many unrelated callbacks to one Function1 type. Each instance keeps a source object and
 * an integer kind, and invoke casts the source and the argument to the types that kind expects,
 * then calls into that source. Most kinds localize or map an LceState through the source's
 * resource reader or localizer, push a value into a controller's events relay, or merge a new page
 * of results onto the earlier one. Source and kind are fixed at construction, so an instance
 * always takes the same branch, and a source or argument of the wrong type throws on its cast.
 */
package app.orders.mapping

import androidx.collection.LongSparseArray

import app.relay.RelayEvents as RelayHelpers

import io.reactivex.Completable
import io.reactivex.Observable

import okio.ForwardingFileSystem
import okio.Path

import app.relay.RelayEvents as RelayActions

import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.BiometricAuth
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.CatalogDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.shop.dao.ShoppingCartDao_Impl
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CartItemDB
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderCreation
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryAction
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesAction
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsPresenter
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.CheckUpdateResult
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferController
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views.BonusInputView
import ru.ralvodex.friendsclub.ui.core.epoxy.model.EpoxyVerticalListBuilder
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.PurchaseAnniversaryPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.UpdateLceState
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeController
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.PurchaseHistoryPresenter
import ru.ralvodex.friendsclub.ui.history.mvi.rating.ItemClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.InviteSmsPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.success.SuccessPresenter
import ru.ralvodex.friendsclub.ui.shared.accounts.success.UpdateRegisterState
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.UnreadPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchController
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.OrdersDetailEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.list.DorsaNiaEpoxyController
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsPresenter
import ru.ralvodex.friendsclub.util.AndroidConnectivityService
import ru.ralvodex.friendsclub.util.BiometricAuthImpl

/**
 * kind picks the branch in invoke, and source must be of the type that branch casts it to; a null
 * source only passes where the branch casts to a nullable type, as kind 21 does.
 */
class MappingFunction(val source: Any?, val kind: Int): Function1<Any?, Any?>{

    // The model is not used; only the source and the kind are kept.
    constructor(model: ReactiveModel<*, *, *>?, source: Any?, kind: Int) : this(source, kind)

    /**
     * Every branch returns a value, Unit for those run only for a side effect, so a caller gets
     * Any? and must know which type its kind produces.
     */
    override operator fun invoke(o: Any?): Any? {
        when(kind){
            0 -> {
                val impl = source as OrderCreationModelImpl
                val creation = o as OrderCreation
                val repository = impl.shoppingCartUpdateRepository as ShoppingCartUpdateRepositoryImpl
                val items = ShoppingCartItemStateList(emptyList())
                // An empty item list is sent as the cart update, and ignoreElement drops the
                // update's result so that only completion or failure is left.
                val completable: Completable = repository.updateShoppingCart(items).ignoreElement()
                // The order creation is emitted only after the cart update completes; if the
                // update fails, its error passes through in place of the order.
                return completable.toSingleDefault(creation)
            }
            1 -> {
                val presenter = source as PurchaseAnniversaryPresenter
                val lce = o as LceState<*>
                // The state goes through localizeErrorState with the presenter's resource reader
                // and is returned without a wrapper, as in kind 6.
                return lce.localizeErrorState(presenter.resourceReader)
            }
            2 -> {
                val controller = source as AddressSearchController
                val text = o as String
                // The text goes into the controller's events relay under code 3, and the caller
                // only gets Unit.
                RelayActions.acceptString(3, text, controller.events)
                return Unit
            }
            3 -> {
                val controller = source as OperationsController
                val operation = o as Operation
                // Unlike the relay helper calls in other kinds, the operation is accepted straight
                // into the relay as a Pair keyed by 1006.
                controller.events.accept(Pair(1006, operation))
                return Unit
            }
            4 -> {
                val list = source as OrdersList
                val next = o as OrdersList
                // Earlier pages come first: with 20 loaded orders and a next page of 10, the
                // content holds 30, and every other field comes from the newer page through copy.
                val orders = LceStateGeneric.content(next.copy(orders = list.orders + next.orders))
                val loading = LceStateGeneric.content(Unit)
                // Observable.just emits in argument order, so the next-page loading state, set to
                // content Unit, arrives before the merged orders.
                return Observable.just(OrderHistoryAction.NextPageLoadingStateUpdate(loading),
                    OrderHistoryAction.OrdersState(orders))
            }
            5 -> {
                val presenter = source as AuthorizedTabsPresenter
                val lce = o as LceState<*>
                // The localized state is wrapped in CheckUpdateResult, unlike kinds 1 and 6, which
                // return it bare.
                return CheckUpdateResult(lce.localizeErrorState(presenter.resourceReader))
            }
            6 -> {
                val presenter = source as InviteSmsPresenter
                val lce = o as LceState<*>
                return lce.localizeErrorState(presenter.resourceReader)
            }
            7 -> {
                // The map from long keys to category lists is passed to the DAO's relation fetch,
                // and its result is returned unchanged; kind 8 does the same for cart items.
                return (source as CatalogDao_Impl).fetchSimpleCategoryRelation(o as LongSparseArray<ArrayList<SimpleCategoryItemDB>>)
            }
            8 -> {
                return (source as ShoppingCartDao_Impl).__fetchRelationshipOfCartItemsLambda(o as LongSparseArray<ArrayList<CartItemDB>>)
            }
            9 -> {
                val system = source as ForwardingFileSystem
                val path = o as Path
                // The path goes through the file system's onPathResult hook with the
                // listRecursively function name, and the hook's result is returned.
                return system.onPathResult(path, "listRecursively")
            }
            10 -> {
                val presenter = source as BonusesHistoryPresenter
                val lce = o as LceState<*>
                val localized = lce.localizeErrorState(presenter.resourceReader)
                // Only whether content is present is kept, the list itself is replaced by Unit.
                val unit = if (localized.content != null) Unit else null
                // Example: a loading state holding a list of five records becomes UpdateLceState
                // with isLoading true, content Unit and the input's error; with no content the
                // content slot is null.
                return UpdateLceState(LceStateGeneric(localized.isLoading, unit, lce.error))
            }
            11 -> {
                val presenter = source as SuccessPresenter
                val lce = o as LceState<*>
                return UpdateRegisterState(lce.localizeErrorState(presenter.resourceReader))
            }
            12 -> {
                val response = source as FavoriteResponse
                val next = o as FavoriteResponse
                val items: List<ProductItem> = response.items
                // Capacity covers both lists, so adding needs no regrowth; old items come first,
                // then the new page, and the other fields of next are kept by copy.
                val list = ArrayList<ProductItem>(items.size + next.items.size)
                list.addAll(items)
                list.addAll(next.items)
                val favorites = LceStateGeneric.content(next.copy(items = list))
                val loading = LceStateGeneric.content(Unit)
                // Emitted in order: first the next-page loading state, then the merged favorites.
                return Observable.just(FavoritesAction.NextPageLoadingStateUpdate(loading),
                    FavoritesAction.FavoritesUpdate(favorites))
            }
            13 -> {
                val controller = source as ChequeController
                val value = o as Int
                // The int goes into the controller's events relay under code 4.
                RelayHelpers.acceptInt(4, value, controller.events)
                return Unit
            }
            14 -> {
                val presenter = source as UnreadPresenter
                val lce = o as LceState<*>
                // This presenter localizes with its errorLocalizer rather than a resource reader.
                return lce.localizeErrorState(presenter.errorLocalizer)
            }
            15 -> {
                val controller = source as BonusesTransferController
                val code = o as String
                // The code string goes into the controller's events relay under 1008.
                RelayActions.acceptString(1008, code, controller.events)
                return Unit
            }
            16 -> {
                val presenter = source as PelmeDorPresenter
                // The cast only checks that the input is Unit; any other input throws
                // ClassCastException.
                o as Unit
                // The result is the isNetworkConnected value read when invoked, and the service
                // must be an AndroidConnectivityService or the cast fails; kind 18 does the same.
                return (presenter.connectivityService as AndroidConnectivityService).isNetworkConnected
            }
            17 -> {
                // The Int argument goes to the controller's click handler, and whatever it returns
                // is returned.
                return (source as DorsaNiaEpoxyController).handleItemClick(o as Int)
            }
            18 -> {
                val presenter = source as ShopHelpPresenter
                o as Unit
                return (presenter.connectivityService as AndroidConnectivityService).isNetworkConnected
            }
            19 -> {
                val view = source as BonusInputView
                val text = o as String
                // If no listener is set, the text is dropped and Unit is still returned.
                view.textChangedListener?.invoke(text)
                return Unit
            }
            20 -> {
                val presenter = source as PurchaseHistoryPresenter
                val lce = o as LceState<*>
                val localized = lce.localizeErrorState(presenter.resourceReader)
                // Only whether content is present is kept, the list itself is replaced by Unit.
                val unit = if (localized.content != null) Unit else null
                // Same shape as kind 10, but here the error is taken from the localized state.
                return ru.ralvodex.friendsclub.ui.history.mvi.purchases.UpdateLceState(
                    LceStateGeneric(localized.isLoading, unit, localized.error))
            }
            21 -> {
                val flag = source as Boolean?
                val value = o as Int
                // Both values are paired unchanged, and a null flag stays null.
                return Pair(flag, value)
            }
            22 -> {
                val presenter = source as CategoryPresenter
                val lce = o as LceState<*>
                // mapErrorState is used here instead of localizeErrorState, and its result is
                // returned without a wrapper.
                return lce.mapErrorState(presenter.resourceReader)
            }
            23 -> {
                val presenter = source as WalletSettingsPresenter
                val value = o as Int
                val biometricAuth: BiometricAuth = presenter.biometricAuth
                // Biometrics count as available when the current state is any of these four; any
                // other state gives false.
                val available = arrayOf(BiometricAuth.State.BiometryAuthAvailable,
                    BiometricAuth.State.BiometryAvailable, BiometricAuth.State.BiometryEnrolled,
                    BiometricAuth.State.BiometryOptionRestricted).contains((biometricAuth as BiometricAuthImpl).biometricState())
                // Only exactly 1 turns the option on, so 0 or 2 both give false.
                val enabled = value == 1
                return ScreenAction.BiometricOption(available, enabled)
            }
            24 -> {
                val presenter = source as ProductRatingPresenter
                val id = o as String
                // The analytics event is logged on every call, before the click action is built.
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_EVALUATE_PRODUCTS_LIST)
                return ItemClicked(id)
            }
            else -> {
                // Any kind outside 0 to 24, negative ones included, ends here; source must be
                // shipping info and o the list builder that buildShippingInfo receives.
                return OrdersDetailEpoxyController.buildShippingInfo(source as OrderComponentUi.ShippingInfo, o as EpoxyVerticalListBuilder)
            }
        }
    }
}
