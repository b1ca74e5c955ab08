/*
 * Wraps a star-projected LceStateGeneric, so handlers must check or cast its contents.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FetchOrderStatus(
    val orderStatus: LceStateGeneric<*, *>
                         ) : Action()
