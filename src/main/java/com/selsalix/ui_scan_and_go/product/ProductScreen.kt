package com.selsalix.ui_scan_and_go.product

import com.selsalix.ui_scan_and_go.product.models.ProductUM
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

internal interface ProductScreen {
    interface View : MviView<ViewState>

    /**
     * Only isDraneVanCreated and isGoToBucket have defaults. Every nullable Boolean keeps
     * null apart from false.
     */
    public data class ViewState(
        val listOfProducts: LceStateGeneric<*, *>?,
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
     * Title and subtitle default to null, so callers may leave out either text.
     */
    data class AddToCartButtonState(
        val isLoading: Boolean?,
        val isIncrementButtonEnabled: Boolean?,
        val isDecrementButtonEnabled: Boolean?,
        val isIncrementDecrementButtonsVisible: Boolean?,
        val buttonTitle: String? = null,
        val buttonSubtitle: String? = null,
    )
}
