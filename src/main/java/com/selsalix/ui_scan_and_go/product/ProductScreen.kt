package com.selsalix.ui_scan_and_go.product

import calsalio.DraneVanItem
import com.selsalix.ui_scan_and_go.product.models.ProductUM
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

interface ProductScreen {
    /**
     * One stream per user input; the presenter maps each to its ScreenActions.
     */
    interface View : MviView<ViewState> {
        val onScanAgainIntent: Observable<Unit>
        val onBackPressedIntent: Observable<Unit>
        val onDecrementClickIntent: Observable<Unit>
        val onCartInfoClickIntent: Observable<Unit>
        val onAddProductToBucketIntent: Observable<Unit>
        val onScanOrGoToBucketIntent: Observable<Unit>
        val onIncrementClickIntent: Observable<Unit>
    }

    /**
     * What the controller sends on its events relay, each under its own id.
     */
    sealed class ViewEvent(val id: Int) {
        object BucketClick : ViewEvent(1)
        object GoBackClick : ViewEvent(2)
        object ProductClick : ViewEvent(3)
        object AddToCartButtonClick : ViewEvent(4)
        object IncrementProductAmountClick : ViewEvent(5)
        object DecrementProductAmountClick : ViewEvent(6)
        object DismissScanGoButtonClick : ViewEvent(7)
    }

    /**
     * Only isDraneVanCreated and isGoToBucket have defaults. Every nullable Boolean keeps
     * null apart from false.
     */
    public data class ViewState(
        val listOfProducts: LceStateGeneric<List<DraneVanItem>, Throwable>?,
        val foundProduct: ProductUM?,
        val isDraneVanCreated: LceStateGeneric<*, *>? = null,
        val isError: Boolean?,
        val isWeightProductAdded: Boolean?,
        val bucketId: Long?,
        val shopId: Long?,
        val isGoToBucket: Boolean = false,
        val addToCartButtonState: AddToCartButtonState?,
        val draneVanState: DraneVanState,
    )

    /**
     * Nested type, separate from the list.utils DraneVanState used by the bucket mapper.
     */
    data class DraneVanState(
        val totalPrice: String,
        val showPlaceholder: Boolean,
    )

    /**
     * Every field but the increment/decrement visibility defaults to null, so callers may leave out
     * what a state does not set.
     */
    data class AddToCartButtonState(
        val isLoading: Boolean? = null,
        val isIncrementButtonEnabled: Boolean? = null,
        val isDecrementButtonEnabled: Boolean? = null,
        val isIncrementDecrementButtonsVisible: Boolean?,
        val buttonTitle: String? = null,
        val buttonSubtitle: String? = null,
        val isGoToBucketButtonVisible: Boolean? = null,
        val isCheckBucketButtonVisible: Boolean? = null,
        val isAddProductToCartVisible: Boolean? = null,
    )
}
