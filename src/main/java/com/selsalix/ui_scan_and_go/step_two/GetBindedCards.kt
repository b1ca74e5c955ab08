/*
 * Carries the bound-cards result as an LceStateGeneric with any type arguments.
 */
package com.selsalix.ui_scan_and_go.step_two

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class GetBindedCards(val bindedCards: LceStateGeneric<*, *>) : Action()
