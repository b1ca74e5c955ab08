package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import io.reactivex.Observable
import routing.createRouterWrapper
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.doOnErrorLog
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting
import ru.ralvodex.friendsclub.domain.shop.catalog.main.FilterListModel
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.ProductFilterToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.transformer.SortingToUiTransformer

/**
 * Holds the filter screen state for one category. categoryId goes into the error log and into the
 * result built on Submit.
 */
class ProductFilterPresenter(
    val categoryId: Int,
    schedulers: AppSchedulers,
    val filterListModel: FilterListModel,
    private val router: Router,
    val productFilterToUiTransformer: ProductFilterToUiTransformer,
    val sortingToUiTransformer: SortingToUiTransformer,
    private val filterComponentUiResetter: FilterComponentUiResetter
) : BaseDispatchingMviPresenter<ProductFilterScreen.View, ProductFilterScreen.ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    override fun initialState(): ProductFilterScreen.ViewState = ProductFilterScreen.ViewState(
        filters = emptyList(),
        multiSelectDialogState = null,
        singleSelectDialogState = null
    )

    override fun intentToAction(): List<Observable<out ScreenAction>> {
        // Empty Optionals are skipped, so the list is never cleared by an absent value. A sorting,
        // when present, always comes first: a sorting plus 3 filters gives 4 components with the
        // sort at index 0.
        return listOf(
            filterListModel.observeFiltersAndSorting()
                .filter { it.isPresent }
                .map { it.get() }
                .map { filtersAndSorting ->
                    FilterAndSortingUpdated(
                        listOfNotNull(filtersAndSorting.sorting?.let { sortingToUiTransformer(it) }) +
                            filtersAndSorting.filters.map { productFilterToUiTransformer(it) }
                    )
                }
                .doOnErrorLog { "Failed to observe filters of category $categoryId" },

            intent { it.multiSelectDialogDismissIntent() }.map { MultiSelectDialogDismissed },
            intent { it.multiSelectDialogSubmitIntent() }.map(::MultiSelectDialogSubmitted),
            intent { it.singleSelectDialogDismissIntent() }.map { SingleSelectDialogDismissed },
            intent { it.singleSelectDialogSubmitIntent() }.map(::SingleSelectDialogSubmitted),

            intent { it.filterTextClickIntent() }.map(::FilterTextClicked),
            intent { it.filterTextClearIntent() }.map(::FilterTextCleared),
            intent { it.filterSliderValueChangeIntent() }.map(::FilterSliderValueChanged),
            intent { it.filterColorValueChangeIntent() }.map(::FilterColorValueChanged),
            intent { it.resetAllFiltersIntent() }.map { ResetAllFilters },
            intent { it.closeIntent() }.map { Close },
            intent { it.submitIntent() }.map { Submit }
        )
    }

    override fun reduce(
        previousState: ProductFilterScreen.ViewState,
        action: ScreenAction
    ): Pair<ProductFilterScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is Close -> {
                // Requires the router to be a ConductorAppRouter, otherwise the cast throws. The
                // wrapper is built here, but invoking it is deferred to the side effect, and the
                // state is left as is.
                val conductorRouter = router as ConductorAppRouter
                val closeAction = conductorRouter.createRouterWrapper(conductorRouter)
                previousState to { closeAction.invoke(); null }
            }
            is FilterAndSortingUpdated -> {
                // Replaces the whole list, so unsubmitted local edits are dropped. Open dialogs
                // stay open.
                previousState.copy(filters = action.filters) to null
            }
            is ResetAllFilters -> {
                // The resetter is applied to every component, sort included. Dialog state is kept.
                previousState.copy(
                    filters = previousState.filters.map { filter -> filterComponentUiResetter(filter) }
                ) to null
            }
            is FilterTextCleared -> {
                // Only the component with the given id is reset. Others keep their values.
                previousState.copy(
                    filters = previousState.filters.map {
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
                        // Only a RangeSlider with a matching id changes. The component is rebuilt
                        // from the payload so the rest of its UI fields match the new range.
                        if (it.id == action.value.filterId && it is FilterComponentUi.RangeSlider) {
                            val payload = it.rangePayload.copy(
                                minSelected = action.value.minSelected,
                                maxSelected = action.value.maxSelected
                            )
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
                            val payload = it.colorPayload
                            val selected = payload.selected.toMutableSet()
                            // Toggles one variant. With {2, 5} selected, tapping 5 gives {2} and
                            // tapping 7 gives {2, 5, 7}.
                            if (payload.selected.contains(action.value.variantId)) {
                                selected.remove(action.value.variantId)
                            } else {
                                selected.add(action.value.variantId)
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
                // If no component has this id, or it is neither DropDown nor Sort, the state is
                // returned unchanged and no dialog opens.
                val filter = previousState.filters.firstOrNull { it.id == action.filterId }
                val newState = when (filter) {
                    is FilterComponentUi.DropDown -> {
                        val payload = filter.dropDownPayload
                        // Multiple-choice dropdowns use the multi-select dialog, and all others
                        // use the single-select one.
                        if (payload.isMultiple) {
                            val variants = payload.variants.map {
                                SelectionItem(it.id, it.label)
                            }

                            previousState.copy(
                                multiSelectDialogState = ProductFilterScreen.MultiSelectDialogState(
                                    filterId = filter.id,
                                    title = filter.label,
                                    choices = variants,
                                    selectedChoiceIds = payload.selected
                                )
                            )
                        } else {
                            val variants = payload.variants.map {
                                SelectionItem(it.id, it.label)
                            }

                            previousState.copy(
                                singleSelectDialogState = ProductFilterScreen.SingleSelectDialogState(
                                    filterId = filter.id,
                                    title = filter.label,
                                    choices = variants,
                                    selectedId = payload.selected.firstOrNull()
                                )
                            )
                        }
                    }
                    is FilterComponentUi.Sort -> {
                        val payload = filter.sorting
                        val variants = payload.variants.map {
                            SelectionItem(it.id, it.label)
                        }

                        previousState.copy(
                            singleSelectDialogState = ProductFilterScreen.SingleSelectDialogState(
                                filterId = filter.id,
                                title = filter.label,
                                choices = variants,
                                selectedId = payload.selectedId
                            )
                        )
                    }
                    else -> previousState
                }
                newState to null
            }
            is SingleSelectDialogSubmitted -> {
                val newState = previousState.copy(
                    filters = previousState.filters.map { filter ->
                        if (filter.id == action.result.filterId) {
                            // A single choice replaces the whole selection. The dialog is closed
                            // even when no component matches the id.
                            val selectedId = action.result.selectedItem

                            when (filter) {
                                is FilterComponentUi.DropDown -> {
                                    val payload = filter.dropDownPayload.copy(
                                        selected = setOf(selectedId)
                                    )
                                    productFilterToUiTransformer(payload)
                                }
                                is FilterComponentUi.Sort -> {
                                    val payload = filter.sorting.copy(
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
                val newState = previousState.copy(
                    filters = previousState.filters.map {
                        if (it.id == action.result.filterId) {
                            when (it) {
                                is FilterComponentUi.DropDown -> {
                                    // The submitted ids replace the selection as a whole. An empty
                                    // set clears it. Only DropDown components accept this result.
                                    val payload = it.dropDownPayload.copy(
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
                // Payloads are split by type. ProductFilter payloads keep their on-screen order.
                // If several components carry a Sorting, the last one wins. Payloads of any other
                // type are not submitted.
                val productFilters = ArrayList<ProductFilter>()
                var sorting: Sorting? = null
                for (filter in previousState.filters) {
                    when (val payload = filter.payload) {
                        is ProductFilter -> productFilters.add(payload)
                        is Sorting -> sorting = payload
                    }
                }

                val result = ProductFiltersAndSorting(
                    categoryId = categoryId,
                    filters = productFilters,
                    sorting = sorting
                )

                // The command runs after the state is returned. It applies the collected filters
                // through the model first and only then touches the back stack. With a back stack
                // of size 1 it does nothing to the stack, so the screen stays. It returns null, so
                // no follow-up action is fed back.
                val command: (() -> ScreenAction?)? = {
                    filterListModel.applyFiltersAndSorting(result)
                    val conductorRouter = (router as ConductorAppRouter).conductorRouter
                    // leave the filter screen unless it is the only one in the back stack
                    if (conductorRouter.backstackSize > 1) {
                        conductorRouter.popCurrentController()
                    }
                    null
                }
                // Submit leaves the state unchanged. All work happens in the command.
                previousState to command
            }
        }
    }
}
