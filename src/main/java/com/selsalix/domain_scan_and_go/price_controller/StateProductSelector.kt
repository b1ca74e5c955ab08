/*
 * Returns a price-controller State's product; the !! throws NullPointerException while product is
 * null, so check first, for example with StateHasProduct.
 */
package com.selsalix.domain_scan_and_go.price_controller

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Selector for retrieving the product inside [FendeMexPriceControllerModelImpl.State]
 */
internal class StateProductSelector : Function1<FendeMexPriceControllerModelImpl.State, LceStateGeneric<ProductInfo, Throwable>> {
    override fun invoke(state: FendeMexPriceControllerModelImpl.State): LceStateGeneric<ProductInfo, Throwable> = state.product!!
}
