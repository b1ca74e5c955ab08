package com.selsalix.ui_scan_and_go.step_one

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Either state may be null, so handlers must check both before reading.
 */
data class GetDraneVanWithPackage(
    val listProduct: LceStateGeneric<*, *>?,
    val packageInfo: LceStateGeneric<*, *>?
) : Action()
