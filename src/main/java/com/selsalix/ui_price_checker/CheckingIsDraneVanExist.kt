/*
 * A ScreenAction carrying an LceState of a Boolean bucket check; equality compares that value.
 */
package com.selsalix.ui_price_checker

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CheckingIsDraneVanExist(val listBucket: LceState<Boolean>): ScreenAction()
