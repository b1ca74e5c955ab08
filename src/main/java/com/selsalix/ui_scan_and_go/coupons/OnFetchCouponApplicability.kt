package com.selsalix.ui_scan_and_go.coupons

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Action wrapping an LceStateGeneric, held in the field named manzana.
 */
data class OnFetchCouponApplicability(val manzana: LceStateGeneric<*, *>) : Action()
