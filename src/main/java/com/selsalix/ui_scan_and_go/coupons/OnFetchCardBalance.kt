package com.selsalix.ui_scan_and_go.coupons

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Action carrying a card balance as an LceStateGeneric with open type arguments.
 */
data class OnFetchCardBalance(val cardBalance: LceStateGeneric<*, *>) : Action()
