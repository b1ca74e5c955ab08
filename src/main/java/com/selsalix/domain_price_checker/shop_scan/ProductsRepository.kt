/*
 * Empty marker interface; ProductScannerModelImpl casts it to ProductsRepositoryImpl before use.
 */
package com.selsalix.domain_price_checker.shop_scan

interface ProductsRepository
