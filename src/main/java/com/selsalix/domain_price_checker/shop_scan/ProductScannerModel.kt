package com.selsalix.domain_price_checker.shop_scan

/**
 * Declares no members; it is bound to ProductScannerModelImpl in ShopScanDomainBindings.
 */
interface ProductScannerModel
