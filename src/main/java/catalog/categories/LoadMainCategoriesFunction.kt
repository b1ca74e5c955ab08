/*
 * Chooses between serving the main category list already held and fetching it again, then stores
 * what was fetched. Case 0 takes a Result of the list and returns a Single. The reload path feeds
 * its response through a second instance built with case 1, which runs TaskCallable with the list
 * and the repository and then re-emits the list. The owner's refresh flag and repository are read
 * here, never changed.
 */
package catalog.categories

import app.mvi.callbacks.LambdaAdapter
import app.mvi.callbacks.ResultMapper
import app.purchases.sync.TaskCallable
import app.shoppingcart.handlers.DelegatingFunctionAdapter
import app.shops.listeners.ActionMapper
import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.repository.shop.catalog.LoadMainCategoriesState

// Case 0 decides between the cached main categories and a reload; any other case stores a loaded list.
class LoadMainCategoriesFunction(
        val owner: LoadMainCategoriesState,
        val caseIndex: Int
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        return when (caseIndex) {
            // For example, if refresh is false and a Success holds a list, that list is returned
            // at once; if refresh is true or the Result is an Error, the network is used.
            0 -> {
                val result = value as Result<MainCategoryList>
                val data = when (result) {
                    is Result.Success -> result.data
                    is Result.Error -> result.data
                }
                // Reload unless a cached list is present and no refresh was requested
                if (owner.refresh || result is Result.Error || (result as? Result.Success)?.data == null) {
                    // If the request or any later step fails, onErrorReturn falls back to an
                    // adapter built from the data taken from the incoming Result.
                    return owner.repository.api.getMainCategories()
                            .map(LambdaAdapter(ResultMapper(28), 29))
                            .flatMap(DelegatingFunctionAdapter(LoadMainCategoriesFunction(owner, 1), 26))
                            .map(DelegatingFunctionAdapter(ActionMapper(3), 27))
                            .onErrorReturn(DelegatingFunctionAdapter(data, 28))
                } else {
                    return when (result) {
                        is Result.Success -> Single.just(Result.Success(data))
                        is Result.Error -> Single.just(Result.Error(result.data, result.t))
                    }
                }
            }
            else -> {
                // The cast runs as soon as invoke is called, while the store runs only on
                // subscription. If TaskCallable throws, the Single errors instead of emitting the
                // list.
                val list = value as MainCategoryList
                // Store the list, then emit it again
                return Completable.fromCallable(TaskCallable(8, list, owner.repository)).toSingleDefault(value)
            }
        }
    }

}
