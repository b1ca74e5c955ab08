package com.selsalix.ui_scan_and_go.coupons

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Action carrying the card as an LceStateGeneric. Equality follows that state.
 */
data class OnFetchFriendCardNumber(val card: LceStateGeneric<*, *>) : Action()
