/*
 * Runs the phone-entry authorization screen as an MVI presenter. getIntents turns view events and
 * model streams into ScreenActions, and reduce sends each action to a process function that
 * returns the next ViewState and an optional side effect wrapped by command. The view events are
 * link taps, the terms checkbox, phone edits, confirm and back. The model streams bring terms
 * status, profile data, wallet errors and auth state. After the initial state, isChecked changes
 * only on CheckUpdate. A confirm starts a request through walletModel.applyFilters, and the auth
 * state stream then either resets the operation on error or replaces this screen with the
 * confirmation route.
 */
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
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.stripPhoneFormatting
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * scopeName names the RouteContext for the push and replace calls made here. walletModel and
 * walletSettingsModel are the instances bound under the "interceptor" name.
 */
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

    override fun initialState(): AuthNewFlowScreen.ViewState {
        // fyiPhone is null when the AUTH_BASE_PHONE text is blank: a text of " " fails isNotBlank,
        // so the formatted description is skipped. Any non-blank text is inserted into
        // auth_kdpay_phone_description.
        val authDescription = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_BASE_PHONE)
            .takeIf { it.isNotBlank() }
            ?.let {
                resourceReader.getFormattedString(R.string.auth_kdpay_phone_description, it)
            }

        // The other four texts are used as returned, even if blank.
        val texts = AuthNewFlowScreen.TextsOnScreen(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_TITLE),
            description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_DESCRIPTION),
            info = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_INFO),
            button = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BASE_BUTTON),
            fyiPhone = authDescription
        )

        // isChecked starts true until observeVersionInfo reports otherwise. With phoneIsValid
        // false, confirm does nothing until the phone input completes.
        return AuthNewFlowScreen.ViewState(
            initialPhone = "",
            basePhone = null,
            loyaltyId = null,
            userName = null,
            phone = "",
            phoneIsValid = false,
            sendState = null,
            isChecked = true,
            textsOnScreen = texts
        )
    }

    /**
     * Each source maps to exactly one ScreenActions subtype, and each of the ten subtypes handled
     * in reduce has exactly one source here.
     */
    override fun getIntents(): List<Observable<out ScreenActions>> {
        val linkIntent: Observable<ScreenActions> = intent(AuthNewFlowScreen.View::linkClicks)
                .map(ScreenActions::LinkClick)

        val checkIntent: Observable<ScreenActions> = intent(AuthNewFlowScreen.View::check)
                .map(ScreenActions::CheckClick)

        val phoneUpdatedIntent: Observable<ScreenActions> = intent(AuthNewFlowScreen.View::phoneUpdatedEvent)
                .map(ScreenActions::PhoneUpdatedAction)

        // isChecked follows this stream and not the checkbox events above, which only reach
        // setTermsAgreed.
        val checkUpdateIntent: Observable<ScreenActions> = walletSettingsModel.observeVersionInfo()
                .map(ScreenActions::CheckUpdate)

        val phoneCompletedIntent: Observable<ScreenActions> = intent(AuthNewFlowScreen.View::phoneCompletedEvent)
                .map(ScreenActions::PhoneCompletedAction)

        val confirmTapIntent: Observable<ScreenActions> = intent(AuthNewFlowScreen.View::tapConfirm)
                .map { ScreenActions.PhoneConfirmedAction }

        // combineLatest emits nothing until profile content, card content and the wallet phone
        // have each emitted once. After that it emits the latest three values whenever any of them
        // changes. The card's fullNumber becomes the loyaltyId.
        @Suppress("UNCHECKED_CAST")
        val profileFetchedIntent: Observable<ScreenActions> = Observable.combineLatest(
                profileModel.profileState.filterLceContent().map { it.requireContent() },
                profileModel.cardState.filterLceContent().map { it.requireContent() },
                walletModel.observeFilters() as Observable<String>,
                Function3 { profile: Profile, card: Card, walletPhone: String ->
                    ScreenActions.ProfileFetched(profile, walletPhone, card.fullNumber)
                }
        )

        val tapBackIntent: Observable<ScreenActions> = intent(AuthNewFlowScreen.View::tapBack)
                .map { ScreenActions.BackPressed }

        // Errors reset in the model clear the one held on screen.
        val refreshIntent: Observable<ScreenActions> = walletModel.observeErrors()
                .map { ScreenActions.ClearError }

        val updateStateIntent: Observable<ScreenActions> = walletModel.authState()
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
        // The when has no else branch, so a new ScreenActions subtype needs a branch here before
        // this compiles.
        return when (action) {
            is ScreenActions.AuthStateUpdateAction -> processAuthStateUpdateAction(oldState, action)
            is ScreenActions.BackPressed -> processBackPressed(oldState, action)
            is ScreenActions.CheckClick -> processCheckClick(oldState, action)
            is ScreenActions.CheckUpdate -> processCheckUpdate(oldState, action)
            is ScreenActions.ClearError -> processClearError(oldState, action)
            is ScreenActions.LinkClick -> processLinkClick(oldState, action)
            is ScreenActions.PhoneCompletedAction -> processPhoneCompletedAction(oldState, action)
            is ScreenActions.PhoneConfirmedAction -> processPhoneConfirmedAction(oldState, action)
            is ScreenActions.PhoneUpdatedAction -> processPhoneUpdatedAction(oldState, action)
            is ScreenActions.ProfileFetched -> processProfileFetched(oldState, action)
        }
    }

    /**
     * Every incoming auth state is stored as sendState. An error resets the wallet's selected
     * operation, content may navigate, and any other state gives no side effect.
     */
    fun processAuthStateUpdateAction(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.AuthStateUpdateAction
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        val sideEffect = when {
            action.state.isError -> command { walletModel.resetSelectedOperation() }
            // Content navigates only if sendState was already set. For example, with sendState
            // null a first content state is only stored, and a later content state replaces this
            // screen with KDConfirmAuth using the previous phone and userName. ClearError and
            // BackPressed set sendState back to null, so content that arrives right after them is
            // also only stored.
            action.state.isContent && previousState.sendState != null -> {
                val navigation = router.replace(
                    SparRoute.KDConfirmAuth(previousState.phone, previousState.userName),
                    RouteContext(scopeName)
                )
                command(navigation)
            }
            else -> null
        }
        return previousState.copy(sendState = action.state) to sideEffect
    }

    fun processBackPressed(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.BackPressed
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // When router.hasRoute reports KDAgreementNewFlow this goes back one step, otherwise it
        // pops to the root. The router call is made while reducing, and its result is handed to
        // command.
        val navigation = if (router.hasRoute(SparRoute.KDAgreementNewFlow)) router.back() else router.popToRoot()
        // Clearing sendState means the next content auth state is only stored and does not
        // navigate.
        return previousState.copy(sendState = null) to command(navigation)
    }

    fun processCheckClick(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.CheckClick
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // The state is left unchanged here. isChecked changes only through CheckUpdate, which
        // comes back from walletSettingsModel.observeVersionInfo.
        return previousState to command { walletSettingsModel.setTermsAgreed(action.isChecked) }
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
        // Like back, this makes the next content auth state only stored rather than navigated on.
        return previousState.copy(sendState = null) to null
    }

    fun processLinkClick(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.LinkClick
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // Opens KDAgreementText for the tapped link in this presenter's scope. The view state is
        // unchanged.
        val navigation = router.push(
            SparRoute.KDAgreementText(action.link, true),
            RouteContext(scopeName)
        )
        return previousState to command(navigation)
    }

    fun processPhoneCompletedAction(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.PhoneCompletedAction
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // phoneIsValid is one half of the confirm guard in processPhoneConfirmedAction.
        return previousState.copy(phoneIsValid = action.isValid) to null
    }

    fun processPhoneConfirmedAction(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.PhoneConfirmedAction
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // The tap is logged before the guard, so it is recorded even when nothing is sent.
        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_CONFIRM_NUMBER)
        // Sends only when terms are agreed and the phone is complete. For example, isChecked true
        // with phoneIsValid false returns the old state and no side effect. basePhone, userName
        // and loyaltyId come from ProfileFetched and are still null if that action has not
        // arrived.
        if (previousState.isChecked && previousState.phoneIsValid) {
            return previousState to command {
                walletModel.applyFilters(
                    false,
                    previousState.phone.stripPhoneFormatting(),
                    previousState.basePhone,
                    previousState.userName,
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
        // phone keeps the text as typed, formatting included. It is stripped only for applyFilters
        // and goes unstripped to KDConfirmAuth.
        return previousState.copy(phone = action.newPhone) to null
    }

    fun processProfileFetched(
        previousState: AuthNewFlowScreen.ViewState,
        action: ScreenActions.ProfileFetched
    ): Pair<AuthNewFlowScreen.ViewState, (() -> ScreenActions?)?> {
        // Falls back to the profile phone when the wallet has no phone stored
        val prefilledPhone = action.walletPhone.ifBlank { action.profile.phone.orEmpty() }
        // basePhone keeps the raw profile phone, null if absent. loyaltyId is the card number from
        // the combined stream.
        return previousState.copy(
            initialPhone = prefilledPhone,
            basePhone = action.profile.phone,
            loyaltyId = action.loyaltyId,
            userName = action.profile.name
        ) to null
    }
}
