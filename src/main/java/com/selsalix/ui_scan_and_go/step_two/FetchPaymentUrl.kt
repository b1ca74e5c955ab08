/*
 * Action holding an LceStateGeneric with any type arguments, named paymentStatus.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FetchPaymentUrl(
    val paymentStatus: LceStateGeneric<*, *>
                        ) : Action()
