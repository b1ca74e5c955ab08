/*
 * Drives the shop partner filter screen: view intents and the model's partner streams are mapped
 * into ScreenAction values, and reduce turns each action into a new ViewState plus an optional
 * command to run afterwards. Selecting and deselecting only edit the local checked set, and
 * nothing reaches ShopsModel until SaveFilter dispatches UpdateCheckedPartners and then yields
 * CloseFilter. Partner loads go through the model, and their results flow back in as
 * UpdateLceState and UpdatePartners.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.filter

import app.card.listeners.ViewFactory
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterScreen.View
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterScreen.ViewState

class ShopsFilterPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val shopsModel: ShopsModel,
    private val resourceReader: ResourceReader,
    private val router: Router<Route, RouteContext>,
    ) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers){

    private val reducer: ActionsReducer = ActionsReducer(this)

    /**
     * Both sets start as null, meaning nothing has been loaded yet; processUpdatePartners relies
     * on that null to seed the selection.
     */
    override fun initialState(): ViewState = ViewState(
        lceState = LceStateGeneric.content(Unit),
        partners = null,
        checkedPartners = null
    )

    // ShopsModelImpl's partners stream
    @Suppress("UNCHECKED_CAST")
    private val partners: Observable<LceState<Set<Shop.Partner>>>
        get() = shopsModel.observePartners().map { it as LceState<Set<Shop.Partner>> }

    /**
     * The partners getter calls observePartners on every access, so the two partner entries get
     * separate streams: one passes only content states on as UpdatePartners, the other maps every
     * state, loading and error included, to UpdateLceState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(

        //Интент на нажатие крестика
        intent(View::closeFilterIntent)
            .map { CloseFilter },

        //Интент на выбор партнёра
        intent(View::selectPartnerIntent)
            .map { SelectPartner(it) },

        //Интент на отжатие (отмену выбора) партнёра
        intent(View::deselectPartnerIntent)
            .map { DeselectPartner(it) },

        //Интент на сохранение фильтра
        intent(View::saveFilterIntent)
            .map { SaveFilter },

        //Интент на повтор загрузки
        intent(View::refreshIntent)
            .map { RefreshList },

        //Событие на успешное обновление данных о списке партнёров
        partners
            .filter { it.isContent }
            .map { UpdatePartners(it.requireContent()) },

        //Событие на изменение состояния загрузки списка партнёров
        partners
            .map { UpdateLceState(it) }
            // The partners are asked for as the screen subscribes.
            .mergeWithAction(ViewFactory(this, 26)),

        //Событие на обновление списка выбранных партнёров
        shopsModel.observeCheckedPartners()
            .map { UpdateCheckedPartners(it as Set<Shop.Partner>) }
    )

    /**
     * The when has no else branch, so each new ScreenAction subclass needs its own branch here. A
     * null second element means the action has no side effect.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is CloseFilter -> processCloseFilter(previousState, action)
            is DeselectPartner -> processDeselectPartner(previousState, action)
            is RefreshList -> processRefreshList(previousState, action)
            is SaveFilter -> processSaveFilter(previousState, action)
            is SelectPartner -> processSelectPartner(previousState, action)
            is UpdateCheckedPartners -> processUpdateCheckedPartners(previousState, action)
            is UpdateLceState -> processUpdateLceState(previousState, action)
            is UpdatePartners -> processUpdatePartners(previousState, action)
        }
    }

    private fun processCloseFilter(previousState: ViewState, action: CloseFilter): Pair<ViewState, (() -> ScreenAction?)?> {
        // The closing routine is built right away and only run when the command executes
        val closeScreen = router.back()
        return previousState to command { closeScreen.invoke() }
    }

    private fun processDeselectPartner(previousState: ViewState, action: DeselectPartner): Pair<ViewState, (() -> ScreenAction?)?> {
        // Removes the partner from the current set in place and puts that same set into the copy.
        // While the selection is still null, it stays null.
        val checkedPartners = previousState.checkedPartners?.apply { remove(action.partner) }
        return previousState.copy(checkedPartners = checkedPartners) to null
    }

    private fun processRefreshList(previousState: ViewState, action: RefreshList): Pair<ViewState, (() -> ScreenAction?)?> {
        // State is left as is, and the reload's result comes back through the partners streams.
        return previousState to command { shopsModel.dispatch(ShopsModel.Wish.GetAllPartners(true)) }
    }

    private fun processSaveFilter(previousState: ViewState, action: SaveFilter): Pair<ViewState, (() -> ScreenAction?)?> {
        // Unlike the other commands, this lambda yields CloseFilter, so saving also closes the
        // screen. The !! requires that partners or checked partners have already arrived.
        return previousState to {
            shopsModel.dispatch(ShopsModel.Wish.UpdateCheckedPartners(previousState.checkedPartners!!))
            CloseFilter
        }
    }

    private fun processSelectPartner(previousState: ViewState, action: SelectPartner): Pair<ViewState, (() -> ScreenAction?)?> {
        // Mirrors processDeselectPartner: adds in place, and a null selection stays null.
        val checkedPartners = previousState.checkedPartners?.apply { add(action.partner) }
        return previousState.copy(checkedPartners = checkedPartners) to null
    }

    private fun processUpdateCheckedPartners(previousState: ViewState, action: UpdateCheckedPartners): Pair<ViewState, (() -> ScreenAction?)?> {
        // toMutableSet copies the model's set, so later in-place edits change only this copy until
        // SaveFilter sends it back.
        return previousState.copy(checkedPartners = action.checkedPartners.toMutableSet()) to null
    }

    private fun processUpdateLceState(previousState: ViewState, action: UpdateLceState): Pair<ViewState, (() -> ScreenAction?)?> {
        return previousState.copy(lceState = action.lceState.localizeErrorState(resourceReader)) to null
    }

    /**
     * Example: a first load of {A, B, C} with a null selection checks all three. A later reload,
     * after the user kept only {A}, replaces partners but leaves the selection as {A}.
     */
    private fun processUpdatePartners(previousState: ViewState, action: UpdatePartners): Pair<ViewState, (() -> ScreenAction?)?> {
        // Until the user has chosen anything, every loaded partner counts as checked
        return previousState.copy(
            partners = action.partners,
            checkedPartners = previousState.checkedPartners ?: action.partners.toMutableSet()
        ) to null
    }
}
