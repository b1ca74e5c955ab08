package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.stripPhoneFormatting
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class AuthNewFlowPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    private val scopeName: String,
    private val dynamicResourceReader: DynamicResourceReader,
    private val router: Router<Route, RouteContext>,
    val profileModel: ProfileModel,
    private val resourceReader: ResourceReader,
    @Named("interceptor") val walletModel: WalletModel,
    @Named("interceptor") val walletSettingsModel: WalletSettingsModel,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<AuthNewFlowScreen.View, AuthNewFlowScreen.ViewState, ScreenActions>(appSchedulers) {
    private val actionsReducer: ActionsReducer = ActionsReducer(this)

    override fun getInitialState(): AuthNewFlowScreen.ViewState {
        // Blank dynamic text yields a null authDescription instead of a formatted string around an
        // empty value.
        val authDescription = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_BASE_PHONE)
            .takeIf { it.isNotBlank() }
            ?.let {
                resourceReader.getFormattedString(R.string.auth_kdpay_phone_description, it)
            }

        val texts = AuthNewFlowScreen.TextsOnScreen(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_TITLE),
            description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_DESCRIPTION),
            info = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_INFO),
            buttonText = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_BUTTON),
            authDescription = authDescription
        )

        // isChecked starts true until observeProfileDetails reports otherwise. With
        // isPhoneCompleted false, confirm does nothing until the phone input completes.
        return AuthNewFlowScreen.ViewState(
            prefilledPhone = "",
            profilePhone = null,
            loyaltyId = null,
            name = null,
            phone = "",
            isPhoneCompleted = false,
            authState = null,
            isChecked = true,
            textsOnScreen = texts
        )
    }

    override fun getIntents(): List<Observable<ScreenActions>> {
        val linkIntent: Observable<ScreenActions> = bind(AuthNewFlowScreen.View::linkClicks)
                .map(ScreenActions::LinkClick)

        val checkIntent: Observable<ScreenActions> = bind(AuthNewFlowScreen.View::check)
                .map(ScreenActions::CheckClick)

        val phoneUpdatedIntent: Observable<ScreenActions> = bind(AuthNewFlowScreen.View::phoneUpdatedEvent)
                .map(ScreenActions::PhoneUpdatedAction)

        val checkUpdateIntent: Observable<ScreenActions> = walletSettingsModel.observeProfileDetails()
                .map(ScreenActions::CheckUpdate)

        val phoneCompletedIntent: Observable<ScreenActions> = bind(AuthNewFlowScreen.View::phoneCompletedEvent)
                .map(ScreenActions::PhoneCompletedAction)

        val confirmTapIntent: Observable<ScreenActions> = bind(AuthNewFlowScreen.View::tapConfirm)
                .map(ScreenActions::PhoneConfirmedAction)

        // Emits only after all three sources have emitted, with profile and cards limited to
        // content. Any later emission from any of them re-sends ProfileFetched and overwrites the
        // profile fields.
        val profileFetchedIntent: Observable<ScreenActions> = Observable.combineLatest(
                filterLceContent(profileModel.observeProfile()),
                filterLceContent(profileModel.cardList),
                walletModel.observeFilters(),
                Function3 { profile, cards, walletPhone -> Triple(profile, cards, walletPhone) }
        ).mergeWithAction { (profile, cards, walletPhone) ->
            ScreenActions.ProfileFetched(profile, walletPhone, cards)
        }

        val tapBackIntent: Observable<ScreenActions> = bind(AuthNewFlowScreen.View::tapBack)
                .map(ScreenActions::BackPressed)

        val refreshIntent: Observable<ScreenActions> = walletModel.observeRefresh()
                .map(ScreenActions::ClearError)

        val updateStateIntent: Observable<ScreenActions> = walletModel.observeWalletUpdateState()
                .map(ScreenActions::AuthStateUpdateAction)

        return listOf(
            linkIntent,
            checkIntent,
            phoneUpdatedIntent,
            checkUpdateIntent,
            phoneCompletedIntent,
            confirmTapIntent,
            profileFetchedIntent,
            tapBackIntent,
            refreshIntent,
            updateStateIntent
        )
    }

    // Dispatches each action to the matching process* function below
    override fun reduce(
        oldState: AuthNewFlowScreen.ViewState,
        action: ScreenActions
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        return actionsReducer.reduce(oldState, action)
    }

    fun processAuthStateUpdateAction(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.AuthStateUpdateAction
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        val sideEffect = when {
            // On error the model's auth state is reset, while the error itself is still stored in
            // the view state below.
            action.authState.isError -> command { walletModel.resetAuthState() }
            // Navigates only when content follows an auth state already held in the view state. A
            // content state arriving while authState is null (first emission, or after back or a
            // refresh cleared it) is only stored.
            action.authState.isContent && previousState.authState != null -> {
                // The route is built here, during reduce, but runs only when the command executes.
                // It uses the phone and name held before this action, and replaces this screen
                // instead of pushing onto it.
                val navigation = router.replaceTo(
                    SparRoute.KDConfirmAuth(previousState.phone, previousState.name),
                    RouteContext(scopeName)
                )
                command { navigation() }
            }
            else -> null
        }
        return previousState.copy(authState = action.authState) to sideEffect
    }

    fun processBackPressed(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.BackPressed
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // Goes back when the agreement screen is in the stack, otherwise exits. authState is
        // cleared so a later content state cannot navigate from a stale one.
        val navigation = if (router.hasRouteInStack(SparRoute.KDAgreementNewFlow)) router.back() else router.exit()
        return previousState.copy(authState = null) to command { navigation() }
    }

    fun processCheckClick(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.CheckClick
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // The state is left unchanged here. isChecked changes only through CheckUpdate, which
        // comes back from walletSettingsModel.observeProfileDetails.
        return previousState to command { walletSettingsModel.setAgreementChecked(action.isChecked) }
    }

    fun processCheckUpdate(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.CheckUpdate
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        return previousState.copy(isChecked = action.isChecked) to null
    }

    fun processClearError(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.ClearError
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // With authState cleared on refresh, the next content state is stored without navigating.
        return previousState.copy(authState = null) to null
    }

    fun processLinkClick(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.LinkClick
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        val navigation = router.navigateTo(
            SparRoute.KDAgreementText(action.link, true),
            RouteContext(scopeName)
        )
        return previousState to command { navigation() }
    }

    fun processPhoneCompletedAction(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.PhoneCompletedAction
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        return previousState.copy(isPhoneCompleted = action.isCompleted) to null
    }

    fun processPhoneConfirmedAction(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.PhoneConfirmedAction
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_CONFIRM_NUMBER)
        // Auth starts only when the agreement is checked and the phone input reports completion.
        // Otherwise the tap is logged above but does nothing.
        if (previousState.isChecked && previousState.isPhoneCompleted) {
            return previousState to command {
                // The command captures previousState, so it uses the phone as it was when the tap
                // was reduced, with formatting stripped.
                walletModel.startAuth(
                    false,
                    previousState.phone.stripPhoneFormatting(),
                    previousState.profilePhone,
                    previousState.name,
                    previousState.loyaltyId
                )
            }
        }
        return previousState to null
    }

    fun processPhoneUpdatedAction(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.PhoneUpdatedAction
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        return previousState.copy(phone = action.phone) to null
    }

    fun processProfileFetched(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.ProfileFetched
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // Falls back to the profile phone when the wallet has no phone stored
        val prefilledPhone = action.walletPhone.ifBlank { action.profile.phone } ?: ""
        // Example: a blank wallet phone and a null profile phone give an empty prefilledPhone.
        return previousState.copy(
            prefilledPhone = prefilledPhone,
            profilePhone = action.profile.phone,
            loyaltyId = action.loyaltyId,
            name = action.profile.name
        ) to null
    }
}
