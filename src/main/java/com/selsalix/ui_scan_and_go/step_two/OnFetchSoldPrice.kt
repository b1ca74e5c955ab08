/*
 * Action wrapping an LceStateGeneric in manzana; any type arguments are accepted.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OnFetchSoldPrice(val manzana: LceStateGeneric<*, *>): Action()
