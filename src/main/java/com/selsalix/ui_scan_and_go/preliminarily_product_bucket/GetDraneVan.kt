/*
 * Action wrapping an LceStateGeneric of a DraneVanItem list with Throwable as its error type.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import calsalio.DraneVanItem
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class GetDraneVan(val listProduct: LceStateGeneric<List<DraneVanItem>, Throwable>) : Action() {
    override fun toString(): String = "GetDraneVan(listProduct=$listProduct)"
}
