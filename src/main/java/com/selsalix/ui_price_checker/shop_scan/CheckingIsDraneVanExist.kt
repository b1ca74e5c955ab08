package com.selsalix.ui_price_checker.shop_scan

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Carries the bucket list's load state for the existence check.
 */
data class CheckingIsDraneVanExist( val listBucket: LceStateGeneric<*, *>) : ScreenAction()
