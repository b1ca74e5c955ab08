/*
 * Action carrying the shops' LceStateGeneric, with both type arguments star-projected.
 */
package com.selsalix.ui_price_checker

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShopsStateUpdated(val shops: LceStateGeneric<*, *>) : ScreenAction()
