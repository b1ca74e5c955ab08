/*
 * Stream contract for scanner screens: exact-match search results, non-exact product info and the
 * manual-entry flag, each as an LceStateGeneric with a Throwable error.
 */
package com.selsalix.domain_price_checker.shop_scan

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Bound to ProductScannerModelImpl in ShopScanDomainBindings.
 */
interface ProductScannerModel {

    fun observeSearchedProduct(): Observable<LceStateGeneric<Product, Throwable>>

    fun observeProductInfo(): Observable<LceStateGeneric<Product, Throwable>>

    fun observeManualEnterEnabled(): Observable<LceStateGeneric<Boolean, Throwable>>
}
