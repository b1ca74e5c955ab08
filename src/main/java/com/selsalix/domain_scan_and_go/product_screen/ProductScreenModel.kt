/*
 * Declares the product screen contract: two streams that wrap lists in LceStateGeneric with
 * Throwable errors, triggers that load buckets or schedule requests, and shop and bucket id
 * accessors.
 */
package com.selsalix.domain_scan_and_go.product_screen

import calsalio.DraneVanItem
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan

/**
 * The bucket of the scanned product and the user's buckets; bound to ProductScreenModelImpl.
 */
interface ProductScreenModel {

    fun observeDraneVanList(): Observable<LceStateGeneric<List<DraneVanItem>, Throwable>>

    fun observeDraneVanInfo(): Observable<LceStateGeneric<List<DraneVan>, Throwable>>

    fun loadAllUserBuckets()

    /**
     * The parameter type is nested in ProductScreenModelImpl, so this interface depends on its
     * implementation class.
     */
    fun scheduleRequest(request: ProductScreenModelImpl.Request)

    fun saveDraneVanId(bucketId: Long): Long

    fun getShopId(): Long

    fun saveShopId(shopId: Long): Long
}
