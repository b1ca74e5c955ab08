/*
 * Drives the loyalty card screen as an MVI presenter: getIntents turns view intents and model
 * streams into ScreenAction values, and reduce hands each action with the previous ViewState to a
 * matching process method that returns the next state and an optional Command. Commands carry the
 * side effects: navigation through the router, model requests, relay pushes and further dispatched
 * actions. Several relays are shared between commands and streams, so a command can feed a later
 * action, and for biometry the route must reach its relay before the case does. The state holds
 * the card, profile, wallet row, banners, stories, news block and the update, backdrop and
 * restore-pin dialogs.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import android.app.Activity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import app.actionfactory.ActionCreator
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.banners.BannersModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricType
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.middleware.UrlType
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.isNeedUpdated
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.stories.StoriesModel
import ru.ralvodex.friendsclub.domain.stories.StoriesService
import ru.ralvodex.friendsclub.domain.wallet.ErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.domain.wallet.toErrorMessageDomain
import ru.ralvodex.friendsclub.lib.analytics.AuthSource
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.utils.SnackRenderer
import ru.ralvodex.friendsclub.ui.core.utils.AndroidSiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.SiteOpener
import ru.ralvodex.friendsclub.ui.core.utils.toLceStateObservable
import ru.ralvodex.friendsclub.ui.core.utils.formatBalance
import ru.ralvodex.friendsclub.ui.core.utils.openCustomTab
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.routing.shared.SharedCardData

/**
 * Several dependencies are cast below to concrete types (RProcModelImpl, BiometricModelImpl,
 * ModelOnboardingsImpl, ConductorAppRouter, and AndroidSiteOpener with an Activity context), so
 * the injected instances must be of those types or the casts throw ClassCastException. scopeName
 * is passed as RouteContext to the biometry, agreement, onboarding and card details routes.
 */
class CardPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val scopeName: String,
    @JvmField
    val profileModel: ProfileModel,
    val sharedAccountModel: ModelSharedAccount,
    val router: Router<Route, RouteContext>,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService,
    val siteOpener: SiteOpener,
    val deeplinksModel: DeeplinksModel,
    val bannersModel: BannersModel,
    @JvmField
    val onboardingsModel: ModelOnboardings,
    @param:Named("wallet")
    val walletModel: WalletModel,
    @param:Named("wallet-preferences")
    val walletSettingsModel: WalletSettingsModel,
    val biometricModel: BiometricModel,
    val connectivityService: ConnectivityService,
    val snackRenderer: SnackRenderer,
    val rProcModel: RProcModel,
    @JvmField
    val storiesModel: StoriesModel,
    val dynamicResourceReader: DynamicResourceReader,
    val scanGoCheckingModel: ScanGoCheckingModel,
    val storiesService: StoriesService,
    val configApp: ConfigApp,
) : BaseDispatchingMviPresenter<CardScreen.View, CardScreen.ViewState, ScreenAction>(appSchedulers) {

    /**
     * Built with this presenter; reduce reaches every process method through its presenter
     * property.
     */
    val actionsReducer = ActionsReducer(this)

    // Route to open after a successful biometric check
    val biometricRouteRelay: PublishRelay<SparRoute> = PublishRelay.create()
    /**
     * Fed by the barcode intent and by processCardClick. The QrCodeState stream reads it with
     * withLatestFrom, so a click that comes before both the wallet account state and the pin state
     * have emitted once is dropped.
     */
    val qrCodeClickRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Fed on each wallet tap. Two streams in getIntents read it, and which one yields a real
     * action depends on whether the latest wallet account state has content; the other maps the
     * tap to Nothing.
     */
    val walletOpenRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Keeps the latest debounced deeplink. As a BehaviorRelay it replays that value to
     * withLatestFrom readers, and until the first deeplink arrives the wallet-open and online-card
     * streams that read it emit nothing.
     */
    val deeplinkDataRelay: BehaviorRelay<DeeplinkData> = BehaviorRelay.create()
    /**
     * Pushed by processUserAuthorized; combined in getIntents with the backdrop's never-show-again
     * flag and whether the first profile state had content, to decide on ShowPelmeDorBackdrop.
     */
    val pelmeDorCheckRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Carries the biometric case and route context; getIntents pairs each value with the latest
     * biometricRouteRelay route into KdBiometryOpen, so a case sent before any route is dropped.
     */
    val biometricOpenRelay: PublishRelay<Pair<BiometricCase, RouteContext?>> = PublishRelay.create()

    // -1 means that no story is forced
    val forcedStoryIdRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(-1)
    /**
     * Starts false and is set from the onboarding state (true for 0) and to true on
     * UpdateUserCardClick. It is combined with forcedStoryIdRelay into UserCardClick, so any value
     * on either relay emits again; the first pair, false and -1, changes nothing.
     */
    val onboardingShownRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /**
     * Arguments are positional, so their order must follow the ViewState and nested constructors.
     * The wallet row starts as Loading, which processCardClick treats like an existing wallet
     * account, and the shared account state stays SINGLE until UpdateAccountState arrives.
     */
    override fun initialState() = CardScreen.ViewState(
        CardScreen.CardState(null, null, null, null, null, null, null, null, null),
        null,
        CardScreen.ListState(
            CardScreen.StoriesPreviewUi(false, emptyList()),
            false,
            null,
            CardScreen.WalletListState.Loading,
            null,
            null
        ),
        SharedAccountState.SINGLE,
        false,
        0,
        null,
        null,
        true,
        false,
        false,
        false,
        null,
        null,
        null
    )

    /**
     * Each returned stream runs on its own and emits ScreenAction values for reduce. Many read
     * other streams with withLatestFrom, which drops an emission until every read stream has a
     * value, and cases that need no change are emitted as Nothing, which reduce passes through
     * without effect.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        val profileState = profileModel.profileState
        // Read by several withLatestFrom and combineLatest calls below, each of which subscribes
        // to it separately.
        val walletAccountState = walletModel.walletAccountState()
        // Pin state values used by the process methods: 0 opens the target directly, 1 goes
        // through a biometry CHECK first, and any other value shows the restore-pin dialog.
        val biometricMode = biometricModel.pinExistsState()
        // Read once and shared: each read of the onboarding state also marks it as shown.
        val onboardingState = onboardingsModel.getCurrentOnboardingState().toObservable().cache()
        val attachIntent = intent { it.attachIntent() }
        // Card clicks read connectivity at click time: CardClick when online, CardOfflineClick
        // otherwise. The onboarding stream pushes state == 0 into onboardingShownRelay and then
        // emits only Nothing, and ShowOnboadrind gets state == 0 as its first argument. The
        // biometric result stream keeps only Ok results and pairs each with the latest route, so a
        // result before any route is dropped.
        return listOf(
            intent { it.cardClickIntent() }
                .map { if (connectivityService.isNetworkConnected) CardClick else CardOfflineClick },
            intent { it.storyClickIntent() }
                .map { StoryClicked(it) },
            rProcModel.dynamicTextsChanges
                .filter { it.isContent }
                .map { UpdateDynamicTexts },
            // the news that the attach asks the model for, shown in the card's news block
            (rProcModel as RProcModelImpl).responses
                .filter { it.yantaNewsState != null }
                .map { it.yantaNewsState!! }
                .distinctUntilChanged()
                .map { YantaNewsState(it) },
            storiesModel.shownStoriesIds
                .map { ids -> ShownStoriesId(ids.map { it.toString() }) },
            onboardingState
                .map { it == 0 }
                .doOnNext { onboardingShownRelay.accept(it) }
                .map { Nothing },
            (biometricModel as BiometricModelImpl).resultRelay
                .ofType(BiometricResult.Ok::class.java)
                .withLatestFrom(
                    biometricRouteRelay,
                    BiFunction { result: BiometricResult.Ok, route: SparRoute -> BiometricOk(result, route) }
                ),
            biometricModel.isAutoLoginEnabled()
                .map { AutoLoginState(it) },
            biometricModel.lastBiometricLoginTime()
                .map { LastBiometricLoginTimeState(it) },
            biometricOpenRelay.withLatestFrom(
                biometricRouteRelay,
                BiFunction { biometry: Pair<BiometricCase, RouteContext?>, route: SparRoute ->
                    KdBiometryOpen(biometry, route)
                }
            ),
            Observable.combineLatest(
                profileModel.profileState,
                onboardingState,
                walletSettingsModel.versionInfo(),
                walletSettingsModel.isUpdateDismissed(),
                Function4 { profileInfo: LceStateGeneric<Profile, Throwable>, state: Int, versionInfo: VersionInfo, isDismissed: Boolean ->
                    profileInfo to ShowOnboadrind(
                        state == 0,
                        state,
                        versionInfo,
                        isDismissed
                    )
                }
            )
                .filter { it.first.isContent }
                .map<ScreenAction> { it.second }
                .onErrorReturn { error ->
                    snackRenderer.render(error)
                    // onErrorReturn emits this single Nothing and then completes the stream, so
                    // after an error no further ShowOnboadrind comes from this subscription.
                    Nothing
                },
            profileModel.profileState
                .map { state -> state to connectivityService.isNetworkConnected }
                .map<ScreenAction> { (state, isConnected) -> if (isConnected) UpdateLceState(state) else Nothing }
                .onErrorReturn { error ->
                    snackRenderer.render(error)
                    // As above, after an error this stream completes. Profile states that arrive
                    // while offline map to Nothing, so their loading and error are not shown.
                    Nothing
                }
                // The screen asks for the profile when it binds; its first content starts the
                // card, account, banners and stories requests (processUpdateProfileState).
                .mergeWithAction { profileModel.fetchProfile(false) },
            attachIntent
                .map { OnAttached },
            Observable.combineLatest(
                profileState,
                profileModel.profileState,
                BiFunction { profile, _ -> UpdateProfileState(profile) }
            ),
            qrCodeClickRelay.withLatestFrom(
                walletAccountState,
                biometricMode,
                Function3 { _: Unit, walletAccount, mode ->
                    QrCodeState(walletAccount.content?.response == WalletAccountResponse.READY, mode)
                }
            ),
            walletModel.confirmState()
                .withLatestFrom(
                    biometricModel.pinExistsState(),
                    // the confirmed account's first form, snacks and required screens go with it
                    BiFunction { state, mode -> if (state.isContent) ActionCreator(this)(state.requireContent(), mode) as ScreenAction else Nothing }
                ),
            walletModel.authState()
                .withLatestFrom(biometricMode, BiFunction { state, _ -> UpdateLceState(state) }),
            Observable.combineLatest(
                pelmeDorCheckRelay,
                Observable.zip(
                    (onboardingsModel as ModelOnboardingsImpl).pelmeDorNeverShowAgainStateChanges,
                    profileState.take(1L).map { it.isContent },
                    BiFunction { isShown: Boolean, hasProfile: Boolean -> !isShown && hasProfile }
                ),
                BiFunction { _: Unit, needShow: Boolean -> if (needShow) ShowPelmeDorBackdrop else Nothing }
            ),
            storiesModel.observeStories()
                .map { UpdateStoriesPreview(it) },
            Observable.combineLatest(
                walletSettingsModel.versionInfo(),
                walletSettingsModel.isUpdateDismissed(),
                BiFunction { versionInfo: VersionInfo, isDismissed: Boolean -> versionInfo to isDismissed }
            )
                .filter { (_, isDismissed) -> !isDismissed }
                .map { (versionInfo, _) -> NeedUpdate(versionInfo) },
            Observable.combineLatest(
                walletModel.walletAccountState()
                    .filter { it.isContent }
                    .map { it.requireContent() },
                walletSettingsModel.versionInfo(),
                BiFunction { walletAccount, versionInfo -> UpdateWallet(walletAccount, versionInfo) }
            ),
            Observable.combineLatest(
                walletAccountState,
                walletSettingsModel.versionInfo(),
                BiFunction { state, versionInfo -> WalletState(state, versionInfo) }
            ),
            Observable.combineLatest(
                walletModel.walletState()
                    .flatMapSingle { profileModel.loadCard() },
                walletSettingsModel.versionInfo(),
                walletSettingsModel.isUpdateDismissed(),
                sharedAccountModel.observeUnreadNotificationsCount()
                    .filter { it >= 0 },
                Function4 { card, _, _, _ -> UserAuthorized(card) }
            ),
            profileState
                .map { if (it.isContent) RefreshNotificationsCount else Nothing },
            sharedAccountModel.observeAccount()
                .filter { it.isContent }
                .map { UpdateAccountState(it) },
            walletModel.walletState()
                .filter { it.isContent }
                .map { if (!it.requireContent()) Logout else Nothing },
            intent { it.bannerClickIntent() }
                .map { BannerClick(it) },
            profileModel.cardState
                .withLatestFrom(
                    profileState,
                    BiFunction { card: LceStateGeneric<Card, Throwable>, state: LceStateGeneric<Profile, Throwable> -> card to state }
                )
                .map { (card, state) ->
                    if (card.isContent && state.isContent && connectivityService.isNetworkConnected) {
                        // A card update passes only when both the card and the latest profile have
                        // content and the device is online at that moment; otherwise the card is
                        // not redrawn.
                        UpdateCard(card.requireContent(), state.requireContent())
                    } else {
                        // A card that arrives before any profile state is dropped by
                        // withLatestFrom and never reaches this map.
                        Nothing
                    }
                },
            intent { it.snackDismissIntent() }
                .map { ClearSnack },
            intent { it.urlOpenedIntent() }
                .map { ClearUrl },
            Observable.combineLatest(
                deeplinksModel.observeDebouncedDeeplink()
                    .doOnNext { deeplinkDataRelay.accept(it) },
                walletSettingsModel.isAuthorized().take(1L),
                BiFunction { data: DeeplinkData, isAuthorized: Boolean -> DeeplinkEvent(data, isAuthorized) }
            ),
            storiesModel.observeForcedStoryId()
                .withLatestFrom(
                    storiesModel.observeStories()
                        .filter { it.isContent }
                        .map { it.requireContent() },
                    BiFunction { storyId: Int, stories: List<StoryPreview> -> storyId to stories }
                )
                .filter { (storyId, stories) -> stories.any { it.id == storyId } }
                .map { it.first }
                .map<ScreenAction> { UpdateForcedStoryId(it) }
                .onErrorReturn { error ->
                    snackRenderer.render(error)
                    // A forced story id is kept only if a story with that id is in the latest
                    // loaded previews; after an error this stream completes.
                    Nothing
                },
            Observable.combineLatest(
                onboardingShownRelay,
                forcedStoryIdRelay,
                BiFunction { isShown: Boolean, storyId: Int -> UserCardClick(isShown, storyId) }
            ),
            storiesModel.observeForcedStoryId()
                .withLatestFrom(
                    walletAccountState
                        .filter { it.isContent }
                        .map { it.requireContent() },
                    BiFunction { storyId, walletAccount -> storyId to walletAccount }
                )
                .filter { (_, walletAccount) -> walletAccount.response == WalletAccountResponse.READY }
                .map { it.first }
                .map { UpdateUserCardClick },
            walletOpenRelay.withLatestFrom(
                walletAccountState,
                walletModel.walletState(),
                biometricMode,
                deeplinkDataRelay,
                Function5 { _, walletAccount, walletState, mode, _ ->
                    if (walletAccount.isContent) {
                        // Trace: with a loaded wallet account and a wallet state with content the
                        // last argument is 1, which FromWalletDeeplink carries as showAgreement;
                        // if it ends in NewAuthFlow, 1 selects KDAgreementNewFlow and 0 selects
                        // KDAuthNewFlow.
                        FromWalletDeeplink(walletAccount.requireContent(), mode, if (walletState.isContent) 1 else 0)
                    } else {
                        // With no loaded wallet account FromAuthorizedDeeplink takes the click,
                        // and the click is not kept for a later account.
                        Nothing
                    }
                }
            ),
            walletOpenRelay.withLatestFrom(
                walletAccountState,
                walletModel.walletState(),
                deeplinkDataRelay,
                Function4 { _, walletAccount, walletState, _ -> if (walletAccount.isContent) Nothing else FromAuthorizedDeeplink(if (walletState.isContent) 1 else 0) }
            ),
            walletModel.walletState()
                .filter { it.isContent }
                .map<ScreenAction> { FetchBanners }
                .onErrorReturn { error ->
                    snackRenderer.render(error)
                    // Banners are requested on every wallet state with content; an error renders a
                    // snack and ends this stream.
                    Nothing
                },
            bannersModel.observeBanners()
                .map { state -> state to connectivityService.isNetworkConnected }
                .map { (state, _) -> UpdateBannersState(state) },
            Observable.combineLatest(
                sharedAccountModel.observeUnreadNotificationsCount(),
                walletModel.unreadWalletNotifications(),
                BiFunction { count: Int, walletCount: Int -> UpdateNotificationsCount(count + walletCount) }
            ),
            walletModel.walletAccountState()
                .take(1L)
                // Stories are fetched for the card number, the loyalty id the backend knows.
                .flatMapSingle { profileModel.loadCard() }
                .map { FetchStories(it.fullNumber) },
            walletModel.walletEvents()
                .distinctUntilChanged()
                .map { RefreshNotificationsCount },
            intent { it.pelmeDorDismissIntent() }
                .map { PelmeDorBackdropDismiss },
            intent { it.pelmeDorDoNotShowAgainIntent() }
                .map { PelmeDorBackdropDoNotShowAgain(it) },
            intent { it.pelmeDorPositiveIntent() }
                .map { PelmeDorBackdropPositiveButton },
            intent { it.needUpdateDismissIntent() }
                .map { NeedUpdateDismiss },
            intent { it.needUpdatePositiveIntent() }
                .map { NeedUpdatePositiveButton(it) },
            intent { it.notificationCenterClickIntent() }
                .map { NotificationCenterClick },
            intent { it.onlineStoreBannerClickIntent() }
                .map { OnlineStoreBannerClicked },
            intent { it.onlineCardClickIntent() }
                .withLatestFrom(
                    biometricMode,
                    deeplinkDataRelay,
                    walletModel.walletAccountState()
                        .filter { it.isContent }
                        .map { it.requireContent() },
                    Function4 { _, mode, _, walletAccount -> CardOnlineClick(walletAccount, mode) }
                ),
            intent { it.nonFormalRulesClickIntent() }
                .map { OpenNonFormalRules },
            intent { it.personalPromotionsClickIntent() }
                .map { PersonalPromotionsClicked },
            intent { it.dallaBexClickIntent() }
                .map { DallaBexClicked(it) },
            intent { it.restorePinClickIntent() }
                .map { RestorePinButton },
            intent { it.restorePinDismissIntent() }
                .map { RestorePinDismissed },
            intent { it.walletClickIntent() }
                .map {
                    // A wallet click arms the wallet navigation (WalletClick) and feeds
                    // walletOpenRelay, read by the FromWalletDeeplink and FromAuthorizedDeeplink
                    // combinations, which also read the wallet's signed-in state; the first fires
                    // with a loaded wallet account, the second without one. Both read
                    // deeplinkDataRelay, so nothing is emitted until at
                    // least one deeplink has arrived. A later change in wallet state emits nothing
                    // without a new click.
                    walletOpenRelay.accept(Unit)
                    WalletClick
                },
            intent { it.cardDetailsClickIntent() }
                .map { ShowCardDetails },
            intent { it.barcodeClickIntent() }
                .map {
                    // The barcode tap itself changes nothing; the relay push is turned into
                    // QrCodeState from the latest wallet account, READY or not, and the pin state.
                    qrCodeClickRelay.accept(Unit)
                    Nothing
                },
            intent { it.yantaClickIntent() }
                .map { YantaClicked },
            intent { it.yantaNewsClickIntent() }
                .map { YantaNewsClicked(it) },
            intent { it.yantaScrollIntent() }
                .map { YantaScrollAnalyticService },
        )
    }

    /**
     * The when is an expression with no else branch, so it must cover every ScreenAction subtype;
     * a new action type needs its own branch and process method here.
     */
    override fun reduce(
        previousState: CardScreen.ViewState,
        action: ScreenAction
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is AuthorizedNavigateState -> presenter.processAuthorizedNavigateState(previousState, action)
            is AutoLoginState -> presenter.processAutoLoginState(previousState, action)
            is BannerClick -> presenter.processBannerClick(previousState, action)
            is BiometricOk -> presenter.processBiometricOk(previousState, action)
            is CardClick -> presenter.processCardClick(previousState, action)
            is CardOfflineClick -> presenter.processCardOfflineClick(previousState, action)
            is CardOnlineClick -> presenter.processCardOnlineClick(previousState, action)
            is ClearSnack -> presenter.processClearSnack(previousState, action)
            is ClearUrl -> presenter.processClearUrl(previousState, action)
            is ConfirmStateNewFlow -> presenter.processConfirmStateNewFlow(previousState, action)
            is DeeplinkEvent -> presenter.processDeeplinkEvent(previousState, action)
            is PelmeDorBackdropDismiss -> presenter.processPelmeDorBackdropDismiss(previousState, action)
            is PelmeDorBackdropDoNotShowAgain -> presenter.processPelmeDorBackdropDoNotShowAgain(previousState, action)
            is PelmeDorBackdropPositiveButton -> presenter.processPelmeDorBackdropPositiveButton(previousState, action)
            is FetchBanners -> presenter.processFetchBanners(previousState, action)
            is FetchStories -> presenter.processFetchStories(previousState, action)
            is ForcedStory -> presenter.processForcedStory(previousState, action)
            is FromAuthorizedDeeplink -> presenter.processFromAuthorizedDeeplink(previousState, action)
            is FromWalletDeeplink -> presenter.processFromWalletDeeplink(previousState, action)
            is GoToWallet -> presenter.processGoToWallet(previousState, action)
            is KdBiometryOpen -> presenter.processKdBiometryOpen(previousState, action)
            is LastBiometricLoginTimeState -> presenter.processLastBiometricLoginTimeState(previousState, action)
            is Logout -> presenter.processLogout(previousState, action)
            is NeedUpdate -> presenter.processNeedUpdate(previousState, action)
            is NeedUpdateDismiss -> presenter.processNeedUpdateDismiss(previousState, action)
            is NeedUpdatePositiveButton -> presenter.processNeedUpdatePositiveButton(previousState, action)
            is NewAuthFlow -> presenter.processNewAuthFlow(previousState, action)
            is Nothing -> presenter.processNothing(previousState, action)
            is NotificationCenterClick -> presenter.processNotificationCenterClick(previousState, action)
            is OnAttached -> presenter.processOnAttached(previousState, action)
            is OnlineStoreBannerClicked -> presenter.processOnlineStoreBannerClicked(previousState, action)
            is OpenNonFormalRules -> presenter.processOpenNonFormalRules(previousState, action)
            is PersonalPromotionsClicked -> presenter.processPersonalPromotionsClicked(previousState, action)
            is DallaBexClicked -> presenter.processDallaBexClicked(previousState, action)
            is QrCodeState -> presenter.processQrCodeState(previousState, action)
            is RefreshNotificationsCount -> presenter.processRefreshNotificationsCount(previousState, action)
            is RestorePinButton -> presenter.processRestorePinButton(previousState, action)
            is RestorePinDismissed -> presenter.processRestorePinDismissed(previousState, action)
            is ShowCardDetails -> presenter.processShowCardDetails(previousState, action)
            is ShowPelmeDorBackdrop -> presenter.processShowPelmeDorBackdrop(previousState, action)
            is ShowOnboadrind -> presenter.processShowOnboadrind(previousState, action)
            is ShowRestorePinDialog -> presenter.processShowRestorePinDialog(previousState, action)
            is ShownStoriesId -> presenter.processShownStoriesId(previousState, action)
            is StoredReferrerId -> presenter.processStoredReferrerId(previousState, action)
            is StoryClicked -> presenter.processStoryClicked(previousState, action)
            is UpdateAccountState -> presenter.processUpdateAccountState(previousState, action)
            is UpdateBannersState -> presenter.processUpdateBannersState(previousState, action)
            is UpdateCard -> presenter.processUpdateCard(previousState, action)
            is UpdateDynamicTexts -> presenter.processUpdateDynamicTexts(previousState, action)
            is UpdateForcedStoryId -> presenter.processUpdateForcedStoryId(previousState, action)
            is UpdateLceState -> presenter.processUpdateLceState(previousState, action)
            is UpdateNotificationsCount -> presenter.processUpdateNotificationsCount(previousState, action)
            is UpdateProfileState -> presenter.processUpdateProfileState(previousState, action)
            is UpdateStoriesPreview -> presenter.processUpdateStoriesPreview(previousState, action)
            is UpdateUserCardClick -> presenter.processUpdateUserCardClick(previousState, action)
            is UpdateWallet -> presenter.processUpdateWallet(previousState, action)
            is UserAuthorized -> presenter.processUserAuthorized(previousState, action)
            is UserCardClick -> presenter.processUserCardClick(previousState, action)
            is WalletBannerClick -> presenter.processWalletBannerClick(previousState, action)
            is WalletClick -> presenter.processWalletClick(previousState, action)
            is WalletState -> presenter.processWalletState(previousState, action)
            is YantaClicked -> presenter.processYantaClicked(previousState, action)
            is YantaNewsClicked -> presenter.processYantaNewsClicked(previousState, action)
            is YantaNewsState -> presenter.processYantaNewsState(previousState, action)
            is YantaScrollAnalyticService -> presenter.processYantaScrollAnalyticService(previousState, action)
        }
    }

    // Replaces the top route when a story is in the backstack, otherwise opens the route
    fun navigateConsideringStory(route: SparRoute, context: RouteContext?): () -> Unit {
        // The backstack is read when this method is called, not when the returned function runs:
        // processKdBiometryOpen calls it while reducing, while processNewAuthFlow calls it inside
        // its command. Any transaction whose tag starts with "story/" counts, even one below the
        // top.
        val appRouter = router as ConductorAppRouter
        val isStoryInBackstack = appRouter.conductorRouter.backstack.any { transaction ->
            transaction.tag()?.startsWith("story/") == true
        }
        // replace swaps the top route for the new one instead of stacking the new route above it.
        if (isStoryInBackstack) {
            return appRouter.replace(route, context)
        }
        return router.push(route, context)
    }

    /**
     * Order matters: the route must reach biometricRouteRelay before the case reaches
     * biometricOpenRelay. The biometricOpenRelay stream takes the route with withLatestFrom, so
     * the reverse order would pair the case with the previous route, or drop it if no route was
     * ever sent. The context is this screen's scope, so the biometry screen reports its result
     * to the card's own biometric model.
     */
    private fun openBiometryAction(route: SparRoute, biometricCase: BiometricCase): () -> Unit = {
        biometricRouteRelay.accept(route)
        biometricOpenRelay.accept(biometricCase to RouteContext(scopeName))
    }

    /**
     * Navigation here runs once per wallet tap. WalletClick sets authorizedShouldNavigate, and
     * it is cleared only after choosing KDAccount or KDAgreementNewFlow. UpdateWallet dispatches
     * this action on every wallet update, so later updates are ignored until the next tap; a
     * return to the card (its attach) arms nothing.
     */
    fun processAuthorizedNavigateState(
        previousState: CardScreen.ViewState,
        action: AuthorizedNavigateState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        if (!previousState.authorizedShouldNavigate) {
            return previousState to null
        }
        val appRouter = router as ConductorAppRouter
        // While a RESTORE biometry route is on the stack the card returns to AuthorizedTabs and
        // the flag stays set, so the next wallet update still navigates.
        if (appRouter.hasRoute(SparRoute.KDBiometry(BiometricCase.RESTORE))) {
            return previousState to command { (router as ConductorAppRouter).popTo(SparRoute.AuthorizedTabs)() }
        }
        // isWalletExists comes from processUpdateWallet and is true only for a READY account:
        // READY opens KDAccount, any other response opens the agreement flow under this screen's
        // scope.
        val nextCommand = if (action.isWalletExists) {
            val routeAction = appRouter.push(SparRoute.KDAccount)
            command { routeAction() }
        } else {
            val routeAction = appRouter.push(SparRoute.KDAgreementNewFlow, RouteContext(scopeName))
            command { routeAction() }
        }
        return previousState.copy(authorizedShouldNavigate = false) to nextCommand
    }

    fun processAutoLoginState(
        previousState: CardScreen.ViewState,
        action: AutoLoginState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(isAutoLoginEnabled = action.isEnabled) to null
    }

    fun processBannerClick(
        previousState: CardScreen.ViewState,
        action: BannerClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The banner is looked up by id in the current banner content; with no banner state, no
        // content or no match nothing happens and no analytics is sent.
        val banner = previousState.listState.bannersState?.content?.firstOrNull { it.id == action.id }
        if (banner != null) {
            // A banner without a url is logged with an empty string.
            analyticsService.logEvent(Event.EVENT_BANNER_CLICK, mapOf("url" to (banner.url ?: "")))
            return when (banner.urlType) {
                // A URL banner puts its url into state for the view to open and queues ClearUrl at
                // once, so the url is a one-shot value; NONE only logs the click.
                UrlType.URL -> previousState.copy(url = banner.url) to actionCommand(ClearUrl)
                UrlType.NONE -> previousState to null
                UrlType.DEEPLINK -> {
                    // A pending link shows a snack message from resources instead of opening; any
                    // other deeplink is opened inside the command, with a null url opened as an
                    // empty string.
                    if (banner.url?.toLinkMapper() is Deeplink.PendingLink) {
                        previousState.copy(snackErrorMessage = resourceReader.getString(2131952232)) to null
                    } else {
                        previousState to command { deeplinksModel.openDeeplink(banner.url.orEmpty()) }
                    }
                }
            }
        }
        return previousState to null
    }

    fun processBiometricOk(
        previousState: CardScreen.ViewState,
        action: BiometricOk
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Analytics is sent only for CHECK. The source is QR when the target is the QR tab or the
        // standalone QR screen and MAIN otherwise.
        val event = if (action.biometricOk.type == BiometricType.BIOMETRY) {
            Event.EVENT_KDPAY_BIOMETRIC_AUTHENTIFICATION
        } else {
            Event.EVENT_KDPAY_PIN
        }
        // For example, a nextRoute of KDTabs with the Qrcode tab logs source QR, while KDAccount
        // logs MAIN.
        val source = if (action.nextRoute == SparRoute.QrCodeStandalone || (action.nextRoute as? SparRoute.KDTabs)?.tab == SparRoute.KDTabs.Tab.Qrcode) AuthSource.QR else AuthSource.MAIN
        if (action.biometricOk.case == BiometricCase.CHECK) {
            analyticsService.logEvent(event, mapOf("source" to source.value))
        }
        // The target is the latest route in biometricRouteRelay when the result arrived; replace
        // puts it in place of the top route rather than above it.
        val routeAction = router.replace(action.nextRoute)
        return previousState to command { routeAction() }
    }

    fun processCardClick(
        previousState: CardScreen.ViewState,
        action: CardClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_CARD_TAP)
        val walletState = previousState.listState.walletState
        // The condition groups as (BannerUi with an account) or Exists or Loading. Any of these
        // asks for the QR flow through qrCodeClickRelay, which still checks the wallet account and
        // pin state; a BannerUi without an account, an Error row or no row opens the barcode
        // screen.
        val nextCommand = if (walletState is CardScreen.WalletListState.BannerUi && walletState.accountIsExists ||
            walletState is CardScreen.WalletListState.Exists ||
            walletState is CardScreen.WalletListState.Loading
        ) {
            command { qrCodeClickRelay.accept(Unit) }
        } else {
            // The push action is built while reducing and only run by the command.
            val routeAction = (router as ConductorAppRouter).push(SparRoute.CardBarcode(false))
            command { routeAction() }
        }
        return previousState to nextCommand
    }

    fun processCardOfflineClick(
        previousState: CardScreen.ViewState,
        action: CardOfflineClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Here the push is built only when the command runs.
        return previousState to command { router.push(SparRoute.CardBarcode(false))() }
    }

    fun processCardOnlineClick(
        previousState: CardScreen.ViewState,
        action: CardOnlineClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_MAIN_SCREEN_CARD_TAP)
        // Trace: a READY account with pin state 0 opens QrCodeStandalone at once, pin state 1
        // opens biometry CHECK with QrCodeStandalone as the target, and any other pin state shows
        // the restore-pin dialog aimed at the QR code; an account that is not READY opens the
        // barcode screen.
        val nextCommand = if (action.walletResult.response == WalletAccountResponse.READY) {
            val route = SparRoute.QrCodeStandalone
            when (action.pinState) {
                0 -> {
                    val routeAction = router.push(route)
                    command { routeAction() }
                }
                1 -> {
                    val biometricAction = openBiometryAction(route, BiometricCase.CHECK)
                    command { biometricAction() }
                }
                else -> actionCommand(ShowRestorePinDialog(CardScreen.RestorePinDialogState.NextRoute.QrCode))
            }
        } else {
            val routeAction = router.push(SparRoute.CardBarcode(false))
            command { routeAction() }
        }
        return previousState to nextCommand
    }

    fun processClearSnack(
        previousState: CardScreen.ViewState,
        action: ClearSnack
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(snackErrorMessage = null) to null
    }

    fun processClearUrl(
        previousState: CardScreen.ViewState,
        action: ClearUrl
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(url = null) to null
    }

    fun processConfirmStateNewFlow(
        previousState: CardScreen.ViewState,
        action: ConfirmStateNewFlow
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // If a CHECK biometry route is on the stack, the card pops back to the SWITCH_ON biometry
        // route and the confirm command is not run.
        val appRouter = router as ConductorAppRouter
        if (appRouter.hasRoute(SparRoute.KDBiometry(BiometricCase.CHECK))) {
            val popAction = appRouter.popTo(SparRoute.KDBiometry(BiometricCase.SWITCH_ON))
            return previousState to command { popAction() }
        }
        return previousState to CardPresenterConfirmStateNewFlowCommand2(action, this)
    }

    fun processDeeplinkEvent(
        previousState: CardScreen.ViewState,
        action: DeeplinkEvent
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val data = action.deeplinkData
        // Most card links clear the stored deeplink before acting. StatusRules, UserCardUniversal
        // and unknown links are not cleared here; UserCardUniversal pushes -1 into
        // forcedStoryIdRelay inside a command, which together with onboardingShownRelay yields a
        // new UserCardClick.
        return when (data.deeplink) {
            is Deeplink.CardLink.Root -> {
                deeplinksModel.clearDeeplink()
                previousState to null
            }
            is Deeplink.CardLink.Rules -> {
                deeplinksModel.clearDeeplink()
                ((siteOpener as AndroidSiteOpener).context as Activity).openCustomTab("https://club.example/about/?hide_banner=1")
                previousState to null
            }
            is Deeplink.CardLink.OpenBarCode -> {
                deeplinksModel.clearDeeplink()
                val routeAction = router.push(SparRoute.CardBarcode(false))
                previousState to command { routeAction() }
            }
            is Deeplink.CardLink.OpenQrCode -> {
                deeplinksModel.clearDeeplink()
                val routeAction = router.push(SparRoute.KDTabs(SparRoute.KDTabs.Tab.Qrcode))
                previousState to command { routeAction() }
            }
            is Deeplink.CardLink.Status -> {
                deeplinksModel.clearDeeplink()
                // ShowCardDetails opens the details only once all required card fields are loaded;
                // before that it only logs its analytics event.
                previousState to actionCommand(ShowCardDetails)
            }
            is Deeplink.CardLink.StatusRules -> previousState to actionCommand(ShowCardDetails)
            is Deeplink.ProfileLink.TransfersBonuses -> {
                // Push-delivered transfer links are logged with source push, every other variant
                // with deeplink.
                val source = if (data.deeplink is Deeplink.ProfileLink.TransfersBonuses.TransfersBonusesPush) {
                    "push"
                } else {
                    "deeplink"
                }
                deeplinksModel.clearDeeplink()
                // When the flag is false the link is still cleared and nothing opens.
                if (action.bonusesTransferEnabled) {
                    analyticsService.logEvent(Event.EVENT_BONUS_TRANSFER_START, mapOf("source" to source))
                    val routeAction = router.push(SparRoute.TransferBonuses)
                    previousState to command { routeAction() }
                } else {
                    previousState to null
                }
            }
            is Deeplink.CardLink.Yanta -> {
                deeplinksModel.clearDeeplink()
                // Opens the news block with the configured url, not one taken from the link.
                val routeAction = router.push(SparRoute.Yanta(configApp.yantaUrl))
                previousState to command { routeAction() }
            }
            is Deeplink.CardLink.Stories -> {
                deeplinksModel.clearDeeplink()
                // The story id comes from the link itself and is not checked against the loaded
                // previews, unlike the forced-story stream in getIntents.
                val storyId = (data.deeplink as Deeplink.CardLink.Stories).id
                val routeAction = router.push(SparRoute.Story(storyId))
                previousState to command { routeAction() }
            }
            is Deeplink.CardLink.UserCardUniversal -> previousState to command { forcedStoryIdRelay.accept(-1) }
            else -> previousState to null
        }
    }

    fun processPelmeDorBackdropDismiss(
        previousState: CardScreen.ViewState,
        action: PelmeDorBackdropDismiss
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(isPelmeDorBackdropVisible = false) to
            CardPresenterPelmeDorBackdropDismissCommand(this)
    }

    fun processPelmeDorBackdropDoNotShowAgain(
        previousState: CardScreen.ViewState,
        action: PelmeDorBackdropDoNotShowAgain
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Hides the backdrop at once and hands the user's choice from the action to the command.
        return previousState.copy(isPelmeDorBackdropVisible = false) to
            CardPresenterPelmeDorBackdropDoNotShowAgainCommand(this, action)
    }

    fun processPelmeDorBackdropPositiveButton(
        previousState: CardScreen.ViewState,
        action: PelmeDorBackdropPositiveButton
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The positive button also hides the backdrop before opening the profile settings.
        val state = previousState.copy(isPelmeDorBackdropVisible = false)
        val routeAction = router.push(SparRoute.ProfileSettings)
        return state to command { routeAction() }
    }

    fun processFetchBanners(
        previousState: CardScreen.ViewState,
        action: FetchBanners
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Requesting banners also resets the stories preview to not loading with an empty list, so
        // earlier previews disappear until UpdateStoriesPreview brings new ones.
        val state = previousState.copy(
            listState = previousState.listState.copy(
                storiesPreviewUi = CardScreen.StoriesPreviewUi(false, emptyList())
            )
        )
        return state to CardPresenterFetchBannersCommand(this)
    }

    fun processFetchStories(
        previousState: CardScreen.ViewState,
        action: FetchStories
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Marks stories as loading with an empty list; the request itself runs in the command with
        // the card number carried by FetchStories.
        val state = previousState.copy(
            listState = previousState.listState.copy(
                storiesPreviewUi = CardScreen.StoriesPreviewUi(true, emptyList())
            )
        )
        return state to CardPresenterFetchStoriesCommand(this, action)
    }

    fun processForcedStory(
        previousState: CardScreen.ViewState,
        action: ForcedStory
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // A forced story opens only when the current route key is exactly "/authorized/tabs"; on
        // any other screen the action is dropped, not delayed.
        if ((router as ConductorAppRouter).currentRouteKey() != "/authorized/tabs") {
            return previousState to null
        }
        // The deeplinkExit from the action travels with the story route; processUserCardClick sets
        // it to "card/user/universal".
        val routeAction = router.push(SparRoute.Story(action.id, action.deeplinkExit))
        return previousState to command { routeAction() }
    }

    fun processFromAuthorizedDeeplink(
        previousState: CardScreen.ViewState,
        action: FromAuthorizedDeeplink
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        SparRoute.KDTabs(SparRoute.KDTabs.Tab.Main)
        // While the current route key is kd/account or kd/tabs nothing happens and the deeplink
        // stays stored.
        if (arrayOf("kd/account", "kd/tabs").contains((router as ConductorAppRouter).currentRouteKey())) {
            return previousState to null
        }
        // Otherwise the deeplink is cleared and the auth flow starts; kdAgreementToShow is 1 or 0
        // from the wallet state, which picks the agreement or the auth route in
        // processNewAuthFlow.
        deeplinksModel.clearDeeplink()
        return previousState to actionCommand(NewAuthFlow(action.kdAgreementToShow))
    }

    fun processFromWalletDeeplink(
        previousState: CardScreen.ViewState,
        action: FromWalletDeeplink
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        SparRoute.KDTabs(SparRoute.KDTabs.Tab.Main)
        if (arrayOf("kd/account", "kd/tabs").contains((router as ConductorAppRouter).currentRouteKey())) {
            return previousState to null
        }
        // A READY account goes on to GoToWallet with the deeplink kept; any other response clears
        // it and starts the auth flow.
        return when (action.walletResponse.response) {
            WalletAccountResponse.READY ->
                previousState to actionCommand(GoToWallet(action.pinState, action.showAgreement, true))
            else -> {
                deeplinksModel.clearDeeplink()
                previousState to actionCommand(NewAuthFlow(action.showAgreement))
            }
        }
    }

    fun processGoToWallet(
        previousState: CardScreen.ViewState,
        action: GoToWallet
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Trace: pin state 0 opens KDAccount when the wallet exists and starts the auth flow
        // otherwise; 1 runs biometry CHECK with KDAccount as the target; any other value shows the
        // restore-pin dialog aimed at the wallet.
        val nextCommand = when (action.pinState) {
            0 -> if (action.walletExists) {
                val routeAction = router.push(SparRoute.KDAccount)
                command { routeAction() }
            } else {
                actionCommand(NewAuthFlow(action.showAgreement))
            }
            1 -> {
                val biometricAction = openBiometryAction(SparRoute.KDAccount, BiometricCase.CHECK)
                command { biometricAction() }
            }
            else -> actionCommand(ShowRestorePinDialog(CardScreen.RestorePinDialogState.NextRoute.Wallet))
        }
        return previousState to nextCommand
    }

    fun processKdBiometryOpen(
        previousState: CardScreen.ViewState,
        action: KdBiometryOpen
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The action's router pair holds the case and the context sent by openBiometryAction, so
        // these casts match what that method pushes.
        val biometricCase = action.router.first as BiometricCase
        val context = action.router.second as RouteContext?
        val lastLoginTime = previousState.lastBiometricLoginTime
        // Auto-login skips biometry for a while after the last biometric login. Both times are
        // converted as UTC, so the difference holds when the stored time uses the same clock as
        // now(). Example: stored 12:00:00, now 12:00:40, difference 40 seconds; with a skip period
        // of 60 the target opens at once, while at 12:01:30 (90 seconds) biometry opens. The
        // stored time must match the pattern or parse throws while reducing.
        if (previousState.isAutoLoginEnabled && !lastLoginTime.isNullOrEmpty()) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val secondsSinceLogin = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) -
                LocalDateTime.parse(lastLoginTime, formatter).toEpochSecond(ZoneOffset.UTC)
            val routeAction = if (secondsSinceLogin < configApp.biometricSkipPeriod.toLong()) {
                // The skip path uses a plain push, without the story check.
                router.push(action.nextRoute)
            } else {
                navigateConsideringStory(SparRoute.KDBiometry(biometricCase), context)
            }
            return previousState to command { routeAction() }
        }
        // Without auto-login or without a stored time, biometry opens every time.
        val routeAction = navigateConsideringStory(SparRoute.KDBiometry(biometricCase), context)
        return previousState to command { routeAction() }
    }

    fun processLastBiometricLoginTimeState(
        previousState: CardScreen.ViewState,
        action: LastBiometricLoginTimeState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(lastBiometricLoginTime = action.time) to null
    }

    fun processLogout(
        previousState: CardScreen.ViewState,
        action: Logout
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Logout changes no state; all its work is in LogoutCommand.
        return previousState to LogoutCommand(this)
    }

    fun processNeedUpdate(
        previousState: CardScreen.ViewState,
        action: NeedUpdate
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Only Critical versions and Major versions with a non-blank store link build a dialog;
        // any other version returns the state unchanged, so a dialog already shown stays.
        var state = previousState
        val versionInfo = action.versionInfo
        // A null or blank store link counts as missing. With a link the dialog gets a positive
        // button and no negative one; without a link it gets only a negative button. Texts the
        // version does not carry fall back to resource strings that differ by whether a link
        // exists.
        if (versionInfo is VersionInfo.Critical) {
            val storeLink = versionInfo.storeLink
            val title = if (storeLink != null && !storeLink.isBlank()) {
                resourceReader.getString(2131952053)
            } else {
                resourceReader.getString(2131952057)
            }
            var actualDescription = versionInfo.actualDescription
            if (actualDescription == null) {
                val link = versionInfo.storeLink
                actualDescription = if (link != null && !link.isBlank()) {
                    resourceReader.getString(2131952048)
                } else {
                    resourceReader.getString(2131952054)
                }
            }
            var currentDescription = versionInfo.currentDescription
            if (currentDescription == null) {
                val link = versionInfo.storeLink
                currentDescription = if (link != null && !link.isBlank()) {
                    resourceReader.getString(2131952051)
                } else {
                    resourceReader.getString(2131952056)
                }
            }
            val positiveLink = versionInfo.storeLink
            val positiveButton = if (positiveLink != null && !positiveLink.isBlank()) {
                resourceReader.getString(2131952050)
            } else {
                null
            }
            val negativeLink = versionInfo.storeLink
            val negativeButton = if (negativeLink != null && !negativeLink.isBlank()) {
                null
            } else {
                resourceReader.getString(2131952055)
            }
            // The last argument false makes a critical dialog not dismissible: NeedUpdateDismiss
            // and ShowPelmeDorBackdrop leave it open.
            state = previousState.copy(
                needUpdateDialogState = CardScreen.NeedUpdateDialogState(
                    title,
                    actualDescription,
                    currentDescription,
                    positiveButton,
                    negativeButton,
                    versionInfo.storeLink,
                    false
                )
            )
        } else if (versionInfo is VersionInfo.Major && !versionInfo.storeLink.isNullOrBlank()) {
            // A Major update is dismissible and always has both buttons, with descriptions falling
            // back to resource strings.
            val title = resourceReader.getString(2131952053)
            val actualDescription = versionInfo.actualDescription ?: resourceReader.getString(2131952048)
            val currentDescription = versionInfo.currentDescription ?: resourceReader.getString(2131952052)
            val positiveButton = resourceReader.getString(2131952050)
            val negativeButton = resourceReader.getString(2131952049)
            state = previousState.copy(
                needUpdateDialogState = CardScreen.NeedUpdateDialogState(
                    title,
                    actualDescription,
                    currentDescription,
                    positiveButton,
                    negativeButton,
                    versionInfo.storeLink,
                    true
                )
            )
        }
        return state to null
    }

    fun processNeedUpdateDismiss(
        previousState: CardScreen.ViewState,
        action: NeedUpdateDismiss
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Only a dismissible dialog closes, but the dismissed flag is stored in every case; the
        // NeedUpdate stream filters on that flag, so no new NeedUpdate follows it.
        val dialogState = previousState.needUpdateDialogState
        val state = if (dialogState != null && dialogState.isDismissible) {
            previousState.copy(needUpdateDialogState = null)
        } else {
            previousState
        }
        return state to command { walletSettingsModel.setUpdateDismissed(true) }
    }

    fun processNeedUpdatePositiveButton(
        previousState: CardScreen.ViewState,
        action: NeedUpdatePositiveButton
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The link reaches the view through url, then the dialog takes the same dismiss path, so a
        // critical dialog stays up after the store link opens.
        return previousState.copy(url = action.link) to actionCommand(NeedUpdateDismiss)
    }

    fun processNewAuthFlow(
        previousState: CardScreen.ViewState,
        action: NewAuthFlow
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Trace: onboardingState 1 opens KDAgreementNewFlow, 0 or any other value opens
        // KDAuthNewFlow. The story check runs when the command runs, not while reducing.
        val route: SparRoute = if (action.onboardingState != 1) SparRoute.KDAuthNewFlow else SparRoute.KDAgreementNewFlow
        return previousState to command { navigateConsideringStory(route, null)() }
    }

    fun processNothing(
        previousState: CardScreen.ViewState,
        action: Nothing
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Streams map cases that need no change to Nothing, which keeps the state and runs no
        // command.
        return previousState to null
    }

    fun processNotificationCenterClick(
        previousState: CardScreen.ViewState,
        action: NotificationCenterClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val routeAction = router.push(SparRoute.NotificationCenter)
        return previousState to command { routeAction() }
    }

    fun processOnAttached(
        previousState: CardScreen.ViewState,
        action: OnAttached
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Both values are null until the profile and the first card are reduced; they are passed
        // on as they are.
        val phone = previousState.profile?.phone
        val fullNumber = previousState.cardState?.fullCardNumber
        // The wallet account that OnAttachedCommand asks for the known card only updates the
        // wallet row: the wallet opens on a tap on that row (WalletClick), not on a return.
        return previousState to OnAttachedCommand(this, phone, fullNumber)
    }

    fun processOnlineStoreBannerClicked(
        previousState: CardScreen.ViewState,
        action: OnlineStoreBannerClicked
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The deeplink opens while reducing rather than inside a command.
        deeplinksModel.openDeeplink("onlinestore/catalog")
        return previousState to null
    }

    fun processOpenNonFormalRules(
        previousState: CardScreen.ViewState,
        action: OpenNonFormalRules
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState to OpenNonFormalRulesCommand(this)
    }

    fun processPersonalPromotionsClicked(
        previousState: CardScreen.ViewState,
        action: PersonalPromotionsClicked
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState to PersonalPromotionsClickedCommand(this)
    }

    fun processDallaBexClicked(
        previousState: CardScreen.ViewState,
        action: DallaBexClicked
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The analytics event is logged before the command runs, with source main.
        analyticsService.logEvent(Event.EVENT_PRICE_CHECKER_TAP, mapOf("source" to "main"))
        return previousState to DallaBexClickedCommand(this)
    }

    fun processQrCodeState(
        previousState: CardScreen.ViewState,
        action: QrCodeState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // haveOtpCode is true only for a READY wallet account. Trace: READY with pin state 0 opens
        // the QR tab (replacing the top route if a story is stacked), 1 runs biometry CHECK with
        // the QR tab as target, anything else shows the restore-pin dialog; a non-READY account
        // opens the barcode screen.
        val nextCommand = if (action.haveOtpCode) {
            when (action.pinState) {
                0 -> {
                    val routeAction = navigateConsideringStory(SparRoute.KDTabs(SparRoute.KDTabs.Tab.Qrcode), null)
                    command { routeAction() }
                }
                1 -> {
                    val biometricAction = openBiometryAction(
                        SparRoute.KDTabs(SparRoute.KDTabs.Tab.Qrcode),
                        BiometricCase.CHECK
                    )
                    command { biometricAction() }
                }
                else -> actionCommand(ShowRestorePinDialog(CardScreen.RestorePinDialogState.NextRoute.QrCode))
            }
        } else {
            val routeAction = router.push(SparRoute.CardBarcode(false))
            command { routeAction() }
        }
        return previousState to nextCommand
    }

    fun processRefreshNotificationsCount(
        previousState: CardScreen.ViewState,
        action: RefreshNotificationsCount
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState to RefreshNotificationsCountCommand(this)
    }

    fun processRestorePinButton(
        previousState: CardScreen.ViewState,
        action: RestorePinButton
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The target follows the open dialog: QrCode goes to the QR tab, Wallet or no dialog goes
        // to KDAccount. SWITCH_ON is the case used here, and this action leaves the dialog state
        // in place.
        val route: SparRoute =
            if (previousState.restorePinDialogState?.nextRoute == CardScreen.RestorePinDialogState.NextRoute.QrCode) {
                SparRoute.KDTabs(SparRoute.KDTabs.Tab.Qrcode)
            } else {
                SparRoute.KDAccount
            }
        val biometricAction = openBiometryAction(route, BiometricCase.SWITCH_ON)
        return previousState to command { biometricAction() }
    }

    fun processRestorePinDismissed(
        previousState: CardScreen.ViewState,
        action: RestorePinDismissed
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(restorePinDialogState = null) to null
    }

    fun processShowPelmeDorBackdrop(
        previousState: CardScreen.ViewState,
        action: ShowPelmeDorBackdrop
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The backdrop and the update dialog never show together. While the update dialog is open,
        // this action only closes that dialog when it is dismissible, and the backdrop stays hidden.
        val state = if (previousState.needUpdateDialogState == null) {
            previousState.copy(isPelmeDorBackdropVisible = true)
        } else {
            previousState.copy(needUpdateDialogState = previousState.needUpdateDialogState?.takeUnless { it.isDismissible })
        }
        return state to null
    }

    fun processShowCardDetails(
        previousState: CardScreen.ViewState,
        action: ShowCardDetails
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The tap is logged even when the details do not open.
        analyticsService.logEventWithoutProperties(Event.EVENT_BUTTON_I_TAP)
        val cardState = previousState.cardState
        if (cardState != null) {
            val isVirtual = cardState.isVirtual
            // The details open only when balance, short number, virtual flag, card id and external
            // level are all known; status and discount may be null, and a missing status code is
            // passed as ACTIVE.
            if (cardState.balance != null && cardState.shortCardNumber != null && isVirtual != null &&
                cardState.cardId != null && cardState.levelExternal != null
            ) {
                val details = SparRoute.CardDetails(
                    SharedCardData(
                        cardState.balance,
                        cardState.shortCardNumber,
                        cardState.status,
                        cardState.levelExternal,
                        cardState.discount,
                        isVirtual,
                        cardState.cardStatusCode ?: Profile.CardStatusCode.ACTIVE,
                        cardState.cardId,
                        previousState.sharedAccountState,
                        previousState.isFamilyAccount
                    )
                )
                // under the card's scope: the details block the card through the card's own profile model
                val routeAction = router.push(details, RouteContext(scopeName))
                return previousState to command { routeAction() }
            }
            return previousState to null
        }
        return previousState to null
    }

    fun processShowOnboadrind(
        previousState: CardScreen.ViewState,
        action: ShowOnboadrind
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        var nextCommand: Command<ScreenAction>? = null
        // Trace: onboarding state 1 gives isAuthorized false; when versionInfo.isNeedUpdated() is
        // false the onboarding opens, and when it is true it opens only once the update was
        // dismissed. State 0 or any other value opens nothing.
        if (!action.isAuthorized && action.onboardingState == 1 &&
            (!action.versionInfo.isNeedUpdated() || action.needUpdateIsShown)
        ) {
            // The onboarding route carries this screen's scope name.
            val routeAction = router.push(SparRoute.KDOnboarding(scopeName))
            nextCommand = command { routeAction() }
        }
        return previousState to nextCommand
    }

    fun processShowRestorePinDialog(
        previousState: CardScreen.ViewState,
        action: ShowRestorePinDialog
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The texts are read when the action is reduced, so later changes to dynamic texts do not
        // reach a dialog already shown.
        val title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_PASSWORD_CREATE)
        val description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_PASSWORD_DESCRIPTION)
        val buttonTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_PASSWORD_BUTTON)
        val state = previousState.copy(
            restorePinDialogState = CardScreen.RestorePinDialogState(title, description, buttonTitle, action.nextRoute)
        )
        return state to null
    }

    fun processShownStoriesId(
        previousState: CardScreen.ViewState,
        action: ShownStoriesId
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val listState = previousState.listState
        val storiesPreview = listState.storiesPreviewUi
        // Ids are compared as strings because ShownStoriesId carries them converted with toString;
        // previews not in the list keep their shown flag.
        val stories = storiesPreview.storiesPreview.map { preview ->
            if (action.list.contains(preview.id.toString())) preview.copy(isShown = true) else preview
        }
        val state = previousState.copy(
            listState = listState.copy(storiesPreviewUi = storiesPreview.copy(storiesPreview = stories))
        )
        return state to null
    }

    fun processStoredReferrerId(
        previousState: CardScreen.ViewState,
        action: StoredReferrerId
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // A referrer id already marked shown needs no command.
        val nextCommand = if (action.isShown) null else StoredReferrerIdCommand(this)
        return previousState to nextCommand
    }

    fun processStoryClicked(
        previousState: CardScreen.ViewState,
        action: StoryClicked
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val routeAction = router.push(SparRoute.Story(action.id))
        return previousState to command { routeAction() }
    }

    fun processUpdateAccountState(
        previousState: CardScreen.ViewState,
        action: UpdateAccountState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // The stream passes only content states here, so requireContent returns a value.
        val sharedAccountState = action.state.requireContent().state
        // Owners and members of a shared account count as a family account.
        val isFamilyAccount = sharedAccountState == SharedAccountState.OWNER ||
            sharedAccountState == SharedAccountState.SHARED
        val listState = previousState.listState
        // With no card row yet the hint is not set here; processUpdateCard picks the same hint
        // from isFamilyAccount, so either order of the two actions ends with the matching hint.
        val cardListState = listState.cardState?.copy(
            cardBonusesHint = if (isFamilyAccount) {
                resourceReader.getString(2131952118)
            } else {
                resourceReader.getString(2131952117)
            }
        )
        val state = previousState.copy(
            listState = listState.copy(cardState = cardListState),
            sharedAccountState = sharedAccountState,
            isFamilyAccount = isFamilyAccount
        )
        return state to null
    }

    fun processUpdateBannersState(
        previousState: CardScreen.ViewState,
        action: UpdateBannersState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val state = previousState.copy(listState = previousState.listState.copy(bannersState = action.state))
        return state to null
    }

    fun processUpdateCard(
        previousState: CardScreen.ViewState,
        action: UpdateCard
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val card = action.card
        val listState = previousState.listState
        val balance = card.balance
        val shortNumber = card.shortNumber
        // The hint depends on the family flag stored by UpdateAccountState.
        val bonusesHint = if (previousState.isFamilyAccount) {
            resourceReader.getString(2131952118)
        } else {
            resourceReader.getString(2131952117)
        }
        // A null status shows as an empty string.
        val clientStatus = card.status ?: ""
        // Any status code other than BLOCK, CLOSE or OVER, including null, counts as active.
        val isActive = !arrayOf(
            Profile.CardStatusCode.BLOCK,
            Profile.CardStatusCode.CLOSE,
            Profile.CardStatusCode.OVER
        ).contains(card.cardStatusCode)
        val isPremium = card.levelExternal == ProfileInfo.LevelExternal.PREMIUM
        val newListState = listState.copy(
            cardLoading = false,
            cardState = CardScreen.CardListState(isActive, bonusesHint, shortNumber, balance, clientStatus, isPremium)
        )
        // Integer part of the balance is enlarged, the fraction keeps two digits
        val formattedBalance = formatBalance(card.balance)
        // Example: a formatted balance "1 234,56" splits into "1 234" and "56", becomes "1
        // 234,56", and the span covers "1 234", the length minus the comma and two digits;
        // "12,345" keeps "12,34". With no separator or a one-digit fraction the builder stays
        // empty and so does the balance text.
        val builder = SpannableStringBuilder()
        val parts = formattedBalance.split(',', '.')
        if (parts.size > 1 && parts[1].length > 1) {
            val integerPart = parts[0]
            val fractionPart = parts[1].take(2)
            builder.append("$integerPart,$fractionPart")
            builder.setSpan(RelativeSizeSpan(1.5F), 0, builder.length - 3, 0)
        }
        val balanceText = SpannableString.valueOf(builder)
        val state = previousState.copy(
            cardState = CardScreen.CardState(
                card.cardId,
                card.status,
                card.levelExternal,
                card.discount,
                card.isVirtual,
                card.cardStatusCode,
                card.shortNumber,
                card.fullNumber,
                balanceText
            ),
            profile = action.profile,
            listState = newListState
        )
        // The first card, once saved, gives the wallet account its loyalty id: the account is asked
        // for the main screen here (UserAuthorizedCommand), and its first state fetches the stories.
        val isFirstCard = previousState.cardState?.fullCardNumber == null
        // The card is saved inside the command. isFirstCard is read from the state before this
        // update, so UserAuthorizedCommand runs only for a card that arrives while no full card
        // number is stored.
        return state to command {
            profileModel.saveCard(action.card)
            if (isFirstCard) UserAuthorizedCommand(this).invoke()
        }
    }

    fun processUpdateDynamicTexts(
        previousState: CardScreen.ViewState,
        action: UpdateDynamicTexts
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val profile = previousState.profile
        // The profile is captured while reducing; with no profile or no phone the command does
        // nothing.
        return previousState to command { profile?.phone?.let { analyticsService.setUserId(it) } }
    }

    fun processUpdateForcedStoryId(
        previousState: CardScreen.ViewState,
        action: UpdateForcedStoryId
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Feeding the relay makes the UserCardClick combination emit again with the new story id.
        return previousState to command { forcedStoryIdRelay.accept(action.id) }
    }

    fun processUpdateLceState(
        previousState: CardScreen.ViewState,
        action: UpdateLceState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val lceState = action.lce
        // An error stops the card loader and shows the throwable's message, which may be null;
        // unlike processUpdateProfileState no ClearSnack follows. Content leaves the state as it
        // is.
        val state = if (lceState.isError) {
            previousState.copy(
                listState = previousState.listState.copy(cardLoading = false),
                snackErrorMessage = (lceState.error as? Throwable)?.message
            )
        } else if (lceState.isLoading) {
            previousState.copy(listState = previousState.listState.copy(cardLoading = true))
        } else {
            previousState
        }
        return state to null
    }

    fun processUpdateNotificationsCount(
        previousState: CardScreen.ViewState,
        action: UpdateNotificationsCount
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(unreadNotfications = action.count) to null
    }

    fun processUpdateProfileState(
        previousState: CardScreen.ViewState,
        action: UpdateProfileState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val profileState = action.state
        // profileUpdateRequired lets only the first content state start the fetches; later profile
        // contents pass through unchanged.
        if (profileState.isContent && previousState.profileUpdateRequired) {
            // The card and the account state are fetched along with it.
            return previousState.copy(profileUpdateRequired = false) to
                command(FetchBanners) { UpdateProfileStateCommand(this).invoke() }
        }
        if (profileState.isError) {
            // ClearSnack is queued right after, so the message is set and then cleared by the next
            // action.
            return previousState.copy(snackErrorMessage = (profileState.error as? Throwable)?.message) to actionCommand(ClearSnack)
        }
        return previousState to null
    }

    fun processUpdateStoriesPreview(
        previousState: CardScreen.ViewState,
        action: UpdateStoriesPreview
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val lceState = action.storiesState
        // While loading or on error the content is null, so the previews already shown stay and
        // only the loading flag changes.
        @Suppress("UNCHECKED_CAST")
        val stories = lceState.content as List<StoryPreview>?
        val listState = previousState.listState
        val state = previousState.copy(
            listState = listState.copy(
                storiesPreviewUi = CardScreen.StoriesPreviewUi(
                    lceState.isLoading,
                    stories ?: listState.storiesPreviewUi.storiesPreview
                )
            )
        )
        // Preloads the first required story once the previews are loaded.
        return state to UpdateStoriesPreviewCommand(action, this)
    }

    fun processUpdateUserCardClick(
        previousState: CardScreen.ViewState,
        action: UpdateUserCardClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // Marks the onboarding as shown, which with the current forced story id emits a new
        // UserCardClick.
        return previousState to command { onboardingShownRelay.accept(true) }
    }

    fun processUpdateWallet(
        previousState: CardScreen.ViewState,
        action: UpdateWallet
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val walletAccount = action.walletAccountResult
        val isWalletReady = walletAccount.response == WalletAccountResponse.READY
        val banner = walletAccount.banner
        // The row is chosen in this order: a Critical version shows the error row, a wallet banner
        // shows BannerUi with whether a wallet exists, a READY account shows Exists, and anything
        // else removes the row. Example: a READY account whose wallet has isNeedBalance true gets
        // a description with its balance in place of the balance placeholder; an empty or null
        // unreadSnackId means no unread mark.
        val walletState = if (action.versionInfo is VersionInfo.Critical) {
            CardScreen.WalletListState.Error(dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_OK_TITLE))
        } else if (banner != null) {
            CardScreen.WalletListState.BannerUi(banner, walletAccount.wallet != null)
        } else if (isWalletReady) {
            val wallet = walletAccount.wallet
            val title = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_OK_TITLE)
            val description = wallet?.takeIf { it.isNeedBalance }?.let {
                dynamicResourceReader.getDynamicTextWithReplacement(
                    DynamicTextIds.WIDGET_BASE_OK_DESCRIPTION,
                    "%\\(user\\.balance\\)",
                    it.balance
                )
            }
            val hasUnread = walletAccount.unreadSnackId?.isNotEmpty() ?: false
            CardScreen.WalletListState.Exists(title, description, hasUnread)
        } else {
            null
        }
        val state = previousState.copy(listState = previousState.listState.copy(walletState = walletState))
        // isWalletReady decides the target once navigation is armed: KDAccount when READY, the
        // agreement flow otherwise.
        val navigateState = AuthorizedNavigateState(isWalletReady)
        // Dispatched on every wallet update, but processAuthorizedNavigateState acts only once per
        // attach. The wallet's required story is preloaded first.
        return state to UpdateWalletCommand(navigateState, action, this)
    }

    fun processUserAuthorized(
        previousState: CardScreen.ViewState,
        action: UserAuthorized
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        action.card.fullNumber
        return previousState to command {
            (onboardingsModel as ModelOnboardingsImpl).scheduleRequest(
                ModelOnboardingsImpl.Request.FetchPelmeDorNeverShowAgainState
            )
            pelmeDorCheckRelay.accept(Unit)
        }
    }

    fun processUserCardClick(
        previousState: CardScreen.ViewState,
        action: UserCardClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val storyId = action.forcedStoryId
        val nextCommand = if (!action.userCardClick) {
            null
        } else if (storyId == -1 && connectivityService.isNetworkConnected) {
            command { dispatchAction(CardClick) }
        } else if (storyId == -1 && !connectivityService.isNetworkConnected) {
            command { dispatchAction(CardOfflineClick) }
        } else {
            val story = ForcedStory(storyId, "card/user/universal")
            command { dispatchAction(story) }
        }
        return previousState to nextCommand
    }

    fun processWalletBannerClick(
        previousState: CardScreen.ViewState,
        action: WalletBannerClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val walletState = previousState.listState.walletState
        if (walletState !is CardScreen.WalletListState.BannerUi) {
            return previousState to null
        }
        // Without a link type or a link the click does nothing.
        val linkType = walletState.banner.bannerLink?.linkType ?: return previousState to null
        val link = walletState.banner.bannerLink?.link ?: return previousState to null
        return when (linkType) {
            // SCREEN and BACKDROP open the link as a deeplink in a command, BROWSER hands it to
            // the view through url, and other link types are ignored.
            BannerLinkType.SCREEN, BannerLinkType.BACKDROP ->
                previousState to command { deeplinksModel.openDeeplink(link) }
            BannerLinkType.BROWSER -> previousState.copy(url = link) to null
            else -> previousState to null
        }
    }

    /**
     * Arms the one-time wallet navigation and asks for the wallet's account for the main screen
     * (UserAuthorizedCommand); its first state opens the wallet's home when the account is ready,
     * its agreement otherwise (processAuthorizedNavigateState).
     */
    fun processWalletClick(
        previousState: CardScreen.ViewState,
        action: WalletClick
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(authorizedShouldNavigate = true) to UserAuthorizedCommand(this)
    }

    fun processWalletState(
        previousState: CardScreen.ViewState,
        action: WalletState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        if (action.state.isError) {
            var state = previousState
            val error = action.state.error
            // A no-internet error keeps the current wallet row; any other error shows the error
            // row.
            if ((error as? Throwable)?.toErrorMessageDomain() !is ErrorMessageDomain.NoInternetException) {
                val title = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_OK_TITLE)
                state = previousState.copy(
                    listState = previousState.listState.copy(walletState = CardScreen.WalletListState.Error(title))
                )
            }
            val appRouter = router as ConductorAppRouter
            // On any error, if a confirm-auth route is on the stack the card pops back to
            // AuthorizedTabs.
            val nextCommand = if (appRouter.hasRoute(SparRoute.KDConfirmAuth("", null))) {
                val popAction = appRouter.popTo(SparRoute.AuthorizedTabs)
                command { popAction() }
            } else {
                null
            }
            return state to nextCommand
        }
        return previousState to null
    }

    fun processYantaClicked(
        previousState: CardScreen.ViewState,
        action: YantaClicked
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val routeAction = router.push(SparRoute.Yanta(configApp.yantaUrl))
        return previousState to command { routeAction() }
    }

    fun processYantaNewsClicked(
        previousState: CardScreen.ViewState,
        action: YantaNewsClicked
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        val yantaState = previousState.listState.yantaState
        if (yantaState is CardScreen.YantaState.Content) {
            // Positions are counted from 1; an item not in the current list gives 0 since indexOf
            // returns -1. Analytics is skipped unless the news block shows content.
            val position = yantaState.items.indexOf(action.item) + 1
            analyticsService.logEvent(Event.EVENT_YANTA_NEWS_TAP, mapOf("id_position" to position.toString()))
        }
        // An item without its own url opens the configured news url.
        val routeAction = router.push(SparRoute.Yanta(action.item.url ?: configApp.yantaUrl))
        return previousState to command { routeAction() }
    }

    fun processYantaNewsState(
        previousState: CardScreen.ViewState,
        action: YantaNewsState
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        // One Calendar is reused for every item; its time is set per item before formatting, and
        // HH:mm uses the default time zone.
        val calendar = Calendar.getInstance()
        val newsState = action.state
        val state = if (newsState.isLoading) {
            previousState.copy(
                listState = previousState.listState.copy(
                    yantaState = CardScreen.YantaState.Loading(resourceReader.getString(2131951835))
                )
            )
        } else if (newsState.isContent) {
            // The view event is logged for each content state reduced; the stream drops repeated
            // states with distinctUntilChanged.
            analyticsService.logEventWithoutProperties(Event.EVENT_YANTA_VIEW)
            val title = resourceReader.getString(2131951835)
            val buttonTitle = resourceReader.getString(2131953650)
            val items = newsState.requireContent().map { item ->
                calendar.timeInMillis = item.date
                CardScreen.YantaState.Content.Item(
                    id = item.id,
                    sourceImg = item.srcImage,
                    source = item.srcName ?: "",
                    time = SimpleDateFormat("HH:mm").format(calendar.time),
                    content = item.title ?: "",
                    url = item.url
                )
            }
            previousState.copy(
                listState = previousState.listState.copy(
                    yantaState = CardScreen.YantaState.Content(title, buttonTitle, items)
                )
            )
        } else {
            // Any state that is neither loading nor content shows the block with its titles and no
            // items.
            previousState.copy(
                listState = previousState.listState.copy(
                    yantaState = CardScreen.YantaState.Content(
                        resourceReader.getString(2131951835),
                        resourceReader.getString(2131953650),
                        emptyList()
                    )
                )
            )
        }
        return state to null
    }

    fun processYantaScrollAnalyticService(
        previousState: CardScreen.ViewState,
        action: YantaScrollAnalyticService
    ): Pair<CardScreen.ViewState, Command<ScreenAction>?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_YANTA_SCROLL)
        return previousState to null
    }
}
