/*
 * Action wrapping an LceStateGeneric in card; type arguments stay unconstrained.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OnFetchFriendCardNumber(val card: LceStateGeneric<*, *>) : Action()
