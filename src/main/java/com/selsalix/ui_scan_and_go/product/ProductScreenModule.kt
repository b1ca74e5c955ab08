/*
 * Toothpick module that fills itself with product-screen domain and repository bindings, plus
 * shop-scan and shop-select bindings, through the helpers' bindInto calls.
 */
package com.selsalix.ui_scan_and_go.product

import com.selsalix.domain_price_checker.shop_scan.ShopScanDomainBindings
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenDomainBinding
import com.selsalix.repositories_price_checker.shop_scan.ShopScanBindings
import com.selsalix.repositories_price_checker.shop_select.ShopSelectBindings
import com.selsalix.repository_scan_and_go.product_screen.ProductScreenBinding
import toothpick.config.Module

class ProductScreenModule  : Module() {
    /**
     * The bindings are added while the module is constructed, so it is complete as soon as it
     * exists.
     */
    init {
        ProductScreenDomainBinding.bindInto(this)
        ProductScreenBinding.bindInto(this)
        ShopScanDomainBindings.bindInto(this)
        ShopScanBindings.bindInto(this)
        ShopSelectBindings.bindInto(this)
        ShopScanDomainBindings.bindInto(this)
    }
}
