/*
 * A ScreenAction carrying an LceState of a Boolean bucket check together with an isScanGo flag.
 */
package com.selsalix.ui_price_checker

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CheckingExistingDraneVan(val listBucket: LceState<Boolean>, val isScanGo: Boolean) : ScreenAction()
