/*
 * Drives a purchases screen in MVI style by turning view intents and model streams into one stream
 * of ScreenAction values and folding each action into a new ViewState. reduce returns the next
 * state together with an optional command, which the base presenter can run afterwards; a command
 * either returns a follow-up action such as ClearError or CancelAdding, or returns null after side
 * effects. Those side effects are requests scheduled on the purchases model and analytics events.
 * List and template data reach the state only through the UpdateLceState and TemplatesFetched
 * actions, never directly from a command.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main


import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModel
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModelImpl
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModel
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModelImpl
import ru.ralvodex.friendsclub.domain.purchases.Request
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen.KeyboardToggleData
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen.ViewState
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

class PurchasesPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val purchaseModel: PurchasesModel,
    val keyboardModel: KeyboardModel,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<PurchasesScreen.View, ViewState, ScreenAction>(schedulers) {

    /**
     * Built with this presenter as its argument; reduce only reads its presenter property to use
     * as the receiver scope.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * After the base class unbinds, a Request.Save is scheduled every time the view's intents are
     * unbound.
     */
    override fun unbindIntents() {
        super.unbindIntents()
        (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.Save)
    }

    /**
     * The LceStateGeneric(true, null, null) marks loading with no content and no error, so the
     * screen shows loading until listChanges emits through UpdateLceState.
     */
    override fun initialState(): ViewState =
        ViewState(null, "", LceStateGeneric(true, null, null), null, null, false, false, false, null, null, true, 0)

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // listChanges, templatesChanges and keyEvents are read through these casts, so any other
        // model implementation throws ClassCastException here.
        val purchaseModelImpl = purchaseModel as PurchasesModelImpl
        val keyboardModelImpl = keyboardModel as KeyboardModelImpl
        // The list stream is combined through mergeWithAction with a call that schedules
        // FetchPurchaseList(true). Each keyboard event is cast to Boolean. A closing event (false)
        // yields CancelAdding, and every event yields AddButtonToggle with the inverse, so the add
        // button shows only while the keyboard is closed. Losing search focus also yields
        // CancelAdding.
        return listOf<Observable<out ScreenAction>>(
            purchaseModelImpl.listChanges
                .mergeWithAction { (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.FetchPurchaseList(true)) }
                .map { UpdateLceState(it) },

            intent { it.refreshIntent() }.map { RefreshList() },
            intent { it.listNameChangeIntent() }.map { NameChanged(it) },
            intent { it.deletePurchaseIntent() }.map { DeletePurchase(it) },
            intent { it.markPurchasedIntent() }.map { MarkPurchased(it) },
            intent { it.purchaseNameChangeIntent() }.map { PurchaseNameChanged(it) },
            intent { it.searchIntent() }.map { OnSearch(it) },
            intent { it.searchSelectedIntent() }.map { OnSearchSelected(it) },
            intent { it.openSearchIntent() }.map { OpenSearch },
            intent { it.openMenuIntent() }.map { OpenMenuAction() },
            intent { it.closeMenuIntent() }.map { CloseMenuAction() },
            intent { it.showHiddenPurchasedIntent() }.map { OpenPurchased() },
            intent { it.hidePurchasedIntent() }.map { HidePurchased() },
            intent { it.clearHiddenIntent() }.map { ClearHidden() },

            purchaseModelImpl.templatesChanges.map { TemplatesFetched(it) },

            intent { it.closeHiddenPurchasedIntent() }.map { ClosePurchased() },
            intent { it.saveIntent() }.map { Save },
            intent { it.clearErrorIntent() }.map { ClearError },
            keyboardModelImpl.keyEvents.map { it as Boolean }.filter { isOpen -> !isOpen }.map { CancelAdding },
            keyboardModelImpl.keyEvents.map { isOpen -> AddButtonToggle(!(isOpen as Boolean)) },
            intent { it.keyboardToggleIntent() }.map { KeyboardToggled(it) },
            intent { it.searchFocusIntent() }.filter { hasFocus -> !hasFocus }.map { CancelAdding }
        )
    }

    /**
     * Every ScreenAction the intents emit has a branch here. Any other subtype leaves the state
     * unchanged and has no command. KeyboardToggled is reduced inline by storing its data as
     * keyboardFocus.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> {
        // The extension reduce functions called below are this class's private members.
        return with(actionsReducer.presenter) {
            when (action) {
                is UpdateLceState -> action.reduce(previousState)

                is TemplatesFetched -> action.reduce(previousState)

                is RefreshList -> action.reduce(previousState)

                is DeletePurchase -> action.reduce(previousState)
                is NameChanged -> action.reduce(previousState)
                is MarkPurchased -> action.reduce(previousState)
                is OnSearch -> action.reduce(previousState)
                is OnSearchSelected -> action.reduce(previousState)
                is CancelAdding -> action.reduce(previousState)
                is OpenSearch -> action.reduce(previousState)
                is KeyboardToggled -> previousState.copy(keyboardFocus = action.keyboardToggleData) to null

                is ClearHidden -> action.reduce(previousState)
                is HidePurchased -> action.reduce(previousState)
                is OpenPurchased -> action.reduce(previousState)
                is ClosePurchased -> action.reduce(previousState)
                is OpenMenuAction -> action.reduce(previousState)
                is CloseMenuAction -> action.reduce(previousState)

                is PurchaseNameChanged -> action.reduce(previousState)
                is ClearError -> action.reduce(previousState)
                is AddButtonToggle -> action.reduce(previousState)
                is Save -> action.reduce(previousState)
                else -> previousState to null
            }
        }
    }

    /**
     * show is the inverse of the keyboard's open flag computed in getIntents.
     */
    private fun AddButtonToggle.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(isAddButtonVisible = show) to null
    }

    /**
     * This is the follow-up command of OpenPurchased, HidePurchased and ClearHidden when they have
     * nothing to act on, so their error id lasts for one state only.
     */
    private fun ClearError.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(errorMessageResId = null) to null
    }

    /**
     * Only hides the hidden-purchases list; no model request is made.
     */
    private fun ClosePurchased.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(isHiddenListVisible = false) to null
    }

    /**
     * A null list counts as 0 hidden items. With 3 hidden items the hidden list opens, the menu
     * closes and the command logs an event and returns null. With 0 the menu closes and an error
     * id is set, and the command then emits ClearError.
     */
    private fun OpenPurchased.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        val hiddenCount = state.purchaseList?.getHidden()?.size ?: 0
        return if (hiddenCount > 0) {
            state.copy(isHiddenListVisible = true, isMenuVisible = false) to {
                analyticsService.logEventWithoutProperties(Event.EVENT_PURCHASES_MENU_SHOW_HIDDEN)
                null
            }
        } else {
            state.
                copy(
                    isMenuVisible = false,
                    errorMessageResId = 2131953167
                ) to { ClearError }
        }
    }

    /**
     * Counts purchased items, not hidden ones. With at least one, the menu closes, and the command
     * logs an event and schedules Request.HidePurchased; the list itself changes only when
     * listChanges emits again. With none, the error id is set and then cleared.
     */
    private fun HidePurchased.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        val purchaseCount = state.purchaseList?.getPurchased()?.size ?: 0
        return if (purchaseCount > 0) {
            state.copy(isMenuVisible = false) to {
                analyticsService.logEventWithoutProperties(Event.EVENT_PURCHASES_MENU_HIDE_PURCHASED)
                (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.HidePurchased)
                null
            }
        } else {
            state.
                copy(
                    isMenuVisible = false,
                    errorMessageResId = 2131953168
                ) to { ClearError }
        }
    }

    /**
     * Same guard as OpenPurchased, based on the hidden count. When there is something to clear, it
     * also closes the hidden list before scheduling Request.ClearHidden.
     */
    private fun ClearHidden.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        val hiddenCount = state.purchaseList?.getHidden()?.size ?: 0
        return if (hiddenCount > 0) {
            state.copy(isHiddenListVisible = false, isMenuVisible = false) to {
                analyticsService.logEventWithoutProperties(Event.EVENT_PURCHASES_MENU_CLEAR_HIDDEN)
                (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.ClearHidden)
                null
            }
        } else {
            state.
                copy(
                    isMenuVisible = false,
                    errorMessageResId = 2131953165
                ) to { ClearError }
        }
    }

    private fun CloseMenuAction.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(isMenuVisible = false) to null
    }

    /**
     * Opening the menu leaves adding mode and asks for the keyboard to close. It keeps the current
     * focused view, or null when there is no keyboardFocus yet.
     */
    private fun OpenMenuAction.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(
            isMenuVisible = true,
            isAdding = false,
            keyboardFocus = KeyboardToggleData(
                view = state.keyboardFocus?.view,
                open = false
            )
        ) to null
    }

    /**
     * Overwrites the screen's LCE state with the templates' loading and error, reducing content to
     * Unit when present. Template loading therefore replaces the list's LCE state until the next
     * UpdateLceState arrives.
     */
    private fun TemplatesFetched.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(
            state = LceStateGeneric(templates.isLoading, if (templates.content != null) Unit else null, templates.error as Throwable?),
            templates = templates.content as List<FuturePurshase>?
        ) to null
    }

    /**
     * The state stays the same; the refresh only schedules FetchPurchaseList with false, unlike
     * the true used when the list stream starts.
     */
    private fun RefreshList.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state to {
            (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.FetchPurchaseList(false))
            null
        }
    }

    private fun Save.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state to {
            (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.Save)
            null
        }
    }

    /**
     * The name in the state is not changed here. It updates only when the model emits a new list
     * through UpdateLceState.
     */
    private fun NameChanged.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state to {
            (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.SetListName(name))
            null
        }
    }

    private fun DeletePurchase.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state to {
            (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.RemovePurchase(item.id))
            null
        }
    }

    /**
     * Sends the inverse of the item's current flag, so an item with isPurchased true is requested
     * as false.
     */
    private fun MarkPurchased.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state to {
            (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.SetPuchased(item.id, !item.isPurchased))
            null
        }
    }

    private fun PurchaseNameChanged.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state to {
            (purchaseModel as PurchasesModelImpl).scheduleRequest(
                Request.ChangeName(data.purchaseUM.id, data.newName)
            )
            null
        }
    }

    /**
     * Stores the query text only. The template list itself comes from templatesChanges.
     */
    private fun OnSearch.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(
            templateSearch = text
        ) to null
    }

    /**
     * Both branches clear the search text and leave adding mode.
     */
    private fun OnSearchSelected.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        // a blank name cannot be added, so adding is cancelled instead
        val command: () -> ScreenAction? = if (purchase.name.isNotBlank()) {
            {
                // The analytics event is logged before the add request is scheduled; the request's
                // last argument is always false here.
                logAddPurchaseEvent(purchase)
                (purchaseModel as PurchasesModelImpl).scheduleRequest(
                    Request.AddPurchase(purchase.name, purchase.saleInfo, false)
                )
                null
            }
        } else {
            { CancelAdding }
        }
        return state.copy(
            templateSearch = "", isAdding = false
        ) to command
    }

    /**
     * The source is "campaign" when the item has sale info and "default" otherwise. A single fixed
     * id overrides both with "direct".
     */
    private fun logAddPurchaseEvent(item: PurchaseUM) {
        val campaignSource = if (item.hasSaleInfo) "campaign" else "default"
        val currSource =
            if (item.id == "05d5421a-f1b1-4d67-80e5-89673f009c1c") "direct" else campaignSource

        analyticsService.logEvent(Event.EVENT_PURCHASE_ADD, mapOf("shopping_source" to currSource))
    }

    /**
     * Reached from a keyboard close, lost search focus or a blank selection. The follow-up
     * KeyboardToggled with open false is reduced inline into keyboardFocus, keeping the current
     * view.
     */
    private fun CancelAdding.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(
            templateSearch = "", isAdding = false
        ) to {
            KeyboardToggled(
                KeyboardToggleData(
                    view = state.keyboardFocus?.view,
                    open = false
                )
            )
        }
    }

    /**
     * Each opening starts a new adding session, for example addingSessionId 0 becomes 1, and
     * clears the query before templates are fetched.
     */
    private fun OpenSearch.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        return state.copy(
            templateSearch = "", isAdding = true,
            addingSessionId = state.addingSessionId + 1
        ) to {
            (purchaseModel as PurchasesModelImpl).scheduleRequest(Request.FetchTemplates)
            null
        }
    }

    /**
     * The name is taken from the list, so an LCE with null content, such as one that is still
     * loading, sets name, purchaseList and the LCE content to null together.
     */
    private fun UpdateLceState.reduce(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
        val purchaseList = lce.content as FuturePurchaseList?
        return state.copy(
            name = purchaseList?.name,
            state = LceStateGeneric(lce.isLoading, if (purchaseList != null) Unit else null, lce.error as Throwable?),
            purchaseList = purchaseList
        ) to null
    }
}
