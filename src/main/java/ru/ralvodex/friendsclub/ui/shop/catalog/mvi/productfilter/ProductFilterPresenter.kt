/*
 * Runs the product filter and sorting screen for one category as an MVI presenter. getIntents
 * turns two kinds of input into screen actions: the model's loaded filters and sorting, and view
 * events from the dialogs, the filter list and the reset, close and submit buttons. reduce folds
 * each action into a view state holding the component list and at most one open multi-select and
 * one single-select dialog. Edits change only this local copy of the list. Nothing goes back to
 * filterListModel until Submit, which rebuilds domain filters and sorting from the component
 * payloads, applies them and pops the screen.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.doOnErrorLog
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting
import ru.ralvodex.friendsclub.domain.shop.catalog.main.FilterListModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterColorValue
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterSliderValue
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.controllers.ProductFilterEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformer

/**
 * categoryId is used in the error log, in the selectSorting call and in the
 * ProductFiltersAndSorting built on Submit; schedulers go only to the base presenter.
 */
class ProductFilterPresenter(
    val categoryId: Int,
    schedulers: AppSchedulers,
    val filterListModel: FilterListModel,
    private val router: Router<SparRoute, RouteContext>,
    val productFilterToUiTransformer: ProductFilterToUiTransformer,
    val sortingToUiTransformer: SortingToUiTransformer,
    private val filterComponentUiResetter: FilterComponentUiResetter
) : BaseDispatchingMviPresenter<ProductFilterScreen.View, ProductFilterScreen.ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    /**
     * Starts with no components and both dialogs closed, so the list stays empty until the model
     * emits loaded content.
     */
    override fun initialState(): ProductFilterScreen.ViewState = ProductFilterScreen.ViewState(
        filters = emptyList(),
        multiSelectDialogState = null,
        singleSelectDialogState = null
    )

    /**
     * Each entry is one intent stream mapped to a ScreenAction. Event payloads arrive as Any and
     * are cast to the type that event id carries, so a payload of another type throws
     * ClassCastException in that stream.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Only loaded values reach the screen, so the list is never cleared by a loading or failed
        // state. A sorting, when present, always comes first: a sorting plus 3 filters gives 4
        // components with the sort at index 0.
        return listOf(
            filterListModel.observeFiltersAndSorting()
                .filter { it.content != null }
                .map { it.content!! }
                .map { filtersAndSorting ->
                    FilterAndSortingUpdated(
                        listOfNotNull(filtersAndSorting.sorting?.let { sortingToUiTransformer(it) }) +
                            filtersAndSorting.filters.map { productFilterToUiTransformer(it) }
                    )
                }
                .doOnErrorLog { "Failed to observe filters of category $categoryId" }
                .mergeWithAction { filterListModel.selectSorting(categoryId) },

            events(ProductFilterController.EVENT_ID_MULTI_SELECT_DISMISS).map { MultiSelectDialogDismissed },
            eventData(ProductFilterController.EVENT_ID_MULTI_SELECT_SUBMIT)
                .map { MultiSelectDialogSubmitted(it as ProductFilterScreen.MultiSelectDialogResult) },
            events(ProductFilterController.EVENT_ID_SINGLE_SELECT_DISMISS).map { SingleSelectDialogDismissed },
            eventData(ProductFilterController.EVENT_ID_SINGLE_SELECT_SUBMIT)
                .map { SingleSelectDialogSubmitted(it as ProductFilterScreen.SingleSelectDialogResult) },

            eventData(ProductFilterEpoxyController.EVENT_TEXT_FILTER_CLICKED).map { FilterTextClicked(it as String) },
            eventData(ProductFilterEpoxyController.EVENT_TEXT_FILTER_CLEARED).map { FilterTextCleared(it as String) },
            eventData(ProductFilterEpoxyController.EVENT_RANGE_FILTER_CHANGED)
                .map { FilterSliderValueChanged(it as FilterSliderValue) },
            eventData(ProductFilterEpoxyController.EVENT_COLOR_FILTER_CHANGED)
                .map { FilterColorValueChanged(it as FilterColorValue) },
            events(ProductFilterController.EVENT_ID_RESET_ALL).map { ResetAllFilters },
            events(ProductFilterController.EVENT_ID_CLOSE).map { Close },
            events(ProductFilterController.EVENT_ID_SUBMIT).map { Submit }
        )
    }

    /**
     * Turns view events for the given id into Unit signals via filterEvents, dropping any payload.
     * The attached view must be a ProductFilterController or the cast fails.
     */
    private fun events(eventId: Int): Observable<Unit> =
        intent { (it as ProductFilterController).events.filterEvents(eventId) }

    /**
     * Like events, but keeps each event's payload as Any via filterMap, and the caller casts it to
     * the expected type.
     */
    private fun eventData(eventId: Int): Observable<Any> =
        intent { (it as ProductFilterController).events.filterMap(eventId) }

    /**
     * Most actions only produce a new state and a null command. Close and Submit are the only ones
     * that return a command, and both return previousState unchanged.
     */
    override fun reduce(
        previousState: ProductFilterScreen.ViewState,
        action: ScreenAction
    ): Pair<ProductFilterScreen.ViewState, Command<ScreenAction>?> {
        return when (action) {
            is Close -> {
                // The back command is built here, but invoking it is deferred to the side effect,
                // and the state is left as is.
                val closeAction = router.back()
                previousState to command { closeAction.invoke() }
            }
            is FilterAndSortingUpdated -> {
                // Replaces the whole component list, so any local edits not yet submitted are lost
                // whenever the model emits new content. Open dialog states are kept.
                previousState.copy(filters = action.filters) to null
            }
            is ResetAllFilters -> {
                // Every component, a sort component included, goes through
                // filterComponentUiResetter. Dialog states are not touched.
                previousState.copy(
                    filters = previousState.filters.map { filter -> filterComponentUiResetter(filter) }
                ) to null
            }
            is FilterTextCleared -> {
                previousState.copy(
                    filters = previousState.filters.map {
                        // Matches by id, so every component with that id is reset. An id that
                        // matches nothing leaves the list equal to before.
                        if (it.id == action.filterId) {
                            filterComponentUiResetter(it)
                        } else {
                            it
                        }
                    }
                ) to null
            }
            is FilterSliderValueChanged -> {
                previousState.copy(
                    filters = previousState.filters.map {
                        // Only a component that has both this id and the RangeSlider type is
                        // updated. The new bounds are copied as given, with no clamping here.
                        if (it.id == action.value.filterId && it is FilterComponentUi.RangeSlider) {
                            val payload = it.payload.copy(
                                minSelected = action.value.minSelected,
                                maxSelected = action.value.maxSelected
                            )
                            // The updated payload is run back through the transformer, so the
                            // component is rebuilt from its payload instead of being copied field
                            // by field.
                            productFilterToUiTransformer(payload)
                        } else {
                            it
                        }
                    }
                ) to null
            }
            is FilterColorValueChanged -> {
                previousState.copy(
                    filters = previousState.filters.map {
                        if (it.id == action.value.filterId && it is FilterComponentUi.ColorList) {
                            val payload = it.payload
                            // Toggles one color in a copy of the set. For example, with selected
                            // {2, 5}, colorId 5 gives {2} and colorId 7 gives {2, 5, 7}.
                            val selected = payload.selected.toMutableSet()
                            if (payload.selected.contains(action.value.colorId)) {
                                selected.remove(action.value.colorId)
                            } else {
                                selected.add(action.value.colorId)
                            }

                            val newPayload = payload.copy(selected = selected)
                            productFilterToUiTransformer(newPayload)
                        } else {
                            it
                        }
                    }
                ) to null
            }
            is FilterTextClicked -> {
                // Uses the first component with the clicked id. If there is none, or it is neither
                // a DropDown nor a Sort, the else branch keeps the state unchanged.
                val filter = previousState.filters.firstOrNull { it.id == action.filterId }
                val newState = when (filter) {
                    is FilterComponentUi.DropDown -> {
                        val payload = filter.payload
                        // isMultiple picks the dialog. A multi-select dialog gets the whole
                        // selected set as its preselection.
                        if (payload.isMultiple) {
                            val variants = payload.variants.map {
                                SelectionItem(it.id, it.label)
                            }

                            previousState.copy(
                                multiSelectDialogState = ProductFilterScreen.MultiSelectDialogState(
                                    filterId = filter.id,
                                    title = filter.label,
                                    items = ArrayList(variants),
                                    selectedIds = payload.selected
                                )
                            )
                        } else {
                            // A single-select dropdown preselects the first element of its
                            // selected set, or nothing when the set is empty.
                            val variants = payload.variants.map {
                                SelectionItem(it.id, it.label)
                            }

                            previousState.copy(
                                singleSelectDialogState = ProductFilterScreen.SingleSelectDialogState(
                                    filterId = filter.id,
                                    title = filter.label,
                                    items = variants,
                                    selectedId = payload.selected.firstOrNull()
                                )
                            )
                        }
                    }
                    is FilterComponentUi.Sort -> {
                        // A Sort opens the same single-select dialog as a single-choice DropDown.
                        // On submit, the two are told apart by the component type found at
                        // filterId.
                        val payload = filter.payload
                        val variants = payload.variants.map {
                            SelectionItem(it.id, it.label)
                        }

                        previousState.copy(
                            singleSelectDialogState = ProductFilterScreen.SingleSelectDialogState(
                                filterId = filter.id,
                                title = filter.label,
                                items = variants,
                                selectedId = payload.selectedId
                            )
                        )
                    }
                    else -> previousState
                }
                newState to null
            }
            is SingleSelectDialogSubmitted -> {
                // Writes the chosen item into the component with the result's filterId and closes
                // the single-select dialog. The dialog closes even if no component matches.
                val newState = previousState.copy(
                    filters = previousState.filters.map { filter ->
                        if (filter.id == action.result.filterId) {
                            val selectedId = action.result.selectedItem

                            when (filter) {
                                is FilterComponentUi.DropDown -> {
                                    // A single choice on a DropDown becomes a one-element
                                    // selection set. For example, choosing item 3 gives {3} and
                                    // replaces any earlier picks.
                                    val payload = filter.payload.copy(
                                        selected = setOf(selectedId)
                                    )
                                    productFilterToUiTransformer(payload)
                                }
                                is FilterComponentUi.Sort -> {
                                    // A Sort stores the id directly and is rebuilt with
                                    // sortingToUiTransformer, not the filter transformer.
                                    val payload = filter.payload.copy(
                                        selectedId = selectedId
                                    )
                                    sortingToUiTransformer(payload)
                                }
                                else -> {
                                    filter
                                }
                            }
                        } else {
                            filter
                        }
                    },
                    singleSelectDialogState = null
                )
                newState to null
            }
            is MultiSelectDialogSubmitted -> {
                // Replaces the DropDown's whole selection with the submitted ids, so an empty set
                // clears it. Other component types with that id are left as they are, and the
                // dialog is closed either way.
                val newState = previousState.copy(
                    filters = previousState.filters.map {
                        if (it.id == action.result.filterId) {
                            when (it) {
                                is FilterComponentUi.DropDown -> {
                                    val payload = it.payload.copy(
                                        selected = action.result.selectedIds
                                    )
                                    productFilterToUiTransformer(payload)
                                }
                                else -> {
                                    it
                                }
                            }
                        } else {
                            it
                        }
                    },
                    multiSelectDialogState = null
                )
                newState to null
            }
            is MultiSelectDialogDismissed -> {
                // Dismissing only closes the dialog, so the component keeps the selection it had
                // before the dialog opened.
                val newViewState = previousState.copy(
                    multiSelectDialogState = null
                )
                newViewState to null
            }
            is SingleSelectDialogDismissed -> {
                val newViewState = previousState.copy(
                    singleSelectDialogState = null
                )
                newViewState to null
            }
            is Submit -> {
                // Splits the component payloads by type. ProductFilter payloads are collected in
                // list order. If there are several Sorting payloads, the last one wins, and
                // payloads of any other type are dropped.
                val productFilters = ArrayList<ProductFilter>()
                var sorting: Sorting? = null
                for (filter in previousState.filters) {
                    when (val payload = filter.payload) {
                        is ProductFilter -> productFilters.add(payload)
                        is Sorting -> sorting = payload
                    }
                }

                // Built from the current local state, so it carries every edit, reset and dialog
                // choice made since the last model emission.
                val result = ProductFiltersAndSorting(
                    categoryId = categoryId,
                    filters = productFilters,
                    sorting = sorting
                )

                // The work runs later as the command's side effect. Filters are applied to the
                // model before any navigation happens.
                val command = command {
                    filterListModel.applyFiltersAndSorting(result)
                    // The router must be a ConductorAppRouter, or this cast throws when the
                    // command runs.
                    val conductorRouter = (router as ConductorAppRouter).conductorRouter
                    // leave the filter screen unless it is the only one in the back stack
                    if (conductorRouter.backstackSize > 1) {
                        conductorRouter.popCurrentController()
                    }
                }
                previousState to command
            }
        }
    }
}
