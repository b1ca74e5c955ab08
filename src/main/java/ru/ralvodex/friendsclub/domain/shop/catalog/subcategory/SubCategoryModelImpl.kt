/*
 * Loads the subcategories of one category and holds their fetch state in a ReactiveModel. A
 * Refresh request goes to act, which fetches by id, maps the response to a SubCategoryList and
 * wraps the outcome in a SubCategoriesUpdated action. reduce then stores that outcome in
 * SubCategoryState.categories, and categoryStates publishes the stored values.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.subcategory

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toSubCategoryList
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepositoryImpl

class SubCategoryModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val catalogRepository: CatalogRepository
) : SubCategoryModel, ReactiveModel<SubCategoryState, SubCategoryRequest, SubCategoryAction>(SubCategoryState(), schedulers) {

    /**
     * The filter drops states whose categories is still null, so the !! below cannot see null.
     * distinctUntilChanged passes a value only when it differs from the one emitted just before
     * it.
     */
    val categoryStates: Observable<LceStateGeneric<SubCategoryList, Throwable>> =
        responses.filter { it.categories != null }
            .map { state ->
                state.categories!!
            }
            .distinctUntilChanged()

    override fun act(
        request: SubCategoryRequest,
        state: SubCategoryState
    ): Observable<SubCategoryAction> {
        return when (request) {
            is SubCategoryRequest.Refresh -> {
                (catalogRepository as CatalogRepositoryImpl).api
                    .getCategoriesById(request.categoryId.toString())
                    .map { response -> response.toSubCategoryList() }
                    .singleToLceState { categories ->
                        SubCategoryAction.SubCategoriesUpdated(categories)
                    }
            }
        }
    }

    override fun reduce(
        previousState: SubCategoryState,
        action: SubCategoryAction
    ): SubCategoryState {
        return when (action) {
            is SubCategoryAction.SubCategoriesUpdated ->
                previousState.copy(categories = action.state)
        }
    }

}
