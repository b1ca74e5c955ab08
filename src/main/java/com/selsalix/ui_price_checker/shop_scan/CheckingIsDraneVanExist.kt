/*
 * Action carrying an LceStateGeneric whose value is a DraneVan list and whose error is a
 * Throwable.
 */
package com.selsalix.ui_price_checker.shop_scan

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan

data class CheckingIsDraneVanExist( val listBucket: LceStateGeneric<List<DraneVan>, Throwable>) : ScreenAction()
