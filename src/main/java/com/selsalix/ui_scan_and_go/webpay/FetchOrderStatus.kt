/*
 * Action that wraps an LceStateGeneric value whose two type arguments are star-projected.
 */
package com.selsalix.ui_scan_and_go.webpay

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FetchOrderStatus(val orderStatus: LceStateGeneric<*, *>) : Action()
