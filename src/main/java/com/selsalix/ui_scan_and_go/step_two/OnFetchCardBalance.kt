/*
 * Action carrying a card balance LceStateGeneric, with any type arguments.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OnFetchCardBalance(val cardBalance: LceStateGeneric<*, *>) : Action()
