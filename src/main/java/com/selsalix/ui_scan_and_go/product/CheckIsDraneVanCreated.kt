/*
 * Screen action wrapping a bucket list state of any generic types.
 */
package com.selsalix.ui_scan_and_go.product

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class CheckIsDraneVanCreated(
    val listBucket: LceStateGeneric<*, *>,
) : ScreenActions()
