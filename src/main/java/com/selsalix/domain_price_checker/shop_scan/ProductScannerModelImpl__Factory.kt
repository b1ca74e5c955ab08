/*
 * Toothpick factory for ProductScannerModelImpl. It takes AppSchedulers, ProductsRepository and
 * ShopPersistence from the target scope, which is the scope passed in, and passes them to the
 * constructor in that order. Every annotation flag returns false, so Toothpick treats the instance
 * as unscoped and neither singleton nor releasable, and builds a new one on each request.
 */
package com.selsalix.domain_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_select.ShopPersistence
import ru.ralvodex.base.core.util.AppSchedulers
import toothpick.Factory
import toothpick.Scope

class ProductScannerModelImpl__Factory : Factory<ProductScannerModelImpl> {
    override fun createInstance(scope: Scope): ProductScannerModelImpl {
        val targetScope = getTargetScope(scope)
        val appSchedulers = targetScope.getInstance(AppSchedulers::class.java) as AppSchedulers
        val productsRepository = targetScope.getInstance(ProductsRepository::class.java) as ProductsRepository
        val shopPersistence = targetScope.getInstance(ShopPersistence::class.java) as ShopPersistence
        val productScannerModelImpl = ProductScannerModelImpl(appSchedulers, productsRepository, shopPersistence)
        return productScannerModelImpl
    }

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope
}
