/*
 * Drives the wallet information (FAQ) screen as an MVI presenter. View clicks and the wallet
 * model's FAQ page stream become ScreenActions, and reduce turns each action and the previous
 * ViewState into a new state and an optional command. Navigation goes through the router and
 * deeplinks through deeplinksModel. Opening a URL or sharing text is handed to the view as
 * one-shot SingleEvent fields. The FAQ list starts as null with loading shown, and only UpdateFaq
 * actions fill it. Toggle and footer-button clicks look items up by id in that list, so they do
 * nothing before the first page arrives.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

import information.entities.FaqUi
import information.entities.toButtonUi
import information.entities.toTextFieldUi
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * walletModel is the instance bound under the name "interceptor". Its page stream feeds UpdateFaq,
 * and loadPage(null) serves both the initial load and refresh.
 */
class InformationPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    private val router: Router<Route, RouteContext>,
    @Named("interceptor") val walletModel: WalletModel,
    val resourceReader: ResourceReader,
    private val dynamicResourceReader: DynamicResourceReader,
    private val deeplinksModel: DeeplinksModel,
    val params: InformationScreen.Params
) : BaseDispatchingMviPresenter<InformationScreen.View, InformationScreen.ViewState, ScreenActions>(appSchedulers) {

    /**
     * reduce runs its dispatch with actionsReducer.presenter as the receiver.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * Each view intent maps to one action. The last stream wraps every wallet page state as
     * UpdateFaq, with an unchecked cast to a Faq-list state, and is merged through mergeWithAction
     * with a walletModel.loadPage(null) call.
     */
    override fun getIntents(): List<Observable<out ScreenActions>> = listOf(
        intent { it.onClickBack() }.map { ScreenActions.BackButton },
        intent { it.onClickSupport() }.map { ScreenActions.Support },
        intent { it.onClickDescriptionItem() }.map(ScreenActions::DescriptionItemToggle),
        intent { it.onClickActionFaq() }.map(ScreenActions::FaqActionClicked),
        intent { it.onClickRefresh() }.map { ScreenActions.Refresh },
        walletModel.observeOperationsSinglePage()
            .map { faqState -> ScreenActions.UpdateFaq(faqState as LceStateGeneric<List<Faq>, *>) }
            .mergeWithAction { walletModel.loadPage(null) }
    )

    /**
     * isLoading starts true, so the loader shows until the first UpdateFaq. The error dialog texts
     * are filled in here but the dialog stays hidden, and later updates change only its
     * visibility.
     */
    override fun initialState(): InformationScreen.ViewState = InformationScreen.ViewState(
        faq = InformationScreen.Faq(
            items = null,
            description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_INFO_DESCRIPTION),
            supportButton = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_INFO_SUPPORT),
            scrollToItemEvent = null
        ),
        openUrlEvent = null,
        shareTextEvent = null,
        isLoading = true,
        errorDialog = InformationScreen.ErrorDialogState(
            title = resourceReader.getString(R.string.errorTitle),
            description = resourceReader.getString(R.string.errorGeneric),
            isShown = false
        ),
        title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_INFO_TITLE)
    )

    /**
     * The when is exhaustive over the sealed ScreenActions, so a new action type does not compile
     * until it has a branch here. Every handler returns the next state paired with either a
     * command or null.
     */
    override fun reduce(
        previousState: InformationScreen.ViewState,
        action: ScreenActions
    ): Pair<InformationScreen.ViewState, (() -> ScreenActions?)?> = with(actionsReducer.presenter) {
        when (action) {
            is ScreenActions.BackButton -> processBackButton(previousState, action)
            is ScreenActions.Support -> processSupport(previousState, action)
            is ScreenActions.DescriptionItemToggle -> processDescriptionItemToggle(previousState, action)
            is ScreenActions.UpdateFaq -> processUpdateFaq(previousState, action)
            is ScreenActions.Refresh -> processRefresh(previousState, action)
            is ScreenActions.FaqActionClicked -> processFaqActionClicked(previousState, action)
        }
    }

    fun processBackButton(
        previousState: InformationScreen.ViewState,
        action: ScreenActions.BackButton
    ): Pair<InformationScreen.ViewState, (() -> ScreenActions?)?> =
        previousState to command(router.back())

    fun processDescriptionItemToggle(
        previousState: InformationScreen.ViewState,
        action: ScreenActions.DescriptionItemToggle
    ): Pair<InformationScreen.ViewState, (() -> ScreenActions?)?> {
        // With no items loaded, the state is returned untouched. Otherwise only the item with a
        // matching id is flipped. For example, ids 1 and 2 with 2 collapsed plus
        // DescriptionItemToggle(2) leave 1 as it was and expand 2. An unknown id yields an equal
        // list.
        val items = previousState.faq.items ?: return previousState to null
        val toggledItems = items.map { item ->
            if (item.id == action.id) item.copy(isExpanded = !item.isExpanded) else item
        }
        return previousState.copy(faq = previousState.faq.copy(items = toggledItems)) to null
    }

    fun processFaqActionClicked(
        previousState: InformationScreen.ViewState,
        action: ScreenActions.FaqActionClicked
    ): Pair<InformationScreen.ViewState, (() -> ScreenActions?)?> {
        // An unknown id, or an item without a footer button, leaves the state unchanged and issues
        // no command.
        val button = previousState.faq.items
            ?.firstOrNull { it.id == action.id }
            ?.footer
            ?: return previousState to null
        val (actionType, value) = button.action
        // Branches follow the declaration order of FaqUi.ActionType
        return when (actionType.ordinal) {
            0 -> {
                // The value is passed to the deeplink handler with TimeUnit.SECONDS and 1L as
                // given, and the screen is then popped.
                deeplinksModel.handleDeeplink(value, TimeUnit.SECONDS, 1L)
                previousState to command(router.back())
            }
            // Pushes the KDPay web view route with the button's value, keeping the current state.
            1 -> previousState to command(router.push(SparRoute.KDPayWebView(value)))
            // Opening a URL or sharing a text is left to the view through these events, with no
            // route or command.
            2 -> previousState.copy(openUrlEvent = SingleEvent(value)) to null
            3 -> previousState.copy(shareTextEvent = SingleEvent(value)) to null
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Refresh does not set isLoading itself. The loading flag changes only when the wallet stream
     * emits a new UpdateFaq.
     */
    fun processRefresh(
        previousState: InformationScreen.ViewState,
        action: ScreenActions.Refresh
    ): Pair<InformationScreen.ViewState, (() -> ScreenActions?)?> =
        previousState to command { walletModel.loadPage(null) }

    fun processSupport(
        previousState: InformationScreen.ViewState,
        action: ScreenActions.Support
    ): Pair<InformationScreen.ViewState, (() -> ScreenActions?)?> =
        previousState to command(router.push(SparRoute.AuthorizedSendMessage()))

    fun processUpdateFaq(
        previousState: InformationScreen.ViewState,
        action: ScreenActions.UpdateFaq
    ): Pair<InformationScreen.ViewState, (() -> ScreenActions?)?> {
        // When the state carries no content, items becomes null and any shown list is cleared.
        // Otherwise each bad entry is dropped alone: three entries with one failing conversion
        // give two items.
        val faqState = action.faqState
        // Entries that fail to convert are skipped
        val items = faqState.content?.mapNotNull { faq ->
            try {
                FaqUi(
                    faq.id,
                    faq.isExpanded,
                    faq.header.toTextFieldUi(),
                    faq.description.toTextFieldUi(),
                    faq.footer?.toButtonUi()
                )
            } catch (e: Exception) {
                null
            }
        }
        // Only the first expanded item, if any, gets a scroll event. With none expanded, any
        // earlier event is replaced by null.
        val scrollToItemEvent = items?.firstOrNull { it.isExpanded }?.let { SingleEvent(it.id) }
        val faq = previousState.faq.copy(items = items, scrollToItemEvent = scrollToItemEvent)
        // Only the dialog's visibility follows isError. Its title and text stay as set in
        // initialState.
        val errorDialog = previousState.errorDialog.copy(isShown = faqState.isError)
        return previousState.copy(
            faq = faq,
            isLoading = faqState.isLoading,
            errorDialog = errorDialog
        ) to null
    }
}
