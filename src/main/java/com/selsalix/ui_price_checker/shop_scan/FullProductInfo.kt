/*
 * Action pairing a Product LceStateGeneric, which uses Throwable errors, with the isScanGo flag.
 */
package com.selsalix.ui_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_scan.Product
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FullProductInfo(val product: LceStateGeneric<Product, Throwable>, val isScanGo: Boolean) : ScreenAction()
