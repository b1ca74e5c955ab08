/*
 * Screen action that carries a searched product's state as LceStateGeneric<Product, Throwable>.
 */
package com.selsalix.ui_price_checker.shop_scan

import com.selsalix.domain_price_checker.shop_scan.Product
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SearchedProductUpdated(val product: LceStateGeneric<Product, Throwable>) : ScreenAction()
