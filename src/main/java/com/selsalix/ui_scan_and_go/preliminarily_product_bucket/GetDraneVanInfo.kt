/*
 * Action wrapping an LceStateGeneric of a DraneVan list; its toString labels that state bucket.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan

data class GetDraneVanInfo(val bucket: LceStateGeneric<List<DraneVan>, Throwable>) : Action() {
    override fun toString(): String = "GetDraneVanInfo(bucket=$bucket)"
}
