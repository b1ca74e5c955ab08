/*
 * Screen action carrying a bucket product list state of any type.
 */
package com.selsalix.ui_scan_and_go.product

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class ActualSumInBucket(
    val listProduct: LceStateGeneric<*, *>,
) : ScreenActions()
