package com.selsalix.ui_scan_and_go.coupons

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Action holding the bucket state as an LceStateGeneric with unconstrained type arguments.
 */
data class OnFetchDraneVan(val bucket: LceStateGeneric<*, *>) : Action()
