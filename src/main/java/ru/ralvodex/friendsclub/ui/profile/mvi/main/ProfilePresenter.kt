/*
 * Drives the profile screen as an MVI presenter: view clicks and model streams are turned into
 * ScreenAction values, and reduce maps each action to a new ViewState plus an optional effect
 * lambda. The ViewState that reduce passes along is the only screen state; the model streams feed
 * the profile, shared account, banners, messaging token, service flags and deeplinks into it. Most
 * navigation cases build a route push while reducing and invoke it only inside the effect. Some
 * effects return a follow-up action instead of null. Each view attach also fires a relay that
 * requests the shared account.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel

import io.reactivex.Observable
import app.callbacks.ProfileCallback

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModel
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.banners.BannersModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.domain.entities.middleware.UrlType
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.refresh
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.views.IconTextVerticalModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Gets all its collaborators by injection. Only schedulers goes to the base class; every other
 * dependency is kept as a property that getIntents or reduce reads.
 */
class ProfilePresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    val profileModel: ProfileModel,
    val loginModel: LoginModel,
    @Named val walletModel: WalletModel,
    @Named val walletSettingsModel: WalletSettingsModel,
    val deeplinksModel: DeeplinksModel,
    val resourceReader: ResourceReader,
    val phoneCallManager: PhoneCallManager,
    val modelSharedAccount: ModelSharedAccount,
    val modelBanners: BannersModel,
    val analyticsService: AnalyticsService,
    val configApp: ConfigApp,
    val scanGoCheckingModel: ScanGoCheckingModel,
    val rProcModel: RProcModel
) : BaseDispatchingMviPresenter<ProfileScreen.View, ProfileScreen.ViewState, ScreenAction>(schedulers) {

    private val reducer = ActionsReducer(this)

    private val actionRelay = PublishRelay.create<Unit>()

    override fun attachView(view: ProfileScreen.View) {
        super.attachView(view)
        // accept comes after super.attachView. A PublishRelay replays nothing, so a Unit sent
        // while no subscriber is attached is dropped rather than queued for a later
        // RefreshSharedAccount.
        actionRelay.accept(Unit)
    }

    /**
     * Starts the screen from Unit content states for the profile and snack slots, an empty token
     * and banner list, the single-account state, and null in the three nullable slots. The screen
     * can therefore render before any model emits.
     */
    override fun initialState(): ProfileScreen.ViewState {
        val profileState = LceStateGeneric.content(Unit)
        val snackErroMessageState = LceStateGeneric.content(Unit)
        val fcmToken = ""
        val banners: List<BannerModel> = emptyList()

        // Both flags start off, which gives the nine-entry list traced in buildThumbs. A
        // ServicesEnabledState action later rebuilds the list from the real flags.
        val thumbsList = buildThumbs(
            bonusesTransferEnabled = false,
            scanGoEnabled = false,
        )

        return ProfileScreen.ViewState(
            null,
            profileState,
            snackErroMessageState,
            false,
            SharedAccountState.SINGLE,
            banners,
            null,
            null,
            fcmToken,
            thumbsList
        )
    }

    /**
     * Builds the thumbs in a fixed order: either the scan-and-go pair or the purchase-list entry
     * alone, then the bonus-transfer entry if enabled, then eight fixed entries. With both flags
     * false the events run 1022, 1020, 1021, 1015, 1001, 1017, 1011, 1003, 1014, which is nine
     * items. With both flags true the list starts 1018, 1022, 1019 and has eleven items.
     */
    private fun buildThumbs(bonusesTransferEnabled : Boolean, scanGoEnabled: Boolean) : ArrayList<ProfileScreen.ThumbsState>{
        val thumbsScanGo: List<ProfileScreen.ThumbsState> = if(scanGoEnabled) {
            listOf(
                ProfileScreen.ThumbsState(
                    event = 1018,
                    iconTextVerticalModel = IconTextVerticalModel(
                        R.string.profile_more_calsalio,
                        R.drawable.ic_bunch_of_keys
                    )
                ),
                ProfileScreen.ThumbsState(
                    event = 1022,
                    iconTextVerticalModel = IconTextVerticalModel(
                        R.string.profile_more_purchase_list,
                        R.drawable.ic_clipboard_list
                    )
                )
            )
        } else {
            listOf(
                ProfileScreen.ThumbsState(
                    event = 1022,
                    iconTextVerticalModel = IconTextVerticalModel(
                        R.string.profile_more_purchase_list,
                        R.drawable.ic_clipboard_list
                    )
                )
            )
        }

        // Using plus on a List returns a new list, so thumbsScanGo is left as it is in both
        // branches.
        val thumbsTransferBonus : List<ProfileScreen.ThumbsState> = if(bonusesTransferEnabled){
            thumbsScanGo + ProfileScreen.ThumbsState(
                event = 1019,
                iconTextVerticalModel = IconTextVerticalModel(R.string.profile_more_send_bonus, R.drawable.ic_user_gift)
            )
        }else{
            thumbsScanGo
        }

        val thumbs = thumbsTransferBonus + listOf(
            ProfileScreen.ThumbsState(
                event = 1020,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_shops,
                    R.drawable.ic_marker
                    )
                ),
            ProfileScreen.ThumbsState(
                event = 1021,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_scan_and_go_price_checker,
                    R.drawable.ic_price_checker
                )
            ),
            ProfileScreen.ThumbsState(
                event = 1015,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_rate_products,
                    R.drawable.ic_medal
                )
            ),
            ProfileScreen.ThumbsState(
                event = 1001,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_shared,
                    R.drawable.ic_rose
                )
            ),
            ProfileScreen.ThumbsState(
                event = 1017,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_feedback,
                    R.drawable.ic_mail
                )
            ),
            ProfileScreen.ThumbsState(
                event = 1011,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_about,
                    R.drawable.ic_question
                )
            ),
            ProfileScreen.ThumbsState(
                event = 1003,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_meet_new,
                    R.drawable.ic_handshake
                )
            ),
            ProfileScreen.ThumbsState(
                event = 1014,
                iconTextVerticalModel = IconTextVerticalModel(
                    R.string.profile_more_games,
                    R.drawable.ic_cup
                )
            )
        )
        // The combined list is copied into an ArrayList to match the declared return type.
        return ArrayList(thumbs)

    }

    /**
     * Every view intent becomes a payload-free ScreenAction except banner clicks, which carry the
     * clicked value. The rest of the list is model streams. Only the banner, messaging-token and
     * services streams pass through handleError, so an error in one of those three ends just that
     * stream. Each messaging token becomes FcmTokenChanged, which reduce stores as FCM Token:
     * "abc" for a token abc.
     */
    override fun getIntents(): List<Observable<ScreenAction>> {
        // profileState is subscribed twice: content states become UpdateProfile, while every state
        // becomes UpdateLceState. The deeplink combineLatest emits only after both the debounced
        // deeplink and the snack flag have emitted. After that it emits again whenever either one
        // changes, repeating the last deeplink when only the flag changes. Banner lists that are
        // empty are filtered out, so they never replace the banners already shown.
        return listOf(
            intent { it.clickShowSettings }.map { ShowSettings },
            intent { it.clickShowAboutApp }.map { ShowAboutApp },
            intent { it.clickCall }.map { ShowCall },
            intent { it.clickResult }.map { ShowPurchaseHistory },
            intent { it.clickVolumes }.map { ShowProductRating },
            intent { it.sharedAccountClick }.map { GotoSharedAccount },
            intent { it.clickSharedMore }.map { GotoSharedAccountMore },
            intent { it.clickFFFriends }.map { GotoYanta },
            intent { it.clickShops }.map { GotoShops },
            intent { it.clickGames }.map { GotoGames },
            intent { it.exitDialogConfirm }.map { ExitDialogConfirm },
            intent { it.clickCheckPrice }.map { ShowCheckPrice },
            // the relay fires on every view attach
            Observable.merge(intent { it.refreshSharedAccount }, actionRelay).map { RefreshSharedAccount },
            intent { it.scanGoClicked }.map { ShowScanGo },
            profileModel.profileState
                .filter { it.isContent }
                .map { requireNotNull(it.content) }
                .map { UpdateProfile(it) },
            profileModel.profileState.map<ScreenAction> { UpdateLceState(it) }
                // The screen's own profile model loads the profile as the screen subscribes.
                .mergeWithAction { RefreshProfile },
            Observable.combineLatest(
                deeplinksModel.observeDebouncedDeeplink(),
                walletSettingsModel.observeSnacks()
            ) { deeplinkData, bonusesTransferEnabled -> DeeplinkEvent(deeplinkData, bonusesTransferEnabled) },
            modelSharedAccount.observeAccount()
                .filter { it.isContent }
                .map { requireNotNull(it.content) }
                .map { UpdateSharedAccountState(it.state) },
            intent { it.dismissExitDialog }.map { DismissExitDialog },
            intent { it.clickAttachCard }.map { AttachCard },
            intent { it.updateProfile }.map { RefreshProfile },
            intent { it.clickPurchaseList }.map { GotoPurchaseList },
            intent { it.showTransferBonuses }.map { TransferBonusesClick },
            intent { it.clickExit }.map { ShowExitDialog },
            intent { it.clickBanner }.map { OnBannerClick(it) },
            modelBanners.observeBanners()
                .filterLceContent()
                .map { it.content.orEmpty() }
                .filter { it.isNotEmpty() }
                .map<ScreenAction> { UpdateBanners(it) }
                .onErrorResumeNext(::handleError)
                .mergeWithAction(ProfileCallback(this, 0)),
            intent { it.clickShowWriteEmail }.map { ShowWriteEmail },
            intent { it.swipeToRefresh }.map { RefreshProfile },
            profileModel.messagingTokenChange
                .map<ScreenAction> { FcmTokenChanged(it) }
                .onErrorResumeNext(::handleError)
                .mergeWithAction(ProfileCallback(this, 1)),
            Observable.combineLatest<Boolean, Boolean, ScreenAction>(
                walletSettingsModel.observeSnacks(),
                // Scan&go rides on the go service's experiment, the one the marketplace and the
                // go deeplink check.
                rProcModel.states.map { "SPAR_20" in it }
            ) { bonusesTransferEnabled, scanGoEnabled -> ServicesEnabledState(bonusesTransferEnabled, scanGoEnabled) }
                .onErrorResumeNext(::handleError)
                .mergeWithAction(ProfileCallback(this, 2))
        )
    }

    /**
     * Logs a failed model stream and ends it, so the other intents keep running.
     */
    private fun handleError(error: Throwable): Observable<ScreenAction> {
        Timber.e(error)
        return Observable.empty()
    }

    /**
     * Returns the next state paired with an optional effect. An effect usually returns null, but
     * GotoSharedAccount and the banner cases return another ScreenAction from it. router.push
     * returns a function. Most cases create that function here and call it as pushRoute inside the
     * effect, while the price-check and scan-go cases create and call it inside the effect.
     */
    override fun reduce(
        previousState: ProfileScreen.ViewState,
        action: ScreenAction
    ): Pair<ProfileScreen.ViewState, (() -> ScreenAction?)?> =
        when(action){
            is ShowSettings -> {
                val pushRoute = router.push(SparRoute.ProfileSettings)
                previousState to { pushRoute(); null }
            }
            is ShowAboutApp -> {
                val pushRoute = router.push(
                    SparRoute.AboutApp,
                    RouteContext("PROFILE_SCREEN_SCOPE")
                )
                previousState to { pushRoute(); null }
            }
            is ShowCall -> previousState to {
                // The call runs only in the effect, and the state is unchanged.
                phoneCallManager.makeCall()
                null
            }
            is ShowPurchaseHistory ->{
                // In this and the other cases, analytics events are logged while reducing, before
                // the effect runs.
                analyticsService.logEventWithoutProperties(Event.EVENT_FRIENDSHIP_HISTORY_TAP)
                val pushRoute = router.push(SparRoute.History(true))
                previousState to { pushRoute(); null }

            }
            is ShowProductRating -> {
                // A single tap logs two separate events before the route is pushed.
                analyticsService.logEventWithoutProperties(Event.EVENT_RATING_OF_PRODUCTS_TAP)
                analyticsService.logEventWithoutProperties(Event.EVENT_RATING_OF_PRODUCTS)
                val pushRoute = router.push(SparRoute.ProductRating)
                previousState to { pushRoute(); null }
            }
            is AttachCard -> {
                val pushRoute = router.push(SparRoute.AttachCard(true))
                previousState to { pushRoute(); null }
            }
            is ShowWriteEmail -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_FEEDBACK_TAP)
                val pushRoute = router.push(
                    SparRoute.AuthorizedSendMessage(),
                    RouteContext("PROFILE_SCREEN_SCOPE")
                )
                previousState to { pushRoute(); null }
            }
            is UpdateProfile -> {
                val profile = action.profile
                val cards = profile.cards
                // A card counts as bound only if it is not virtual. For example, cards [virtual]
                // gives false, cards [virtual, plastic] gives true, and null or empty cards give
                // false.
                previousState.copy(isCardBound = cards?.any { !it.isVirtual } ?: false) to {
                    // This uses the first card whether or not it is virtual. The experiment update
                    // is skipped if that card's fullNumber or the profile phone is null.
                    val fullNumber = cards?.firstOrNull()?.fullNumber
                    val phone = profile.phone
                    if (fullNumber != null && phone != null) {
                        walletSettingsModel.updateUserExperiments(phone, fullNumber)
                    }
                    null
                }
            }

            is ShowExitDialog -> previousState.copy(isExitDialogVisible = true) to null
            is DismissExitDialog -> previousState.copy(isExitDialogVisible = false) to null
            is ExitDialogConfirm -> previousState to {
                // The state is returned unchanged, including isExitDialogVisible. The effect
                // queues the login logout, the wallet logout, then clearing experiments and the
                // logout on rProcModel, in that order.
                loginModel.scheduleRequest(LoginModelImpl.Request.StartLogout)
                walletModel.logout()
                rProcModel.scheduleRequest(RProcModelImpl.Request.ClearExperiments)
                rProcModel.scheduleRequest(RProcModelImpl.Request.Logout)
                null
            }
            is GotoSharedAccount -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_FAMILY_ACCOUNT_TAP)
                // The effect returns GotoInvitation instead of null. That action's case below
                // pushes AccountSettings, so the tap leads to that screen.
                previousState to { GotoInvitation }
            }
            is GotoSharedAccountMore -> {
                val pushRoute = router.push(SparRoute.AccountMore)
                previousState to { pushRoute(); null }
            }
            is GotoInvitation -> {
                val pushRoute = router.push(SparRoute.AccountSettings)
                previousState to { pushRoute(); null }
            }
            is ShowCheckPrice -> {
                analyticsService.logEvent(Event.EVENT_PRICE_CHECKER_TAP, mapOf("source" to "more"))
                previousState to {
                    // The flag is set to false before the shop-selection route is pushed, and both
                    // steps happen inside the effect. ShowScanGo pushes the same route after
                    // setting the flag to true.
                    scanGoCheckingModel.setFendeMex(false)
                    router.push(SparRoute.FendeMexShopSelect).invoke()
                    null
                }
            }
            is ShowScanGo -> {
                // Logs the same price-checker event as ShowCheckPrice, then a second event, both
                // with the source "more".
                analyticsService.logEvent(Event.EVENT_PRICE_CHECKER_TAP, mapOf("source" to "more"))
                analyticsService.logEvent(Event.EVENT_CALSALIO_TAP, mapOf("source" to "more"))
                previousState to {
                    scanGoCheckingModel.setFendeMex(true)
                    router.push(SparRoute.FendeMexShopSelect).invoke()
                    null
                }
            }
            is GotoShops -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_SHOPS_TAP)
                val pushRoute = router.push(SparRoute.Map())
                previousState to { pushRoute(); null }
            }
            is GotoGames -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_GAMES_TAP)
                val deeplink = configApp.deepLinkGames
                // A link that maps to Deeplink.PendingLink is not opened. Instead a snack error
                // message is set with no effect. The only case here that sets snackErrorMessage
                // back to null is ClearBannerUrl.
                val link = if (deeplink.toLinkMapper() is Deeplink.PendingLink) {
                    previousState.copy(snackErrorMessage = resourceReader.getString(R.string.profile_friends_snack_error)) to null
                } else {
                    previousState to {
                        deeplinksModel.openDeeplink(deeplink)
                        null
                    }
                }
                link
            }
            is GotoPurchaseList -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_SHOPPING_LIST_TAP)
                analyticsService.logEventWithoutProperties(Event.EVENT_NAVIGATION_SHOPPING_TAP)
                val pushRoute = router.push(SparRoute.PurchaseList)
                previousState to { pushRoute(); null }
            }
            is TransferBonusesClick -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_BONUS_TRANSFER_TAP)
                analyticsService.logEvent(Event.EVENT_BONUS_TRANSFER_START, mapOf("source" to "more"))
                val pushRoute = router.push(SparRoute.TransferBonuses)
                previousState to { pushRoute(); null }
            }
            is GotoYanta -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_YANTA_TAP)
                // The address is read from configApp each time this action is reduced.
                val pushRoute = router.push(SparRoute.Yanta(configApp.yantAddress))
                previousState to { pushRoute(); null }
            }
            is RefreshProfile -> previousState to {
                // refresh is an extension on ProfileModel. It runs from the effect, so
                // swipe-to-refresh, the update intent and the merged start action all share this
                // path.
                profileModel.refresh()
                null
            }
            is RefreshSharedAccount -> previousState to {
                // This only schedules a request on the shared-account model. The result comes back
                // through observeAccount as UpdateSharedAccountState.
                modelSharedAccount.scheduleRequest(ModelSharedAccountImpl.Request.GetAccount(true))
                null
            }
            is UpdateLceState -> previousState.copy(profileState = action.lce.localizeErrorState(resourceReader)) to null
            is UpdateSharedAccountState -> previousState.copy(sharedAccountState = action.state) to null
            is UpdateBanners -> previousState.copy(banners = action.banners) to null
            is OnBannerClick -> {
                // The clicked id is looked up in the banners already held in state. An id that is
                // not there leaves the state unchanged and logs nothing.
                val banner = previousState.banners.firstOrNull { it.id == action.id }
                if (banner != null) {
                    // A banner with a null url is logged with an empty string as the url property.
                    analyticsService.logEvent(Event.EVENT_BANNER_CLICK, mapOf("url" to (banner.url ?: "")))
                    when (banner.urlType) {
                    UrlType.DEEPLINK -> {
                        // A pending deeplink shows the same snack error as the games tap, and the
                        // link is not opened.
                        if (banner.url?.toLinkMapper() is Deeplink.PendingLink) {
                            previousState.copy(snackErrorMessage = resourceReader.getString(R.string.profile_friends_snack_error)) to null
                        } else {
                            previousState to {
                                deeplinksModel.openDeeplink(banner.url!!)
                                null
                            }
                        }
                    }
                    UrlType.URL -> {
                        // The url is placed in state, and the effect returns ClearBannerUrl. That
                        // action then sets both url and snackErrorMessage back to null, so a later
                        // state no longer carries the url.
                        previousState.copy(url = banner.url) to { ClearBannerUrl }
                    }
                    // No url is set here, but ClearBannerUrl still follows, which also clears any
                    // snack error left from an earlier tap.
                    UrlType.NONE -> previousState to { ClearBannerUrl }
                }
                }
                else{
                    // Reached when no banner in state has the clicked id.
                    previousState to null
                }
            }
            is ClearBannerUrl -> previousState.copy(snackErrorMessage = null, url = null) to null
            is FcmTokenChanged -> previousState.copy(fcmToken="FCM Token: \"${action.token}\"") to null
            is ServicesEnabledState ->  previousState.copy(thumbsList = buildThumbs(action.bonusesTransferEnabled, action.scanGoEnabled)) to null
            is DeeplinkEvent -> {
                val event = action
                val model = deeplinksModel
                // Only Purchases and ProfileLink subtypes are handled. Purchases resets the
                // deeplink while reducing, then pushes the purchase list from the effect.
                when (event.deeplinkData.deeplink) {
                    is Deeplink.Purchases -> {
                        model.resetDeeplink()
                        val pushRoute = router.push(SparRoute.PurchaseList)
                        previousState to { pushRoute(); null }
                    }
                    else -> {
                        // Any other deeplink fails the safe cast and falls through to the
                        // unchanged state below.
                        val link = event.deeplinkData.deeplink as? Deeplink.ProfileLink
                        if (link != null) {
                            when (link) {
                                is Deeplink.ProfileLink.Personal -> {
                                    // resetDeeplink is called during reduce itself, before the
                                    // effect pushes the settings route.
                                    model.resetDeeplink()
                                    val pushRoute = router.push(
                                        SparRoute.ProfileSettings,
                                        RouteContext("PROFILE_SCREEN_SCOPE")
                                    )
                                    previousState to { pushRoute(); null }
                                }
                                is Deeplink.ProfileLink.Root -> {
                                    model.resetDeeplink()
                                    // Root only clears the deeplink; the state stays the same and
                                    // there is no effect.
                                    previousState to null
                                }
                                is Deeplink.ProfileLink.ProductRating -> {
                                    model.resetDeeplink()
                                    val pushRoute = router.push(SparRoute.ProductRating)
                                    previousState to { pushRoute(); null }
                                }
                                is Deeplink.ProfileLink.Contact -> {
                                    model.resetDeeplink()
                                    val pushRoute = router.push(
                                        SparRoute.AuthorizedHelp,
                                        RouteContext("PROFILE_SCREEN_SCOPE")
                                    )
                                    previousState to { pushRoute(); null }
                                }
                                is Deeplink.ProfileLink.HistoryLink -> {
                                    // HistoryLink, Rate and MasterAccount do not call
                                    // resetDeeplink in this code, unlike the other profile links.
                                    val pushRoute = router.push(SparRoute.History(true))
                                    previousState to { pushRoute(); null }
                                }
                                is Deeplink.ProfileLink.Rate -> {
                                    // the rate screen reads the link's data and resets it itself
                                    val pushRoute = router.push(
                                        SparRoute.AppRate,
                                        RouteContext("PROFILE_SCREEN_SCOPE")
                                    )
                                    previousState to { pushRoute(); null }
                                }
                                is Deeplink.ProfileLink.MasterAccount -> {
                                    val pushRoute = router.push(SparRoute.AccountSettings)
                                    previousState to { pushRoute(); null }
                                }
                                is Deeplink.ProfileLink.TransfersBonuses -> {
                                    // The deeplink is reset whatever the flag is. With
                                    // bonusesTransferEnabled false, the link is consumed without
                                    // any navigation. With it true, the effect pushes
                                    // TransferBonuses.
                                    model.resetDeeplink()
                                    if (event.bonusesTransferEnabled){
                                        val pushRoute = router.push(SparRoute.TransferBonuses)
                                        previousState to { pushRoute(); null }
                                    }
                                    else{
                                        previousState to null
                                    }
                                }
                            }
                        } else {
                            // Deeplinks that are neither Purchases nor a ProfileLink leave the
                            // state unchanged and are not reset here.
                            previousState to null
                        }
                    }
                }
            }
        }
}
