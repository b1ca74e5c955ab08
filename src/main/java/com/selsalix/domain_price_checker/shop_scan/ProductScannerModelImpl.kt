/*
 * Turns scanner requests into actions and folds them into one State, which the observe methods
 * expose as filtered streams. A Request goes through act, which calls the repository's api and
 * wraps the result in an LceStateGeneric action. reduce then copies that action into the matching
 * State field: searches go to searchedProduct or productInfo by exactMatch, and the flag goes to
 * manualEnterEnabled. The inherited ReactiveModel starts from an empty State with the given
 * schedulers and supplies the responses stream.
 */
package com.selsalix.domain_price_checker.shop_scan

import android.annotation.SuppressLint
import com.selsalix.domain_price_checker.shop_select.ShopPersistence
import com.selsalix.repositories_price_checker.shop_scan.ProductsRepositoryImpl
import com.selsalix.repositories_price_checker.shop_select.ShopPersistenceImpl
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState

@SuppressLint("CheckResult")
class ProductScannerModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val productsRepository: ProductsRepository,
    val shopPersistence: ShopPersistence
) : ReactiveModel<ProductScannerModelImpl.State, ProductScannerModelImpl.Request,
        ProductScannerModelImpl.Action>(State(), schedulers),
    ProductScannerModel {

    /**
     * Inputs handled by act; exactMatch decides which State field the search result lands in.
     */
    sealed class Request {
        class SearchProduct(
            val code: String,
            val exactMatch: Boolean
        ) : Request()

        object GetManualEnterEnabled : Request()
    }

    /**
     * Outputs of act, each consumed by reduce to update one State field.
     */
    sealed class Action {
        class ProductSearchComplete(
            val product: LceStateGeneric<Product, Throwable>,
            val exactMatch: Boolean
        ) : Action()

        class ManualEnterEnabled(
            val enabled: LceStateGeneric<Boolean, Throwable>
        ) : Action()
    }

    /**
     * Every field starts null, meaning no result of that kind has arrived yet; the observe methods
     * skip those nulls.
     */
    data class State(
        val searchedProduct: LceStateGeneric<Product, Throwable>? = null,
        val productInfo: LceStateGeneric<Product, Throwable>? = null,
        val manualEnterEnabled: LceStateGeneric<Boolean, Throwable>? = null
    )

    /**
     * Each request maps to one Observable of actions built by singleToLceState. The repository
     * must be a ProductsRepositoryImpl, or the cast throws ClassCastException.
     */
    override fun act(request: Request, state: State): Observable<Action> =
        when (request) {
            is Request.SearchProduct -> {
                search(request.code, request.exactMatch)
            }
            is Request.GetManualEnterEnabled -> (productsRepository as ProductsRepositoryImpl).api
                .getManualEnterEnabled()
                .map { response -> response.isEnabled }
                .singleToLceState { Action.ManualEnterEnabled(it) }
        }


    /**
     * Returns a copy with only the action's field replaced, so results of the other kinds are
     * kept.
     */
    override fun reduce(
        previousState: State,
        action: Action
    ): State =
        when (action) {
            // An exact-match search is a price check; the other kind is a scan-and-go scan.
            is Action.ProductSearchComplete -> if (action.exactMatch) {
                previousState.copy(searchedProduct = action.product)
            } else {
                previousState.copy(productInfo = action.product)
            }
            is Action.ManualEnterEnabled -> previousState.copy(
                manualEnterEnabled = action.enabled
            )
        }

    /**
     * Skips states before the first exact-match search; distinctUntilChanged drops the repeats
     * emitted when only another field changes.
     */
    override fun observeSearchedProduct(): Observable<LceStateGeneric<Product, Throwable>> =
        responses.filter { it.searchedProduct != null }
            .map { it.searchedProduct!! }
            .distinctUntilChanged()

    /**
     * Results of the searches that are not exact matches, as observeSearchedProduct does for the
     * exact ones.
     */
    override fun observeProductInfo(): Observable<LceStateGeneric<Product, Throwable>> =
        responses.filter { it.productInfo != null }
            .map { it.productInfo!! }
            .distinctUntilChanged()

    /**
     * Skips states before the first GetManualEnterEnabled result.
     */
    override fun observeManualEnterEnabled(): Observable<LceStateGeneric<Boolean, Throwable>> =
        responses.filter { it.manualEnterEnabled != null }
            .map { it.manualEnterEnabled!! }
            .distinctUntilChanged()

    /**
     * Looks up a product in the selected shop; the action carries exactMatch so reduce can route
     * it.
     */
    private fun search(code: String, exactMatch: Boolean): Observable<Action> {
        // Reads the selected shop id from preferences, falling back to "0" when unset; both casts
        // require these concrete implementations.
        val shopId = ((shopPersistence as ShopPersistenceImpl).preferences as AndroidAppPreferencesImpl)
            .getString("PREF_SAG_SELECTED_SHOP") ?: "0"
        val repository = productsRepository as ProductsRepositoryImpl
        // EAN-13 codes with prefix '2' are shortened before the lookup
        val searchCode = if (code.length == 13 && code[0] == '2') code.dropLast(6) else code
        // Only the lookup uses the shortened code; toProduct gets the full scanned code. Example:
        // a 13-digit code starting with '2' drops 6 digits, so 7 characters are sent.
        return repository.api.getProductByShopAndCode(shopId, searchCode, exactMatch)
            .map { response -> repository.toProduct(response, code, shopId) }
            .singleToLceState { Action.ProductSearchComplete(it, exactMatch) }
    }
}
