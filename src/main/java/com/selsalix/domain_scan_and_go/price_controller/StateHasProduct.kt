package com.selsalix.domain_scan_and_go.price_controller

/**
 * Predicate telling whether the state holds a product
 */
internal class StateHasProduct : Function1<FendeMexPriceControllerModelImpl.State, Boolean> {
    override fun invoke(state: FendeMexPriceControllerModelImpl.State): Boolean = state.product != null
}
