/*
 * Loads the main category list and keeps it in CategoryState through the ReactiveModel request,
 * action and reduce cycle. act turns a Refresh into CategoriesUpdated actions by passing the
 * repository's single result through singleToLceState. reduce copies each action's state into the
 * model state, and categories gives observers each new non-null value.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.category

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepository
import ru.ralvodex.friendsclub.repository.shop.catalog.CatalogRepositoryImpl

class CategoryModelImpl @Inject constructor(
  schedulers: AppSchedulers,
  private val catalogRepository: CatalogRepository
) : ReactiveModel<CategoryState, CategoryRequest, CategoryAction>(
  CategoryState(categories = null),
  schedulers
), CategoryModel {

  /**
   * Null is skipped because the initial state has no categories; distinctUntilChanged drops a
   * state equal to the one before it.
   */
  val categories = responses
    .filter { it.categories != null }
    .map { it.categories!! }
    .distinctUntilChanged()

  override fun act(request: CategoryRequest, state: CategoryState): Observable<out CategoryAction> {
    return when (request) {
      is CategoryRequest.Refresh -> (catalogRepository as CatalogRepositoryImpl).loadMainCategories(refresh = false).singleToLceState {
        CategoryAction.CategoriesUpdated(it)
      }
    }
  }

  override fun reduce(previousState: CategoryState, action: CategoryAction): CategoryState {
    return when (action) {
      is CategoryAction.CategoriesUpdated -> previousState.copy(categories = action.state)
    }
  }
}
