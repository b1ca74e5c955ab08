/*
 * Runs one value through a chosen piece of app logic. SwitchFunction is built with a case number,
 * a receiver and an extra object, and each invoke casts those three to the types that case expects
 * and runs its step. The cases cover cart updates, card barcode state, list-click and toggle
 * events, reactive state reduction, story image prefetching, preference writes, deep link
 * handling, banner caching, server calls and login. The casts are unchecked until invoke runs, so
 * a receiver or extra of the wrong type for the case throws ClassCastException then, not at
 * construction.
 */
package app.dispatch2

import app.auth.AuthResultHandler as RepositoryStep
import app.rx.RxFunction as RxStepAdapter
import app.rx.adapters.OrdersHistoryFunction2 as ServerCallFunction
import app.favorites.mapping.ActionMapper as LceMapper
import app.mainactivity.handlers.MainActivityAction
import app.mapping2.ResultMapper as ResponseMapper
import app.rx.RxFunction as RxFunctionAdapter
import android.content.Intent
import android.graphics.Bitmap
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import org.threeten.bp.LocalTime
import ru.ralvodex.base.domain.core.model.ReactiveModelV2
import ru.ralvodex.friendsclub.MainActivity
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestKDP
import ru.ralvodex.friendsclub.data.network.models.banners.BannersResponseNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferConfirmRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferResendCodeRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFeedbackRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFriendhipRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePointsRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingRequestNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryClosedRequestNM
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.servers.KdPayServerImpl
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.DeeplinkSource
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthCredentials
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareFriendhip
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePoints
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareUserSetting
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService
import ru.ralvodex.friendsclub.domain.stories.services.ImageLoadCallback
import ru.ralvodex.friendsclub.domain.wallet.WalletModelImpl
import ru.ralvodex.friendsclub.dynamiclinks.DynamiclinksHandler
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.repository.banners.BannersRepositoryImpl
import ru.ralvodex.friendsclub.repository.banners.toBannerDB
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodePresenter
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsEpoxyController
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsController
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.GoCatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoPromotionCarouselBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.RecommendedProductsEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.model.GoRecommendedCarouselBuilder
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list.OrdersHistoryEpoxyController
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterEpoxyController
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import timber.log.Timber

/**
 * Holds no mutable state of its own, so one instance can be invoked repeatedly; each call reads
 * only the three constructor values and the argument.
 */
