/*
 * Action pairing two LceStateGeneric results, the DraneVanItem list and the package ProductInfo.
 * Each one may be null on its own.
 */
package com.selsalix.ui_scan_and_go.step_one

import calsalio.DraneVanItem
import com.selsalix.domain_scan_and_go.price_controller.ProductInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class GetDraneVanWithPackage(
    val listProduct: LceStateGeneric<List<DraneVanItem>, Throwable>?,
    val packageInfo: LceStateGeneric<ProductInfo, Throwable>?
) : Action()