class SwitchFunction(
    val switchingOn: Int,
    val receiver: Any?,
    val extra: Any?
) : (Any?) -> Any? {

    /**
     * Returns whatever the chosen step yields (a model, pair, Rx stream or Unit), so callers must
     * know which case they built before casting the result. Any case number other than 0 to 28
     * builds a product link. A non-empty value string is returned as is; otherwise the custom
     * scheme prefix, the receiver string and the product id are joined. For example, an empty
     * value, receiver p/ and id 7 give the prefix followed by p/7.
     */
    override fun invoke(value: Any?): Any? {
        when (switchingOn) {
            // Passes the item list from extra and the cart passed in as value to the catalog
            // model, and returns whatever addProductsToCart returns.
            0 -> return with(receiver as ShoppingCartCatalogModelImpl) { addProductsToCart(extra as List<CartItem>, value as ShoppingCart) }
            1 -> return with((receiver as CardBarcodePresenter)) {
                // The bitmap arriving as value becomes the barcode. The result pairs the full card
                // state with a second dynamic text as the pair's second element.
                val barcode = CardBarcodeScreen.Barcode(value as Bitmap)
                val card = extra as Card
                val dynamicReader = dynamicResourceReader as AndroidDynamicResourceReader
                // raw string resource ids
                return@with (CardBarcodeScreen.CardState(
                    barcode,
                    (resourceReader as AndroidResourceReader).getString(2131952431),
                    (resourceReader as AndroidResourceReader).getString(2131953460),
                    card.shortNumber,
                    dynamicReader.getDynamicText(DynamicTextIds.QR_BASE_MY_ACCOUNT)
                )
                        to dynamicReader.getDynamicText(DynamicTextIds.QR_BASE_CHANGE_KDPAY))
            }
            // The cast only type-checks value. The id sent comes from the order in extra, paired
            // with true.
            2 -> return (receiver as OrdersHistoryEpoxyController).eventRelay.accept(
                OrdersHistoryEpoxyController.EVENT_ITEM_CLICKED to
                ((extra as OrdersHistoryScreen.OrderUi).id.also { value as Int } to true)
            )
            3 -> return with(receiver as ReactiveModelV2<Any, Any, Any, Any>) {
                // The function in extra receives the current state and the incoming value, and its
                // result is pushed to the state relay. Both are asserted non-null, so an empty
                // relay or a null input throws. After the model is disposed, values are dropped
                // and Unit is returned.
                if (!isDisposed) state.accept((extra as (Any, Any) -> Any).invoke(
                    state.value!!,
                    value!!
                ))
            }
            // The same IntRef is given to every ImageLoadCallback, so all fetches for this story
            // share one counter. The service is passed to each callback as well.
            4 -> return with(receiver as Ref.IntRef) {
                val counter = this
                with(extra as ForcedStoriesSyncService) {
                    val story = value as Story
                    // Timber.tag applies only to the next log call, so it must stay directly
                    // before Timber.i.
                    Timber.tag("picasso_sync")
                    Timber.i(story.toString())
                    // Each slide background is fetched through Picasso with ResizeTransformation
                    // and no target view. A story with null slides starts no fetch and leaves the
                    // counter untouched.
                    story.slides?.forEach {
                        Picasso.get()
                            .apply { isLoggingEnabled = true }
                            .load(it.background)
                            .transform(ResizeTransformation())
                            .fetch(ImageLoadCallback(counter, it, story, this))
                    }
                }
                Unit
            }
            // Saves extra under the wallet_phone key by reaching through the wallet model to its
            // repository's preferences; value is not read.
            5 -> return with(((receiver as WalletModelImpl).walletRepository as WalletRepositoryImpl)) {
                ((walletPhonePersistence as WalletPhonePersistenceImpl).preferences as AndroidAppPreferencesImpl)
                    .putString("wallet_phone", extra as String)
                Unit
            }
            // The controller in extra is both the call target and the second argument. The product
            // list comes from receiver and the carousel builder from value.
            6 -> return (extra as GoCatalogEpoxyController).buildPromotionCarousel(
                receiver as List<GoProductItemUi>,
                extra,
                value as GoPromotionCarouselBuilder
            )
            7 -> {
                // Runs only when value is false. When it is true, nothing is opened and Unit is
                // returned.
                if (!(value as Boolean)) {
                    Timber.d("dynamic link not found in intent")
                    val activity = extra as MainActivity

                    (receiver as Intent).also {
                        // A null or blank data string opens nothing here, but the two extras below
                        // are still checked. One intent can therefore open up to three deep links
                        // in order: the data string, then the link extra, then the deeplink_path
                        // extra.
                        it.dataString?.let { uriString ->
                            if (!uriString.isBlank()) {
                                // Only the first web prefix is stripped. A data string made of
                                // that prefix plus catalog/12 is opened as catalog/12, while links
                                // with the other prefixes or the custom scheme keep their full
                                // text.
                                val trimmedLink =
                                    if (uriString.startsWith("https://points.example/")) uriString.substring(
                                        "https://points.example/".length
                                    ) else uriString
                                activity.openDeeplink(
                                    trimmedLink, when {
                                        // The custom scheme is checked first and is the only way
                                        // to get CUSTOM_SCHEME; every other branch, else included,
                                        // yields EXTERNAL_LINK.
                                        uriString.startsWith("pointsapp://") -> DeeplinkSource.CUSTOM_SCHEME
                                        uriString.startsWith("https://points.example/") -> DeeplinkSource.EXTERNAL_LINK
                                        uriString.startsWith("https://links.points.example/") -> DeeplinkSource.EXTERNAL_LINK
                                        uriString.startsWith("https://pages.points.example/") -> DeeplinkSource.EXTERNAL_LINK
                                        uriString.startsWith("https://pages.vendor.example/") -> DeeplinkSource.EXTERNAL_LINK
                                        else -> DeeplinkSource.EXTERNAL_LINK
                                    }
                                )
                            }
                        }
                    }.apply {
                        // Both extras are tagged CUSTOM_SCHEME whatever their text.
                        getStringExtra("link")?.let {
                            activity.openDeeplink(it, DeeplinkSource.CUSTOM_SCHEME)
                        }
                    }.apply {
                        getStringExtra("deeplink_path")?.let {
                            activity.openDeeplink(it, DeeplinkSource.CUSTOM_SCHEME)
                        }
                    }
                }

                return Unit
            }
            // Reacts only when a pending dynamic link with a URI is present. A null value or a
            // null link leaves handled unchanged and returns Unit.
            8 -> return with(receiver as DynamiclinksHandler)
            {
                with(extra as MainActivityAction) {
                    (value as PendingDynamicLinkData?)?.link?.let {
                        // handled is set before the action runs.
                        handled = true
                        // One leading slash is removed, so /profile becomes profile. A link with
                        // no path falls back to card.
                        this.invoke(it.path?.removePrefix("/") ?: "card")
                    }
                }
                Unit
            }
            // Only the nullness of receiver matters here. The state sent is the boolean in value,
            // not the flag itself.
            9 -> return with(extra as AccountSettingsEpoxyController) {
                // receiver is the row's sharing flag: toggles are sent only while it is known
                if ((receiver as Boolean?) != null) eventsRelay.accept(2105 to value as Boolean)
            }
            // Cases 10 to 13 and 16 to 18 pass extra to the server method on receiver and return
            // its result unchanged.
            10 -> return (receiver as KdPayServerImpl).getPersonalPromotions(extra as String)
            11 -> return (receiver as KdPayServerImpl).setStoryClosed(extra as StoryClosedRequestNM)
            12 -> return (receiver as KdPayServerImpl).logout(extra as LogoutRequestKDP)
            13 -> return (receiver as MiddlewareServerImpl).fetchTickets(extra as TicketType)
            // Cases 14 and 15 swap the roles: the server is in extra, and the request or the
            // authorized call body is in receiver.
            14 -> return (extra as MiddlewareServerImpl).sendFeedback(
                receiver as MiddlewareFeedbackRequestNM
            )
            15 -> return (extra as MiddlewareServerImpl).authorized(receiver as (AuthorizedState, MiddlewareApi) -> Completable)
            16 -> return (receiver as MiddlewareServerImpl).resendCode(extra as TransferResendCodeRequestNM)
            17 -> return (receiver as MiddlewareServerImpl).sendTransfer(extra as TransferBonusesRequestNM)
            18 -> return (receiver as MiddlewareServerImpl).confirmTransfer(extra as TransferConfirmRequestNM)
            // true sends the check intent and false the uncheck intent, each paired with the
            // partner from extra.
            19 -> return (receiver as ShopsFilterEpoxyController).eventRelay.accept(
                (if (value as Boolean) ShopsFilterEpoxyController.CHECK_PARTNER_INTENT
                else ShopsFilterEpoxyController.UNCHECK_PARTNER_INTENT) to extra as Shop.Partner
            )
            // Every banner call gets the same flag: whether the section string equals main.
            20 -> return with((receiver as BannersRepositoryImpl)) {
                val section = extra as String
                with(database) {
                    // The steps run in this order: mark all banners under the flag non-existent,
                    // add each banner from the response, then call removeNonExistant. A null
                    // banner list skips the adds, so only the mark and remove steps run.
                    banners.setAllNonExistant(section == "main")
                    (value as BannersResponseNM).banners?.forEach {
                        banners.add(
                            try {
                                // The existing row is looked up by Id (0 when Id is null) and
                                // passed to toBannerDB. If the lookup or the conversion throws,
                                // the banner is converted again with null, so one failing row does
                                // not stop the loop.
                                it.toBannerDB(
                                    banners.fetchOne(it.Id ?: 0),
                                    (section == "main")
                                )
                            } catch (err: Throwable) {
                                it.toBannerDB(
                                    null,
                                    (section == "main")
                                )
                            }
                        )
                    }
                    banners.removeNonExistant(section == "main")
                }
                Unit
            }
            // Passes the product list from receiver to setData. value is only cast to the builder
            // type and is not passed on.
            21 -> return (extra as RecommendedProductsEpoxyController).setData(
                // the controller fills its own carousel builder from the list
                (receiver as List<GoProductItemUi>).also { value as GoRecommendedCarouselBuilder }
            )
            22 -> return with(extra as ProfileSettingsController) {
                // The picked time is sent with code 9 when the dialog was for the start time and
                // 10 otherwise. Only after that is the dialog dismissed and its field cleared, and
                // then a final event with code 13 and Unit is sent.
                Pair(
                    if ((receiver as ProfileSettingsScreen.PickTimeDialogState).isStartTime) {
                        9
                    } else {
                        10
                    }, value as LocalTime
                )
                    .also {
                        events.accept(it)
                    }
                // The ?. call skips dismiss when no dialog is held. The field is set to null
                // either way.
                timePickerDialog?.dismiss()
                timePickerDialog = null
                events.accept(13 to Unit)
                Unit
            }
            23 -> return with(receiver as LoginModelImpl) {
                // The login comes from value and the password from the StartAuthentication request
                // in extra.
                val credentials = AuthCredentials(value as String, (extra as LoginModelImpl.Request.StartAuthentication).password)
                val repository = authenticationRepository as AuthenticationRepositoryImpl
                // Chains the server call, two map steps, a flatMap to a Single and a
                // flatMapCompletable, with each step chosen by the number given to its adapter.
                // The resulting Completable goes to completableToLceState with the LceMapper, and
                // that result is returned.
                val login = repository.api.anyState(ServerCallFunction(credentials, 21) as (AuthState, SparApi) -> Single<Any>)
                    .map(RxFunctionAdapter(ResponseMapper(16), 28))
                    .map(RxFunctionAdapter(RepositoryStep(repository, 11), 29))
                    .flatMap(RxStepAdapter(RepositoryStep(repository, 12), 0) as Function<Any, Single<Any>>)
                    .flatMapCompletable(RxStepAdapter(RepositoryStep(repository, 13), 1) as Function<Any, Completable>)
                    // (the launch repository has no refresh step any more: the login completes once the settings are stored)
                login.completableToLceState(LceMapper(17))
            }
            24 -> return with(receiver as LaunchRepositoryImpl) {
                // extra and value are passed as the first and second arguments of
                // updateUserDevice, and its result is returned.
                walletRx.updateUserDevice(extra as String, value as String)
            }
            25 -> return with(receiver as MiddlewareRepositoryImpl) {
                // value supplies the first request field. allowNotifications is sent as 1 or 0,
                // and the sleep window and time zone are copied from the setting in extra.
                server.setting(
                    MiddlewareUserSettingRequestNM(
                        value as String,
                        (extra as MiddlewareUserSetting).sleepStart,
                        (extra as MiddlewareUserSetting).sleepEnd,
                        if ((extra as MiddlewareUserSetting).allowNotifications) 1 else 0,
                        (extra as MiddlewareUserSetting).timeZone
                    )
                )
            }
            26 -> return with(receiver as MiddlewareRepositoryImpl) {
                // value again fills the first field. level_increased is converted with toString
                // before it goes into the request.
                server.friendhip(
                    MiddlewareFriendhipRequestNM(
                        value as String,
                        (extra as MiddlewareFriendhip).level_id,
                        (extra as MiddlewareFriendhip).level_name,
                        (extra as MiddlewareFriendhip).level_increased.toString()
                    )
                )
            }
            27 -> return with(receiver as MiddlewareRepositoryImpl) {
                // Same pattern as the cases above: value first, then points and pointsAssigned
                // copied from extra.
                server.points(
                    MiddlewarePointsRequestNM(
                        value as String,
                        (extra as MiddlewarePoints).points,
                        (extra as MiddlewarePoints).pointsAssigned
                    )
                )
            }
            28 -> return with(receiver as DeeplinksModelImpl) {
                // The result of handleDeeplink is dropped and Unit is returned.
                handleDeeplink(value as String, extra as DeeplinkSource)
                Unit
            }
            else -> return with(receiver as String) {
                (extra as ProductDetail).let { (value as String).takeIf { it.isNotEmpty() } ?: ("pointsapp://").plus("$this")
                    .plus(it.id) }
            }
        }
    }
}
